/*
 * Wraps the categories array of the full catalogue response as a list of named categories.
 */
package com.android.Object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryAllInfoClass implements Serializable {

    @SerializedName("categories")
    public ArrayList<CategoryAllDatInfoClass> categoryAllDatInfoClasses;
}
