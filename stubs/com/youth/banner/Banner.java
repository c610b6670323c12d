/*
 * Stand-in for Banner 1.4 (com.youth.banner), which is not served: a looping image pager with
 * auto-play, a title line and a dot indicator.
 */
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the images given to setImages, each shown by the image loader, and loops from the
 * last back to the first. With auto-play it moves on every delay time, pausing while touched. Style
 * 0 shows no indicator nor title; any other style shows a dot per image and, if titles were given,
 * the current image's title. A tap calls OnBannerListener.OnBannerClick with the image's index.
 */
public class Banner extends FrameLayout {
    private static final String TAG = "Banner";
    private static final int STYLE_NONE = 0;

    private final ViewPager mViewPager;
    private final LinearLayout mBottomBar;
    private final TextView mTitleView;
    private final LinearLayout mIndicator;

    /**
     * Style 1 shows dots, as in the library, but other styles differ. The library shows a page
     * number or a title depending on the style, while this stub shows dots for any non-zero style
     * and a title whenever one is given, even at style 1.
     */
    private int mBannerStyle = 1;
    private int mIndicatorGravity = Gravity.CENTER_HORIZONTAL;
    @SuppressWarnings("rawtypes")
    private ImageLoaderInterface mImageLoader;
    private boolean mAutoPlay = true;
    private int mDelayTime = 2000;
    private OnBannerListener mListener;

    private final List<String> mTitles = new ArrayList<>();
    private final List<Object> mImages = new ArrayList<>();
    /** One view per pager page: with more than one image, the last image, all images, the first. */
    private final List<View> mPages = new ArrayList<>();

    private final Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = mImages.size();
            if (count > 1) {
                int current = mViewPager.getCurrentItem();
                if (current >= count + 1) {
                    mViewPager.setCurrentItem(1, false);
                    current = 1;
                }
                mViewPager.setCurrentItem(current + 1, true);
                postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mBottomBar = new LinearLayout(context);
        mBottomBar.setOrientation(LinearLayout.VERTICAL);
        addView(mBottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitleView.setSingleLine(true);
        mTitleView.setBackgroundColor(0x66000000);
        int padding = dp(8);
        mTitleView.setPadding(padding, padding / 2, padding, padding / 2);
        mTitleView.setVisibility(GONE);
        mBottomBar.addView(mTitleView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        mIndicator.setPadding(padding, padding / 2, padding, padding);
        mBottomBar.addView(mIndicator, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(toRealPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The copies at both ends are swapped for the pages they copy once the pager
                // rests or is grabbed, so paging goes on round the loop.
                int count = mImages.size();
                if (count > 1 && state != ViewPager.SCROLL_STATE_SETTLING) {
                    int current = mViewPager.getCurrentItem();
                    if (current == 0) {
                        mViewPager.setCurrentItem(count, false);
                    } else if (current == count + 1) {
                        mViewPager.setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public Banner setBannerStyle(int bannerStyle) {
        mBannerStyle = bannerStyle;
        return this;
    }

    @SuppressWarnings("rawtypes")
    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            mViewPager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            Log.e(TAG, "Can't make the page transformer " + transformer, e);
        }
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        mAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    /**
     * Horizontal placement of the dots, as a Gravity value.
     */
    public Banner setIndicatorGravity(int gravity) {
        // Takes an Android Gravity value directly, unlike the library, which takes its own LEFT,
        // CENTER or RIGHT constants and maps them to Gravity.
        mIndicatorGravity = gravity;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        mTitles.clear();
        if (titles != null) {
            mTitles.addAll(titles);
        }
        return this;
    }

    public Banner setImages(List<?> images) {
        mImages.clear();
        // A null list gives no images here, while the library reads the list's size and so fails
        // on null.
        if (images != null) {
            mImages.addAll(images);
        }
        return this;
    }

    /**
     * Builds the pages from the images, shows the first, and starts auto-play if it is on.
     */
    @SuppressWarnings("unchecked")
    public Banner start() {
        stopAutoPlay();
        mPages.clear();
        int count = mImages.size();
        if (count > 1) {
            mPages.add(createPage(count - 1));
        }
        for (int i = 0; i < count; i++) {
            mPages.add(createPage(i));
        }
        if (count > 1) {
            mPages.add(createPage(0));
        }
        mViewPager.setAdapter(new BannerPagerAdapter());
        mViewPager.setCurrentItem(count > 1 ? 1 : 0, false);
        buildIndicator();
        showPosition(0);
        if (mAutoPlay) {
            startAutoPlay();
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    private View createPage(final int realPosition) {
        View page;
        if (mImageLoader != null) {
            page = mImageLoader.createImageView(getContext());
        } else {
            page = new ImageView(getContext());
        }
        if (page instanceof ImageView) {
            ((ImageView) page).setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        if (mImageLoader != null) {
            mImageLoader.displayImage(getContext(), mImages.get(realPosition), page);
        }
        page.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.OnBannerClick(realPosition);
                }
            }
        });
        return page;
    }

    public void startAutoPlay() {
        removeCallbacks(mPlayTask);
        postDelayed(mPlayTask, mDelayTime);
    }

    public void stopAutoPlay() {
        removeCallbacks(mPlayTask);
    }

    private int toRealPosition(int pagerPosition) {
        int count = mImages.size();
        if (count <= 1) {
            return 0;
        }
        return (pagerPosition - 1 + count) % count;
    }

    private void buildIndicator() {
        mIndicator.removeAllViews();
        mIndicator.setGravity(mIndicatorGravity);
        int count = mImages.size();
        boolean showDots = mBannerStyle != STYLE_NONE && count > 1;
        mIndicator.setVisibility(showDots ? VISIBLE : GONE);
        if (!showDots) {
            return;
        }
        int size = dp(8);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            mIndicator.addView(dot, lp);
        }
    }

    private void showPosition(int realPosition) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == realPosition ? Color.WHITE : 0x88FFFFFF);
            mIndicator.getChildAt(i).setBackground(dot);
        }
        boolean showTitle = mBannerStyle != STYLE_NONE && realPosition < mTitles.size()
                && mTitles.get(realPosition) != null && mTitles.get(realPosition).length() > 0;
        mTitleView.setVisibility(showTitle ? VISIBLE : GONE);
        if (showTitle) {
            mTitleView.setText(mTitles.get(realPosition));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mAutoPlay) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                stopAutoPlay();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                startAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoPlay && mImages.size() > 1) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = mPages.get(position);
            if (page.getParent() != null) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
