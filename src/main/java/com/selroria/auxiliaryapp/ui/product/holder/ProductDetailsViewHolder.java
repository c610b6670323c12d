/*
 * Binds the views of a product details screen and links a scrolling header to a row of section
 * tabs. The constructor looks up every view by id, then init fades the header, label and tab row
 * in as the scroll view reports a percentage, and keeps the tabs and the scroll position in step
 * in both directions. Section offsets are rebuilt on each global layout and handed to the scroll
 * view, in the same order as the radio buttons. Two fields, currentPercentage and isNeedScrollTo,
 * are shared between the scroll callbacks and the radio listener. Getters expose the views so
 * callers can fill in product data.
 */
package com.selroria.auxiliaryapp.ui.product.holder;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.widget.idea.IdeaScrollView;
import com.selroria.auxiliaryapp.widget.idea.IdeaViewPager;

import java.util.ArrayList;

public class ProductDetailsViewHolder {

    /**
     * Percentage whose alpha the radio button text was last painted with. It starts at 0, and
     * radioGroupListener reuses it so a newly checked tab matches the header's current fade
     * instead of jumping to full color.
     */
    private float currentPercentage = 0.0f;
    /**
     * False only while onSelectedChanged checks a tab on the scroll view's behalf, so
     * radioGroupListener does not hand that position back to setPosition and start a loop.
     */
    private boolean isNeedScrollTo = true;

