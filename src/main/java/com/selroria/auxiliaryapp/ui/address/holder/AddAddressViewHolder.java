/*
 * Looks up the add-address form's widgets from an inflated layout and keeps them in fields,
 * exposed through getters. Screen code can then reach each widget without repeating the id lookup.
 * All lookups happen once, in the constructor, and the getters only return the stored references.
 */
package com.selroria.auxiliaryapp.ui.address.holder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selroria.auxiliaryapp.R;

public class AddAddressViewHolder {
    private RelativeLayout mAddressRoot;
    private TextView mAddressSubmit;
    private TextView mAddressCity;
    private TextView mAddressArea;
    private EditText mAddressBuilding;
    private ImageView mAddressContacts;
    private EditText mAddressReceiver;
    private EditText mAddressPhone;

    /**
     * Binds every field at once, so the holder is usable as soon as it is built; rootView itself
     * is not kept.
     */
    public AddAddressViewHolder(View rootView) {
        initView(rootView);
    }

    /**
     * Each findViewById searches only under the given root, so an id absent from that layout
     * leaves its field null, and the getter returns that null.
     */
    private void initView(View rootView) {
        mAddressRoot =  rootView.findViewById(R.id.address_root);
        mAddressSubmit = rootView.findViewById(R.id.address_submit);
        mAddressCity = rootView.findViewById(R.id.address_city);
        mAddressArea = rootView.findViewById(R.id.address_area);
        mAddressBuilding = rootView.findViewById(R.id.address_building);
        mAddressContacts = rootView.findViewById(R.id.address_contacts);
        mAddressReceiver = rootView.findViewById(R.id.address_receiver);
        mAddressPhone = rootView.findViewById(R.id.address_phone);
    }

    public RelativeLayout getAddressRoot() {
        return mAddressRoot;
    }

    public TextView getAddressSubmit() {
        return mAddressSubmit;
    }

    public TextView getAddressCity() {
        return mAddressCity;
    }

    public TextView getAddressArea() {
        return mAddressArea;
    }

    public EditText getAddressBuilding() {
        return mAddressBuilding;
    }

    public ImageView getAddressContacts() {
        return mAddressContacts;
    }

    public EditText getAddressReceiver() {
        return mAddressReceiver;
    }

    public EditText getAddressPhone() {
        return mAddressPhone;
    }
}
