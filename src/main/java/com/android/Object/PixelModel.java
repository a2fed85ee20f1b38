package com.android.Object;

/**
 * A pixel string paired with a selected flag; both fields are public and mutable.
 */
public class PixelModel {

    public String Pixel;
    public boolean isSelected;

    public PixelModel(String Pixel, boolean isSelected) {
        this.Pixel = Pixel;
        this.isSelected = isSelected;
    }
}
