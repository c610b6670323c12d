/*
 * Holds one order-form line as three strings: goods id, quantity and spec. It is Parcelable so a
 * list of these can travel inside OrderFormListBean. There are no getters, so the values leave the
 * object only through parceling or toString.
 */
package com.selroria.auxiliaryapp.entry;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderFormBean implements Parcelable{

    private String goods_id;
    private String goods_num;
    private String goods_spec;

    public OrderFormBean(String goods_id, String goods_num, String goods_spec) {
        this.goods_id = goods_id;
        this.goods_num = goods_num;
        this.goods_spec = goods_spec;
    }

    /**
     * Reads the three strings in the order writeToParcel writes them. writeString and readString
     * carry null values through unchanged.
     */
    protected OrderFormBean(Parcel in) {
        goods_id = in.readString();
        goods_num = in.readString();
        goods_spec = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goods_id);
        dest.writeString(goods_num);
        dest.writeString(goods_spec);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderFormBean> CREATOR = new Creator<OrderFormBean>() {
        @Override
        public OrderFormBean createFromParcel(Parcel in) {
            return new OrderFormBean(in);
        }

        @Override
        public OrderFormBean[] newArray(int size) {
            return new OrderFormBean[size];
        }
    };

    /**
     * Quotes each value, so an empty string shows as '' while null shows as 'null'.
     */
    @Override
    public String toString() {
        return "OrderFormBean{" +
                "goods_id='" + goods_id + '\'' +
                ", goods_num='" + goods_num + '\'' +
                ", goods_spec='" + goods_spec + '\'' +
                '}';
    }
}
