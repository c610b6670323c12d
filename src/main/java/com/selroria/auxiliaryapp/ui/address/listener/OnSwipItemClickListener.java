/*
 * Defines callbacks for actions on a row of the address list; each receives the clicked view and
 * the row's position.
 */
package com.selroria.auxiliaryapp.ui.address.listener;

import android.view.View;

public interface OnSwipItemClickListener {
    void onItemEdit(View view, int position);       //编辑
    void onItemCheck(View view, int position);      //设为默认
    void onItemDelect(View view, int position);     //删除
    void onItemClick(View view, int position);      //item点击事件
}
