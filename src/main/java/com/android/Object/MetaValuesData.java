/*
 * Gson model of the meta_values settings block: ad positions and counts, progress timing, update
 * details, ad unit ids for two ad networks, their ratio, and a list of ad entries.
 */
package com.android.Object;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MetaValuesData {

    @SerializedName("flickr_img")
    public int flickr_img;
    @SerializedName("blog_data")
    public int blog_data;
    @SerializedName("rotate_position")
    public String rotate_position;
    @SerializedName("rotate_data")
    public int rotate_data;
    /**
     * show_ad_after_days and the position fields are strings while counts such as rate_us_count
     * are ints, so the strings must be parsed before they are compared.
     */
    @SerializedName("show_ad_after_days")
    public String show_ad_after_days;
    @SerializedName("rate_us_count")
    public int rate_us_count;
    @SerializedName("direct_position")
    public String direct_position;
    @SerializedName("show_progress")
    public int show_progress;
    @SerializedName("interstitial_position")
    public String interstitial_position;
    @SerializedName("reload_ad_view")
    public int reload_ad_view;
    @SerializedName("progress_delay")
    public int progress_delay;
    /**
     * Here the JSON keys differ from the Java names: current_app_version fills
     * current_version_code and is_update fills update_app.
     */
    @SerializedName("current_app_version")
    public int current_version_code;
    @SerializedName("is_update")
    public int update_app;
    @SerializedName("update_app_url")
    public String update_url;
    @SerializedName("fb_ad_id")
    public FbAdId fb_ad_id;
    @SerializedName("admob_ad_id")
    public AdmobAdId admob_ad_id;
    @SerializedName("ad_ratio")
    public AdRatio ad_ratio;
    /**
     * The list starts empty at construction, so it is non-null when ad_data is absent.
     */
    @SerializedName("ad_data")
    public ArrayList<AddData> addDatas = new ArrayList<>();


    /**
     * The ad ids of this network include a native id, stored in nativefb because native is a
     * reserved word in Java.
     */
    public class FbAdId {
        @SerializedName("native")
        public String nativefb;
        @SerializedName("interstitial")
        public String interstitial;
        @SerializedName("banner")
        public String banner;

    }

    public class AdmobAdId {
        @SerializedName("interstitial")
        public String interstitial;
        @SerializedName("banner")
        public String banner;

    }

    /**
     * Holds one integer ratio for each of the two ad networks.
     */
    public class AdRatio {
        @SerializedName("facebook")
        public int facebook_ad_ratio;
        @SerializedName("google")
        public int google_ad_ratio;

    }

}
