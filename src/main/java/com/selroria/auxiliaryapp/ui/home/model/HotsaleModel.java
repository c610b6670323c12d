/*
 * Holds a hot-sale goods item's name, price and image URL as plain strings and lets it be passed
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel handle the
 * same three fields in the same order, and CREATOR is what the platform calls to rebuild single
 * objects and arrays from a Parcel.
 */
package com.selroria.auxiliaryapp.ui.home.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A hot-sale goods of the old in-memory home data (HomeDataModel).
 */
public class HotsaleModel implements Parcelable {

    private String name;
    private String price;
    private String imageUrl;

    public HotsaleModel(String name, String price, String imageUrl) {
        this.name = name;
        this.price = price;
        this.imageUrl = imageUrl;
    }

    /**
     * Reads name, then price, then imageUrl, matching writeToParcel; since all three are strings,
     * a changed order on one side only would not fail but would quietly put each value in the
     * wrong field.
     */
    protected HotsaleModel(Parcel in) {
        this.name = in.readString();
        this.price = in.readString();
        this.imageUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name);
        parcel.writeString(this.price);
        parcel.writeString(this.imageUrl);
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<HotsaleModel> CREATOR = new Parcelable.Creator<HotsaleModel>() {

        @Override
        public HotsaleModel createFromParcel(Parcel parcel) {
            return new HotsaleModel(parcel);
        }

        @Override
        public HotsaleModel[] newArray(int size) {
            return new HotsaleModel[size];
        }
    };
}
