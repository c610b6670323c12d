/*
 * Routes every log call through one lazily created instance that passes the message to e.a.b and,
 * when d.a.a(c_2.b, priority) allows it, to a writer built from the shared configuration c. On the
 * first call after an instance is created, a header made from com.tencent.open.utils.e.b() is sent
 * to both sinks before the message. b() tears the instance down, and the next call builds a fresh
 * one with the header pending again.
 */
package com.tencent.open.a;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class f {
    /**
     * Checked twice by a(), once outside and once inside the lock, so concurrent first calls
     * create only one instance.
     */
    public static f a_3 = null;
    private static boolean d_3 = false;
    protected static final b c;
    protected a b_3;

    public static f a() {
        if (a_3 == null) {
            synchronized (f.class) {
                if (a_3 == null) {
                    a_3 = new f();
                    // Re-armed on every new instance, so a header is written again after b()
                    // resets the logger.
                    d_3 = true;
                }
            }
        }
        return a_3;
    }

    private f() {
        this.b_3 = new a(c);
    }

    protected void a(int logLevelPriority, String tag, String message, Throwable t) {
        if (d_3) {
            // If this returns empty, the header is skipped and d_3 stays true, so the next call
            // tries again.
            String deviceInfo = com.tencent.open.utils.e.b();
            if (!TextUtils.isEmpty(deviceInfo)) {
                deviceInfo = new StringBuilder(String.valueOf(deviceInfo)).append(" SDK_VERSION:").append("3.3.3.lite").toString();
                // If the writer is gone, the whole call returns here, so the message itself is
                // dropped too.
                if (this.b_3 == null) {
                    return;
                }
                e.a.b(32, Thread.currentThread(), System.currentTimeMillis(), "openSDK_LOG", deviceInfo, null);
                this.b_3.b(32, Thread.currentThread(), System.currentTimeMillis(), "openSDK_LOG", deviceInfo, null);
                d_3 = false;
            }
        }
        e.a.b(logLevelPriority, Thread.currentThread(), System.currentTimeMillis(), tag, message, t);
        // Reaches b_3 only when d.a.a(c_2.b, priority) is true and b_3 is not null.
        if (!(!d.a.a(c_2.b, logLevelPriority) || this.b_3 == null)) {
            this.b_3.b(logLevelPriority, Thread.currentThread(), System.currentTimeMillis(), tag, message, t);
        }
    }

    public static final void a(String tag, String message) {
        a().a(1, tag, message, null);
    }

    public static final void b(String tag, String message) {
        a().a(2, tag, message, null);
    }

    public static final void a(String tag, String message, Throwable t) {
        a().a(2, tag, message, t);
    }

    public static final void c(String tag, String message) {
        a().a(4, tag, message, null);
    }

    public static final void d(String tag, String message) {
        a().a(8, tag, message, null);
    }

    public static final void e(String tag, String message) {
        a().a(16, tag, message, null);
    }

    public static final void b(String tag, String message, Throwable t) {
        a().a(16, tag, message, t);
    }

    /**
     * Calls a() first, so it creates an instance if none exists before closing it; a_3 is then
     * cleared for the next a().
     */
    public static void b() {
        synchronized (f.class) {
            a().d();
            if (a_3 != null) {
                a_3 = null;
            }
        }
    }

    static {
        // Runs once at class load, so every instance wraps the same c, whose file location comes
        // from c().
        int maxLogSize = c_2.m;
        long logMaxSize = c_2.n;
        c = new b(c(), maxLogSize, c_2.g, c_2.h, c_2.c, c_2.i, 10, c_2.e, logMaxSize);
    }

    /**
     * Uses external storage only when d.b.b() is non-null and its c() exceeds c_2.f; a null result
     * or any exception falls back to com.tencent.open.utils.e.c().
     */
    protected static File c() {
        boolean externalFirst = false;
        String logFileNamePrefix = c_2.d;
        try {
            d.c_2 sDCardDir = d.b.b();
            if (sDCardDir != null && sDCardDir.c() > c_2.f) {
                externalFirst = true;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return externalFirst ? new File(Environment.getExternalStorageDirectory(), logFileNamePrefix) : new File(com.tencent.open.utils.e.c(), logFileNamePrefix);
    }

    /**
     * Calls a() and then b() on the writer, and nulls it so that later calls skip it at the check
     * above.
     */
    protected void d() {
        if (this.b_3 != null) {
            this.b_3.a();
            this.b_3.b();
            this.b_3 = null;
        }
    }
}
