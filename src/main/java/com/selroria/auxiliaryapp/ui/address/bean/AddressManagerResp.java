/*
 * Wraps the receiver addresses of the address list response; getAddrs returns the field's own
 * list, not a copy.
 */
package com.selroria.auxiliaryapp.ui.address.bean;

import com.selroria.auxiliaryapp.entry.ReceiverAddressBean;

import java.util.List;

/**
 * Body of addr/lists: the user's addresses.
 */
public class AddressManagerResp {

    private List<ReceiverAddressBean> addrs;

    public List<ReceiverAddressBean> getAddrs() {
        return addrs;
    }
}
