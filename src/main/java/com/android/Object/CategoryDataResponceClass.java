/*
 * Response for one category listing: under data, a thumbnail and child categories, alongside a
 * message and a numeric status code.
 */
package com.android.Object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CategoryDataResponceClass implements Serializable {
    @SerializedName("data")
    public CategoryMainInfoClass categoryMainInfoClass;

    @SerializedName("message")
    public String message;

    @SerializedName("statuscode")
    public int statuscode;

}
