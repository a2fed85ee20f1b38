/*
 * One named category from the full catalogue, with its nested listing read from the JSON key
 * sub_dir.
 */
package com.android.Object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CategoryAllDatInfoClass implements Serializable {
    @SerializedName("name")
    public String name;

    @SerializedName("sub_dir")
    public CategoryChildInfoClass sub_dir;
}
