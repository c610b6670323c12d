package com.selroria.auxiliaryapp.ui.address.presenter;

import com.selroria.auxiliaryapp.ui.address.model.AddressModel;

/**
 * Presenter for the add-address screen; takes the address model to submit.
 */
public interface IAddAddressPresenter {
    //提交
    void submit(AddressModel model);
}
