/*
 * An empty class with no fields or methods of its own.
 */
package com.selroria.auxiliaryapp.widget.sheet;

public class BaseSheetDialogImpl {
}
