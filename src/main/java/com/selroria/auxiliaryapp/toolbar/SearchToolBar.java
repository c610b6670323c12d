/*
 * Builds a search bar from the tool_bar_search layout: an optional left button, an input field, a
 * clear icon and an optional right button. Chained setters store options; getView, or createView
 * which delegates to it, inflates a new view, finds the four widgets and runs bindData, which
 * applies the options and wires the internal watcher and editor-action listener. Typing flows
 * through watcher, which shows or hides the clear icon and forwards the text to
 * textChangedListener; the search key or Enter flows through mOnEditorActionListener to
 * searchListener. Options must be set before getView, and the widget getters return null until it
 * runs.
 */
package com.selroria.auxiliaryapp.toolbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selroria.auxiliaryapp.R;
import com.selroria.tools.EmptyUtils;

public class SearchToolBar extends BaseToolbar {
    /**
     * Inflates the layout and resolves every drawable and color resource id used in bindData.
     */
    private Context mContext;

    /**
     * Left button; hidden unless an icon or text is given.
     */
    private TextView mSearchBack;
    /**
     * Right button; follows the same visibility rule as the left one.
     */
    private TextView mSearchCancel;
    private EditText mSearchInput;
    /**
     * Empties the input when tapped; shown only while isShowClear is on and text is present.
     */
    private ImageView mSearchClear;

    public SearchToolBar(Context context){
        mContext=context;
    }

    //左按钮图标
    private int leftIcon;
    /**
     * Drawable resource id for the left button; 0 means no icon.
     */
    public int getLeftIcon() {
        return leftIcon;
    }

    public SearchToolBar setLeftIcon(int leftIcon) {
        this.leftIcon = leftIcon;
        return this;
    }
    //左按钮点击事件
    private View.OnClickListener leftClick;
    public View.OnClickListener getLeftClick() {
        return leftClick;
    }

    public SearchToolBar setLeftClick(View.OnClickListener leftClick) {
        this.leftClick = leftClick;
        return this;
    }
    //右按钮图标
    private int rightIcon;
    public int getRightIcon() {
        return rightIcon;
    }

    public SearchToolBar setRightIcon(int rightIcon) {
        this.rightIcon = rightIcon;
        return this;
    }
    //右按钮点击事件
    private View.OnClickListener rightClick;
    public View.OnClickListener getRightClick() {
        return rightClick;
    }

    public SearchToolBar setRightClick(View.OnClickListener rightClick) {
        this.rightClick = rightClick;
        return this;
    }
    //输入框提示文字
    private String inputHint;
    public String getInputHint() {
        return inputHint;
    }

    public SearchToolBar setInputHint(String inputHint) {
        this.inputHint = inputHint;
        return this;
    }
    //输入框提示字颜色
    private int inputHintColor;
    /**
     * Color resource id for the hint, resolved with getColor; 0 keeps the layout's hint color.
     */
    public int getInputHintColor() {
        return inputHintColor;
    }

    public SearchToolBar setInputHintColor(int inputHintColor) {
        this.inputHintColor = inputHintColor;
        return this;
    }
    //输入框内容字符串
    private String inputText;
    public String getInputText() {
        return inputText;
    }

    public SearchToolBar setInputText(String inputText) {
        this.inputText = inputText;
        return this;
    }
    //按钮及输入框文字颜色
    private  int textColor;
    /**
     * Color resource id applied to both buttons and the typed text, but not to the hint.
     */
    public int getTextColor() {
        return textColor;
    }

