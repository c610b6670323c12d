/*
 * Robolectric tests drive the search screen from the home search button or a direct intent: hot
 * tags, typed queries, sort tabs, paging, a persisted history, adding results and checkout. The
 * `search` field holds the screen under test; each test sets it before the helpers `type`,
 * `titles` and `server` read it. `server` posts to the same search endpoint so that expected sort
 * orders come from the server rather than being hard-coded. Closing everything after each test
 * means every test starts a fresh screen.
 */
package com.selroria.auxiliaryapp.search;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.selroria.auxiliaryapp.Host;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.appl.ApplBase;
import com.selroria.auxiliaryapp.db.helper.DBUsreHelper;
import com.selroria.auxiliaryapp.entry.UserBean;
import com.selroria.auxiliaryapp.ui.orderconfirm.OrderConfirmActivity;
import com.selroria.auxiliaryapp.ui.search.SearchActivity;
import com.selroria.auxiliaryapp.ui.sign.LoginActivity;
import com.selroria.auxiliaryapp.ui.sign.ResetActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Set by `Host.follow()` or `open()`; the helpers dereference it, so a test must set it before
     * calling any of them.
     */
    private Activity search;

    @After
    public void close() {
        Host.closeAll();
    }

    @Test
    public void searchesPicksAndChecksOut() throws Exception {
        Host.signIn();
        // The home screen is signed in, so checkout later goes straight to order confirmation
        // instead of sign-in.
        Activity main = Host.launch();
        Host.click(main.findViewById(R.id.home_search));
        search = Host.follow();
        assertEquals(Arrays.asList("水管", "电线", "乳胶漆", "螺丝", "防水"), Host.texts(search.findViewById(R.id.search_hottag)));
        // Tapping the second hot tag runs its search; the two wire goods below are its visible
        // results.
        Host.click(((ViewGroup) search.findViewById(R.id.search_hottag)).getChildAt(1));
        assertEquals(Arrays.asList("BV铜芯电线 4平方", "BV铜芯电线 2.5平方"), titles());
        type("水管");
        RecyclerView list = search.findViewById(R.id.search_result_recycle);
        // Adds the first water-pipe result to the selection before the list is re-sorted.
        Host.click(list.getChildAt(0).findViewById(R.id.result_add));
        // Two taps on the brand tab re-sort the list twice, so the rows at positions 0 and 1 below
        // come from the final order, not the one the first add used.
        Host.click(search.findViewById(R.id.search_tab_brand));
        Host.click(search.findViewById(R.id.search_tab_brand));
        // In that order row 0 is the goods already added, so this tap raises it to two pieces
        // (goods 108 in the extra below), and row 1 adds goods 103 once: 2 + 1 gives the three
        // pieces in the button.
        Host.click(list.getChildAt(0).findViewById(R.id.result_add));
        Host.click(list.getChildAt(1).findViewById(R.id.result_add));
        assertEquals(Arrays.asList("合计：", "¥164.0", "去结算(3)"), Host.texts(search.findViewById(R.id.shortcut_balance_layout)));
        Host.click(search.findViewById(R.id.shortcut_balance));
        // The started intent is taken from the application shadow's queue, which also removes it
        // from the queue.
        Intent confirm = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        // The parcelable's `toString` lists each goods in the order it was first added, with its
        // count and spec id.
        assertEquals("OrderFormListBean{goods=[OrderFormBean{goods_id='108', goods_num='2', goods_spec='13'}, "
                + "OrderFormBean{goods_id='103', goods_num='1', goods_spec='5'}]}", confirm.getParcelableExtra("key_goods").toString());
    }

    @Test
    public void historyKeepsEachSearchedWordOnce() throws Exception {
        open();
        // With no search yet the history block is hidden.
        assertEquals(android.view.View.GONE, search.findViewById(R.id.search_history_layout).getVisibility());
        type("电线");
        type("螺丝");
        // Repeating a word removes its earlier entry and appends it again, so after 电线, 螺丝, 电线 and
        // the hot tag 水管 the list reads 螺丝, 电线, 水管: each word once, in order of its last search.
        type("电线");
        Host.click(((ViewGroup) search.findViewById(R.id.search_hottag)).getChildAt(0));
        // Closing and reopening shows the history outlives the activity.
        Host.closeAll();
        open();
        assertEquals(Arrays.asList("螺丝", "电线", "水管"), Host.texts(search.findViewById(R.id.search_history)));
    }

    @Test
    public void sortTabsFlipDirectionAndLoadMorePagesOn() throws Exception {
        open();
        // The query "0" matches the `q=0` that `server` sends, so both lists come from the same
        // search.
        type("0");
        // The default order is brand descending; each tap on a tab flips that tab's direction, and
        // a new tab starts ascending.
        assertEquals(server("brand_id", "desc"), titles());
        Host.click(search.findViewById(R.id.search_tab_brand));
        assertEquals(server("brand_id", "asc"), titles());
        Host.click(search.findViewById(R.id.search_tab_spec));
        assertEquals(server("spec_type", "asc"), titles());
        Host.click(search.findViewById(R.id.search_tab_spec));
        assertEquals(server("spec_type", "desc"), titles());
        RecyclerView list = search.findViewById(R.id.search_result_recycle);
        // Scrolling far past the end asks for the next page; 12 rows are expected after it loads.
        list.scrollBy(0, 10000);
        Host.settle();
        assertEquals(12, list.getAdapter().getItemCount());
        // A new query replaces the rows instead of appending them.
        type("电线");
        assertEquals(2, list.getAdapter().getItemCount());
        type("没有这个");
        assertEquals("没有找到你需要的商品，请联系客服", Host.toast());
    }

    @Test
    public void checkoutAsksForSignInThenBindingThenGoods() throws Exception {
        UserBean user = Host.signIn();
        open();
        type("螺丝");
        // With nothing added, checkout only shows a toast.
        Host.click(search.findViewById(R.id.shortcut_balance));
        assertEquals("请选择商品", Host.toast());
        Host.click(((RecyclerView) search.findViewById(R.id.search_result_recycle)).getChildAt(0).findViewById(R.id.result_add));
        // With the stored user deleted, checkout opens sign-in instead.
        DBUsreHelper.deleteAll();
        Host.click(search.findViewById(R.id.shortcut_balance));
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The user is restored but marked unbound, so checkout now opens `ResetActivity` with aim
        // 1.
        DBUsreHelper.insert(user);
        user.setIsBind(false);
        ApplBase.getAppl().setUserInfo(user);
        Host.click(search.findViewById(R.id.shortcut_balance));
        Intent bind = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ResetActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals(1, bind.getIntExtra("aim_key", 0));
        // That tap started only one activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Starts the server, then opens the search screen by intent, skipping home and sign-in.
     */
    private void open() throws Exception {
        Host.startServer();
        search = Host.open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
    }

    /**
     * Sets the text and fires the keyboard's search action, then settles so callers can assert on
     * the results.
     */
    private void type(String word) throws InterruptedException {
        EditText input = search.findViewById(R.id.search_input);
        input.setText(word);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.settle();
    }

    /**
     * Reads only laid-out children, not the whole adapter, so rows scrolled off screen are left
     * out.
     */
    private List<String> titles() {
        RecyclerView list = search.findViewById(R.id.search_result_recycle);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.result_title)).getText().toString());
        }
        return titles;
    }

    /**
     * Asks the server for page 1 in the given order and cuts the names to the visible row count so
     * they line up with `titles()`; `subList` throws if the server returns fewer names than there
     * are rows.
     */
    private List<String> server(String sort, String direction) throws Exception {
        List<String> names = new ArrayList<>();
        for (JsonElement goods : Host.post("goods/search", "p=1&q=0&sort=" + sort + "&sort_asc=" + direction).getAsJsonArray("body")) {
            names.add(goods.getAsJsonObject().get("goods_name").getAsString());
        }
        return names.subList(0, titles().size());
    }
}
