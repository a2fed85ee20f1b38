/*
 * Gson model of a photoset listing: a stat string plus a photoset that holds identity and owner
 * details, paging values, a title and a list of photos. PhotoSet and Photo are nested layers that
 * mirror the JSON nesting, and their numeric-looking values mostly arrive as strings.
 */
package com.android.Object;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ImageListResponse {

    @SerializedName("photoset")
    public PhotoSet photoset;

    @SerializedName("stat")
    public String stat;

    /**
     * This is an inner, non-static class, so each PhotoSet instance is tied to an enclosing
     * ImageListResponse instance.
     */
    public class PhotoSet {

        @SerializedName("id")
        public String id;

        @SerializedName("primary")
        public String primary;

        @SerializedName("owner")
        public String owner;

        @SerializedName("ownername")
        public String ownername;

        @SerializedName("photo")
        public ArrayList<Photo> photoList;

        /**
         * per_page and perpage are mapped to separate fields, so the key the response actually
         * uses is filled and the other stays null.
         */
        @SerializedName("page")
        public String page;

        @SerializedName("per_page")
        public String per_page;

        @SerializedName("perpage")
        public String perpage;

        @SerializedName("pages")
        public String pages;

        /**
         * total is an int, but page, pages and the per-page counts are strings and must be parsed
         * before any arithmetic.
         */
        @SerializedName("total")
        public int total;

        @SerializedName("title")
        public String title;

        /**
         * In each photo entry every field is a string, including the isfriend, isfamily, ispublic
         * and isprimary flags.
         */
        public class Photo {
            @SerializedName("id")
            public String id;
            @SerializedName("secret")
            public String secret;
            @SerializedName("server")
            public String server;
            @SerializedName("farm")
            public String farm;
            @SerializedName("title")
            public String title;
            @SerializedName("isfriend")
            public String isfriend;
            @SerializedName("isfamily")
            public String isfamily;
            @SerializedName("ispublic")
            public String ispublic;

            @SerializedName("url_o")
            public String url_o;

            /**
             * The width and height come as strings, so they must be parsed before they are used as
             * sizes.
             */
            @SerializedName("width_o")
            public String width_o;

            @SerializedName("height_o")
            public String height_o;

            @SerializedName("isprimary")
            public String isprimary;

            @SerializedName("url_m")
            public String url_m;

        }

        /**
         * When this constructor runs, photoList starts as an empty list instead of null.
         */
        public PhotoSet() {
            this.photoList = new ArrayList<Photo>();
        }
    }
}
