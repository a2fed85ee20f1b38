/*
 * Pairs a filter string with a flag that marks whether it is selected.
 */
package com.android.Object;

public class FilterModel {

    public String Filter;
    public boolean isSelected;

    public FilterModel(String Filter, boolean isSelected) {
        this.Filter = Filter;
        this.isSelected = isSelected;
    }
}
