/*
 * Robolectric tests for the shortcut tab (nav index 2), whose category pages are child fragments.
 * They cover category and classify filtering, the spec dialog writing cart rows, +/− and typed
 * amounts, the cart badge, paging with a failed page, and brand popups. `openFirstTab` sets the
 * shared `main` field and returns the first category page's view. `titles` and `badge` read the UI
 * state that the tests assert on, while cart contents are checked directly through
 * `DBCartItemHelper`.
 */
package com.selroria.auxiliaryapp.shortcut;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selroria.auxiliaryapp.Host;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.constants.Tabs;
import com.selroria.auxiliaryapp.db.helper.DBCartItemHelper;
import com.selroria.auxiliaryapp.ui.cart.bean.CartCookie;
import com.selroria.auxiliaryapp.widget.navigate.NavigateTabBar;
import com.selroria.server.ShopServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShortcutTest {

    /**
     * Set only by `openFirstTab`; `badge` and several tests read it, so it must be called first.
     */
    private Activity main;

    @After
    public void close() {
        Host.closeAll();
    }

    @Test
    public void listsByCategoryAndAddsGoodsWithSpec() throws Exception {
        Host.signIn();
        View page = openFirstTab();
        // Six category tabs in this fixed order; the first page starts with six goods.
        assertEquals(Arrays.asList("水工材料", "电工材料", "木工材料", "瓦工材料", "油工材料", "五金工具"), Host.texts(main.findViewById(R.id.shortcut_tab_layout)));
        RecyclerView list = page.findViewById(R.id.shortcut_goods_list);
        assertEquals(6, list.getAdapter().getItemCount());
        // Picking the second classify entry narrows the list to four goods.
        Host.click(((RecyclerView) page.findViewById(R.id.shortcut_goods_classify)).getChildAt(1));
        assertEquals(Arrays.asList("PPR直接头", "铜芯截止阀", "PPR弯头", "角阀"), titles(list));

        Host.click(list.getChildAt(0).findViewById(R.id.shortcut_product_add));
        Dialog spec = ShadowDialog.getLatestDialog();
        // Picks the second spec tag and raises the amount from 1 to 2 before adding to the cart.
        Host.click(((ViewGroup) spec.findViewById(R.id.spec_product_tagcontainer)).getChildAt(1));
        Host.click(spec.findViewById(R.id.amount_plus));
        Host.click(spec.findViewById(R.id.spec_shoppingcart));
        CartCookie row = new DBCartItemHelper().getCartItems().get(0);
        // The row stores the goods id, the chosen amount and the spec id in `extra1`.
        assertEquals(Arrays.asList(104, 2, "7"), Arrays.asList(row.getGoods_id(), row.getQuantity(), row.getExtra1()));
        // The badge counts cart rows, not pieces: two pieces still show "1".
        assertEquals("1", badge());
        assertEquals(Arrays.asList("PPR直接头", "¥6.80", "2"), Host.texts(list.getChildAt(0)));

        // + then − leaves the amount at 2, so the total is ¥6.80 × 2 = ¥13.6 for 2 pieces.
        Host.click(list.getChildAt(0).findViewById(R.id.amount_plus));
        assertEquals("3", ((TextView) list.getChildAt(0).findViewById(R.id.amount_input)).getText().toString());
        Host.click(list.getChildAt(0).findViewById(R.id.amount_minus));
        assertEquals(Arrays.asList("合计：", "¥13.6", "共2件"), Host.texts(main.findViewById(R.id.shortcut_balance_layout)));
        Host.click(main.findViewById(R.id.shortcut_balance));
        // Checkout opens a screen listing the goods with its spec name and count.
        assertTrue(Host.texts(Host.follow().getWindow().getDecorView()).containsAll(Arrays.asList("PPR直接头", "25mm", "x2")));
    }

    @Test
    public void eachGoodsKeepsOneCartRowHoldingItsAmount() throws Exception {
        RecyclerView list = openFirstTab().findViewById(R.id.shortcut_goods_list);
        // Adds goods 0 and 1 once each with their default spec, giving two rows of amount 1.
        for (int goods = 0; goods < 2; goods++) {
            Host.click(list.getChildAt(goods).findViewById(R.id.shortcut_product_add));
            Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.spec_shoppingcart));
        }
        // Two taps on + take row 0 from 1 to 3 by updating it; no new row is inserted.
        Host.click(list.getChildAt(0).findViewById(R.id.amount_plus));
        Host.click(list.getChildAt(0).findViewById(R.id.amount_plus));
        List<CartCookie> rows = new DBCartItemHelper().getCartItems();
        assertEquals(2, rows.size());
        assertEquals(3, rows.get(0).getQuantity());
        // − on an amount of 1 deletes that row rather than storing 0.
        Host.click(list.getChildAt(1).findViewById(R.id.amount_minus));
        rows = new DBCartItemHelper().getCartItems();
        assertEquals(1, rows.size());
        assertEquals(3, rows.get(0).getQuantity());
        assertEquals("1", badge());

        // a row deleted in the cart tab, then - down to 0: no row comes back
        Host.click(list.getChildAt(1).findViewById(R.id.shortcut_product_add));
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.spec_shoppingcart));
        // Index 1 is the row just added for goods 1; deleting it directly leaves the list showing
        // an amount with no row behind it.
        new DBCartItemHelper().delete(new DBCartItemHelper().getCartItems().get(1).getId());
        Host.click(list.getChildAt(1).findViewById(R.id.amount_minus));
        assertEquals(1, new DBCartItemHelper().getCartItems().size());
    }

    @Test
    public void loadMoreStopsAtTheEndAndRetriesAFailedPage() throws Exception {
        RecyclerView list = openFirstTab().findViewById(R.id.shortcut_goods_list);
        // With the server stopped, the page request made by scrolling fails and the count stays at
        // 6.
        ShopServer.stop();
        list.scrollBy(0, 10000);
        Host.settle();
        assertEquals(6, list.getAdapter().getItemCount());
        Host.startServer();
        // Scrolling back up and down again retries the failed page, which now loads 2 more rows (8
        // total).
        list.scrollBy(0, -10000);
        list.scrollBy(0, 10000);
        Host.settle();
        assertEquals(8, list.getAdapter().getItemCount());
        // A further scroll adds nothing, so paging has reached the end.
        list.scrollBy(0, 10000);
        Host.settle();
        assertEquals(8, list.getAdapter().getItemCount());

        // the tab's view is dropped after the user goes five tabs on, and made again on return
        ViewPager pager = main.findViewById(R.id.shortcut_view_pager);
        pager.setCurrentItem(5, false);
        Host.settle();
        pager.setCurrentItem(0, false);
        Host.settle();
        // The adapter's item 0 is expected to hold the recreated view, with its classify list and
        // first page of six loaded again.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        assertEquals(Arrays.asList("给水管材", "管件阀门"), Host.texts(page.findViewById(R.id.shortcut_goods_classify)));
        assertEquals(6, ((RecyclerView) page.findViewById(R.id.shortcut_goods_list)).getAdapter().getItemCount());
    }

    @Test
    public void brandPopupFiltersByBrand() throws Exception {
        View page = openFirstTab();
        Host.click(page.findViewById(R.id.shortcut_brand));
        // The popup is taken from the application shadow as the most recently shown one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView brands = popup.getContentView().findViewById(R.id.brand_recycler);
        assertEquals(Arrays.asList("华通", "固安", "德力", "金牛"), Host.texts(brands));
        // Picking the second brand leaves only that brand's two goods.
        Host.click(brands.getChildAt(1));
        assertEquals(Arrays.asList("PPR冷热水管 25mm", "铜芯截止阀"), titles((RecyclerView) page.findViewById(R.id.shortcut_goods_list)));

        Fragment shortcut = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(Tabs.TAG_PAGE_SHORTCUT);
        // The second child fragment is the second category page, which has its own brand button
        // and popup.
        View electric = shortcut.getChildFragmentManager().getFragments().get(1).getView();
        Host.click(electric.findViewById(R.id.shortcut_brand));
        brands = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.brand_recycler);
        // The brand is chosen by label rather than by position, since this page's brand list has
        // its own order.
        Host.click(brands.getChildAt(Host.texts(brands).indexOf("德力")));
        RecyclerView goods = electric.findViewById(R.id.shortcut_goods_list);
        assertEquals(Arrays.asList("BV铜芯电线 4平方"), titles(goods));
        // The brand filter stays in force when switching classify, and this pair has no goods, so
        // the list is empty.
        Host.click(((RecyclerView) electric.findViewById(R.id.shortcut_goods_classify)).getChildAt(1));
        assertEquals(0, goods.getAdapter().getItemCount());
    }

    @Test
    public void amountDialogRefusesEmptyAndZero() throws Exception {
        RecyclerView list = openFirstTab().findViewById(R.id.shortcut_goods_list);
        Host.click(list.getChildAt(0).findViewById(R.id.shortcut_product_add));
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.spec_shoppingcart));
        // Tapping the amount opens an `AlertDialog` with its own `amount_input`, separate from the
        // row's.
        Host.click(list.getChildAt(0).findViewById(R.id.amount_input));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.amount_input);
        // An empty amount only toasts.
        input.setText("");
        Host.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("请输入数量", Host.toast());
        // An amount of 0 toasts and keeps the dialog open.
        input.setText("0");
        Host.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("商品数量至少为1件", Host.toast());
        assertTrue(dialog.isShowing());
        // A valid amount updates both the row text and the stored cart quantity.
        input.setText("5");
        Host.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("5", ((TextView) list.getChildAt(0).findViewById(R.id.amount_input)).getText().toString());
        assertEquals(5, new DBCartItemHelper().getCartItems().get(0).getQuantity());
    }

    /**
     * Opens home, taps nav tab 2, finds the shortcut fragment by its tag and returns the view of
     * its first child fragment.
     */
    private View openFirstTab() throws Exception {
        main = Host.launch();
        Host.click(((NavigateTabBar) main.findViewById(R.id.main_nav_bar)).getViewHolderByIndex(2).tabParent);
        Fragment shortcut = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(Tabs.TAG_PAGE_SHORTCUT);
        return shortcut.getChildFragmentManager().getFragments().get(0).getView();
    }

    /**
     * Counts only laid-out children, so it reports the visible rows rather than the adapter total.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.shortcut_product_title)).getText().toString());
        }
        return titles;
    }

    /**
     * Expects the fourth nav bar child to be a frame whose second child is the `QBadgeView`;
     * another layout throws a `ClassCastException`.
     */
    private String badge() {
        ViewGroup frame = (ViewGroup) ((NavigateTabBar) main.findViewById(R.id.main_nav_bar)).getChildAt(3);
        return ((QBadgeView) frame.getChildAt(1)).getBadgeText();
    }
}
