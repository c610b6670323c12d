/*
 * Stand-in for the Sina Weibo share SDK (com.sina.weibo.sdk), which is not served. It is a plain
 * share stand-in, not a rebuild: it tells whether the Weibo app is on the device, and it has no
 * Weibo app to hand a share to.
 */
package com.sina.weibo.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

public class WbSdk {

    /**
     * The Weibo app's package.
     */
    public static final String WEIBO_PACKAGE = "com.sina.weibo";

    /**
     * Whether the Weibo app is installed, asked of the package manager.
     */
    public static boolean isWbInstall(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
