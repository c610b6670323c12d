/*
 * Builds a browser-style title bar from the tool_bar_web layout: a back button, a title, a reload
 * button and a CoolIndicator. Chained setters store options; getView, or createView which
 * delegates to it, inflates a new view, finds the four widgets and runs bindData, so setters must
 * come first. bindData styles and wires only the three TextViews; the indicator, title and reload
 * button are handed to the caller through getters, which return null until getView has run.
 */
package com.selroria.auxiliaryapp.toolbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.coolindicator.sdk.CoolIndicator;
import com.selroria.auxiliaryapp.R;
import com.selroria.tools.EmptyUtils;

public class WebToolBar extends BaseToolbar {
    /**
     * Progress indicator from the CoolIndicator library; bindData never touches it, so any driving
     * is left to whoever calls getWebIndicator.
     */
    private CoolIndicator mWebIndicator ;
    private TextView mWebBack ;
    private TextView mWebTitle;
    /**
     * Right button; every right option below is applied to it.
     */
    private TextView mWebReload;
    /**
     * Inflates the layout and resolves the color and drawable resource ids.
     */
    private Context mContext;

    public WebToolBar(Context context){
        mContext = context;
    }

    //布局参数
    //返回按钮图标
    private int leftIcon =0;
    /**
     * Drawable resource id for the back button; 0 means no icon.
     */
    public int getLeftIcon() {
        return leftIcon;
    }

    public WebToolBar setLeftIcon(int leftIcon) {
        this.leftIcon = leftIcon;
        return this;
    }
    //返回按钮文字
    private String leftText =null;
    public String getLeftText() {
        return leftText;
    }

    public WebToolBar setLeftText(String leftText) {
        this.leftText = leftText;
        return this;
    }
    //返回按钮点击事件
    private View.OnClickListener leftClick =null;
    public View.OnClickListener getLeftClick() {
        return leftClick;
    }

    public WebToolBar setLeftClick(View.OnClickListener leftClick) {
        this.leftClick = leftClick;
        return this;
    }
    //标题内容
    private String title =null;
    public String getTitle() {
        return title;
    }

    public WebToolBar setTitle(String title) {
        this.title = title;
        return this;
    }
    //按钮及标题字体颜色（颜色资源）
    private int textColor =R.color.colorAccent;
    /**
     * A color resource id defaulting to R.color.colorAccent; 0 keeps the layout colors for back,
     * reload and title.
     */
    public int getTextColor() {
        return textColor;
    }

    public WebToolBar setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }
    //右侧按钮图标
    private int rightIcon =0;
    public int getRightIcon() {
        return rightIcon;
    }

    public WebToolBar setRightIcon(int rightIcon) {
        this.rightIcon = rightIcon;
        return this;
    }
    //右侧按钮文字
    private String rightText =null;
    public String getRightText() {
        return rightText;
    }

    public WebToolBar setRightText(String rightText) {
        this.rightText = rightText;
        return this;
    }
    //右侧按钮点击事件
    private View.OnClickListener rightClick =null;
    public View.OnClickListener getRightClick() {
        return rightClick;
    }

    public WebToolBar setRightClick(View.OnClickListener rightClick) {
        this.rightClick = rightClick;
        return this;
    }


    @Override
    public View getView() {
        // Each call makes a new parentless view and repoints all four widget fields at it.
        View view = View.inflate(mContext, R.layout.tool_bar_web,null);
        mWebIndicator =view.findViewById(R.id.web_indicator);
        mWebBack = view.findViewById(R.id.web_back);
        mWebReload = view.findViewById(R.id.web_reload);
        mWebTitle=view.findViewById(R.id.web_title);
        // Must run after the lookups, since bindData dereferences the TextView fields.
        bindData();
        return view;
    }

    @Override
    public View createView() {
        return getView();
    }

    private void bindData(){


        if(textColor!=0){
            mWebBack.setTextColor(mContext.getResources().getColor(textColor));
            mWebReload.setTextColor(mContext.getResources().getColor(textColor));
            mWebTitle.setTextColor(mContext.getResources().getColor(textColor));
        }

        if(leftIcon !=0){
            Drawable drawable =mContext.getResources().getDrawable(leftIcon);
            // setCompoundDrawables draws at the drawable's own bounds, so they are set to its
            // intrinsic size; a 24×24 icon gets 0,0,24,24.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            mWebBack.setCompoundDrawables(drawable,null,null,null);
        }
        if(EmptyUtils.isNotEmpty(leftText)){
           mWebBack.setText(leftText);
        }
        if(EmptyUtils.isNotEmpty(leftClick)){
            mWebBack.setOnClickListener(leftClick);
        }
        if(rightIcon !=0){
            Drawable drawable =mContext.getResources().getDrawable(rightIcon);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            // The reload icon is placed in the left slot, before any right text.
            mWebReload.setCompoundDrawables(drawable,null,null,null);
        }
        if(EmptyUtils.isNotEmpty(rightText)){
            mWebReload.setText(rightText);
        }
        if(EmptyUtils.isNotEmpty(rightClick)){
            mWebReload.setOnClickListener(rightClick);
        }
        if(EmptyUtils.isNotEmpty(title)){
            mWebTitle.setText(title);
        }
    }

    /**
     * Return widgets of the latest built view, or null before getView; there is no getter for the
     * back button.
     */
    public CoolIndicator getWebIndicator() {
        return mWebIndicator;
    }

    public TextView getWebTitle() {
        return mWebTitle;
    }

    public TextView getWebReload() {
        return mWebReload;
    }
}
