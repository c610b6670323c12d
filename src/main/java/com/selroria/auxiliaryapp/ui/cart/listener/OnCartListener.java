/*
 * Callbacks that a cart list raises to its host: selection changes, item clicks by group and child
 * position, quantity edits, and removal by record id.
 */
package com.selroria.auxiliaryapp.ui.cart.listener;

import android.view.View;

import com.selroria.auxiliaryapp.ui.cart.bean.CartCookie;

/**
 * @description 购物车监听
 **/
public interface OnCartListener {


    void onItemSelected();//商铺商品勾选

    void allItemSelected(boolean isAllSelected);//全选

    void onItemClick(View view, int groupPosition, int childPosition);//商品点击

    void onAmountClick(CartCookie cartCookie);//商品数量点加减

    void onInputClick(CartCookie cartCookie);//商品数量输入

    void onItemRemove(long rec_id);//商品删除
}
