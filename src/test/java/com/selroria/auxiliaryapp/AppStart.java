package com.selroria.auxiliaryapp;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start: the replacement server, then the app as Android launches it. Prints the texts of the
 * first screen and writes a picture of it (-Dshop.png, by default target/start.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Starts the server and grants the manifest's permissions before the launcher activity is
        // created.
        Activity activity = Host.launch();
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String text : Host.texts(activity.getWindow().getDecorView())) {
            System.out.println(text);
        }
        // A relative path resolves against the working directory of the test run; the parent
        // directories are created when the picture is written.
        File png = new File(System.getProperty("shop.png", "target/start.png"));
        Host.screenshot(activity, png);
        System.out.println("== picture: " + png.getAbsolutePath());
    }
}
