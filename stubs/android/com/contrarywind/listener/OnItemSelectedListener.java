/*
 * Stand-in for Android-PickerView's OnItemSelectedListener (com.contrarywind, not served).
 */
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    /** Called when the wheel comes to rest, with the index of the item in the middle. */
    void onItemSelected(int index);
}
