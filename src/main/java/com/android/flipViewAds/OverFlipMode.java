package com.android.flipViewAds;

/**
 * What a FlipView does when asked to flip past its first or last page.
 */
public enum OverFlipMode {
    /**
     * The page bends a little towards the missing page and springs back.
     */
    RUBBER_BAND
}
