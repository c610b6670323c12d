/*
 * Robolectric tests of the product details screen, opened from the home hot sale list or directly
 * through open with a goods id. They check the parameters and spec dialogs, cart rows written to
 * the local database, and the cart badge on the nav bar. They also cover scroll tabs that jump to
 * sections, collecting once, buying now with and without sign-in, share targets whose apps are
 * absent, and a screen opened without a goods id.
 */
package com.selroria.auxiliaryapp.product;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selroria.auxiliaryapp.Host;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.db.helper.DBCartItemHelper;
import com.selroria.auxiliaryapp.entry.OrderFormListBean;
import com.selroria.auxiliaryapp.ui.cart.bean.CartCookie;
import com.selroria.auxiliaryapp.ui.collect.CollectActivity;
import com.selroria.auxiliaryapp.ui.orderconfirm.OrderConfirmActivity;
import com.selroria.auxiliaryapp.ui.product.ProductDetailsActivity;
import com.selroria.auxiliaryapp.ui.sign.LoginActivity;
import com.selroria.auxiliaryapp.widget.navigate.NavigateTabBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailsTest {

    @After
    public void close() {
        Host.closeAll();
    }

    @Test
    public void hotSaleOpensTheGoodsAndAddsItToTheCart() throws Exception {
        Activity main = Host.launch();
        RecyclerView hot = main.findViewById(R.id.home_hotsale);
        Host.click(hot.getChildAt(0).findViewById(R.id.hotsale_root));
        Activity product = Host.follow();
        List<String> texts = Host.texts(product.getWindow().getDecorView());
        // "1/2" is the image indicator, which shows the first of two pictures.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("1/2", "PPR冷热水管 20mm", "¥28.00")));
        Host.click(product.findViewById(R.id.details_args_layout));
        Dialog args = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("华通", "暂无", "20mm"), Arrays.asList(text(args, R.id.args_brand), text(args, R.id.args_packaging), text(args, R.id.args_specification)));
        args.dismiss();
        Host.click(product.findViewById(R.id.details_spec_layout));
        Dialog spec = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(spec.getWindow().getDecorView()).containsAll(Arrays.asList("已选：20mm", "20mm", "25mm")));
        Host.click(spec.findViewById(R.id.spec_shoppingcart));
        // The cart row is read back from the local database; extra1 holds the chosen spec id, 1
        // for 20mm.
        CartCookie row = new DBCartItemHelper().getCartItems().get(0);
        assertEquals(Integer.valueOf(101), row.getGoods_id());
        assertEquals(1, row.getQuantity());
        assertEquals("1", row.getExtra1());
        NavigateTabBar bar = main.findViewById(R.id.main_nav_bar);
        // The badge is the second child of the fourth nav bar item, and it counts the one cart
        // row.
        assertEquals("1", ((QBadgeView) ((android.view.ViewGroup) bar.getChildAt(3)).getChildAt(1)).getBadgeText());
    }

    @Test
    public void specAndAmountGoIntoTheCartRow() throws Exception {
        Activity product = open("102");
        Host.click(product.findViewById(R.id.details_spec_layout));
        Dialog spec = ShadowDialog.getLatestDialog();
        EditText amount = spec.findViewById(R.id.amount_input);
        // Minus at the starting amount of 1 leaves it at 1.
        Host.click(spec.findViewById(R.id.amount_minus));
        assertEquals("1", amount.getText().toString());
        // three in stock: the third + adds none
        for (int i = 0; i < 3; i++) {
            Host.click(spec.findViewById(R.id.amount_plus));
        }
        assertEquals("3", amount.getText().toString());
        ((android.widget.RadioButton) ((android.view.ViewGroup) spec.findViewById(R.id.spec_product_tagcontainer)).getChildAt(1)).setChecked(true);
        assertTrue(Host.texts(spec.getWindow().getDecorView()).contains("已选：32mm"));
        // Typed text is not held to the stock limit: the row stores 5, with spec id 4.
        amount.setText("5");
        Host.click(spec.findViewById(R.id.spec_shoppingcart));
        CartCookie row = new DBCartItemHelper().getCartItems().get(0);
        assertEquals(5, row.getQuantity());
        assertEquals("4", row.getExtra1());
    }

    @Test
    public void scrollTabsMoveToTheirSections() throws Exception {
        Activity product = open("201");
        RadioGroup tabs = product.findViewById(R.id.details_radio_group);
        View scroll = product.findViewById(R.id.details_scroll);
        int header = product.findViewById(R.id.headerParent).getHeight();
        tabs.check(R.id.details_radio_comment);
        Host.settle();
        // Each tab scrolls its section to just below the header, so the expected offset is the
        // section's top minus the header height.
        assertEquals(product.findViewById(R.id.details_comment_root).getTop() - header, scroll.getScrollY());
        tabs.check(R.id.details_radio_info);
        Host.settle();
        assertEquals(product.findViewById(R.id.details_info_root).getTop() - header, scroll.getScrollY());
        tabs.check(R.id.details_radio_goods);
        Host.settle();
        // The goods tab scrolls back to the top.
        assertEquals(0, scroll.getScrollY());
    }

    @Test
    public void collectStoresTheGoodsOnceAndItsPlusAddsItToTheCart() throws Exception {
        TextView collect = open("301").findViewById(R.id.details_collection);
        Host.click(collect);
        assertEquals("收藏成功", Host.toast());
        // Reopening the goods shows the collected label, and a second collect is refused with a
        // toast.
        TextView again = open("301").findViewById(R.id.details_collection);
        assertEquals("已收藏", again.getText().toString());
        Host.click(again);
        assertEquals("你已经收藏过该商品", Host.toast());
        Activity list = Host.open(new Intent(RuntimeEnvironment.getApplication(), CollectActivity.class));
        RecyclerView rows = list.findViewById(R.id.collect_recycler);
        assertTrue(Host.texts(rows).contains("生态免漆板"));
        // The plus on a collected row adds one unit, with category 31 and spec id 31 taken from
        // the goods.
        Host.click(rows.getChildAt(0).findViewById(R.id.result_add));
        CartCookie row = new DBCartItemHelper().getCartItems().get(0);
        assertEquals(Arrays.asList(301, 1, 31L, "板材", "31"), Arrays.asList(row.getGoods_id(), row.getQuantity(), row.getCat_id(), row.getCat_name(), row.getExtra1()));
    }

    @Test
    public void buyNowChecksOutThisGoodsOnceSignedIn() throws Exception {
        // Buying while signed out starts the login screen first.
        Host.click(open("101").findViewById(R.id.details_buy));
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        Host.signIn();
        Host.click(open("101").findViewById(R.id.details_buy));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), next.getComponent().getClassName());
        // The checkout intent carries one unit of goods 101 with spec 1, compared through the
        // bean's string form.
        assertEquals("OrderFormListBean{goods=[OrderFormBean{goods_id='101', goods_num='1', goods_spec='1'}]}",
                ((OrderFormListBean) next.getParcelableExtra("key_goods")).toString());
    }

    @Test
    public void shareTargetsReportWhatTheirSdksAnswer() throws Exception {
        Activity product = open("101");
        int[] targets = {R.id.share_wechat, R.id.share_qq, R.id.share_sina};
        String[] answers = {"您还未安装微信客户端", "未安装QQ，无法分享到QQ", "您还未安装微博客户端"};
        for (int i = 0; i < targets.length; i++) {
            // The share dialog is opened again for each target, since a target click may dismiss
            // it.
            Host.click(product.findViewById(R.id.details_shape));
            Host.click(ShadowDialog.getLatestDialog().findViewById(targets[i]));
            assertEquals(answers[i], Host.toast());
        }
    }

    @Test
    public void missingGidShowsTheAppsErrorAndTheButtonsWait() throws Exception {
        // The server is started here because this test opens the screen without the open helper.
        Host.startServer();
        Activity product = Host.open(new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class));
        assertEquals("商品信息异常", Host.toast());
        // With no goods loaded, none of these buttons may add to the cart or close the screen.
        for (int id : new int[]{R.id.details_buy, R.id.details_shopcart, R.id.details_collection, R.id.details_shape, R.id.details_spec_layout}) {
            Host.click(product.findViewById(id));
        }
        assertEquals(0, new DBCartItemHelper().getCartItemSize());
        assertTrue(!product.isFinishing());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static Activity open(String gid) throws Exception {
        // Restarting the server before each open lets a test call open several times.
        Host.startServer();
        return Host.open(new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class).putExtra(ProductDetailsActivity.KEY_GID, gid));
    }
}
