/*
 * Contract for a toolbar that builds its own View through createView or getView.
 */
package com.selroria.auxiliaryapp.toolbar;

import android.view.View;

public interface IToolBar {

    View createView();
    View getView();
}
