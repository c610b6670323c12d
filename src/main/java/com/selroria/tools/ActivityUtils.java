/*
 * Opens the dialer prefilled with a number; the new-task flag lets a non-Activity Context, such as
 * the application, start it.
 */
package com.selroria.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ActivityUtils {

    /**
     * Opens the dialer on the number.
     */
    public static void telephone(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
