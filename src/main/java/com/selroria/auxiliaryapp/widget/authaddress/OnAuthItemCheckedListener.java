package com.selroria.auxiliaryapp.widget.authaddress;

import com.selroria.auxiliaryapp.entry.RegionBean;

/**
 * Receives the region chosen in AuthAddressWheelView when OK is tapped.
 */
public interface OnAuthItemCheckedListener {
    /**
     * check item to
     * @param checkedItem checked item
     */
    void onAuthItemChecked(RegionBean checkedItem);
}
