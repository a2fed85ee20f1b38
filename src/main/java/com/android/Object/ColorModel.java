/*
 * Pairs a colour string with a flag that marks whether it is selected.
 */
package com.android.Object;

public class ColorModel {

    public String color;
    public boolean isSelected;

    public ColorModel(String color, boolean isSelected) {
        this.color = color;
        this.isSelected = isSelected;
    }

}