    /**
     * Runs when the checked tab changes, whether from a tap or from onSelectedChanged. It recolors
     * every button, the checked one in the highlight color and the rest in the plain one, both at
     * currentPercentage.
     */
    private RadioGroup.OnCheckedChangeListener radioGroupListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
            for (int i = 0; i < mRadioGroup.getChildCount(); i++) {
                // The cast requires every child of the group to be a RadioButton; any other child
                // throws ClassCastException.
                RadioButton radioButton = (RadioButton) mRadioGroup.getChildAt(i);
                radioButton.setTextColor(radioButton.isChecked() ? getRadioCheckedAlphaColor(currentPercentage) : getRadioAlphaColor(currentPercentage));
                // Skipped when the change came from the scroll view's own position report.
                if (radioButton.isChecked() && isNeedScrollTo) {
                    mDetailsScroll.setPosition(i);
                }
            }
        }
    };

    private LinearLayout mDetailsBottomBar;
    private TextView mDetailsService;
    private TextView mDetailsCollection;
    private TextView mDetailsShopcart;
    private IdeaScrollView mDetailsScroll;
    private LinearLayout mDetailsProductRoot;
    private IdeaViewPager mDetailsViewpager;
    private TextView mDetailsIndicator;
    private TextView mDetailsTitle;
    private TextView mDetailsPrice;
    private TextView mDetailsBuy;
    private LinearLayout mDetailsSpecLayout;
    private TextView mDetailsSpec;
    private LinearLayout mDetailsArgsLayout;
    private TextView mDetailsArgs;
    private LinearLayout mDetailsCommentRoot;
    private TextView mDetailsCommentTotal;
    private RecyclerView mDetailsCommentRecycler;
    private TextView mDetailsCommentMore;
    private LinearLayout mDetailsInfoRoot;
    private TextView mDetailsInfoLable;
    private RecyclerView mDetailsInfoRecycler;
    private LinearLayout mHeaderParent;
    private RelativeLayout mHeader;
    private ImageView mDetailsBack;
    private ImageView mDetailsShape;
    private TextView mDetailsLable;
    private FrameLayout mDetailsRadioRoot;
    private RadioGroup mRadioGroup;
    private View mLayer;
    private LinearLayout mDetailsPolicy;

    /**
     * Looks up each view in rootView and casts it to the type the layout must declare for that id;
     * a mismatched type throws ClassCastException. init runs last because it reads many of these
     * fields.
     */
    public ProductDetailsViewHolder(View rootView) {
        mDetailsBottomBar = (LinearLayout)rootView.findViewById(R.id.details_bottom_bar);
        mDetailsService = (TextView)rootView.findViewById(R.id.details_service);
        mDetailsCollection = (TextView)rootView.findViewById(R.id.details_collection);
        mDetailsShopcart = (TextView)rootView.findViewById(R.id.details_shopcart);
        mDetailsScroll = (IdeaScrollView)rootView.findViewById(R.id.details_scroll);
        mDetailsProductRoot = (LinearLayout)rootView.findViewById(R.id.details_product_root);
        mDetailsViewpager = (IdeaViewPager)rootView.findViewById(R.id.details_viewpager);
        mDetailsIndicator = (TextView)rootView.findViewById(R.id.details_indicator);
        mDetailsTitle = (TextView)rootView.findViewById(R.id.details_title);
        mDetailsPrice = (TextView)rootView.findViewById(R.id.details_price);
        mDetailsBuy = (TextView)rootView.findViewById(R.id.details_buy);
        mDetailsSpecLayout = (LinearLayout)rootView.findViewById(R.id.details_spec_layout);
        mDetailsSpec = (TextView)rootView.findViewById(R.id.details_spec);
        mDetailsArgsLayout = (LinearLayout)rootView.findViewById(R.id.details_args_layout);
        mDetailsArgs = (TextView)rootView.findViewById(R.id.details_args);
        mDetailsCommentRoot = (LinearLayout)rootView.findViewById(R.id.details_comment_root);
        mDetailsCommentTotal = (TextView)rootView.findViewById(R.id.details_comment_total);
        mDetailsCommentRecycler = (RecyclerView)rootView.findViewById(R.id.details_comment_recycler);
        mDetailsCommentMore = (TextView)rootView.findViewById(R.id.details_comment_more);
        mDetailsInfoRoot = (LinearLayout)rootView.findViewById(R.id.details_info_root);
        mDetailsInfoLable = (TextView)rootView.findViewById(R.id.details_info_lable);
        mDetailsInfoRecycler = (RecyclerView)rootView.findViewById(R.id.details_info_recycler);
        mHeaderParent = (LinearLayout)rootView.findViewById(R.id.headerParent);
        mHeader = (RelativeLayout)rootView.findViewById(R.id.header);
        mDetailsBack = (ImageView)rootView.findViewById(R.id.details_back);
        mDetailsShape = (ImageView)rootView.findViewById(R.id.details_shape);
        mDetailsLable = (TextView)rootView.findViewById(R.id.details_lable);
        mDetailsRadioRoot = (FrameLayout)rootView.findViewById(R.id.details_radio_root);
        mRadioGroup = (RadioGroup)rootView.findViewById(R.id.details_radio_group);
        mLayer = rootView.findViewById(R.id.layer);
        mDetailsPolicy = (LinearLayout)rootView.findViewById(R.id.details_policy);
        init(rootView);
    }

    /**
     * Requires rootView's context to be an Activity, because of the cast below, and the radio
     * group to have at least one child.
     */
    private void init(View rootView) {
        Rect rectangle = new Rect();
        Window window = ((Activity)rootView.getContext()).getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        // The second argument is the header's natural height minus the top of the window's visible
        // frame; a 200 px header and a frame top of 60 px give 140.
        mDetailsScroll.setViewPager(mDetailsViewpager, getMeasureHeight(mHeaderParent) - rectangle.top);
        // Both header icons start fully opaque, while the label and tab row start invisible;
        // onChanged fades those two in.
        mDetailsBack.setImageAlpha(255);
        mDetailsShape.setImageAlpha(255);
        mDetailsLable.setAlpha(0f);
        mDetailsRadioRoot.setAlpha(0f);
        // The first tab is checked before the listener is attached at the end of init, so this
        // initial check neither recolors the buttons nor calls setPosition.
        mRadioGroup.check(mRadioGroup.getChildAt(0).getId());
        /**计算头部滑动的距离**/
        // Taken again after every layout, so the offsets follow the goods, comments and images
        // that load after this holder is built.
        mDetailsScroll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Rebuilt from scratch on every layout pass, since the listener is never removed.
                // With a comment section top of 1500 px and a header 200 px tall, the second entry
                // is 1300.
                ArrayList<Integer> araryDistance = new ArrayList<Integer>();
                araryDistance.add(0);
                // Scroll offset at which the second section reaches the bottom of the header.
                araryDistance.add(mDetailsCommentRoot.getTop() - mHeaderParent.getHeight());
                // Offset for the third section. The list order must match the radio button order,
                // since positions index both.
                araryDistance.add(mDetailsInfoRoot.getTop() - mHeaderParent.getHeight());
                mDetailsScroll.setArrayDistance(araryDistance);
            }
        });
        mDetailsScroll.setOnScrollChangedColorListener(new IdeaScrollView.OnScrollChangedColorListener() {
            @Override
            public void onChanged(float percentage) {
                // Percentages above 0.90 snap to fully opaque, so the header turns solid before
                // the fade would finish. For example, 0.93 gives 1.0, while 0.5 gives white at
                // alpha 127.
                int color = getAlphaColor(percentage > 0.90f ? 1.0f : percentage);
                mHeader.setBackgroundDrawable(new ColorDrawable(color));
                mDetailsRadioRoot.setBackgroundDrawable(new ColorDrawable(color));
                mDetailsLable.setAlpha((percentage > 0.90f ? 1.0f : percentage));
                mDetailsRadioRoot.setAlpha((percentage > 0.90f ? 1.0f : percentage));
                // Gets the raw percentage, not the snapped one; that method decides for itself
                // whether the change is large enough to repaint.
                setRadioButtonTextColor(percentage);
            }

            // Left empty, as is the next callback; only onChanged drives the header fade.
            @Override
            public void onChangedFirstColor(float percentage) {

            }

            @Override
            public void onChangedSecondColor(float percentage) {

            }
        });
        mDetailsScroll.setOnSelectedIndicateChangedListener(new IdeaScrollView.OnSelectedIndicateChangedListener() {
            @Override
            public void onSelectedChanged(int position) {
                // Order matters: the flag is cleared before check and restored after, because
                // check calls radioGroupListener synchronously. The position must be a valid child
                // index of the group.
                isNeedScrollTo = false;
                mRadioGroup.check(mRadioGroup.getChildAt(position).getId());
                isNeedScrollTo = true;
            }
        });
        mRadioGroup.setOnCheckedChangeListener(radioGroupListener);
    }

    /**
     * Maps alpha in 0..1 to 0..255 by truncation, over opaque white; 0.5 gives 127 and 1.0 gives
     * 255.
     */
    public int getAlphaColor(float alpha) {
        return Color.argb((int) (alpha * 255), 255, 255, 255);
    }

    /**
     * Same scaling as getAlphaColor, with the RGB 9, 193, 244.
     */
    public int getLayerAlphaColor(float alpha) {
        return Color.argb((int) (alpha * 255), 9, 193, 244);
    }

    /**
     * Text color for the checked tab, with the same alpha scaling.
     */
    public int getRadioCheckedAlphaColor(float alpha) {
        return Color.argb((int) (alpha * 255), 20, 143, 204);
    }

    /**
     * Text color for unchecked tabs, with the same alpha scaling.
     */
    public int getRadioAlphaColor(float alpha) {
        return Color.argb((int) (alpha * 255), 79, 95, 115);
    }

    /**
     * Repaints only when percentage differs from currentPercentage by at least 0.1, then records
     * it. Starting from 0.0, a call with 0.05 does nothing, while 0.12 repaints and stores 0.12,
     * so small scroll steps do not recolor the tabs.
     */
    public void setRadioButtonTextColor(float percentage) {
        if (Math.abs(percentage - currentPercentage) >= 0.1f){
            for (int i = 0; i < mRadioGroup.getChildCount(); i++) {
                RadioButton radioButton = (RadioButton) mRadioGroup.getChildAt(i);
                radioButton.setTextColor(radioButton.isChecked() ? getRadioCheckedAlphaColor(percentage) : getRadioAlphaColor(percentage));
            }
            currentPercentage = percentage;
        }
    }

    /**
     * Measures with UNSPECIFIED width and height, so the result is the view's natural height and
     * is available before the first layout. The call overwrites the view's measured size until the
     * next layout pass.
     */
    public int getMeasureHeight(View view) {
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        return view.getMeasuredHeight();
    }

    /**
     * Accessors return the views bound in the constructor so callers can fill them with product
     * data; there are no setters, so the references stay fixed.
     */
    public LinearLayout getDetailsBottomBar() {
        return mDetailsBottomBar;
    }

    public TextView getDetailsService() {
        return mDetailsService;
    }

    public TextView getDetailsCollection() {
        return mDetailsCollection;
    }

    public TextView getDetailsShopcart() {
        return mDetailsShopcart;
    }

    public IdeaScrollView getDetailsScroll() {
        return mDetailsScroll;
    }

    public LinearLayout getDetailsProductRoot() {
        return mDetailsProductRoot;
    }

    public IdeaViewPager getDetailsViewpager() {
        return mDetailsViewpager;
    }

    public TextView getDetailsIndicator() {
        return mDetailsIndicator;
    }

    public TextView getDetailsTitle() {
        return mDetailsTitle;
    }

    public TextView getDetailsPrice() {
        return mDetailsPrice;
    }

    public TextView getDetailsBuy() {
        return mDetailsBuy;
    }

    public LinearLayout getDetailsSpecLayout() {
        return mDetailsSpecLayout;
    }

    public TextView getDetailsSpec() {
        return mDetailsSpec;
    }

    public LinearLayout getDetailsArgsLayout() {
        return mDetailsArgsLayout;
    }

    public TextView getDetailsArgs() {
        return mDetailsArgs;
    }

    public LinearLayout getDetailsCommentRoot() {
        return mDetailsCommentRoot;
    }

    public TextView getDetailsCommentTotal() {
        return mDetailsCommentTotal;
    }

    public RecyclerView getDetailsCommentRecycler() {
        return mDetailsCommentRecycler;
    }

    public TextView getDetailsCommentMore() {
        return mDetailsCommentMore;
    }

    public LinearLayout getDetailsInfoRoot() {
        return mDetailsInfoRoot;
    }

    public TextView getDetailsInfoLable() {
        return mDetailsInfoLable;
    }

    public RecyclerView getDetailsInfoRecycler() {
        return mDetailsInfoRecycler;
    }

    public LinearLayout getHeaderParent() {
        return mHeaderParent;
    }

    public RelativeLayout getHeader() {
        return mHeader;
    }

    public ImageView getDetailsBack() {
        return mDetailsBack;
    }

    public ImageView getDetailsShape() {
        return mDetailsShape;
    }

    public TextView getDetailsLable() {
        return mDetailsLable;
    }

    public RadioGroup getRadioGroup() {
        return mRadioGroup;
    }

    /**
     * init leaves this view as the layout defines it; any styling of it is up to the caller.
     */
    public View getLayer() {
        return mLayer;
    }

    public LinearLayout getDetailsPolicy() {
        return mDetailsPolicy;
    }
}
