/*
 * Tests the cart tab of the main activity. openCart stores three rows in the cart database,
 * launches the app and opens tab 3. The tests then tap rows of the expandable list and read the
 * bottom bar, the database, the tab badge and the activities the cart starts. Rows are addressed
 * by their shown position: group 给水管材 at 0, items 101 and 102 at 1 and 2, group 电线电缆 at 3, and
 * item 201 at 4. The fields main and list are set by openCart, so they are valid only after it
 * runs.
 */
package com.selroria.auxiliaryapp.cart;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.selroria.auxiliaryapp.Host;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.db.helper.DBCartItemHelper;
import com.selroria.auxiliaryapp.entry.OrderFormListBean;
import com.selroria.auxiliaryapp.ui.cart.bean.CartCookie;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopCartFragmentTest {

    private Activity main;
    private ExpandableListView list;

    @After
    public void close() {
        Host.closeAll();
    }

    @Test
    public void listsRowsByCategoryAndChecksThemOut() throws Exception {
        Host.signIn();
        openCart();
        assertEquals(Arrays.asList("给水管材"), Host.texts(row(0)));
        // Item 101's row shows a delete label, then its name, spec, price and quantity.
        assertEquals(Arrays.asList("删除", "PPR冷热水管 20mm", "4米/根", "¥28.00", "1"), Host.texts(row(1)));
        assertEquals("PPR冷热水管 25mm", Host.texts(row(2)).get(1));
        assertEquals(Arrays.asList("电线电缆"), Host.texts(row(3)));
        Host.click(main.findViewById(R.id.cart_check_all));
        // With all rows checked, plus on item 101 raises its quantity to 2, and the change is
        // written to the database.
        Host.click(row(1).findViewById(R.id.amount_plus));
        assertEquals(2, new DBCartItemHelper().getCartItems().get(0).getQuantity());
        // Total: 2 × 28.00 + 210.00 + 3 × 36.50 = 375.5; count: 2 + 1 + 3 = 6 pieces.
        assertEquals(Arrays.asList("全选", "合计：", "¥375.5", "结算(6)"), Host.texts(main.findViewById(R.id.cart_bottombar)));
        Host.click(main.findViewById(R.id.cart_balance));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), next.getComponent().getClassName());
        // The goods are passed in shown order, each with its quantity and the spec string stored
        // with its row.
        assertEquals("OrderFormListBean{goods=[OrderFormBean{goods_id='101', goods_num='2', goods_spec='1'}, OrderFormBean{goods_id='102', goods_num='3', goods_spec='3'}, OrderFormBean{goods_id='201', goods_num='1', goods_spec='21'}]}",
                ((OrderFormListBean) next.getParcelableExtra("key_goods")).toString());
        // Tapping the row of item 201 opens its product page with id 201.
        Host.click(row(4).findViewById(R.id.item_cart_child_root));
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("201", next.getStringExtra(ProductDetailsActivity.KEY_GID));
    }

    @Test
    public void rowGroupAndAmountChecksSetTheTotal() throws Exception {
        openCart();
        Host.click(row(4).findViewById(R.id.item_cart_child_selected));
        // Only item 201 is chosen: 210.0 for one piece.
        assertEquals(Arrays.asList("¥210.0", "结算(1)"), bottom());
        Host.click(row(0).findViewById(R.id.item_cart_parent_selected));
        // Checking the group adds 28.00 + 3 × 36.50 = 137.5, giving 347.5 for five pieces. Every
        // row is now checked, so check-all turns on.
        assertEquals(Arrays.asList("¥347.5", "结算(5)"), bottom());
        assertTrue(((CheckBox) main.findViewById(R.id.cart_check_all)).isChecked());
        Host.click(row(2).findViewById(R.id.amount_minus));
        Host.click(row(1).findViewById(R.id.amount_minus));
        // Minus on item 102 drops it from 3 to 2, while minus on item 101 at quantity 1 changes
        // nothing. The total is 28 + 73 + 210 = 311.0 for four pieces.
        assertEquals(Arrays.asList("¥311.0", "结算(4)"), bottom());
        Host.click(row(1).findViewById(R.id.amount_input));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.amount_input)).setText("10");
        Host.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Typing 10 in the dialog gives 280 + 73 + 210 = 563.0 for 13 pieces, and the new quantity
        // is also stored.
        assertEquals(Arrays.asList("¥563.0", "结算(13)"), bottom());
        assertEquals(10, new DBCartItemHelper().getCartItems().get(0).getQuantity());
        Host.click(row(4).findViewById(R.id.item_cart_child_selected));
        // Unchecking a single row clears check-all.
        assertFalse(((CheckBox) main.findViewById(R.id.cart_check_all)).isChecked());
    }

    @Test
    public void deletingRemovesRowsFromTheStoreAndTheBadge() throws Exception {
        openCart();
        Host.click(main.findViewById(R.id.cart_edit));
        // In edit mode the balance button deletes instead of checking out; with nothing chosen it
        // refuses with a toast.
        Host.click(main.findViewById(R.id.cart_balance));
        assertEquals("请选择商品", Host.toast());
        Host.click(row(0).findViewById(R.id.item_cart_parent_selected));
        // Checking group 给水管材 chooses its two rows, and the delete button shows that count.
        assertEquals(Arrays.asList("删除(2)"), Host.texts(main.findViewById(R.id.cart_balance)));
        Host.click(main.findViewById(R.id.cart_balance));
        assertEquals(1, new DBCartItemHelper().getCartItemSize());
        // The badge on the cart tab follows the stored row count.
        assertEquals("1", badge());
        assertEquals(Arrays.asList("电线电缆"), Host.texts(row(0)));
        Host.click(row(1).findViewById(R.id.item_cart_child_deteled));
        assertEquals(0, new DBCartItemHelper().getCartItemSize());
        // Once the last row is gone, the badge text is empty and the empty view is shown.
        assertEquals("", badge());
        assertTrue(main.findViewById(R.id.cart_empty).isShown());
    }

    @Test
    public void checkoutNeedsSignInAndAChosenRow() throws Exception {
        openCart();
        // No user is signed in yet, so checkout opens the sign-in screen. Once a user is signed
        // in, with nothing chosen, it asks for goods instead.
        Host.click(main.findViewById(R.id.cart_balance));
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        Host.signIn();
        Host.click(main.findViewById(R.id.cart_balance));
        assertEquals("请选择商品", Host.toast());
    }

    /**
     * Stores three rows, the second of another category, and shows the cart tab.
     */
    private void openCart() throws Exception {
        // The rows are inserted as 101, 201, 102, yet the list groups them by category, so item
        // 102 is shown under 101.
        DBCartItemHelper db = new DBCartItemHelper();
        db.insert(new CartCookie(null, 101, "PPR冷热水管 20mm", "SN101", "4米/根", "", "", "28.00", 1, 11, "给水管材", false, "1", "", ""));
        db.insert(new CartCookie(null, 201, "BV铜芯电线 2.5平方", "SN201", "100米/卷", "", "", "210.00", 1, 21, "电线电缆", false, "21", "", ""));
        db.insert(new CartCookie(null, 102, "PPR冷热水管 25mm", "SN102", "加厚款", "", "", "36.50", 3, 11, "给水管材", false, "3", "", ""));
        main = Host.launch();
        Host.click(((NavigateTabBar) main.findViewById(R.id.main_nav_bar)).getViewHolderByIndex(3).tabParent);
        list = main.findViewById(R.id.cart_expand_list);
    }

    /**
     * The list's shown row at this position: groups and their rows in turn.
     */
    private View row(int position) {
        // getChildAt counts only the rows currently laid out, so this lookup works only while all
        // five rows fit on the screen.
        return list.getChildAt(position);
    }

    private List<String> bottom() {
        return Arrays.asList(Host.texts(main.findViewById(R.id.cart_total)).get(0), Host.texts(main.findViewById(R.id.cart_balance)).get(0));
    }

    /**
     * The cart tab is child 3 of the bar, and the badge view is the second child of that tab's
     * frame.
     */
    private String badge() {
        ViewGroup frame = (ViewGroup) ((NavigateTabBar) main.findViewById(R.id.main_nav_bar)).getChildAt(3);
        return ((QBadgeView) frame.getChildAt(1)).getBadgeText();
    }
}
