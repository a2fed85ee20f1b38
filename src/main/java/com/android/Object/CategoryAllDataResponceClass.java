/*
 * Top-level response for the full category tree: a message, a numeric status code and, under data,
 * the category catalogue.
 */
package com.android.Object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CategoryAllDataResponceClass implements Serializable {
    @SerializedName("message")
    public String message;
    @SerializedName("statuscode")
    public int statuscode;

    @SerializedName("data")
    public CategoryAllInfoClass categoryAllInfoClass;
}
