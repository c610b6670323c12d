/*
 * Robolectric tests of order management. Orders are placed on the server with place, and the
 * orders screen is then opened from the person tab or directly at a tab index. Each tab's list is
 * read through the fragment that the pager's adapter gives for that index. By the assertions, tab
 * 1 holds unpaid orders, tab 2 the orders waiting to ship and tab 3 the cancelled ones, while tab
 * 0 counts every order. The tests cover counts, paging on scroll, paying through the cashier,
 * cancelling, deleting, reminders and the details screen.
 */
package com.selroria.auxiliaryapp.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selroria.auxiliaryapp.Host;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.entry.UserBean;
import com.selroria.auxiliaryapp.ui.order.OrderManagerActivity;
import com.selroria.auxiliaryapp.ui.order.frags.OrderManagerFragment;
import com.selroria.auxiliaryapp.ui.orderdetail.OrderDetailsActivity;
import com.selroria.auxiliaryapp.widget.navigate.NavigateTabBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @After
    public void close() {
        // Only the screens are closed, because none of these tests stops the server.
        Host.closeAll();
    }

    @Test
    public void personTabOpensOrdersToPayAndTheCashierPaysOne() throws Exception {
        UserBean user = Host.signIn();
        // The wallet order is placed with use_balance=1 and the weixin order is not, so the to-pay
        // tab lists one order and tab 0 lists both.
        place(user, "wallet", "");
        place(user, "weixin", "");
        Activity main = Host.launch();
        // Nav bar index 4 is the person tab, where person_order_1 opens the orders screen on tab
        // 1.
        Host.click(((NavigateTabBar) main.findViewById(R.id.main_nav_bar)).getViewHolderByIndex(4).tabParent);
        Host.click(main.findViewById(R.id.person_order_1));
        Activity orders = Host.follow();
        ViewPager pager = orders.findViewById(R.id.order_manager_viewpager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, list(pager, 1).getAdapter().getItemCount());
        assertEquals(2, list(pager, 0).getAdapter().getItemCount());

        // The first round pays the one unpaid order with the first choice. The second round pays
        // through the wallet option, and the later checks show two orders waiting to ship. Each
        // round opens the cashier from the first row's second button, and the cashier finishes on
        // submit.
        for (int payType : new int[]{R.id.cashier_ali_pay, R.id.cashier_burse}) {
            Host.click(list(pager, 1).getChildAt(0).findViewById(R.id.order_manager_btn2));
            Activity cashier = Host.follow();
            ((CheckBox) cashier.findViewById(payType)).setChecked(true);
            Host.click(cashier.findViewById(R.id.cashier_submit));
            assertTrue(cashier.isFinishing());
        }
        assertEquals("支付成功", Host.toast());
        // Once nothing is left to pay, the to-pay list is hidden.
        assertEquals(android.view.View.GONE, list(pager, 1).getVisibility());
        assertEquals(2, list(pager, 2).getAdapter().getItemCount());
        // 776.00 matches a 1000.00 starting balance less two wallet payments of 4 × 28.00 = 112.00
        // each.
        assertEquals("776.00", Host.post("user/userinfo", "token=" + user.getToken()).get("balance").getAsString());
    }

    @Test
    public void tabsFilterByStateAndPageOn() throws Exception {
        UserBean user = Host.signIn();
        // Seven unpaid orders exceed one page of the list; cash on delivery goes straight to the
        // shipping tab.
        for (int i = 0; i < 7; i++) {
            place(user, "weixin", "");
        }
        place(user, "cod", "");
        Activity orders = open(1);
        ViewPager pager = orders.findViewById(R.id.order_manager_viewpager);
        RecyclerView toPay = list(pager, 1);
        // The first page holds six orders.
        assertEquals(6, toPay.getAdapter().getItemCount());
        // Scrolling far past the end loads the next page, which brings the list to all seven.
        toPay.scrollBy(0, 20000);
        Host.settle();
        assertEquals(7, toPay.getAdapter().getItemCount());
        // The to-pay list shows no shipping state, so the cash on delivery order is not in it.
        assertTrue(!Host.texts(toPay).contains("待发货"));
        assertEquals(1, list(pager, 2).getAdapter().getItemCount());
        assertTrue(Host.texts(list(pager, 2)).containsAll(Arrays.asList("待发货", "退款", "提醒发货")));
        assertEquals(6, list(pager, 0).getAdapter().getItemCount());
        // a tab that was paged on and then left far behind (its scroll done) starts again at page 1
        pager.setCurrentItem(5, false);
        Host.settle();
        pager.setCurrentItem(1, false);
        Host.settle();
        assertEquals(6, list(pager, 1).getAdapter().getItemCount());
    }

    @Test
    public void cancelDeleteAndDetails() throws Exception {
        UserBean user = Host.signIn();
        place(user, "cod", "");
        place(user, "weixin", "");
        place(user, "weixin", "");
        Activity orders = open(1);
        ViewPager pager = orders.findViewById(R.id.order_manager_viewpager);
        for (int round = 0; round < 2; round++) {
            // The first button of the first unpaid row cancels that order. Two rounds cancel both
            // weixin orders.
            Host.click(list(pager, 1).getChildAt(0).findViewById(R.id.order_manager_btn1));
            assertEquals("取消成功", Host.toast());
            // The cancelled tab is refreshed by hand each round so that it lists the newly
            // cancelled order.
            pull(pager, 3);
            assertEquals("已取消", Host.texts(list(pager, 3)).get(1));
        }
        // On a cancelled row the first button deletes. One cancelled order is removed here and the
        // other is removed from its details screen.
        Host.click(list(pager, 3).getChildAt(0).findViewById(R.id.order_manager_btn1));
        assertEquals("删除成功", Host.toast());
        Host.click(list(pager, 3).getChildAt(0));
        Activity details = Host.follow();
        Host.click(details.findViewById(R.id.order_details_delete));
        assertEquals("订单已删除", Host.toast());
        assertTrue(details.isFinishing());
        // With both cancelled orders deleted, the cancelled list is hidden.
        assertEquals(android.view.View.GONE, list(pager, 3).getVisibility());

        // For an order waiting to ship, the second button sends a reminder and starts no screen.
        Host.click(list(pager, 2).getChildAt(0).findViewById(R.id.order_manager_btn2));
        assertEquals("已提醒卖家发货", Host.toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Host.click(list(pager, 2).getChildAt(0));
        details = Host.follow();
        List<String> texts = Host.texts(details.getWindow().getDecorView());
        assertTrue(texts.containsAll(Arrays.asList("张三", "南山区 科技园1号", "待发货", "共4件", "¥112.00", "货到付款", "退款")));
        // Old toasts are cleared so that the null check below proves this delete showed none.
        ShadowToast.reset();
        Host.click(details.findViewById(R.id.order_details_delete));
        assertNull(Host.toast());
        // The server still lists one order, so the delete of the order waiting to ship did not
        // remove it.
        assertEquals(1, Host.post("order/lists", "token=" + user.getToken() + "&type=&p=1").getAsJsonArray("lists").size());

        // an order that does not load: its buttons wait
        details = Host.open(new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra(OrderDetailsActivity.KEY_ID, 0));
        assertEquals("订单不存在", Host.toast());
        Host.click(details.findViewById(R.id.order_details_delete));
        Host.click(details.findViewById(R.id.order_details_buy));
        assertFalse(details.isFinishing());
    }

    /**
     * Places four of a 28.00 goods with the user's default address (added if there is none); the
     * order's id.
     */
    public static int place(UserBean user, String payType, String couponId) throws Exception {
        String token = user.getToken();
        // An address is added only when the list is empty, so repeated calls reuse one address.
        if (Host.post("addr/lists", "token=" + token).getAsJsonArray("addrs").size() == 0) {
            Host.post("addr/add", "token=" + token + "&name=张三&tel=13900000001&addr=南山区 科技园1号&r=南山区");
        }
        String aid = Host.post("addr/lists", "token=" + token).getAsJsonArray("addrs").get(0).getAsJsonObject().get("aid").getAsString();
        // The token goes in the query string and the cart goes in the JSON body: goods 101, four
        // units, spec 1.
        Host.post("order/cart?token=" + token, "{\"goods\":[{\"goods_id\":\"101\",\"goods_num\":\"4\",\"goods_spec\":\"1\"}]}");
        // use_balance is 1 only for the wallet pay type, and every other type sends 0.
        return Host.post("order/addorder", "token=" + token + "&addr_id=" + aid + "&invoice_id=&coupon_id=" + couponId
                + "&pay_type=" + payType + "&use_balance=" + ("wallet".equals(payType) ? 1 : 0) + "&user_note=").get("order_id").getAsInt();
    }

    private static Activity open(int tab) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderManagerActivity.class);
        intent.putExtra(OrderManagerActivity.KEY_INDEX, tab);
        return Host.open(intent);
    }

    private static OrderManagerFragment page(ViewPager pager, int tab) {
        // Casts the adapter's item for a tab to the order fragment; list and pull then read that
        // fragment's view.
        return (OrderManagerFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
    }

    private static RecyclerView list(ViewPager pager, int tab) {
        return page(pager, tab).getView().findViewById(R.id.order_manager_recycle);
    }

    /**
     * The user pulls the tab's list down.
     */
    private static void pull(ViewPager pager, int tab) throws Exception {
        Host.settle();
        // Instead of sending touches, this calls the fragment's refresh callback directly with its
        // own refresh layout, and settles before and after so that pending work is finished.
        page(pager, tab).onRefresh((SmartRefreshLayout) page(pager, tab).getView().findViewById(R.id.order_manager_refresh));
        Host.settle();
    }
}
