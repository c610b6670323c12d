/*
 * Robolectric tests of the home page of the launched main screen, checked against the shop server
 * that Host reaches. The first test compares the page with what the server returns, pulls to
 * refresh, and then clicks hot sale, banner, search, photo, snapshot and classify entries, reading
 * each intent that starts. The second test stops the server and expects the same error toast on a
 * pull and on a cold start. Every test ends in close, which restarts the server that the second
 * test stops.
 */
package com.selroria.auxiliaryapp.home;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.selroria.auxiliaryapp.Host;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.ui.product.ProductDetailsActivity;
import com.selroria.auxiliaryapp.ui.search.SearchActivity;
import com.selroria.auxiliaryapp.ui.snapshot.SnapshotOrdersActivity;
import com.selroria.auxiliaryapp.web.WebActivity;
import com.selroria.server.ShopServer;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @After
    public void close() throws Exception {
        // Screens are closed first, and then the server is started again so that the next test
        // finds it running.
        Host.closeAll();
        Host.startServer();
    }

    @Test
    public void showsServerDataRefreshesAndLeadsOn() throws Exception {
        Activity main = Host.launch();
        List<String> texts = Host.texts(main.findViewById(R.id.home_refresh));
        assertTrue(texts.containsAll(Arrays.asList("水工材料", "电工材料", "木工材料", "瓦工材料", "油工材料", "五金工具",
                "PPR冷热水管 20mm", "BV铜芯电线 2.5平方", "139****5678", "水管质量不错，送货很快")));
        // The expected time text comes from the add_time of the first comment on the server,
        // formatted as HH:mm, so the check follows the server's data and not a fixed clock.
        long commented = Host.post("comment/goodlist", "").getAsJsonArray("lists").get(0).getAsJsonObject().get("add_time").getAsLong();
        assertTrue(texts.contains("已评价 " + new SimpleDateFormat("HH:mm").format(commented)));
        Banner banner = main.findViewById(R.id.home_banner);
        // The banner's first child is the pager that pages through the ads.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        JsonArray ads = Host.post("index/banner", "pid=2").getAsJsonArray("ads");
        // At least two ads are needed so that the page count and the index arithmetic below are
        // meaningful.
        assertTrue(ads.size() >= 2);
        // The pager holds two more pages than there are ads: three ads give an adapter count of 5.
        assertEquals(ads.size() + 2, pager.getAdapter().getCount());

        RecyclerView hot = main.findViewById(R.id.home_hotsale);
        ((TextView) hot.getChildAt(0).findViewById(R.id.hotsale_title)).setText("");
        pull(main.findViewById(R.id.home_refresh));
        assertEquals("PPR冷热水管 20mm", ((TextView) hot.getChildAt(0).findViewById(R.id.hotsale_title)).getText().toString());

        Host.click(hot.getChildAt(1).findViewById(R.id.hotsale_root));
        // The second hot sale row opens the product details screen for goods id 201.
        assertEquals("201", started(ProductDetailsActivity.class).getStringExtra("key_gid"));
        // Autoplay is stopped, and the test settles, so the current item cannot move between
        // working out the shown ad and clicking it.
        banner.stopAutoPlay();
        Host.settle();
        // Maps a pager position to an ad index, where position 1 is the first ad. With 2 ads,
        // position 3 gives (3 - 1 + 2) % 2 = 0 and position 0 gives 1, the last ad.
        int shown = (pager.getCurrentItem() - 1 + ads.size()) % ads.size();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The pager keeps neighbouring pages attached, so only the child whose left edge
            // equals the scroll offset is the page on screen.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                Host.click(pager.getChildAt(i));
            }
        }
        assertEquals(ads.get(shown).getAsJsonObject().get("ad_link").getAsString(), started(WebActivity.class).getStringExtra("key_url"));
        Host.click(main.findViewById(R.id.home_search));
        started(SearchActivity.class);
        // The photos entry and the snapshot entry both open the snapshot orders screen.
        Host.click(main.findViewById(R.id.home_photos));
        started(SnapshotOrdersActivity.class);
        Host.click(main.findViewById(R.id.home_snapshot));
        started(SnapshotOrdersActivity.class);

        RecyclerView classify = main.findViewById(R.id.home_classify);
        // Clicking the fifth classify item should show the shortcut pager on its page at index 4.
        Host.click(classify.getChildAt(4).findViewById(R.id.item_classify_root));
        assertTrue(main.findViewById(R.id.shortcut_view_pager).isShown());
        assertEquals(4, ((ViewPager) main.findViewById(R.id.shortcut_view_pager)).getCurrentItem());
    }

    @Test
    public void serverStoppedShowsTheAppsErrorToast() throws Exception {
        Activity main = Host.launch();
        // The server is stopped after launch, so the first load succeeded and only the refresh
        // fails.
        ShopServer.stop();
        pull(main.findViewById(R.id.home_refresh));
        assertEquals("数据加载失败，请重试", Host.toast());
        assertFalse(main.isFinishing());
        Host.closeAll();
        // A fresh start through the launch intent, with the server still down, must show the toast
        // again and leave the hot sale list empty.
        Activity again = Host.open(main.getPackageManager().getLaunchIntentForPackage(main.getPackageName()));
        assertEquals("数据加载失败，请重试", Host.toast());
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.home_hotsale)).getAdapter().getItemCount());
    }

    /**
     * Pops the next started intent from the application shadow and asserts its target class, so
     * each call uses up one intent and the calls must follow the order of the clicks.
     */
    private static Intent started(Class<?> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * A finger drawn down the page from its upper part.
     */
    private static void pull(View view) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        // The touch starts in the horizontal centre, a quarter of the way down the view.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 4f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Each move comes 10 ms later and 100 px lower than the one before, so the tenth move
            // is at y + 1000 and t + 100.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + i * 100, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + 1000, 0));
        Host.settle();
    }
}
