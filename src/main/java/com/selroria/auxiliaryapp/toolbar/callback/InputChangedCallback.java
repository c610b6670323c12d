/*
 * Declares one callback that receives a view together with a string value.
 */
package com.selroria.auxiliaryapp.toolbar.callback;

import android.view.View;

public interface InputChangedCallback {

    void onChanged(View v, String val);
}
