package com.selroria.auxiliaryapp.ui.invoice.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An invoice the server stored (invoice/add, and the identity record of order/identify). Only its
 * id is used: it goes back to the order as invoice_id.
 */
public class InvoiceInfoBean implements Parcelable {

    /**
     * There is no public constructor, so instances come only from JSON parsing or from CREATOR.
     */
    private int id;

    /**
     * The parcel holds just the id, read as a single int.
     */
    protected InvoiceInfoBean(Parcel in) {
        id = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InvoiceInfoBean> CREATOR = new Creator<InvoiceInfoBean>() {
        @Override
        public InvoiceInfoBean createFromParcel(Parcel in) {
            return new InvoiceInfoBean(in);
        }

        @Override
        public InvoiceInfoBean[] newArray(int size) {
            return new InvoiceInfoBean[size];
        }
    };

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return "InvoiceInfoBean{" +
                "id=" + id +
                '}';
    }
}
