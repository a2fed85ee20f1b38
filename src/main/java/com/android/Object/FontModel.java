/*
 * Pairs a font string with a flag that marks whether it is selected.
 */
package com.android.Object;

public class FontModel {

    public String font;
    public boolean isSelected;

    public FontModel(String font, boolean isSelected) {
        this.font = font;
        this.isSelected = isSelected;
    }

}
