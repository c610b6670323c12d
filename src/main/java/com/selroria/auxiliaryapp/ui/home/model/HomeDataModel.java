/*
 * Holds three lists (hot sales, orders and comments) and can write them to a Parcel and rebuild
 * them from one. The Parcel constructor reads the lists in exactly the order writeToParcel writes
 * them, and CREATOR hands each Parcel to that constructor.
 */
package com.selroria.auxiliaryapp.ui.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HomeDataModel implements Parcelable {

    /**
     * Any of the lists may be null: writeTypedList writes a null marker, and createTypedArrayList
     * turns that marker back into null, so null survives a round trip.
     */
    private List<HotsaleModel> hotlist;
    private List<OrderTradeModel> orderlist;
    private List<CommentTradeModel> commentlist;

    public HomeDataModel() {
    }

    private HomeDataModel(List<HotsaleModel> hotlist, List<OrderTradeModel> orderlist, List<CommentTradeModel> commentlist) {
        this.hotlist = hotlist;
        this.orderlist = orderlist;
        this.commentlist = commentlist;
    }

    /**
     * The read order must match writeToParcel (hotlist, then orderlist, then commentlist);
     * swapping two lines would parse one list's bytes with another type's CREATOR.
     */
    public HomeDataModel(Parcel parcel) {
        this.hotlist = parcel.createTypedArrayList(HotsaleModel.CREATOR);
        this.orderlist = parcel.createTypedArrayList(OrderTradeModel.CREATOR);
        this.commentlist = parcel.createTypedArrayList(CommentTradeModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(this.hotlist);
        parcel.writeTypedList(this.orderlist);
        parcel.writeTypedList(this.commentlist);
    }

    @Override
    public int describeContents() {
        // Zero signals that the parcelled contents hold no file descriptors.
        return 0;
    }

    /**
     * Parcel looks this field up by the exact name CREATOR to rebuild instances and arrays of this
     * type.
     */
    public static final Parcelable.Creator<HomeDataModel> CREATOR = new Parcelable.Creator<HomeDataModel>() {

        @Override
        public HomeDataModel createFromParcel(Parcel parcel) {
            return new HomeDataModel(parcel);
        }

        @Override
        public HomeDataModel[] newArray(int size) {
            return new HomeDataModel[size];
        }

    };

    /**
     * The getters and setters share the stored list reference, so a change through a returned list
     * shows up in this model.
     */
    public List<HotsaleModel> getHotlist() {
        return hotlist;
    }

    public void setHotlist(List<HotsaleModel> hotlist) {
        this.hotlist = hotlist;
    }

    public List<OrderTradeModel> getOrderlist() {
        return orderlist;
    }

    public void setOrderlist(List<OrderTradeModel> orderlist) {
        this.orderlist = orderlist;
    }

    public List<CommentTradeModel> getCommentlist() {
        return commentlist;
    }

    public void setCommentlist(List<CommentTradeModel> commentlist) {
        this.commentlist = commentlist;
    }

    @Override
    public String toString() {
        return "HomeDataModel{" +
                "hotlist=" + hotlist +
                ", orderlist=" + orderlist +
                ", commentlist=" + commentlist +
                '}';
    }
}
