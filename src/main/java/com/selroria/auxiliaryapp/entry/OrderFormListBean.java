/*
 * Wraps a list of OrderFormBean items as a single Parcelable. The list is written with
 * writeTypedList and rebuilt element by element through OrderFormBean.CREATOR.
 */
package com.selroria.auxiliaryapp.entry;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderFormListBean implements Parcelable{

    private List<OrderFormBean> goods;

    public OrderFormListBean(List<OrderFormBean> goods) {
        this.goods = goods;
    }

    /**
     * Builds a new ArrayList from the parcel; a null list written by writeTypedList comes back as
     * null rather than as an empty list.
     */
    protected OrderFormListBean(Parcel in) {
        goods = in.createTypedArrayList(OrderFormBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(goods);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderFormListBean> CREATOR = new Creator<OrderFormListBean>() {
        @Override
        public OrderFormListBean createFromParcel(Parcel in) {
            return new OrderFormListBean(in);
        }

        @Override
        public OrderFormListBean[] newArray(int size) {
            return new OrderFormListBean[size];
        }
    };

    @Override
    public String toString() {
        return "OrderFormListBean{" +
                "goods=" + goods +
                '}';
    }
}
