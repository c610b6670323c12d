/*
 * Robolectric tests for sign-in, registration, SMS codes, password reset, phone binding, password
 * change and the third-party login buttons. `codeFor` fills a phone number, taps send and types
 * the code the server last sent to that number. `newMobile` makes numbers that differ between
 * runs, so registrations don't collide on the server. `type` sets field text without submitting,
 * and `error` reads a `TextInputLayout` error as a string.
 */
package com.selroria.auxiliaryapp.sign;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selroria.auxiliaryapp.Host;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.appl.ApplBase;
import com.selroria.auxiliaryapp.db.helper.DBUsreHelper;
import com.selroria.auxiliaryapp.entry.UserBean;
import com.selroria.auxiliaryapp.person.PersonTest;
import com.selroria.auxiliaryapp.ui.sign.LoginActivity;
import com.selroria.auxiliaryapp.ui.sign.RegisterActivity;
import com.selroria.auxiliaryapp.ui.sign.ResetActivity;
import com.selroria.auxiliaryapp.wxapi.WXEntryActivity;
import com.selroria.server.ShopServer;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignTest {

    @After
    public void close() {
        Host.closeAll();
    }

    /**
     * Person tab, sign-in, register with the logged code; sign out in settings; a wrong password,
     * then the right one.
     */
    @Test
    public void registerSignOutAndSignInAgain() throws Exception {
        // Person tab is index 4; its login button opens sign-in, whose right header button opens
        // registration.
        Activity main = PersonTest.tab(4);
        Host.click(main.findViewById(R.id.person_login));
        Activity login = Host.follow();
        Host.click(login.findViewById(R.id.normal_right_btn));
        Activity register = Host.follow();
        String mobile = newMobile("137");
        codeFor(register, mobile);
        type(register, R.id.register_acet_password, "654321");
        // The agreement box must be ticked for submit to go through.
        Host.click(register.findViewById(R.id.register_agree));
        Host.click(register.findViewById(R.id.register_submit));
        assertTrue(register.isFinishing());
        assertEquals(mobile, DBUsreHelper.getUserCookie().getMobile());
        // Sign-in started registration for a result; feeding `RESULT_OK` back lets sign-in finish
        // too, and the person tab then shows the number.
        shadowOf(login).receiveResult(shadowOf(login).peekNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        assertTrue(Host.texts(main.getWindow().getDecorView()).contains(mobile));

        Host.click(main.findViewById(R.id.person_setting));
        Host.click(Host.follow().findViewById(R.id.setting_exist));
        assertFalse(ApplBase.getAppl().isSignIn());
        Host.click(main.findViewById(R.id.person_login));
        login = Host.follow();
        type(login, R.id.login_acet_account, mobile);
        // A wrong password toasts and leaves the user signed out.
        type(login, R.id.login_acet_password, "000000");
        Host.click(login.findViewById(R.id.login_submit));
        assertEquals("账号或密码错误", Host.toast());
        assertFalse(ApplBase.getAppl().isSignIn());
        type(login, R.id.login_acet_password, "654321");
        Host.click(login.findViewById(R.id.login_submit));
        assertTrue(login.isFinishing());
        assertEquals(mobile, DBUsreHelper.getUserCookie().getMobile());
        assertTrue(Host.texts(main.getWindow().getDecorView()).contains(mobile));
    }

    @Test
    public void emptyAccountOrPasswordShowsFieldErrorAndSendsNothing() throws Exception {
        Activity login = Host.open(new Intent(Host.launch(), LoginActivity.class));
        // Each empty field sets an error on its own `TextInputLayout`; account is checked before
        // password.
        Host.click(login.findViewById(R.id.login_submit));
        assertEquals("账号不能为空", error(login, R.id.login_til_account));
        type(login, R.id.login_acet_account, "13800000000");
        Host.click(login.findViewById(R.id.login_submit));
        assertEquals("密码不能为空", error(login, R.id.login_til_password));
        // No dialog and no toast show that no request was sent.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(Host.toast());
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        Activity login = Host.open(new Intent(Host.launch(), LoginActivity.class));
        Host.click(login.findViewById(R.id.normal_right_btn));
        Activity register = Host.follow();
        String mobile = newMobile("135");
        codeFor(register, mobile);
        // Picks a code that surely differs from the sent one: "000001" if the server sent
        // "000000", otherwise "000000".
        type(register, R.id.register_acet_code, ShopServer.lastSmsCode(mobile).equals("000000") ? "000001" : "000000");
        type(register, R.id.register_acet_password, "654321");
        Host.click(register.findViewById(R.id.register_agree));
        Host.click(register.findViewById(R.id.register_submit));
        assertEquals("验证码错误", Host.toast());
        assertFalse(register.isFinishing());
        assertFalse(ApplBase.getAppl().isSignIn());
    }

    /**
     * A second tap in the countdown's first second sends no second code: the count drops by one
     * a second.
     */
    @Test
    public void sendCodeTappedTwiceCountsDownOnce() throws Exception {
        Activity register = Host.open(new Intent(Host.launch(), RegisterActivity.class));
        type(register, R.id.register_acet_telnum, newMobile("134"));
        TextView send = register.findViewById(R.id.register_send_code);
        send.performClick();
        send.performClick();
        Host.settle();
        int shown = Integer.parseInt(send.getText().toString());
        // Advances the main looper's clock by exactly one second; the assert accepts only a drop
        // of one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(shown - 1, Integer.parseInt(send.getText().toString()));
    }

    @Test
    public void resetSetsNewPasswordWithFreshCode() throws Exception {
        String mobile = Host.signIn().getMobile();
        // Deleting the stored user leaves the app signed out, so sign-in offers the
        // forgot-password link.
        DBUsreHelper.deleteAll();
        Activity login = Host.open(new Intent(Host.launch(), LoginActivity.class));
        Host.click(login.findViewById(R.id.login_forget));
        Activity reset = Host.follow();
        codeFor(reset, mobile);
        type(reset, R.id.register_acet_password, "333333");
        Host.click(reset.findViewById(R.id.reset_submit));
        assertEquals("密码已重置", Host.toast());
        assertTrue(reset.isFinishing());
        // Posts a login with the new password straight to the server.
        Host.post("user/login", "account=" + mobile + "&pwd=333333");
    }

    @Test
    public void bindingPhoneMarksUserBound() throws Exception {
        Host.startServer();
        // A third-party login with an openid made unique by `nanoTime` creates a fresh user, which
        // is parsed and stored as the signed-in user.
        UserBean user = new Gson().fromJson(Host.post("user/threeLogin", "ot=qq&openid=q" + System.nanoTime() + "&hpic="), UserBean.class);
        DBUsreHelper.deleteAll();
        DBUsreHelper.insert(user);
        ApplBase.getAppl().setUserInfo(user);
        // Opens the reset screen in bind mode, so submit binds the typed phone.
        Activity reset = Host.open(new Intent(Host.launch(), ResetActivity.class).putExtra(ResetActivity.AIM_KEY, ResetActivity.AIM_BIND_NUM));
        String mobile = newMobile("136");
        codeFor(reset, mobile);
        type(reset, R.id.register_acet_password, "444444");
        Host.click(reset.findViewById(R.id.reset_submit));
        assertEquals("手机绑定成功", Host.toast());
        assertTrue(DBUsreHelper.getUserCookie().getIsBind());
        assertEquals(mobile, DBUsreHelper.getUserCookie().getMobile());
    }

    @Test
    public void changingPasswordNeedsTheOldOneAndTheSameRepeat() throws Exception {
        UserBean user = Host.signIn();
        Activity main = PersonTest.tab(4);
        Host.click(main.findViewById(R.id.person_setting));
        Host.click(Host.follow().findViewById(R.id.setting_modify_pwd));
        Activity reset = Host.follow();
        // In password-change mode the three fields hold the old password, the new one and its
        // repeat; 222222 against 333333 differ, so the repeat field shows the error.
        type(reset, R.id.register_acet_telnum, "123456");
        type(reset, R.id.register_acet_code, "222222");
        type(reset, R.id.register_acet_password, "333333");
        Host.click(reset.findViewById(R.id.reset_submit));
        assertEquals("两次输入的密码不一致", error(reset, R.id.register_til_password));
        // Matching new passwords but the wrong old one gives a server toast.
        type(reset, R.id.register_acet_telnum, "111111");
        type(reset, R.id.register_acet_password, "222222");
        Host.click(reset.findViewById(R.id.reset_submit));
        assertEquals("原密码错误", Host.toast());
        type(reset, R.id.register_acet_telnum, "123456");
        Host.click(reset.findViewById(R.id.reset_submit));
        assertEquals("密码修改成功", Host.toast());
        // The new password 222222 now signs in.
        Host.post("user/login", "account=" + user.getMobile() + "&pwd=222222");
    }

    /**
     * Each button reaches its SDK's stand-in, which answers; WeChat's sign-in answer, handed on by
     * WXEntryActivity, signs in through the OAuth stand-in.
     */
    @Test
    public void thirdPartyButtonsReportTheirAnswers() throws Exception {
        Activity login = Host.open(new Intent(Host.launch(), LoginActivity.class));
        // Each button shows its own failure toast, and none of them signs in.
        Host.click(login.findViewById(R.id.login_qq));
        assertEquals("未安装QQ，无法使用QQ登录", Host.toast());
        Host.click(login.findViewById(R.id.login_alipay));
        assertEquals("支付宝授权失败：授权未完成", Host.toast());
        Host.click(login.findViewById(R.id.login_wechat));
        assertEquals("您还没有安装微信，请安装后再使用微信登录", Host.toast());
        assertFalse(ApplBase.getAppl().isSignIn());

        // A successful WeChat auth response with a unique code is handed to
        // `WXEntryActivity.onResp`, which signs in and closes sign-in; the new user is stored
        // unbound.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wx" + System.nanoTime();
        WXEntryActivity<?> entry = (WXEntryActivity<?>) Host.open(new Intent(login, WXEntryActivity.class));
        entry.onResp(resp);
        Host.settle();
        assertTrue(login.isFinishing());
        assertFalse(DBUsreHelper.getUserCookie().getIsBind());
    }

    /**
     * Types the phone, asks for a code and types the one the server sent.
     */
    private static void codeFor(Activity activity, String mobile) throws Exception {
        type(activity, R.id.register_acet_telnum, mobile);
        Host.click(activity.findViewById(R.id.register_send_code));
        type(activity, R.id.register_acet_code, ShopServer.lastSmsCode(mobile));
    }

    /**
     * Appends the microsecond clock modulo 10^8, zero-padded to 8 digits: nanoTime 123456789012345
     * gives 123456789012, then 56789012, so prefix "137" yields 13756789012.
     */
    private static String newMobile(String prefix) {
        return prefix + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
    }

    /**
     * Only sets the text; nothing is submitted until a button is clicked.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns null when the layout shows no error.
     */
    private static String error(Activity activity, int id) {
        CharSequence error = ((TextInputLayout) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }
}
