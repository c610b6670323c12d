/*
 * Fills the rows of a VerticalBannerView marquee with recent order and comment activity. getView
 * inflates a fresh row layout, and setItem binds one data item into it according to its type: an
 * order shows mobile, title and a paid marker with its HH:mm time, while a comment shows mobile,
 * content and a reviewed marker with its time.
 */
package com.selroria.auxiliaryapp.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.ui.home.bean.HotsaleBean;
import com.selroria.tools.DateTimeUtils;
import com.taobao.library.BaseBannerAdapter;
import com.taobao.library.VerticalBannerView;

import java.util.List;

/**
 * 用户首页跑马灯适配器
 */
public class HomeMarqueeAdapter<T> extends BaseBannerAdapter<T> {

    /**
     * These hold the views of the row most recently passed to setItem and are looked up again on
     * every call.
     */
    private TextView mMarqueePhone;
    private TextView mMarqueeStatus;
    private TextView mMarqueeTitle;

    public HomeMarqueeAdapter(List<T> mDatas) {
        super(mDatas);
    }

    @Override
    public View getView(VerticalBannerView verticalBannerView) {
        return LayoutInflater.from(verticalBannerView.getContext()).inflate(R.layout.item_marquee_layout, null);
    }

    @Override
    public void setItem(View view, T data) {
        mMarqueePhone = view.findViewById(R.id.marquee_phone);
        mMarqueeStatus = view.findViewById(R.id.marquee_status);
        mMarqueeTitle = view.findViewById(R.id.marquee_title);
        // Data of any other type leaves the row's text untouched.
        if(data instanceof HotsaleBean.HotlistBean.OrderlistBean) {
            HotsaleBean.HotlistBean.OrderlistBean order = (HotsaleBean.HotlistBean.OrderlistBean)data;
            mMarqueePhone.setText(order.getMobile());
            mMarqueeTitle.setText(order.getTitle());
            mMarqueeStatus.setText("已支付 " + DateTimeUtils.formatDateTime(order.getAdd_time(), "HH:mm"));
        } else if(data instanceof HotsaleBean.HotlistBean.CommentlistBean) {
            HotsaleBean.HotlistBean.CommentlistBean comment = (HotsaleBean.HotlistBean.CommentlistBean)data;
            mMarqueePhone.setText(comment.getMobile());
            mMarqueeTitle.setText(comment.getContent());
            mMarqueeStatus.setText("已评价 " + DateTimeUtils.formatDateTime(comment.getAdd_time(), "HH:mm"));
        }
    }
}
