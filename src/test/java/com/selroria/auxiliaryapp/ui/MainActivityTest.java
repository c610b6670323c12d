/*
 * Checks the main screen's bottom navigation and cart badge under Robolectric. One test clicks
 * every tab and checks, through the support fragment manager, that only the matching fragment is
 * added and visible, then checks that the first back press shows an exit hint instead of
 * finishing. The other inserts cart rows into the local database, posts the cart event and reads
 * the badge attached to the cart tab.
 */
package com.selroria.auxiliaryapp.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.selroria.auxiliaryapp.Host;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.constants.Tabs;
import com.selroria.auxiliaryapp.db.helper.DBCartItemHelper;
import com.selroria.auxiliaryapp.eventbus.MessageEvent;
import com.selroria.auxiliaryapp.ui.cart.bean.CartCookie;
import com.selroria.auxiliaryapp.widget.navigate.NavigateTabBar;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import q.rorbin.badgeview.QBadgeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void close() {
        Host.closeAll();
    }

    @Test
    public void startsOnHomeAndOpensEachTab() throws Exception {
        Activity main = Host.launch();
        assertTrue(main instanceof MainActivity);
        NavigateTabBar bar = main.findViewById(R.id.main_nav_bar);
        // Tags are in tab-bar order, so index i of this array is the fragment shown by tab i.
        String[] tags = {Tabs.TAG_PAGE_HOME, Tabs.TAG_PAGE_SERVICE, Tabs.TAG_PAGE_SHORTCUT, Tabs.TAG_PAGE_SHOPCART, Tabs.TAG_PAGE_PERSON};
        assertTrue(shown(main, Tabs.TAG_PAGE_HOME));
        // Walking from the last tab back to the first leaves home on the first click and returns
        // to it on the last, checking each switch both ways.
        for (int i = tags.length - 1; i >= 0; i--) {
            Host.click(bar.getViewHolderByIndex(i).tabParent);
            for (String tag : tags) {
                // The tag is the assertion message, naming which fragment had the wrong
                // visibility.
                assertEquals(tag, tag.equals(tags[i]), shown(main, tag));
            }
        }
        // A single back press on home must only warn, not finish the activity.
        main.onBackPressed();
        assertEquals("再按一次退出APP", Host.toast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void badgeCountsStoredCartRows() throws Exception {
        Activity main = Host.launch();
        QBadgeView badge = badgeOf(main);
        assertEquals("", badge.getBadgeText());
        new DBCartItemHelper().insert(new CartCookie(null, 101, "PPR冷热水管 20mm", "SN101", "", "", "", "28.00", 1, 11, "给水管材", false, "1", "", ""));
        new DBCartItemHelper().insert(new CartCookie(null, 201, "BV铜芯电线 2.5平方", "SN201", "", "", "", "210.00", 2, 21, "电线电缆", false, "21", "", ""));
        // The badge updates only after this event tells the main screen the stored cart changed.
        EventBus.getDefault().post(new MessageEvent("shopcart_product", null));
        Host.settle();
        assertEquals("2", badge.getBadgeText());
    }

    private static boolean shown(Activity activity, String tag) {
        Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
        // A fragment counts as shown only when it is added and not hidden; a tab never opened has
        // no fragment and yields false.
        return fragment != null && fragment.isAdded() && !fragment.isHidden();
    }

    private static QBadgeView badgeOf(Activity activity) {
        NavigateTabBar bar = activity.findViewById(R.id.main_nav_bar);
        // Child 3 of the bar is the cart tab, matching TAG_PAGE_SHOPCART's position, and its
        // second child is the badge view attached to it.
        android.view.ViewGroup frame = (android.view.ViewGroup) bar.getChildAt(3);
        return (QBadgeView) frame.getChildAt(1);
    }
}
