package com.selroria.auxiliaryapp.ui.address.presenter;

import com.selroria.auxiliaryapp.entry.ReceiverAddressBean;

/**
 * Presenter for the add-address screen; takes the address to submit.
 */
public interface IAddAddressPresenter {
    //提交
    void submit(ReceiverAddressBean model);
}
