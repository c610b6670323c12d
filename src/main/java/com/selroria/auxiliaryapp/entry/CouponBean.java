package com.selroria.auxiliaryapp.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A coupon (red packet) of coupon/lists. The voucher list reads the same fields through
 * VoucherBean.ListsBean, which extends this class.
 */
public class CouponBean implements Parcelable {

    /**
     * The fields below are written to a parcel in declaration order; a new field must be added to
     * both writeToParcel and the Parcel constructor at the same position.
     */
    private int id;
    /**
     * The amount as text, e.g. "5".
     */
    private String money;
    private String name;
    /**
     * The minimum spend as text; empty when any amount will do.
     */
    private String condition;
    /**
     * End of validity in milliseconds.
     */
    private long use_end_time;

    /**
     * Used by Gson and by subclasses, which fill the fields themselves.
     */
    public CouponBean() {
    }

    /**
     * Fields are read in the order writeToParcel writes them.
     */
    protected CouponBean(Parcel in) {
        id = in.readInt();
        money = in.readString();
        name = in.readString();
        condition = in.readString();
        use_end_time = in.readLong();
    }

    /**
     * Keep this order in step with the Parcel constructor, or fields are read into the wrong
     * members.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(money);
        dest.writeString(name);
        dest.writeString(condition);
        dest.writeLong(use_end_time);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    public static final Creator<CouponBean> CREATOR = new Creator<CouponBean>() {
        @Override
        public CouponBean createFromParcel(Parcel in) {
            return new CouponBean(in);
        }

        @Override
        public CouponBean[] newArray(int size) {
            return new CouponBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public String getCondition() {
        return condition;
    }

    public long getUse_end_time() {
        return use_end_time;
    }

    @Override
    public String toString() {
        return "CouponBean{" +
                "id=" + id +
                ", money='" + money + '\'' +
                ", name='" + name + '\'' +
                ", condition='" + condition + '\'' +
                ", use_end_time=" + use_end_time +
                '}';
    }
}
