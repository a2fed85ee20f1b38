/*
 * Nested listing under a category: a thumbnail string read from thumb and the child categories
 * read from categories.
 */
package com.android.Object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryChildInfoClass implements Serializable {

    @SerializedName("thumb")
    public String thumb_image;

    @SerializedName("categories")
    public ArrayList<CategoryInfoClass> categoryInfoClasses;
}
