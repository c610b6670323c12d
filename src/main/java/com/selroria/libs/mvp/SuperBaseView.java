/*
 * View contract for showing a loading dialog with a message and dismissing it.
 */
package com.selroria.libs.mvp;

public interface SuperBaseView {
    void showLoadingDialog(String message);
    void dismissLoadingDialog();
}
