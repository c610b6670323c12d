/*
 * Builds a plain title bar from the tool_bar_normal layout with a left button, a title and a right
 * button, all TextViews. Chained setters store options; getView, or createView which delegates to
 * it, inflates a new view, looks up the three widgets and has bindData apply the options, so
 * setters must be called first. Unset options (0 ids, null or empty text, no listener) leave the
 * layout's defaults.
 */
package com.selroria.auxiliaryapp.toolbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.selroria.auxiliaryapp.R;
import com.selroria.tools.EmptyUtils;

public class NormalToolBar extends BaseToolbar {
    /**
     * Used to inflate the layout and to resolve color and drawable resources.
     */
    private Context mContext;
    private TextView mNormalLeftBtn;
    private TextView mNormalTitle;
    private TextView mNormalRightBtn;

    public NormalToolBar(Context context){
        mContext = context;
    }
    //布局参数
    //返回按钮图标
    private int leftIcon =0;
    /**
     * Drawable resource id for the left button; 0 means none is added.
     */
    public int getLeftIcon() {
        return leftIcon;
    }

    public NormalToolBar setLeftIcon(int leftIcon) {
        this.leftIcon = leftIcon;
        return this;
    }
    //返回按钮文字
    private String leftText =null;
    public String getLeftText() {
        return leftText;
    }

    public NormalToolBar setLeftText(String leftText) {
        this.leftText = leftText;
        return this;
    }
    //返回按钮点击事件
    private View.OnClickListener leftClick =null;
    public View.OnClickListener getLeftClick() {
        return leftClick;
    }

    public NormalToolBar setLeftClick(View.OnClickListener leftClick) {
        this.leftClick = leftClick;
        return this;
    }
    //标题内容
    private String title =null;
    public String getTitle() {
        return title;
    }

    public NormalToolBar setTitle(String title) {
        this.title = title;
        return this;
    }
    //按钮及标题字体颜色（颜色资源）
    private int textColor =R.color.colorAccent;
    /**
     * textColor is a color resource id and defaults to R.color.colorAccent, so the three texts are
     * recolored unless it is set to 0.
     */
    public int getTextColor() {
        return textColor;
    }

    public NormalToolBar setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }
    //右侧按钮图标
    private int rightIcon =0;
    public int getRightIcon() {
        return rightIcon;
    }

    public NormalToolBar setRightIcon(int rightIcon) {
        this.rightIcon = rightIcon;
        return this;
    }
    //右侧按钮文字
    private String rightText =null;
    public String getRightText() {
        return rightText;
    }

    public NormalToolBar setRightText(String rightText) {
        this.rightText = rightText;
        return this;
    }
    //右侧按钮点击事件
    private View.OnClickListener rightClick =null;
    public View.OnClickListener getRightClick() {
        return rightClick;
    }

    public NormalToolBar setRightClick(View.OnClickListener rightClick) {
        this.rightClick = rightClick;
        return this;
    }



    @Override
    public View getView() {
        // Inflated with no parent; each call makes a new view and rebinds the widget fields to it.
        View view = View.inflate(mContext, R.layout.tool_bar_normal,null);
        mNormalLeftBtn =view.findViewById(R.id.normal_left_btn);
        mNormalTitle =view.findViewById(R.id.normal_title);
        mNormalRightBtn=view.findViewById(R.id.normal_right_btn);
        bindData();
        return view;
    }

    @Override
    public View createView() {
        return getView();
    }

    private void bindData(){


        // One color goes to both buttons and the title.
        if(textColor!=0){
            mNormalLeftBtn.setTextColor(mContext.getResources().getColor(textColor));
            mNormalRightBtn.setTextColor(mContext.getResources().getColor(textColor));
            mNormalTitle.setTextColor(mContext.getResources().getColor(textColor));
        }

        if(leftIcon !=0){
            Drawable drawable =mContext.getResources().getDrawable(leftIcon);
            // setCompoundDrawables draws the drawable at its own bounds, so they are set to its
            // intrinsic size first; a 48×48 icon gets bounds 0,0,48,48.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            // The icon sits in the left slot, before the button's text.
            mNormalLeftBtn.setCompoundDrawables(drawable,null,null,null);
        }
        if(EmptyUtils.isNotEmpty(leftText)){
            mNormalLeftBtn.setText(leftText);
        }
        if(EmptyUtils.isNotEmpty(leftClick)){
            mNormalLeftBtn.setOnClickListener(leftClick);
        }
        if(rightIcon !=0){
            Drawable drawable =mContext.getResources().getDrawable(rightIcon);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            // The right button's icon also goes in its left slot, ahead of any right text.
            mNormalRightBtn.setCompoundDrawables(drawable,null,null,null);
        }
        if(EmptyUtils.isNotEmpty(rightText)){
            mNormalRightBtn.setText(rightText);
        }
        if(EmptyUtils.isNotEmpty(rightClick)){
            mNormalRightBtn.setOnClickListener(rightClick);
        }
        if(EmptyUtils.isNotEmpty(title)){
            mNormalTitle.setText(title);
        }


    }
}
