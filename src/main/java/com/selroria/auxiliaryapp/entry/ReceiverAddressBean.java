package com.selroria.auxiliaryapp.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A receiver address of the user, as addr/lists, addr/default and order/cart send it; passed
 * between screens as a Parcelable.
 */
public class ReceiverAddressBean implements Parcelable {

    private int aid;
    private String name;
    private String tel;
    /**
     * The whole address as one text.
     */
    private String addr;
    /**
     * 1 for the user's default address, 0 for the others.
     */
    private int is_default;

    /**
     * Fields are read in the order writeToParcel writes them.
     */
    protected ReceiverAddressBean(Parcel in) {
        // A string written as null reads back as null, so name, tel and addr may be null after
        // unparceling.
        aid = in.readInt();
        name = in.readString();
        tel = in.readString();
        addr = in.readString();
        is_default = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor exactly. A new field goes at the same place
        // in both, or every later field is read wrongly.
        dest.writeInt(aid);
        dest.writeString(name);
        dest.writeString(tel);
        dest.writeString(addr);
        dest.writeInt(is_default);
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this field by name, so it must stay a public static final field called
     * CREATOR.
     */
    public static final Creator<ReceiverAddressBean> CREATOR = new Creator<ReceiverAddressBean>() {
        @Override
        public ReceiverAddressBean createFromParcel(Parcel in) {
            return new ReceiverAddressBean(in);
        }

        @Override
        public ReceiverAddressBean[] newArray(int size) {
            return new ReceiverAddressBean[size];
        }
    };

    public int getAid() {
        return aid;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getAddr() {
        return addr;
    }

    public int getIs_default() {
        return is_default;
    }
}
