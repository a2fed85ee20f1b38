/*
 * Response carrying the disabled_ad integer, the meta_values settings block, a message and a
 * numeric status code.
 */
package com.android.Object;

import com.google.gson.annotations.SerializedName;

public class ResponceData {

    @SerializedName("disabled_ad")
    public int disabled_ad;
    @SerializedName("meta_values")
    public MetaValuesData meta_values;
    @SerializedName("message")
    public String message;
    @SerializedName("statuscode")
    public int statuscode;

}
