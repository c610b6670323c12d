/*
 * Drives the address screens end to end under Robolectric through Host. Each test signs a fresh
 * user in against the replacement server, then opens screens either by tapping through from the
 * main activity or by building an intent directly. When a screen finishes, its result is handed
 * back to its caller with receiveResult, because Robolectric does not deliver it. Assertions check
 * both what the screens show and what the server stores, which addr/lists reports. The private
 * helpers at the end pick a map place, fill the form, read list rows, and add or inspect addresses
 * on the server.
 */
package com.selroria.auxiliaryapp.address;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.selroria.auxiliaryapp.Host;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.entry.ReceiverAddressBean;
import com.selroria.auxiliaryapp.entry.UserBean;
import com.selroria.auxiliaryapp.ui.address.AddressManagerActivity;
import com.selroria.auxiliaryapp.widget.navigate.NavigateTabBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * Runs after every test so that activities opened by one test are destroyed before the next
     * test starts.
     */
    @After
    public void close() {
        Host.closeAll();
    }

    @Test
    public void addsAnAddressWithRegionMapPointAndForm() throws Exception {
        UserBean user = Host.signIn();
        Activity main = Host.launch();
        // Tab index 4 is the page holding the person_address entry. That entry starts the list
        // with a plain start, so follow opens it.
        NavigateTabBar bar = main.findViewById(R.id.main_nav_bar);
        Host.click(bar.getViewHolderByIndex(4).tabParent);
        Host.click(main.findViewById(R.id.person_address));
        Activity list = Host.follow();
        Host.click(list.findViewById(R.id.address_create));
        // The add screen is started for a result, so its intent comes from the for-result queue.
        // The intent is kept so the result can be handed back against it later.
        ShadowActivity.IntentForResult toAdd = shadowOf(list).getNextStartedActivityForResult();
        Activity add = Host.open(toAdd.intent);
        Host.click(add.findViewById(R.id.address_city));
        // Confirms the region wheel as it opens, without turning it, so the default region is
        // kept.
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.wheel_ok));
        pickOnMap(add);
        fill(add, "8号楼808室", "张三", "13912345678");
        Host.click(add.findViewById(R.id.address_submit));
        assertEquals("添加成功", Host.toast());
        assertTrue(add.isFinishing());
        // The add screen's result is passed back by hand with no data. After settling, the list
        // reloads and shows the map place with the building appended: "深圳大学" plus "8号楼808室".
        shadowOf(list).receiveResult(toAdd.intent, shadowOf(add).getResultCode(), null);
        Host.settle();
        assertTrue(Host.texts(list.getWindow().getDecorView()).containsAll(Arrays.asList("张三", "13912345678", "深圳大学8号楼808室")));
        // The first stored address on the server carries the same joined text, so the place and
        // the building reached the server as one addr value.
        assertEquals("深圳大学8号楼808室", Host.post("addr/lists", "token=" + user.getToken()).getAsJsonArray("addrs").get(0).getAsJsonObject().get("addr").getAsString());
    }

    /**
     * The map lists the places nearest the reported location first; a place found by keyword
     * becomes the new centre and the list is ordered by distance from it.
     */
    @Test
    public void mapListsNearestPlacesAndSearchMovesTheCentre() throws Exception {
        Host.signIn();
        Host.launch();
        Activity add = Host.open(new Intent(RuntimeEnvironment.getApplication(), com.selroria.auxiliaryapp.ui.address.AddAddressActivity.class));
        Host.click(add.findViewById(R.id.address_area));
        Activity map = Host.open(shadowOf(add).getNextStartedActivityForResult().intent);
        // The first three map rows are the replacement server's places, ordered by distance from
        // the reported location.
        assertEquals(Arrays.asList("深圳大学", "南山区政府", "深圳湾科技生态园"), titles(map, 3));
        Host.click(map.findViewById(R.id.mapbar_search));
        ShadowActivity.IntentForResult toSearch = shadowOf(map).getNextStartedActivityForResult();
        Activity search = Host.open(toSearch.intent);
        EditText input = search.findViewById(R.id.mapbar_search);
        // The second search replaces the first, so only the "华强" results are left; the next
        // assertion counts exactly one row.
        for (String word : new String[]{"公园", "华强"}) {
            input.setText(word);
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            Host.settle();
        }
        RecyclerView found = search.findViewById(R.id.lbs_search_recycler);
        assertEquals(1, found.getAdapter().getItemCount());
        Host.click(found.findViewHolderForAdapterPosition(0).itemView);
        // The chosen place comes back in the search screen's result intent. After settling, the
        // map's list is reordered around that place.
        shadowOf(map).receiveResult(toSearch.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        Host.settle();
        assertEquals(Arrays.asList("华强北", "福田口岸", "世界之窗"), titles(map, 3));
    }

    @Test
    public void formRefusesEmptyReceiverOrPhoneAndSendsNothing() throws Exception {
        UserBean user = Host.signIn();
        Host.launch();
        Activity add = Host.open(new Intent(RuntimeEnvironment.getApplication(), com.selroria.auxiliaryapp.ui.address.AddAddressActivity.class));
        // With the form untouched, the place line is checked first, so its message appears before
        // the receiver's or the phone's.
        Host.click(add.findViewById(R.id.address_submit));
        assertEquals("小区/大厦/学校不能为空", Host.toast());
        pickOnMap(add);
        fill(add, "8号楼808室", "", "13912345678");
        Host.click(add.findViewById(R.id.address_submit));
        assertEquals("收货人不能为空", Host.toast());
        fill(add, "8号楼808室", "张三", "");
        Host.click(add.findViewById(R.id.address_submit));
        assertEquals("联系电话不能为空", Host.toast());
        // None of the three refused submits reached the server: the user's address list is still
        // empty.
        assertEquals(0, Host.post("addr/lists", "token=" + user.getToken()).getAsJsonArray("addrs").size());
    }

    /**
     * Tapping a row makes it the only default; a swipe delete of the default passes it to the
     * first address left.
     */
    @Test
    public void tapMakesTheOnlyDefaultAndSwipeDeleteRemoves() throws Exception {
        UserBean user = Host.signIn();
        // Addresses are added in this order. The server marks the first one added as the default,
        // which the [1, 0, 0] assertion checks.
        addOnServer(user, "甲");
        addOnServer(user, "乙");
        addOnServer(user, "丙");
        Host.launch();
        Activity list = Host.open(new Intent(RuntimeEnvironment.getApplication(), AddressManagerActivity.class));
        RecyclerView rows = list.findViewById(R.id.address_recyclerview);
        assertEquals(Arrays.asList(1, 0, 0), defaults(user));
        // Tapping the third row's body makes it the default on the server and clears the flag on
        // the others. The checked mark in the list follows the same change.
        Host.click(rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_adrm_relative));
        assertEquals(Arrays.asList(0, 0, 1), defaults(user));
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_adrm_checked).getVisibility());
        assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_adrm_checked).getVisibility());

        View row = rows.findViewHolderForAdapterPosition(2).itemView;
        // The swipe slides the row content left to expose the delete button behind it; a negative
        // translation shows the content moved.
        swipeLeft(row);
        assertTrue(row.findViewById(R.id.item_adrm_relative).getTranslationX() < 0);
        Host.click(row.findViewById(R.id.item_adrm_deteled));
        assertEquals("删除成功", Host.toast());
        // Deleting the default leaves two rows, and the server passes the default to the first
        // remaining one, giving [1, 0].
        assertEquals(Arrays.asList(1, 0), defaults(user));
        assertEquals(2, rows.getAdapter().getItemCount());
        assertTrue(!Host.texts(list.getWindow().getDecorView()).contains("丙"));
        Host.click(list.findViewById(R.id.normal_right_btn));
        // With the chosen default deleted, the confirm button returns no address under the key.
        assertNull(shadowOf(list).getResultIntent().getParcelableExtra(AddressManagerActivity.KEY_SELECTED_DEFAULT_ADDRESS));
    }

    /**
     * The edit form shows the stored address on the place line, not in the city or building.
     */
    @Test
    public void editShowsTheAddressOnThePlaceLine() throws Exception {
        UserBean user = Host.signIn();
        addOnServer(user, "甲");
        Host.launch();
        Activity list = Host.open(new Intent(RuntimeEnvironment.getApplication(), AddressManagerActivity.class));
        Host.click(((RecyclerView) list.findViewById(R.id.address_recyclerview)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_adrm_edit));
        // The edit button starts the edit screen for a result; its intent is taken from the queue
        // and opened directly.
        Activity edit = Host.open(shadowOf(list).getNextStartedActivityForResult().intent);
        List<String> fields = Arrays.asList(text(edit, R.id.address_city), text(edit, R.id.address_area), text(edit, R.id.address_building));
        // The stored "深圳大学" lands on the area line, while the city and building lines stay empty.
        assertEquals(Arrays.asList("", "深圳大学", ""), fields);
    }

    /**
     * As the order confirm screen starts it: the row tapped comes back under the key it reads.
     */
    @Test
    public void chosenAddressIsReturnedToTheCaller() throws Exception {
        UserBean user = Host.signIn();
        addOnServer(user, "甲");
        addOnServer(user, "乙");
        Host.launch();
        Activity list = Host.open(new Intent(RuntimeEnvironment.getApplication(), AddressManagerActivity.class));
        RecyclerView rows = list.findViewById(R.id.address_recyclerview);
        // Tapping the second row's body chooses "乙". The confirm button then returns that address
        // with RESULT_OK.
        Host.click(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_adrm_relative));
        Host.click(list.findViewById(R.id.normal_right_btn));
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        ReceiverAddressBean chosen = shadowOf(list).getResultIntent().getParcelableExtra(AddressManagerActivity.KEY_SELECTED_DEFAULT_ADDRESS);
        assertEquals("乙", chosen.getName());
    }

    /**
     * Picks the first, nearest place on the map and hands the map's result back to the add screen,
     * as Android would when the map finishes. After this call the place line of the form is
     * filled.
     */
    private static void pickOnMap(Activity add) throws Exception {
        Host.click(add.findViewById(R.id.address_area));
        Intent toMap = shadowOf(add).getNextStartedActivityForResult().intent;
        Activity map = Host.open(toMap);
        // Row 0 is the nearest place, which the map test shows is "深圳大学" when the map is opened
        // from the add screen.
        Host.click(((RecyclerView) map.findViewById(R.id.lbsmap_recycler)).findViewHolderForAdapterPosition(0).itemView);
        shadowOf(add).receiveResult(toMap, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        Host.settle();
    }

    private static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sets the building, receiver and phone in one go. An empty string leaves that field empty, so
     * one submit check can be made to trip.
     */
    private static void fill(Activity add, String building, String receiver, String phone) {
        ((EditText) add.findViewById(R.id.address_building)).setText(building);
        ((EditText) add.findViewById(R.id.address_receiver)).setText(receiver);
        ((EditText) add.findViewById(R.id.address_phone)).setText(phone);
    }

    /**
     * Reads the first text of each of the first count map rows. The rows must already be laid out,
     * since findViewHolderForAdapterPosition returns null for a position that has no bound holder.
     */
    private static List<String> titles(Activity map, int count) {
        RecyclerView rows = map.findViewById(R.id.lbsmap_recycler);
        String[] titles = new String[count];
        for (int i = 0; i < count; i++) {
            titles[i] = Host.texts(rows.findViewHolderForAdapterPosition(i).itemView).get(0);
        }
        return Arrays.asList(titles);
    }

    /**
     * Adds an address straight through the server API, with the given receiver name and a fixed
     * phone, place and region, bypassing the app's form.
     */
    private static void addOnServer(UserBean user, String name) throws Exception {
        Host.post("addr/add", "token=" + user.getToken() + "&name=" + name + "&tel=13912345678&addr=深圳大学&r=南山区");
    }

    /**
     * Returns each stored address's is_default flag in the server's list order. For example, the
     * result is [0, 0, 1] after the third row is made the default.
     */
    private static List<Integer> defaults(UserBean user) throws Exception {
        JsonArray addrs = Host.post("addr/lists", "token=" + user.getToken()).getAsJsonArray("addrs");
        Integer[] flags = new Integer[addrs.size()];
        for (int i = 0; i < flags.length; i++) {
            flags[i] = addrs.get(i).getAsJsonObject().get("is_default").getAsInt();
        }
        return Arrays.asList(flags);
    }

    /**
     * Sends a down, two moves and an up as one gesture over 150 ms, starting 20 px inside the
     * right edge. For a row 1080 px wide, the gesture starts at x 1060 and ends at 660, 400 px to
     * the left.
     */
    private static void swipeLeft(View row) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        float x = row.getWidth() - 20;
        float y = row.getHeight() / 2f;
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x - 100, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x - 400, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x - 400, y, 0));
        Host.settle();
    }
}
