/*
 * Base for screens built in code instead of from one layout file. A subclass calls getConfig(),
 * sets resource ids and an optional toolbar, then calls build(). build() stacks a status-bar
 * strip, an optional title bar and the inflated content in a vertical LinearLayout. Like
 * BaseFragment, it keeps the presenter from initPresenter and stays registered with EventBus from
 * onCreate to onDestroy. withTheme and getContentView rely on views that exist only after build().
 */
package com.selroria.auxiliaryapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.selroria.auxiliaryapp.eventbus.MessageEvent;
import com.selroria.libs.mvp.SuperBasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * A screen with a status bar, an optional title bar holding a toolbar, and its content, set up
 * through getConfig(). It keeps the presenter from initPresenter() and receives EventBus messages.
 */
public class CaptionActivity<P extends SuperBasePresenter> extends BaseActivity implements View.OnClickListener {

    protected P presenter;
    /**
     * Set by setBadge; null until it is called.
     */
    protected Badge mBadge;
    private View mStatusBar;
    private View mContentView;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unchecked cast: initPresenter must return an instance of P.
        presenter = (P) initPresenter();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    public SuperBasePresenter initPresenter() {
        return null;
    }

    public void bindData() {
    }

    public void bindEvents() {
    }

    @Override
    public void onClick(View v) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent event) {
    }

    public Config getConfig() {
        return new Config();
    }

    /**
     * Returns the inflated content. It is null before build() or when no content layout was set,
     * and the activity argument is not read.
     */
    public View getContentView(Activity activity) {
        return mContentView;
    }

    /**
     * Paints the status bar with a drawable.
     */
    public void withTheme(int drawableRes) {
        // mStatusBar is created in build(), so calling this before build() throws a
        // NullPointerException.
        mStatusBar.setBackgroundResource(drawableRes);
    }

    public void setBadge(View target) {
        // Each call makes a new badge and drops the reference to the previous one.
        mBadge = new QBadgeView(this).bindTarget(target);
    }

    /**
     * The screen's frame: colours and sizes are resource ids.
     */
    public class Config {
        /**
         * Zero in any int field means unset: build() then skips that background, or uses
         * wrap_content for the title bar height.
         */
        private int statusbarBgc;
        private int titlebarBgc;
        private int titlebarHeight;
        private int contentLayout;
        private View toolbar;

        /**
         * Each setter returns this so calls can chain, e.g.
         * getConfig().setContentLayout(id).build().
         */
        public Config setStatusbarBgc(int statusbarBgc) {
            this.statusbarBgc = statusbarBgc;
            return this;
        }

        public Config setTitlebarBgc(int titlebarBgc) {
            this.titlebarBgc = titlebarBgc;
            return this;
        }

        public Config setTitlebarHeight(int titlebarHeight) {
            this.titlebarHeight = titlebarHeight;
            return this;
        }

        public Config setContentLayout(int contentLayout) {
            this.contentLayout = contentLayout;
            return this;
        }

        public Config setToolbar(View toolbar) {
            this.toolbar = toolbar;
            return this;
        }

        public void build() {
            // With a translucent status bar the layout draws beneath it, and the strip added next
            // fills that area.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            LinearLayout root = new LinearLayout(CaptionActivity.this);
            root.setOrientation(LinearLayout.VERTICAL);
            mStatusBar = new View(CaptionActivity.this);
            // The platform's status_bar_height dimension is looked up by name; when it is not
            // found, the id is 0 and the strip gets height 0.
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            root.addView(mStatusBar, ViewGroup.LayoutParams.MATCH_PARENT, id > 0 ? getResources().getDimensionPixelSize(id) : 0);
            if (statusbarBgc != 0) {
                mStatusBar.setBackgroundResource(statusbarBgc);
            }
            // Without a toolbar no title bar is added, and titlebarBgc and titlebarHeight are
            // ignored.
            if (toolbar != null) {
                FrameLayout titleBar = new FrameLayout(CaptionActivity.this);
                if (titlebarBgc != 0) {
                    titleBar.setBackgroundResource(titlebarBgc);
                }
                titleBar.addView(toolbar, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // titlebarHeight is a dimension resource id, converted here to pixels.
                root.addView(titleBar, ViewGroup.LayoutParams.MATCH_PARENT,
                        titlebarHeight != 0 ? getResources().getDimensionPixelSize(titlebarHeight) : ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            if (contentLayout != 0) {
                // Inflated against root without attaching, so the layout's own attributes resolve,
                // then the weighted params below replace its size.
                mContentView = LayoutInflater.from(CaptionActivity.this).inflate(contentLayout, root, false);
                // Height 0 with weight 1 gives the content all the height left after the status
                // bar and title bar.
                root.addView(mContentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            }
            // Replaces any earlier content view; calling build() again makes a new frame and a new
            // mStatusBar.
            setContentView(root);
        }
    }
}
