/*
 * Gson target for an image listing: a total count kept as a string, a message, a numeric status
 * code and the images.
 */
package com.android.Object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Category implements Serializable {
    @SerializedName("total_count")
    public String total_count;
    @SerializedName("message")
    public String message;
    @SerializedName("statuscode")
    public int statuscode;
    /**
     * The list starts empty at construction, so it is not null when the JSON has no data key.
     */
    @SerializedName("data")
    public ArrayList<ImageData> imageData = new ArrayList<>();
}
