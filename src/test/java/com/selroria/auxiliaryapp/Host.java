package com.selroria.auxiliaryapp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selroria.auxiliaryapp.appl.ApplBase;
import com.selroria.auxiliaryapp.constants.Api;
import com.selroria.auxiliaryapp.db.helper.DBUsreHelper;
import com.selroria.auxiliaryapp.entry.UserBean;
import com.selroria.server.ShopServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the host's part under Robolectric: starts the replacement server on this machine, launches
 * the app's launcher activity as Android does, lets the app run, and reads what the screen shows.
 */
public final class Host {

    /**
     * The server listens where the app's setting points (-Dshop.server).
     */
    public static final int PORT = URI.create(Api.BASE_URL_OFFICE).getPort();

    private Host() {
    }

    /**
     * Every activity opened through open(), in opening order. It is static, so it outlives a
     * single test until closeAll() empties it.
     */
    private static final List<ActivityController<? extends Activity>> OPEN = new ArrayList<>();

    /**
     * Starts the server once per process; a server that another Robolectric sandbox of this process
     * started already serves the port.
     */
    public static void startServer() throws IOException {
        try {
            // The port comes from Api.BASE_URL_OFFICE. A BindException is taken to mean the server
            // from an earlier sandbox already listens there, so the run goes on.
            ShopServer.start(PORT);
        } catch (BindException e) {
            System.out.println("[host] server already listening on " + PORT);
        }
    }

    /**
     * The launcher activity from the manifest, created, started and resumed, after the user has
     * allowed the permissions that the manifest asks for.
     */
    public static Activity launch() throws Exception {
        startServer();
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission the manifest requests, so the first screen never waits on a
        // permission prompt.
        String[] permissions = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(permissions);
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /**
     * Opens the activity that the app asked Android to start last, as Android would.
     */
    public static Activity follow() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity was started");
        }
        return open(intent);
    }

    public static Activity open(Intent intent) throws Exception {
        // The intent must name its component explicitly. An implicit intent has no component and
        // fails here.
        Class<? extends Activity> target = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible before settling.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(target, intent).setup();
        OPEN.add(controller);
        settle();
        return controller.get();
    }

    /**
     * Taps a view and lets the app answer.
     */
    public static void click(View view) throws InterruptedException {
        view.performClick();
        settle();
    }

    /**
     * Registers a new phone number with the server and keeps the user as the app does after
     * signing in.
     */
    public static UserBean signIn() throws IOException {
        startServer();
        // "139" plus eight digits of the current microseconds, zero-padded, gives each sign-in a
        // new number. For example, nanoTime 123456789012345 gives 123456789012 µs, and mod 10^8
        // that is 56789012, so the number is 13956789012.
        String mobile = "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
        post("sms/send", "type=register&mobile=" + mobile);
        // The code must be read after sms/send, because the server records it for this number only
        // when the send is made.
        JsonObject body = post("user/register", "account=" + mobile + "&pwd=123456&token=&code=" + ShopServer.lastSmsCode(mobile));
        UserBean user = new Gson().fromJson(body, UserBean.class);
        // Removes earlier users, so the store holds only this one, as after a real sign-in.
        DBUsreHelper.deleteAll();
        DBUsreHelper.insert(user);
        ApplBase.getAppl().setUserInfo(user);
        return user;
    }

    /**
     * A form post to the server; the body of its answer.
     */
    public static JsonObject post(String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(Api.BASE_URL_OFFICE + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            JsonObject answer = new JsonParser().parse(in).getAsJsonObject();
            // Any status other than "success" becomes an IOException carrying the server's msg.
            if (!"success".equals(answer.get("status").getAsString())) {
                throw new IOException(path + ": " + answer.get("msg").getAsString());
            }
            // When body is not an object, for instance an array, the whole answer is returned
            // instead.
            return answer.get("body").isJsonObject() ? answer.getAsJsonObject("body") : answer;
        }
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Destroys the activities opened here, newest first, so that none of them stays registered for
     * events in a later test.
     */
    public static void closeAll() {
        // Newest first, so a screen is torn down before the screen that opened it.
        for (int i = OPEN.size() - 1; i >= 0; i--) {
            try {
                OPEN.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished or destroyed by the app itself
            }
        }
        OPEN.clear();
    }

    /**
     * Runs the main thread, with its clock following real time, until it and the network have been
     * quiet for half a second (at most fifteen seconds).
     */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        int quiet = 0;
        // quiet counts consecutive 100 ms rounds in which the looper was idle both before and
        // after. Five rounds make the half second, and any work resets the count to zero. Reaching
        // the deadline ends the loop without failing.
        while (quiet < 5 && System.currentTimeMillis() < end) {
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle();
            // idleFor advances the looper's clock and runs what falls due. The real sleep lets
            // network threads answer, and their callbacks land in the next round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            quiet = idle && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
        }
    }

    /**
     * The texts of the text views that are shown, in layout order.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view hides its whole subtree, so none of its descendants are collected.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out, so the lists in assertions hold only visible words.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out; a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file path must have a parent directory; a bare file name has none.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
