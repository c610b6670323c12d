/*
 * Callback that receives the confirmed quantity together with the dialog that produced it.
 */
package com.selroria.auxiliaryapp.ui.cart.dialog;

import android.app.Dialog;

public interface AmountInputListener {
    void amountInput(Dialog dialog, int amount);
}
