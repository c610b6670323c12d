/*
 * Robolectric tests for the settings screen and the screens it opens: cache clearing, navigation
 * to four screens, sign-out, sign-in redirects while signed out, the upgrade button and the
 * recommend share sheet. Started activities are read with `PersonTest.next`. The share link is
 * pulled out of the sheet's listener by reflection, because the link is never drawn on screen.
 */
package com.selroria.auxiliaryapp.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.selroria.auxiliaryapp.Host;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.share.ShareSheetDialog;
import com.selroria.auxiliaryapp.share.ShareUtils;
import com.selroria.auxiliaryapp.ui.recommend.RecommendActivity;
import com.selroria.auxiliaryapp.ui.setting.SettingActivity;
import com.selroria.auxiliaryapp.ui.upgrade.UpgradeActivity;
import com.selroria.auxiliaryapp.person.PersonTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static com.selroria.auxiliaryapp.person.PersonTest.next;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @After
    public void close() {
        Host.closeAll();
    }

    /**
     * From the person tab: clear the cache, open the other screens, sign out.
     */
    @Test
    public void settingsClearCacheOpenScreensAndSignOut() throws Exception {
        Host.signIn();
        // Writes a 5000-byte file into the cache dir, so the shown size cannot start at "0B".
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "stale.bin"))) {
            out.write(new byte[5000]);
        }
        Activity main = PersonTest.tab(4);
        Host.click(main.findViewById(R.id.person_setting));
        Activity setting = Host.follow();
        TextView size = setting.findViewById(R.id.setting_cache_total);
        assertNotEquals("0B", size.getText().toString());
        Host.click(setting.findViewById(R.id.setting_cache));
        // The label is read again only after a real-time pause and a settle, and must show "0B" by
        // then.
        Thread.sleep(300);
        Host.settle();
        assertEquals("0B", size.getText().toString());

        // These two parallel arrays pair each button with the screen it should open, by index, so
        // they must stay the same length and order.
        int[] ids = {R.id.setting_about_app, R.id.setting_recommend, R.id.setting_upgrade, R.id.setting_modify_pwd};
        String[] screens = {"setting.AboutAppActivity", "recommend.RecommendActivity", "upgrade.UpgradeActivity", "sign.ResetActivity"};
        for (int i = 0; i < ids.length; i++) {
            Host.click(setting.findViewById(ids[i]));
            // The short class name is relative to the package, hence the leading ".ui.".
            assertEquals(".ui." + screens[i], next().getComponent().getShortClassName());
        }
        Host.click(setting.findViewById(R.id.setting_exist));
        // Sign-out finishes settings, and the person tab falls back to its sign-in prompt with the
        // phone view gone or hidden.
        assertTrue(setting.isFinishing());
        assertTrue(Host.texts(main.getWindow().getDecorView()).contains("登录 / 注册"));
        assertTrue(main.findViewById(R.id.person_telnum) == null || !main.findViewById(R.id.person_telnum).isShown());
    }

    @Test
    public void signedOutChangePasswordAndRecommendLeadToSignIn() throws Exception {
        // No sign-in here, so both the password button and the recommend button lead to
        // `LoginActivity`.
        Activity setting = Host.open(new Intent(Host.launch(), SettingActivity.class));
        Host.click(setting.findViewById(R.id.setting_modify_pwd));
        assertEquals(".ui.sign.LoginActivity", next().getComponent().getShortClassName());
        Activity recommend = Host.open(new Intent(setting, RecommendActivity.class));
        Host.click(recommend.findViewById(R.id.recommend_btn));
        assertEquals(".ui.sign.LoginActivity", next().getComponent().getShortClassName());
    }

    /**
     * The app sends version 1; the server's is newer, so the button offers the download.
     */
    @Test
    public void upgradeSaysServerHasNewerVersion() throws Exception {
        Activity upgrade = Host.open(new Intent(Host.launch(), UpgradeActivity.class));
        TextView button = upgrade.findViewById(R.id.upgrade_btn);
        assertEquals("立即下载", button.getText().toString());
        // The newer server version enables the button, and tapping it opens the market page for
        // this package.
        assertTrue(button.isEnabled());
        Host.click(button);
        assertEquals("market://details?id=" + upgrade.getPackageName(), next().getDataString());
    }

    @Test
    public void recommendSharesLinkOfSignedInUser() throws Exception {
        // The share link must end with this user's uid.
        String uid = Host.signIn().getUid();
        Activity recommend = Host.open(new Intent(Host.launch(), RecommendActivity.class));
        Host.click(recommend.findViewById(R.id.recommend_btn));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The QQ button's click listener is the sheet dialog itself, which gives access to its
        // listener object.
        ShareSheetDialog sharer = (ShareSheetDialog) shadowOf((android.view.View) sheet.findViewById(R.id.share_qq)).getOnClickListener();
        // The link is handed to the share SDKs, not drawn: it is read from the sheet's sharer.
        Object action = sharer.getListener();
        String link = null;
        // Scans the listener's declared fields for one of type `ShareUtils`; if several match, the
        // last one wins, and if none does `link` stays null and the check below throws.
        for (Field field : action.getClass().getDeclaredFields()) {
            if (field.getType() == ShareUtils.class) {
                field.setAccessible(true);
                link = ((ShareUtils) field.get(action)).getActionUrl();
            }
        }
        // The link is passed as the message, so a failure shows the actual URL.
        assertTrue(link, link.endsWith("/scode/" + uid));
        Host.click(sheet.findViewById(R.id.share_qq));
        // Tapping QQ dismisses the sheet before the missing-app toast appears.
        assertFalse(sheet.isShowing());
        assertEquals("未安装QQ，无法分享到QQ", Host.toast());
    }
}
