/*
 * Supplies the text that a picker displays for one data item.
 */
package com.selroria.auxiliaryapp.widget.wheel.interfaces;

public interface IPickerViewData {

    String getPickerViewText();

}
