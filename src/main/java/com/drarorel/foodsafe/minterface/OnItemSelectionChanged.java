/*
 * Callback with a single method that receives an int position when a selection changes.
 */
package com.drarorel.foodsafe.minterface;

public interface OnItemSelectionChanged {
    void onSelectionChanged(int position);
}