    public SearchToolBar setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }
    //输入框输入监听
    private TextWatcher textWatcher;
    public TextWatcher getTextWatcher() {
        return textWatcher;
    }

    public SearchToolBar setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
        return this;
    }
    //左按钮文本
    private String leftText;
    public String getLeftText() {
        return leftText;
    }

    public SearchToolBar setLeftText(String leftText) {
        this.leftText = leftText;
        return this;
    }
    //右按钮文本
    private String rightText;
    public String getRightText() {
        return rightText;
    }
    public SearchToolBar setRightText(String rightText) {
        this.rightText = rightText;
        return this;
    }
    //是否显示文本清除按钮
    private boolean isShowClear = false;
    /**
     * Defaults to false, so the clear icon stays hidden unless setShowClear(true) is called.
     */
    public boolean isShowClear() {
        return isShowClear;
    }

    public SearchToolBar setShowClear(boolean showClear) {
        isShowClear = showClear;
        return this;
    }
    //输入框输入变化回调
    private OnTextChangedListener textChangedListener;
    /**
     * Called on every change with the raw, untrimmed text, including when the field is emptied.
     */
    public OnTextChangedListener getTextChangedListener() {
        return textChangedListener;
    }

    public SearchToolBar setTextChangedListener(OnTextChangedListener textChangedListener) {
        this.textChangedListener = textChangedListener;
        return this;
    }
    //点击搜索按钮回调
    private OnSearchListener searchListener;
    /**
     * Receives the untrimmed input text when a search is triggered.
     */
    public OnSearchListener getSearchListener() {
        return searchListener;
    }

    public SearchToolBar setSearchListener(OnSearchListener searchListener) {
        this.searchListener = searchListener;
        return this;
    }

    @Override
    public View getView() {
        // Each call inflates a fresh parentless view and reassigns the four widget fields.
        View view = View.inflate(mContext, R.layout.tool_bar_search,null);
        mSearchBack = view.findViewById(R.id.search_back);
        mSearchCancel = view.findViewById(R.id.search_cancel);
        mSearchInput = view.findViewById(R.id.search_input);
        mSearchClear =view.findViewById(R.id.search_clear);
        bindData();
        return view;
    }

    @Override
    public View createView() {
        return getView();
    }

    private void bindData(){
        //左按钮
        mSearchBack.setVisibility(View.GONE);
        if(leftIcon!=0){
            mSearchBack.setVisibility(View.VISIBLE);
            Drawable drawable =mContext.getResources().getDrawable(leftIcon);
            // setCompoundDrawables draws at the drawable's own bounds, so they are set to its
            // intrinsic size first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            mSearchBack.setCompoundDrawables(drawable,null,null,null);

        }
        if(EmptyUtils.isNotEmpty(leftText)){
            mSearchBack.setVisibility(View.VISIBLE);
            mSearchBack.setText(leftText);
        }
        if(leftClick!=null){
            mSearchBack.setOnClickListener(leftClick);
        }
        //右按钮
        mSearchCancel.setVisibility(View.GONE);
        // The right button was just hidden the same way; only rightIcon or rightText shows it
        // again.
        if(rightIcon!=0){
            mSearchCancel.setVisibility(View.VISIBLE);
            Drawable drawable =mContext.getResources().getDrawable(rightIcon);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            // Its icon also goes in the left slot, before any text.
            mSearchCancel.setCompoundDrawables(drawable,null,null,null);
        }
        if(EmptyUtils.isNotEmpty(rightText)){
            mSearchCancel.setVisibility(View.VISIBLE);
            mSearchCancel.setText(rightText);
        }
        if(rightClick!=null){
            mSearchCancel.setOnClickListener(rightClick);
        }
        //设置输入框
        if(textColor!=0){
            mSearchBack.setTextColor(mContext.getResources().getColor(textColor));
            mSearchCancel.setTextColor(mContext.getResources().getColor(textColor));
            mSearchInput.setTextColor(mContext.getResources().getColor(textColor));
        }

        if(EmptyUtils.isNotEmpty(inputHint)){
            mSearchInput.setHint(inputHint);
        }
        if(inputHintColor!=0){
            mSearchInput.setHintTextColor(mContext.getResources().getColor(inputHintColor));
        }

        //清除按钮，默认隐藏
        mSearchClear.setVisibility(View.GONE);
        // Clearing through setText fires watcher, which then hides this icon and reports the
        // change to textChangedListener.
        mSearchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchInput.setText("");
            }
        });
        // Attached to the freshly inflated field, so each built view gets one watcher and one
        // action listener.
        mSearchInput.addTextChangedListener(watcher);
        mSearchInput.setOnEditorActionListener(mOnEditorActionListener);
    }

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Shows the clear icon once text is present, and only if isShowClear is on.
            if(EmptyUtils.isNotEmpty(s)&&isShowClear){
                mSearchClear.setVisibility(View.VISIBLE);
            }
            // Runs after the show check, so whenever the trimmed text is judged empty the icon
            // ends hidden, e.g. text of only spaces.
            if(EmptyUtils.isEmpty(s.toString().trim())){
                mSearchClear.setVisibility(View.GONE);
            }

            // Forwarded for every change, whether or not the clear icon changed.
            if(textChangedListener!=null){

                textChangedListener.onTextChanged(s);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Handles the keyboard search action and the Enter key; empty text does not reach
     * searchListener, but the event is still consumed. A key searches as it goes down, not again
     * as it comes up.
     */
    TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // The event is null unless an Enter key triggered the action, so the search key
            // arrives by actionId and a hardware Enter by its KeyEvent.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                if (searchListener!=null && EmptyUtils.isNotEmpty(mSearchInput.getText().toString())
                        && (event == null || event.getAction() == KeyEvent.ACTION_DOWN))
                    searchListener.onSearch(mSearchInput.getText().toString());
                // Returning true consumes the action, so the editor runs no default handling for
                // search or Enter.
                return true;
            }
            // Other action ids, such as done or next, return false and get the editor's default
            // handling.
            return false;
        }
    };

    /**
     * These return the widgets of the latest built view, or null before getView.
     */
    public TextView getmSearchBack() {
        return mSearchBack;
    }

    public TextView getmSearchCancel() {
        return mSearchCancel;
    }

    public EditText getmSearchInput() {
        return mSearchInput;
    }

    /**
     * Fed the raw text from watcher on each change.
     */
    public interface OnTextChangedListener{
        void onTextChanged(CharSequence s);
    }
    /**
     * Called from mOnEditorActionListener with the current input text.
     */
    public interface OnSearchListener{
        void onSearch(String str);
    }
}
