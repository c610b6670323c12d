/*
 * Callback that reports a click on a recycler item, with its view and position.
 */
package com.selroria.auxiliaryapp.ui.home.listener;

import android.view.View;

public interface OnRecyclerItemClickListener {

    void onItemClick(View view, int pos);

}
