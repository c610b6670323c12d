/*
 * Carries the data for an order confirmation: an int flag, a list of product entries and a
 * receiver address. The class implements Parcelable so it can be passed between Android
 * components. The Parcel constructor reads the fields back in the same order that writeToParcel
 * writes them, and CREATOR is the hook the platform uses to rebuild instances.
 */
package com.selroria.auxiliaryapp.entry;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderConfirmBean implements Parcelable {

    private int is_identify;
    private List<OrderConfirmProductBean> goods_list;
    private ReceiverAddressBean addr;

    /**
     * Reads in exactly the order writeToParcel writes: int, then typed list, then parcelable. If
     * one side changes without the other, every later field is misread.
     */
    protected OrderConfirmBean(Parcel in) {
        is_identify = in.readInt();
        goods_list = in.createTypedArrayList(OrderConfirmProductBean.CREATOR);
        // Passes the class loader of ReceiverAddressBean so the nested Parcelable type can be
        // found while unparcelling.
        addr = in.readParcelable(ReceiverAddressBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(is_identify);
        dest.writeTypedList(goods_list);
        dest.writeParcelable(addr, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderConfirmBean> CREATOR = new Creator<OrderConfirmBean>() {
        @Override
        public OrderConfirmBean createFromParcel(Parcel in) {
            return new OrderConfirmBean(in);
        }

        @Override
        public OrderConfirmBean[] newArray(int size) {
            return new OrderConfirmBean[size];
        }
    };

    public int getIs_identify() {
        return is_identify;
    }

    public void setIs_identify(int is_identify) {
        this.is_identify = is_identify;
    }

    public List<OrderConfirmProductBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<OrderConfirmProductBean> goods_list) {
        this.goods_list = goods_list;
    }

    public ReceiverAddressBean getAddr() {
        return addr;
    }

    public void setAddr(ReceiverAddressBean addr) {
        this.addr = addr;
    }

    @Override
    public String toString() {
        return "OrderConfirmBean{" +
                "is_identify=" + is_identify +
                ", goods_list=" + goods_list +
                ", addr=" + addr +
                '}';
    }
}
