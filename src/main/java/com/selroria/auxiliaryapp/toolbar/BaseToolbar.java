/*
 * Default IToolBar where createView and getView both return null; every toolbar shown here extends
 * it and overrides both.
 */
package com.selroria.auxiliaryapp.toolbar;

import android.view.View;

public class BaseToolbar implements IToolBar {
    @Override
    public View createView() {
        return null;
    }

    @Override
    public View getView() {
        return null;
    }
}
