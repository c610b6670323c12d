/*
 * Marker type for this app's views, adding no members to SuperBaseView.
 */
package com.selroria.auxiliaryapp;

import com.selroria.libs.mvp.SuperBaseView;

public interface IBaseView extends SuperBaseView {

}
