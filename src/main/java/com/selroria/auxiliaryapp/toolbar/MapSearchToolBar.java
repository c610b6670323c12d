/*
 * Builds a map search bar from the toolbar_map_search layout. Chained setters store options;
 * getView, or createView which delegates to it, inflates a fresh view, finds the back icon and the
 * search field, and has bindData copy the stored options onto them. Options must be set before
 * getView, since a view already built never sees later setter calls. Each build reassigns
 * mMapbarBack and mMapbarSearch, so their getters return the newest widgets and return null before
 * any build. The enable flag picks the mode: an editable field that reports text and keyboard
 * actions, or a non-focusable field that only forwards taps to inputClick.
 */
package com.selroria.auxiliaryapp.toolbar;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.toolbar.callback.InputChangedCallback;
import com.selroria.tools.EmptyUtils;

public class MapSearchToolBar extends BaseToolbar {

    private ImageView mMapbarBack;
    private EditText mMapbarSearch;
    /**
     * Used both to inflate the layout and to resolve the icon and color resources, so it must not
     * be null by the time getView runs.
     */
    private Context mContext;
//布局参数
    //返回按钮图片
    private int leftIcon;
    /**
     * leftIcon holds a drawable resource id; the default 0 leaves the layout's own back icon in
     * place.
     */
    public int getLeftIcon() {
        return leftIcon;
    }

    public MapSearchToolBar setLeftIcon(int leftIcon) {
        this.leftIcon = leftIcon;
        return this;
    }

    //返回按钮点击事件
    private View.OnClickListener leftClick;
    /**
     * A null leftClick leaves the back icon without a listener of its own.
     */
    public View.OnClickListener getLeftClick() {
        return leftClick;
    }

    public MapSearchToolBar setLeftClick(View.OnClickListener leftClick) {
        this.leftClick = leftClick;
        return this;
    }
    //输入框提示文字
    private String hintText;
    /**
     * A null hint keeps whatever hint the layout defines.
     */
    public String getHintText() {
        return hintText;
    }

    public MapSearchToolBar setHintText(String hintText) {
        this.hintText = hintText;
        return this;
    }
    //输入框内容颜色
    private int inputTextColor;
    /**
     * inputTextColor is a color resource id, resolved through getColor in bindData, not an ARGB
     * value; 0 keeps the layout's text color.
     */
    public int getInputTextColor() {
        return inputTextColor;
    }

    public MapSearchToolBar setInputTextColor(int inputTextColor) {
        this.inputTextColor = inputTextColor;
        return this;
    }
    //输入框内容变化事件
    private InputChangedCallback inputChangedCallback;
    /**
     * Receives the field and its text, trimmed, after each change that passes the emptiness check;
     * for example typing ' cafe ' arrives as 'cafe'.
     */
    public InputChangedCallback getInputChangedCallback() {
        return inputChangedCallback;
    }

    public MapSearchToolBar setInputChangedCallback(InputChangedCallback inputChangedCallback) {
        this.inputChangedCallback = inputChangedCallback;
        return this;
    }
    //输入键盘按钮事件
    private TextView.OnEditorActionListener actionListener;
    /**
     * Attached only when enable is true; in the tap-only mode it is never set on the field.
     */
    public TextView.OnEditorActionListener getActionListener() {
        return actionListener;
    }

    public MapSearchToolBar setActionListener(TextView.OnEditorActionListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }
    //是否响应输入框的点击事件（false则为答应点击事件）
    private boolean enable;
    /**
     * enable defaults to false, so unless setEnable(true) is called the field cannot be typed into
     * and acts as a tap target.
     */
    public boolean isEnable() {
        return enable;
    }

    public MapSearchToolBar setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }
    //输入框点击事件
    private View.OnClickListener inputClick;

    /**
     * Used only when enable is false.
     */
    public View.OnClickListener getInputClick() {
        return inputClick;
    }

    public MapSearchToolBar setInputClick(View.OnClickListener inputClick) {
        this.inputClick = inputClick;
        return this;
    }

    //右侧按钮文字
    private String rigthText;

    public String getRigthText() {
        return rigthText;
    }

    public MapSearchToolBar setRigthText(String rigthText) {
        this.rigthText = rigthText;
        return this;
    }
    //右侧按钮点击事件
    private View.OnClickListener rightClick;

    public View.OnClickListener getRightClick() {
        return rightClick;
    }

    public MapSearchToolBar setRightClick(View.OnClickListener rightClick) {
        this.rightClick = rightClick;
        return this;
    }

    /**
     * Only stores the context; nothing is inflated until getView or createView.
     */
    public MapSearchToolBar(Context context){
        mContext =context;
    }
    @Override
    public View getView() {
     // Inflated without a parent, so the caller must add the returned view to its own container.
     View view = View.inflate(mContext, R.layout.toolbar_map_search,null);
        mMapbarBack = view.findViewById(R.id.mapbar_back);
        mMapbarSearch =view.findViewById(R.id.mapbar_search);
        // Must follow both findViewById calls, because bindData dereferences mMapbarBack and
        // mMapbarSearch.
        bindData();
        return view;
    }

    private void bindData(){
        //设置返回按钮图标
        if(getLeftIcon()!= 0){
            // The resource is resolved right away, so an invalid id fails here during getView
            // rather than later.
            mMapbarBack.setImageDrawable(mContext.getResources().getDrawable(getLeftIcon()));
        }
        //返回按钮点击事件
        if(getLeftClick()!=null) {
            mMapbarBack.setOnClickListener(getLeftClick());
        }
        //输入框提示文字
        if(getHintText()!=null){
            mMapbarSearch.setHint(getHintText());
        }
        //输入框文字颜色
        if(getInputTextColor()!= 0){
            mMapbarSearch.setTextColor(mContext.getResources().getColor(getInputTextColor()));
        }
        //设置输入框点击行为
        mMapbarSearch.setFocusableInTouchMode(isEnable());
        mMapbarSearch.setFocusable(isEnable());

        if(isEnable()) {
            // Makes the soft keyboard offer a search key, whose action then reaches
            // actionListener.
            mMapbarSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            // Each getView builds a new EditText, so this watcher is added once per field even
            // when several views are built.
            mMapbarSearch.addTextChangedListener(mTextWatcher);
            mMapbarSearch.setOnEditorActionListener(actionListener);
        }
        else {
            mMapbarSearch.setOnClickListener(getInputClick());
        }
    }

    //EditText监听器
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before,int count) {
            // Skips the call when no callback is set or EmptyUtils judges the text empty;
            // otherwise the text is trimmed before it is passed on.
            if(getInputChangedCallback()!=null&& EmptyUtils.isNotEmpty(s)){
                getInputChangedCallback().onChanged(mMapbarSearch,s.toString().trim());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    @Override
    public View createView() {
        // Delegates, so createView and getView alike inflate a new view on each call.
        return getView();
    }

    /**
     * Return widgets of the most recently built view, or null if getView has not run yet.
     */
    public ImageView getMapbarBack() {
        return mMapbarBack;
    }

    public EditText getMapbarSearch() {
        return mMapbarSearch;
    }
}
