/*
 * Response for a frame listing: a total count as a string, a message read from msg, a status code
 * and the frame entries.
 */
package com.android.Object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FrameCategory implements Serializable {
    @SerializedName("total_count")
    public String total_count;
    @SerializedName("msg")
    public String message;
    @SerializedName("statuscode")
    public int statuscode;
    @SerializedName("data")
    public ArrayList<FrameData> frameData = new ArrayList<>();
}
