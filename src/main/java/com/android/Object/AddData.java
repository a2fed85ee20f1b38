/*
 * Gson-mapped ad entry holding an image, a package name and a display name, all as strings.
 */
package com.android.Object;

import com.google.gson.annotations.SerializedName;

public class AddData {

    @SerializedName("image")
    public String image;
    @SerializedName("package_name")
    public String package_name;
    @SerializedName("name")
    public String name;
}
