package com.selroria.auxiliaryapp.ui.snapshot.bean;

import com.selroria.auxiliaryapp.entry.ReceiverAddressBean;

/**
 * Body of addr/default: the user's default address, null when the user has none.
 */
public class ReceiverAddressResp {

    private ReceiverAddressBean addr;

    /**
     * Check for null before showing it. Null means the user has no default address.
     */
    public ReceiverAddressBean getAddr() {
        return addr;
    }
}
