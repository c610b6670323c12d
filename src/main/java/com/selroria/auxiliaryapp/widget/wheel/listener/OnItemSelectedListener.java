/*
 * Callback that receives the index of the selected wheel item.
 */
package com.selroria.auxiliaryapp.widget.wheel.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
