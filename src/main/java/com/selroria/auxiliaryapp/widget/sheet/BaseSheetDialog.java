/*
 * An empty interface that declares no methods for implementers to provide.
 */
package com.selroria.auxiliaryapp.widget.sheet;

public interface BaseSheetDialog {
}
