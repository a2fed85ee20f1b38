/*
 * One image entry in which the JSON name key fills file; fields without annotations match JSON
 * keys by their Java names.
 */
package com.android.Object;

import com.google.gson.annotations.SerializedName;

public class ImageData{

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String file;

    public String sdcardPath;

    public long lastModified;

    public boolean isSeleted = false;
}
