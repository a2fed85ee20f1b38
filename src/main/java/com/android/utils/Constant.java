/*
 * Names the preference keys and permission request codes shared by the screens.
 */
package com.android.utils;

/**
 * Preference keys and request codes shared by the screens.
 */
public class Constant {

    /**
     * DISABLE_AD is the key that Utils.IsAdViewDisabled reads.
     */
    public static final String DISABLE_ACCOUNT = "DISABLE_ACCOUNT";
    public static final String DISABLE_AD = "DISABLE_AD";

    /**
     * Each ad key string equals the name of the matching ChangeConstants field.
     */
    public static final String addUnitBannerId = "addUnitBannerId";
    public static final String addUnitFbBannerId = "addUnitFbBannerId";
    public static final String addUnitInterstitialId = "addUnitInterstitialId";
    public static final String addUnitFbInterstitialId = "addUnitFbInterstitialId";
    public static final String FbNativeAd = "FbNativeAd";

    /**
     * The three codes differ, so a permission result can be matched to the action that asked for
     * it.
     */
    public static final int READ_WRITE_PERMISSION_CAMERA = 201;
    public static final int READ_WRITE_PERMISSION_GALLERY = 202;
    public static final int READ_WRITE_PERMISSION_MYWORKS = 203;
}
