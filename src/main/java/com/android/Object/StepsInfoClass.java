/*
 * Step data that CategoryInfoClass reads from sub_dir: a thumbnail string and an ordered list of
 * image strings.
 */
package com.android.Object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class StepsInfoClass implements Serializable {

    @SerializedName("thumb")
    public String thumb_image;

    @SerializedName("images")
    public ArrayList<String> images;
}
