/*
 * Robolectric tests of the person and service tabs of the main screen, each reached through tab,
 * which launches the app and clicks a nav bar entry. Signed out, each checked entry starts the
 * login screen and a pull toasts a sign-in prompt. Signed in, the stored user shows at first, a
 * pull shows the server's values, and each entry starts its screen. The orders entries also pass
 * an index. The service tab's two phone entries start dial intents. The public helpers next and
 * pager let other tests reuse this navigation.
 */
package com.selroria.auxiliaryapp.person;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.selroria.auxiliaryapp.Host;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.db.helper.DBUsreHelper;
import com.selroria.auxiliaryapp.entry.UserBean;
import com.selroria.auxiliaryapp.widget.navigate.NavigateTabBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonTest {

    @After
    public void close() {
        Host.closeAll();
    }

    @Test
    public void signedOutEntriesLeadToSignIn() throws Exception {
        Activity main = tab(4);
        assertTrue(Host.texts(main.getWindow().getDecorView()).contains("登录 / 注册"));
        for (int id : new int[]{R.id.person_login, R.id.person_orders_all, R.id.person_order_3, R.id.person_address}) {
            Host.click(main.findViewById(id));
            // The short class name is relative to the app package, so the login screen reads as
            // .ui.sign.LoginActivity.
            assertEquals(".ui.sign.LoginActivity", next().getComponent().getShortClassName());
        }
        pull(main);
        assertEquals("请你先登录", Host.toast());
    }

    /**
     * The stored user is shown at start; a pull replaces a stale copy with the server's user.
     */
    @Test
    public void signedInShowsServerUserAndEntriesOpenTheirScreens() throws Exception {
        UserBean user = Host.signIn();
        user.setBalance("1.00");
        // The local table is emptied first so that the altered user is the only stored user the
        // tab can show.
        DBUsreHelper.deleteAll();
        DBUsreHelper.insert(user);
        Activity main = tab(4);
        List<String> texts = Host.texts(main.getWindow().getDecorView());
        assertTrue(texts.contains(user.getMobile()));
        assertTrue(texts.contains("1.00"));
        pull(main);
        texts = Host.texts(main.getWindow().getDecorView());
        // The list of texts doubles as the failure message; after the pull the balance reads
        // 1000.00 instead of 1.00.
        assertTrue(texts.toString(), texts.contains("1000.00") && texts.contains("3"));
        assertEquals(4, pager(main.findViewById(R.id.person_banner)).getAdapter().getCount());

        int[] ids = {R.id.person_orders_all, R.id.person_order_2, R.id.person_address, R.id.person_collect_layout,
                R.id.person_voucher_layout, R.id.person_recommend, R.id.person_policy, R.id.person_setting};
        String[] screens = {"order.OrderManagerActivity", "order.OrderManagerActivity", "address.AddressManagerActivity", "collect.CollectActivity",
                "voucher.VoucherActivity", "recommend.RecommendActivity", "setting.ServicePolicyActivity", "setting.SettingActivity"};
        for (int i = 0; i < ids.length; i++) {
            Host.click(main.findViewById(ids[i]));
            Intent intent = next();
            assertEquals(".ui." + screens[i], intent.getComponent().getShortClassName());
            // Only the two order entries carry key_index, and its value is i * 2: 0 for all orders
            // and 2 for person_order_2.
            if (i < 2) {
                assertEquals(i * 2, intent.getIntExtra("key_index", -1));
            }
        }
    }

    @Test
    public void serviceTabDials() throws Exception {
        Activity main = tab(1);
        assertTrue(Host.texts(main.getWindow().getDecorView()).contains("电话下单"));
        for (int id : new int[]{R.id.service_telnum, R.id.service_phone}) {
            Host.click(main.findViewById(id));
            Intent dial = next();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:4000000000", dial.getDataString());
        }
    }

    /**
     * Index 4 is the person tab and index 1 the service tab.
     */
    public static Activity tab(int index) throws Exception {
        Activity main = Host.launch();
        Host.click(((NavigateTabBar) main.findViewById(R.id.main_nav_bar)).getViewHolderByIndex(index).tabParent);
        return main;
    }

    /**
     * Returns null when no screen was started, and each call uses up one started intent.
     */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * A pull: a finger drags the page down and lets go.
     */
    private static void pull(Activity main) throws Exception {
        View refresh = main.findViewById(R.id.person_refresh);
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
        // Fourteen moves, 60 px apart from 220 to 1000, all stamped with the same time t.
        for (int y = 220; y <= 1000; y += 60) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 300, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 300, 1000, 0));
        Host.settle();
    }

    /**
     * A depth-first search that returns the view itself when it is a pager, otherwise the first
     * pager among its descendants, and null when there is none.
     */
    public static ViewPager pager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        // Checking for a ViewGroup in the loop condition makes a plain view skip the loop and fall
        // through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewPager pager = pager(((ViewGroup) view).getChildAt(i));
            if (pager != null) {
                return pager;
            }
        }
        return null;
    }
}
