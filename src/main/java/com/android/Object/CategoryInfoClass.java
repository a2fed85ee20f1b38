/*
 * One child category with type, name and category strings; steps is filled from the JSON key
 * sub_dir, not from a key named steps.
 */
package com.android.Object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CategoryInfoClass implements Serializable {

    @SerializedName("type")
    public String type;

    @SerializedName("name")
    public String name;

    @SerializedName("category")
    public String category;

    @SerializedName("sub_dir")
    public StepsInfoClass steps;
}
