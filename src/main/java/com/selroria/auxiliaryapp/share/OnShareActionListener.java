/*
 * Callback that receives the share target chosen in ShareSheetDialog as one of its ACTION_
 * constants.
 */
package com.selroria.auxiliaryapp.share;

public interface OnShareActionListener {
    void onShareAction(int shareAction);
}
