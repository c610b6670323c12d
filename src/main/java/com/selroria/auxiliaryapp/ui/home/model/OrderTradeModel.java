/*
 * Carries one paid order's masked mobile number, price and title as strings and makes it
 * Parcelable so it can travel in an Intent or Bundle. writeToParcel and the Parcel constructor
 * must keep one field order, and CREATOR rebuilds objects and arrays from a Parcel.
 */
package com.selroria.auxiliaryapp.ui.home.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A paid order of the old in-memory home data (HomeDataModel).
 */
public class OrderTradeModel implements Parcelable {

    private String maskedMobile;
    private String price;
    private String title;

    public OrderTradeModel(String maskedMobile, String price, String title) {
        this.maskedMobile = maskedMobile;
        this.price = price;
        this.title = title;
    }

    /**
     * Order must mirror writeToParcel: maskedMobile, price, title. A mismatch raises no error
     * because every field is a string; the values just land in the wrong fields.
     */
    protected OrderTradeModel(Parcel in) {
        this.maskedMobile = in.readString();
        this.price = in.readString();
        this.title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.maskedMobile);
        parcel.writeString(this.price);
        parcel.writeString(this.title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<OrderTradeModel> CREATOR = new Parcelable.Creator<OrderTradeModel>() {

        @Override
        public OrderTradeModel createFromParcel(Parcel parcel) {
            return new OrderTradeModel(parcel);
        }

        @Override
        public OrderTradeModel[] newArray(int size) {
            return new OrderTradeModel[size];
        }
    };
}
