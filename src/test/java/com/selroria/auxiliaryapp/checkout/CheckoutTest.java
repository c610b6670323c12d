/*
 * Tests the order confirm screen, opened with goods under key_goods, and the coupon, invoice,
 * delivery time, payment and identity flows it starts. Each test signs a new user in, usually with
 * one address stored on the server. It then checks the screen's texts and toasts, followed by the
 * server's balance and order lists. Screens started from the confirm screen are opened with
 * Host.follow, and their results are passed back with returnTo. The balance figures rely on a new
 * user's wallet starting at 1000.00, as the refused-wallet test reads.
 */
package com.selroria.auxiliaryapp.checkout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selroria.auxiliaryapp.Host;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.appl.ApplBase;
import com.selroria.auxiliaryapp.entry.OrderFormBean;
import com.selroria.auxiliaryapp.entry.OrderFormListBean;
import com.selroria.auxiliaryapp.entry.UserBean;
import com.selroria.auxiliaryapp.order.OrdersTest;
import com.selroria.auxiliaryapp.ui.coupon.SelectCouponActivity;
import com.selroria.auxiliaryapp.ui.orderconfirm.OrderConfirmActivity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The confirm screen as the cart, shortcut and search screens open it: goods under key_goods.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    @After
    public void close() {
        Host.closeAll();
    }

    @Test
    public void placesAWalletOrderWithCouponInvoiceAndDate() throws Exception {
        UserBean user = signedInWithAddress();
        // Two of item 101 at 28.00 and one of item 201 at 210.00: 56 + 210 = 266.0 to pay.
        Activity confirm = confirm("101", "2", "1", "201", "1", "21");
        assertTrue(Host.texts(confirm.getWindow().getDecorView()).containsAll(Arrays.asList(
                "张三", "南山区 科技园1号", "PPR冷热水管 20mm", "x2", "BV铜芯电线 2.5平方", "¥266.0")));

        Host.click(confirm.findViewById(R.id.order_confirm_coupon_layout));
        Activity coupons = Host.follow();
        // pulling up past the last page keeps the coupons shown
        ((SelectCouponActivity) coupons).onLoadMore((RefreshLayout) coupons.findViewById(R.id.coupon_refresh));
        Host.settle();
        RecyclerView couponList = coupons.findViewById(R.id.coupon_recycler);
        assertEquals(android.view.View.VISIBLE, couponList.getVisibility());
        assertEquals(3, couponList.getAdapter().getItemCount());
        // The first coupon takes 10 off: 266.0 becomes 256.0.
        Host.click(couponList.getChildAt(0));
        returnTo(confirm, coupons);
        assertEquals("¥256.0", text(confirm, R.id.order_confirm_actually_pay));
        Host.click(confirm.findViewById(R.id.order_confirm_coupon_layout));
        coupons = Host.follow();
        // Choosing the third coupon replaces the first rather than adding to it: 266.0 − 5 =
        // 261.0.
        Host.click(((RecyclerView) coupons.findViewById(R.id.coupon_recycler)).getChildAt(2));
        returnTo(confirm, coupons);
        assertEquals("¥261.0", text(confirm, R.id.order_confirm_actually_pay));

        invoice(confirm);

        Host.click(confirm.findViewById(R.id.order_confirm_delivery_time_layout));
        // Confirms the delivery wheel as it opens, without turning it, so the time ends with that
        // slot's text.
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.wheel_view_ok));
        assertTrue(text(confirm, R.id.order_confirm_delivery_time).endsWith("  12点之前"));

        pay(confirm, R.id.cashier_burse);
        assertEquals("支付成功", Host.toast());
        assertTrue(confirm.isFinishing());
        // The wallet pays 261.00 out of 1000.00, leaving 739.00. The order then waits to be sent
        // and keeps the coupon price and the invoice title.
        assertEquals("739.00", Host.post("user/userinfo", "token=" + user.getToken()).get("balance").getAsString());
        JsonObject order = Host.post("order/lists", "token=" + user.getToken() + "&type=WAITSEND&p=1").getAsJsonArray("lists").get(0).getAsJsonObject();
        JsonObject info = Host.post("order/info", "token=" + user.getToken() + "&order_id=" + order.get("order_id")).getAsJsonObject("lists");
        assertEquals("261.00", info.get("order_amount").getAsString());
        assertEquals("某某建材公司", info.get("invoice_title").getAsString());
    }

    @Test
    public void walletShortOfTheTotalIsRefusedAndAnotherPayTypeStillPlacesTheOrder() throws Exception {
        UserBean user = signedInWithAddress();
        Activity confirm = confirm("201", "5", "21");
        // Five of item 201 at 210.00 is 1050.0, more than the 1000.00 in the wallet.
        assertEquals("¥1050.0", text(confirm, R.id.order_confirm_actually_pay));
        pay(confirm, R.id.cashier_burse);
        assertEquals("余额不足", Host.toast());
        // The refused wallet payment keeps the screen open and leaves the balance untouched.
        assertFalse(confirm.isFinishing());
        assertEquals("1000.00", Host.post("user/userinfo", "token=" + user.getToken()).get("balance").getAsString());
        // Switching to WeChat on the same screen still places the order, which is left waiting for
        // payment.
        pay(confirm, R.id.cashier_wechat_pay);
        assertEquals("您还未安装微信客户端", Host.toast());
        assertEquals(1, Host.post("order/lists", "token=" + user.getToken() + "&type=WAITPAY&p=1").getAsJsonArray("lists").size());
    }

    @Test
    public void otherPayTypesPlaceTheOrderAndThePayAppsLeaveItToPay() throws Exception {
        UserBean user = signedInWithAddress();
        // Three orders are placed, one per confirm screen. The two left to the pay apps wait for
        // payment, and the collect order waits to be sent.
        pay(confirm("101", "1", "1"), R.id.cashier_collect);
        assertEquals("下单成功", Host.toast());
        Activity wechat = confirm("101", "1", "1");
        pay(wechat, R.id.cashier_wechat_pay);
        assertEquals("您还未安装微信客户端", Host.toast());
        Activity ali = confirm("101", "1", "1");
        pay(ali, R.id.cashier_ali_pay);
        assertEquals("支付失败", Host.toast());
        assertTrue(ali.isFinishing());
        assertEquals(2, Host.post("order/lists", "token=" + user.getToken() + "&type=WAITPAY&p=1").getAsJsonArray("lists").size());
        assertEquals(1, Host.post("order/lists", "token=" + user.getToken() + "&type=WAITSEND&p=1").getAsJsonArray("lists").size());
    }

    @Test
    public void missingAddressAndBadIdNumberAreRefused() throws Exception {
        UserBean user = Host.signIn();
        Activity confirm = confirm("101", "1", "1");
        // Without an address, the add-address entry is shown and a wallet payment is refused.
        assertEquals(android.view.View.VISIBLE, confirm.findViewById(R.id.order_confirm_add_address).getVisibility());
        pay(confirm, R.id.cashier_burse);
        assertEquals("收货地址不能为空", Host.toast());

        pay(confirm, R.id.cashier_debt);
        // The blank note needs three payments. The pay count is raised only on the in-memory user,
        // which is enough to reach the identity sheet.
        assertEquals("您付款次数未达到三次，不可使用白条支付", Host.toast());
        ApplBase.getAppl().getUserInfo().setPayNum(3);
        pay(confirm, R.id.cashier_debt);
        // A 14-digit card number fails the format check. The confirm screen stays open and the
        // server lists no orders.
        identify("11010519491231");
        assertEquals("生份证号码格式错误", Host.toast());
        assertFalse(confirm.isFinishing());
        assertEquals(0, Host.post("order/lists", "token=" + user.getToken() + "&type=&p=1").getAsJsonArray("lists").size());
    }

    /**
     * After three payments the blank note asks for the identity in a sheet that closes on confirm,
     * and the order keeps the invoice chosen before.
     */
    @Test
    public void blankNoteOrderKeepsTheChosenInvoice() throws Exception {
        UserBean user = signedInWithAddress();
        // Three wallet orders are placed before the blank-note order, matching the pay count set
        // next.
        for (int i = 0; i < 3; i++) {
            OrdersTest.place(user, "wallet", "");
        }
        ApplBase.getAppl().getUserInfo().setPayNum(3);
        Activity confirm = confirm("101", "1", "1");
        invoice(confirm);
        pay(confirm, R.id.cashier_debt);
        // An 18-digit number passes: the sheet closes on confirm and the order is placed.
        Dialog identity = identify("110105194912310021");
        assertFalse(identity.isShowing());
        assertEquals("下单成功", Host.toast());
        JsonObject order = Host.post("order/lists", "token=" + user.getToken() + "&type=WAITSEND&p=1").getAsJsonArray("lists").get(0).getAsJsonObject();
        JsonObject info = Host.post("order/info", "token=" + user.getToken() + "&order_id=" + order.get("order_id")).getAsJsonObject("lists");
        assertEquals("某某建材公司", info.get("invoice_title").getAsString());
    }

    /**
     * Fills the identity sheet with a name and this card number, agrees and confirms; returns the
     * sheet.
     */
    private static Dialog identify(String cardId) throws Exception {
        // The latest dialog is the identity sheet that the blank-note payment just opened.
        Dialog identity = ShadowDialog.getLatestDialog();
        ((TextView) identity.findViewById(R.id.bound_identity_name)).setText("王五");
        ((TextView) identity.findViewById(R.id.bound_identity_cardid)).setText(cardId);
        ((CheckBox) identity.findViewById(R.id.bound_identity_checkbox)).setChecked(true);
        Host.click(identity.findViewById(R.id.bound_identity_sure));
        return identity;
    }

    /**
     * The invoice form refuses an empty field and sends nothing; filled in, it is chosen.
     */
    private static void invoice(Activity confirm) throws Exception {
        Host.click(confirm.findViewById(R.id.order_confirm_invoice_layout));
        Activity invoice = Host.follow();
        ((RadioButton) invoice.findViewById(R.id.invoice_radio_need)).setChecked(true);
        // The fields are filled in this order. After the fourth, receiver area, a submit is tried
        // while the company address is still empty, and it must be refused with its toast.
        int[] fields = {R.id.invoice_company_name, R.id.invoice_taxpayer_id, R.id.invoice_receiver_mobile, R.id.invoice_receiver_area,
                R.id.invoice_company_address, R.id.invoice_company_mobile, R.id.invoice_bank_name, R.id.invoice_bank_account, R.id.invoice_receiver_address};
        String[] values = {"某某建材公司", "91440300MA5ABCDEFG", "13900000001", "广东省深圳市南山区",
                "深圳市南山区科技园", "0755-26000000", "招商银行深圳分行", "6225880000000000", "科技园1号"};
        for (int i = 0; i < fields.length; i++) {
            ((TextView) invoice.findViewById(fields[i])).setText(values[i]);
            if (i == 3) {
                Host.click(invoice.findViewById(R.id.invoice_submit));
                assertEquals("企业注册地不能为空", Host.toast());
                assertFalse(invoice.isFinishing());
            }
        }
        // With all nine fields filled, submit closes the form. Its result makes the confirm screen
        // show that an invoice is wanted.
        Host.click(invoice.findViewById(R.id.invoice_submit));
        returnTo(confirm, invoice);
        assertEquals("开发票", text(confirm, R.id.order_confirm_invoice));
    }

    private static UserBean signedInWithAddress() throws Exception {
        UserBean user = Host.signIn();
        // Stores one address for 张三, which the confirm screen shows as the delivery address.
        Host.post("addr/add", "token=" + user.getToken() + "&name=张三&tel=13900000001&addr=南山区 科技园1号&r=南山区");
        return user;
    }

    /**
     * Opens the confirm screen with goods given as id, amount, spec.
     */
    private static Activity confirm(String... goods) throws Exception {
        // Goods come as triples: ("101", "2", "1") becomes one OrderFormBean for two of item 101
        // with spec 1. Values left over after the last full triple are dropped.
        OrderFormBean[] list = new OrderFormBean[goods.length / 3];
        for (int i = 0; i < list.length; i++) {
            list[i] = new OrderFormBean(goods[3 * i], goods[3 * i + 1], goods[3 * i + 2]);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderConfirmActivity.class);
        intent.putExtra(OrderConfirmActivity.KEY_GOODS, new OrderFormListBean(Arrays.asList(list)));
        return Host.open(intent);
    }

    /**
     * Pay types are check boxes on the confirm screen. Checking one and then tapping pay-now
     * submits the order with that type.
     */
    private static void pay(Activity confirm, int payType) throws Exception {
        ((CheckBox) confirm.findViewById(payType)).setChecked(true);
        Host.click(confirm.findViewById(R.id.order_confirm_immediate_payment));
    }

    /**
     * Asserts that the started screen is finishing, then hands its result code and intent to the
     * caller against the finished screen's own intent. Settling afterwards lets the caller update.
     */
    private static void returnTo(Activity caller, Activity finished) throws Exception {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        Host.settle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
