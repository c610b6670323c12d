/*
 * Drives the snapshot-order screen end to end under Robolectric against the test server. Each test
 * signs in (or clears the stored user), launches the main screen, follows a click to the snapshot
 * screen, then answers its image-picker and address-list requests by hand with shadow results. The
 * first test places a full order and reads it back through the order endpoints, the second checks
 * the signed-out paths to sign-in, and the third checks the phone-binding redirect. Pictures come
 * from the picture helper, which writes real PNG files so the picker answers point at readable
 * content.
 */
package com.selroria.auxiliaryapp.snapshot;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.selroria.auxiliaryapp.Host;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.db.helper.DBUsreHelper;
import com.selroria.auxiliaryapp.entry.UserBean;
import com.selroria.auxiliaryapp.eventbus.MessageEvent;
import com.selroria.auxiliaryapp.ui.sign.LoginActivity;
import com.selroria.auxiliaryapp.ui.sign.ResetActivity;
import com.selroria.auxiliaryapp.ui.snapshot.adapter.SnapshotAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SnapshotOrdersTest {

    /**
     * Tears down after each test so activities and server state from one test do not leak into the
     * next.
     */
    @After
    public void close() {
        Host.closeAll();
    }

    @Test
    public void sendsPicturesMessageAndChosenAddress() throws Exception {
        UserBean user = Host.signIn();
        // Two addresses are added before launch; the snapshot screen is expected to show the first
        // one, 甲's, by default.
        Host.post("addr/add", "token=" + user.getToken() + "&name=甲&tel=13912345678&addr=深圳大学8号楼&r=南山区");
        Host.post("addr/add", "token=" + user.getToken() + "&name=乙&tel=13912345679&addr=华强北1号&r=福田区");
        Activity main = Host.launch();
        Host.click(main.findViewById(R.id.home_photos));
        Activity snap = Host.follow();
        assertTrue(Host.texts(snap.getWindow().getDecorView()).contains("深圳大学8号楼"));

        Host.click(snap.findViewById(R.id.snapshot_add_image));
        ShadowActivity.IntentForResult pick = shadowOf(snap).getNextStartedActivityForResult();
        Intent answer = new Intent();
        // The picker answer carries four images in ClipData, as a multi-select gallery returns
        // them.
        answer.setClipData(ClipData.newRawUri("", picture(snap, 0)));
        for (int i = 1; i < 4; i++) {
            answer.getClipData().addItem(new ClipData.Item(picture(snap, i)));
        }
        shadowOf(snap).receiveResult(pick.intent, Activity.RESULT_OK, answer);
        Host.settle();
        RecyclerView grid = snap.findViewById(R.id.snapshot_recycler);
        // Four pictures were offered but the grid is expected to hold three, so the screen keeps
        // at most three of a multi-pick.
        assertEquals(3, ((SnapshotAdapter) grid.getAdapter()).getLocalMedias().size());

        Host.click(snap.findViewById(R.id.snapshot_show_address));
        ShadowActivity.IntentForResult toList = shadowOf(snap).getNextStartedActivityForResult();
        Activity list = Host.open(toList.intent);
        RecyclerView rows = list.findViewById(R.id.address_recyclerview);
        // Adapter position 1 is the second row, 乙's address, whose street is checked on the
        // snapshot screen below.
        Host.click(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_adrm_relative));
        Host.click(list.findViewById(R.id.normal_right_btn));
        // The list activity's own result code and intent are handed back to the snapshot screen,
        // just as the system would on finish.
        shadowOf(snap).receiveResult(toList.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        Host.settle();
        assertTrue(Host.texts(snap.getWindow().getDecorView()).contains("华强北1号"));
        Host.click(snap.findViewById(R.id.snapshot_show_address));
        list = Host.open(shadowOf(snap).getNextStartedActivityForResult().intent);
        rows = list.findViewById(R.id.address_recyclerview);
        // This second pick is made but the list is finished without the confirm button and without
        // forwarding a result, so 乙 must stay chosen, as the consignee check at the end proves.
        Host.click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_adrm_relative));
        list.finish();

        ((EditText) snap.findViewById(R.id.snapshot_message)).setText("要三根水管");
        Host.click(snap.findViewById(R.id.snapshot_submit));
        // The expected toast text is matched exactly as the app shows it.
        assertEquals("下单成功过", Host.toast());
        assertTrue(snap.isFinishing());
        // The new order should be the first entry on page 1 of the WAITSEND list; its id then
        // fetches the full order info.
        JsonObject order = Host.post("order/lists", "token=" + user.getToken() + "&type=WAITSEND&p=1").getAsJsonArray("lists").get(0).getAsJsonObject();
        JsonObject info = Host.post("order/info", "token=" + user.getToken() + "&order_id=" + order.get("order_id").getAsInt()).getAsJsonObject("lists");
        assertEquals("要三根水管", info.get("admin_note").getAsString());
        assertEquals("乙", info.get("consignee").getAsString());
    }

    @Test
    public void signedOutButtonsLeadToSignIn() throws Exception {
        // Clearing stored users leaves the app signed out before launch.
        DBUsreHelper.deleteAll();
        Activity main = Host.launch();
        Host.click(main.findViewById(R.id.home_snapshot));
        Activity snap = Host.follow();
        Host.click(snap.findViewById(R.id.snapshot_add_address));
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        Host.click(snap.findViewById(R.id.snapshot_add_image));
        ShadowActivity.IntentForResult pick = shadowOf(snap).getNextStartedActivityForResult();
        // A single pick comes back as plain data instead of ClipData, the other shape a picker
        // answer can take.
        shadowOf(snap).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture(snap, 0)));
        Host.settle();
        Host.click(snap.findViewById(R.id.snapshot_submit));
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // signing in there keeps the picture picked here
        Host.signIn();
        // The sign-in screen is only recorded as started, never run, so the test stores a user and
        // posts the signed-in event itself.
        EventBus.getDefault().post(new MessageEvent("user_logined", null));
        Host.settle();
        RecyclerView grid = snap.findViewById(R.id.snapshot_recycler);
        // The picture picked while signed out must survive the sign-in event.
        assertEquals(1, ((SnapshotAdapter) grid.getAdapter()).getLocalMedias().size());
    }

    @Test
    public void unboundUserIsSentToBindAPhone() throws Exception {
        // The signed-in user is marked as not bound to a phone before the app launches.
        Host.signIn().setIsBind(false);
        Activity main = Host.launch();
        Host.click(main.findViewById(R.id.home_photos));
        Activity snap = Host.follow();
        Host.click(snap.findViewById(R.id.snapshot_submit));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ResetActivity.class.getName(), next.getComponent().getClassName());
        // The default 0 shows up if the AIM_KEY extra is missing, so this checks the redirect
        // carries 1.
        assertEquals(1, next.getIntExtra(ResetActivity.AIM_KEY, 0));
    }

    /**
     * Writes a 40x40 PNG into the activity's cache dir and returns its file Uri. The fill colour
     * shifts by i * 0x1000, so i = 2 gives 0xff338699, and each index yields a different file.
     */
    private static Uri picture(Activity activity, int i) throws Exception {
        File file = new File(activity.getCacheDir(), "picture" + i + ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff336699 + i * 0x1000);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
