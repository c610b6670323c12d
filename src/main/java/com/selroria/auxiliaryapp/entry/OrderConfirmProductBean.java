/*
 * One goods line of an order being confirmed, parsed from JSON and passed between screens as a
 * Parcelable. The line holds the quantity and member price, and its nested GoodsBean holds the
 * display fields. Both classes write their fields in a fixed order and read them back in that
 * order through their CREATORs. A new field must be added to the write and to the read at the same
 * position in each.
 */
package com.selroria.auxiliaryapp.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One goods line of the order being confirmed (an element of OrderConfirmBean.goods_list). The id
 * is the goods id, used to open the product details.
 */
public class OrderConfirmProductBean implements Parcelable {

    /**
     * With no no-args constructor, Gson builds instances without running a constructor, so fields
     * missing from the JSON keep 0 or null.
     */
    private int id;
    private int goods_num;
    private String member_goods_price;
    /**
     * Nested so the goods data travels with the line; it may be null, and writeParcelable and
     * readParcelable carry the null through.
     */
    private GoodsBean goods;

    /**
     * Fields are read in the order writeToParcel writes them: id, goods_num, member_goods_price,
     * goods.
     */
    protected OrderConfirmProductBean(Parcel in) {
        // Reads must follow writeToParcel's order exactly, or values shift into the wrong fields
        // or the read fails on mismatched types.
        id = in.readInt();
        goods_num = in.readInt();
        member_goods_price = in.readString();
        // GoodsBean's class loader lets Parcel find its CREATOR when rebuilding the nested object.
        goods = in.readParcelable(GoodsBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(goods_num);
        dest.writeString(member_goods_price);
        // Writes the class name and then the object's fields, so readParcelable can rebuild it;
        // flags are passed on unchanged.
        dest.writeParcelable(goods, flags);
    }

    @Override
    public int describeContents() {
        // 0: the parcel carries no file descriptors.
        return 0;
    }

    public static final Creator<OrderConfirmProductBean> CREATOR = new Creator<OrderConfirmProductBean>() {
        @Override
        public OrderConfirmProductBean createFromParcel(Parcel in) {
            return new OrderConfirmProductBean(in);
        }

        @Override
        public OrderConfirmProductBean[] newArray(int size) {
            // Lets Parcel build typed arrays of this class.
            return new OrderConfirmProductBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public int getGoods_num() {
        return goods_num;
    }

    /**
     * The line's price as text, e.g. "12.50"; the screen sums these for the total.
     */
    public String getMember_goods_price() {
        return member_goods_price;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    @Override
    public String toString() {
        // For logging; the goods part comes from GoodsBean.toString, or prints null.
        return "OrderConfirmProductBean{" +
                "id=" + id +
                ", goods_num=" + goods_num +
                ", member_goods_price='" + member_goods_price + '\'' +
                ", goods=" + goods +
                '}';
    }

    /**
     * The goods shown on the line: cover, name, chosen spec and shop price.
     */
    public static class GoodsBean implements Parcelable {

        /**
         * All four fields may be null; writeString and readString keep null as null.
         */
        private String original_img;
        private String goods_name;
        private String spec_key_name;
        private String shop_price;

        /**
         * Same order as writeToParcel below: image, name, spec, price.
         */
        protected GoodsBean(Parcel in) {
            original_img = in.readString();
            goods_name = in.readString();
            spec_key_name = in.readString();
            shop_price = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(original_img);
            dest.writeString(goods_name);
            dest.writeString(spec_key_name);
            dest.writeString(shop_price);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcel finds this field by reflection, so it must stay public, static and named CREATOR.
         */
        public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
            @Override
            public GoodsBean createFromParcel(Parcel in) {
                return new GoodsBean(in);
            }

            @Override
            public GoodsBean[] newArray(int size) {
                return new GoodsBean[size];
            }
        };

        public String getOriginal_img() {
            return original_img;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getSpec_key_name() {
            return spec_key_name;
        }

        public String getShop_price() {
            return shop_price;
        }

        @Override
        public String toString() {
            // For logging; every field is printed quoted, and a null prints as 'null'.
            return "GoodsBean{" +
                    "original_img='" + original_img + '\'' +
                    ", goods_name='" + goods_name + '\'' +
                    ", spec_key_name='" + spec_key_name + '\'' +
                    ", shop_price='" + shop_price + '\'' +
                    '}';
        }
    }
}
