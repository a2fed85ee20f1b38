/*
 * Payload of a single category response: a thumbnail string from thumb and the list of child
 * categories from categories.
 */
package com.android.Object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryMainInfoClass implements Serializable {
    @SerializedName("thumb")
    public String thumb;
    @SerializedName("categories")
    public ArrayList<CategoryInfoClass> categoryInfoClasses;
}
