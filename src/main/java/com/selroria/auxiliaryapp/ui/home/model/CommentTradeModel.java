/*
 * Carries a masked mobile and a comment text, and can be passed between Android components as a
 * Parcelable.
 */
package com.selroria.auxiliaryapp.ui.home.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A comment of the old in-memory home data (HomeDataModel).
 */
public class CommentTradeModel implements Parcelable {

    private String maskedMobile;
    private String content;

    public CommentTradeModel(String maskedMobile, String content) {
        this.maskedMobile = maskedMobile;
        this.content = content;
    }

    /**
     * Reads the two strings in the same order writeToParcel writes them; swapping either side
     * would swap the mobile and the text.
     */
    protected CommentTradeModel(Parcel in) {
        this.maskedMobile = in.readString();
        this.content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.maskedMobile);
        parcel.writeString(this.content);
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds only strings and no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<CommentTradeModel> CREATOR = new Parcelable.Creator<CommentTradeModel>() {

        @Override
        public CommentTradeModel createFromParcel(Parcel parcel) {
            return new CommentTradeModel(parcel);
        }

        @Override
        public CommentTradeModel[] newArray(int size) {
            // Used when a typed array of these is unparcelled; its slots start as null.
            return new CommentTradeModel[size];
        }
    };
}
