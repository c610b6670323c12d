/*
 * Checks the coupon screen's tab counts and lists as coupons get used on orders. A freshly
 * signed-in user opens the screen from the person tab and sees three unused coupons; one is then
 * spent on an order through the shared order helper and the screen is reopened to see the counts
 * move. The rest are spent directly through the order endpoints, and only the unused tab is
 * refreshed, so its header count falls while the used count stays as last loaded.
 */
package com.selroria.auxiliaryapp.voucher;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.google.gson.JsonElement;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.selroria.auxiliaryapp.Host;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.entry.UserBean;
import com.selroria.auxiliaryapp.order.OrdersTest;
import com.selroria.auxiliaryapp.ui.voucher.VoucherActivity;
import com.selroria.auxiliaryapp.ui.voucher.frags.VoucherFragment;
import com.selroria.auxiliaryapp.widget.navigate.NavigateTabBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VoucherTest {

    @After
    public void close() {
        Host.closeAll();
    }

    @Test
    public void listsUnusedAndUsedCouponsWithCounts() throws Exception {
        UserBean user = Host.signIn();
        Activity main = Host.launch();
        // Tab index 4 is the person tab, which holds the coupon entry.
        Host.click(((NavigateTabBar) main.findViewById(R.id.main_nav_bar)).getViewHolderByIndex(4).tabParent);
        Host.click(main.findViewById(R.id.person_voucher_layout));
        Activity vouchers = Host.follow();
        assertEquals(Arrays.asList("未使用(3)", "已使用(0)"), Host.texts(vouchers.findViewById(R.id.voucher_tab_layout)));
        List<String> unused = tab(vouchers, 0);
        assertTrue(unused.containsAll(Arrays.asList("10.00", "新人立减券", "满100元可用", "满任意金额可用")));
        // The fifth text of the unused page is expected to be the expiry line of the first coupon,
        // so this depends on the row's text order.
        assertTrue(unused.get(4).startsWith("有效期至："));

        // type=1 lists unused coupons; the first one's id is spent on the order placed next.
        String coupon = Host.post("coupon/lists", "token=" + user.getToken() + "&type=1&p=1").getAsJsonArray("lists")
                .get(0).getAsJsonObject().get("id").getAsString();
        OrdersTest.place(user, "cod", coupon);
        // A fresh activity is opened so both tab counts are loaded again after the order.
        vouchers = Host.open(new Intent(RuntimeEnvironment.getApplication(), VoucherActivity.class));
        assertEquals(Arrays.asList("未使用(2)", "已使用(1)"), Host.texts(vouchers.findViewById(R.id.voucher_tab_layout)));
        assertTrue(!tab(vouchers, 0).contains("新人立减券"));
        assertTrue(tab(vouchers, 1).contains("新人立减券"));

        // the other two used as well: pulling the unused tab counts none
        String aid = Host.post("addr/lists", "token=" + user.getToken()).getAsJsonArray("addrs").get(0).getAsJsonObject().get("aid").getAsString();
        // The unused list is fetched once before the loop, so orders placed inside it do not
        // change what is iterated.
        for (JsonElement left : Host.post("coupon/lists", "token=" + user.getToken() + "&type=1&p=1").getAsJsonArray("lists")) {
            // Each order needs goods in the cart first, so two of goods 201 with spec 21 are added
            // before every addorder call.
            Host.post("order/cart?token=" + user.getToken(), "{\"goods\":[{\"goods_id\":\"201\",\"goods_num\":\"2\",\"goods_spec\":\"21\"}]}");
            Host.post("order/addorder", "token=" + user.getToken() + "&addr_id=" + aid + "&invoice_id=&coupon_id=" + left.getAsJsonObject().get("id").getAsString()
                    + "&pay_type=cod&use_balance=0&user_note=");
        }
        // The pager adapter's first page is the unused tab whose refresh handler is called by hand
        // below.
        VoucherFragment unusedTab = (VoucherFragment) ((FragmentPagerAdapter) ((ViewPager) vouchers.findViewById(R.id.voucher_view_pager)).getAdapter()).getItem(0);
        unusedTab.onRefresh((RefreshLayout) unusedTab.getView().findViewById(R.id.voucher_refresh));
        Host.settle();
        // Only the unused tab was refreshed, so its count drops to 0 while the used tab still
        // reads 1 from the last load.
        assertEquals(Arrays.asList("未使用(0)", "已使用(1)"), Host.texts(vouchers.findViewById(R.id.voucher_tab_layout)));
    }

    /**
     * Returns every text shown on the given pager page, 0 for unused and 1 for used.
     */
    private static List<String> tab(Activity vouchers, int tab) {
        ViewPager pager = vouchers.findViewById(R.id.voucher_view_pager);
        return Host.texts(((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView());
    }
}
