/*
 * Started service that downloads one URL per start request. onStartCommand hands each request to a
 * single-thread executor, so downloads run one after another off the main thread. download writes
 * to a ".part" file and renames it into place. The result is then posted to the main looper, which
 * shows a toast and calls stopSelfResult with that request's startId. stopSelfResult stops the
 * service only for the newest startId, so the service lives until the last queued request ends.
 */
package com.selroria.auxiliaryapp.download.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads the file at the "download_url" extra, one at a time on a worker thread, into the
 * app's external files (Download) folder, or its files folder when there is no external storage.
 * The file is named by the "download_filename" extra, or after the URL when that is empty. The
 * service stops itself when every download has ended.
 */
public class DownLoadService extends Service {

    public static final String KEY_URL = "download_url";
    public static final String KEY_FILENAME = "download_filename";
    private static final String TAG = "DownLoadService";

    private ExecutorService mExecutor;
    private Handler mHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        // One worker thread: queued downloads run in arrival order and never in parallel.
        mExecutor = Executors.newSingleThreadExecutor();
        // Results come back through the main looper so the toast and stopSelfResult run on the
        // main thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent yields no URL, and that request just ends below.
        final String url = intent == null ? null : intent.getStringExtra(KEY_URL);
        final String filename = intent == null ? null : intent.getStringExtra(KEY_FILENAME);
        if (TextUtils.isEmpty(url)) {
            // Ending only this request's id keeps the service running while earlier requests are
            // still queued.
            stopSelfResult(startId);
            return START_NOT_STICKY;
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final File file = download(url, filename);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(DownLoadService.this,
                                file != null ? "下载完成：" + file.getName() : "下载失败",
                                Toast.LENGTH_SHORT).show();
                        // Reached after success and after failure alike, so every accepted request
                        // ends its own startId.
                        stopSelfResult(startId);
                    }
                });
            }
        });
        // Not sticky: if the process is killed, queued downloads are not redelivered.
        return START_NOT_STICKY;
    }

    /**
     * Returns the stored file, or null when the download failed (a partial file is removed).
     */
    private File download(String url, String filename) {
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when shared storage is unavailable, so files then go
        // under internal storage.
        if (dir == null) {
            dir = new File(getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir);
            return null;
        }
        String name = filename == null ? "" : filename.trim();
        // Cuts at the first semicolon, e.g. "report.pdf; size=10" becomes "report.pdf".
        if (name.contains(";")) {
            name = name.substring(0, name.indexOf(';')).trim();
        }
        // Only the last path part is kept, so a name can't leave the download folder.
        name = new File(name).getName();
        // Empty, "." or ".." cannot name a file, so a name is guessed from the URL instead.
        if (TextUtils.isEmpty(name) || name.equals(".") || name.equals("..")) {
            name = URLUtil.guessFileName(url, null, null);
        }
        File target = new File(dir, name);
        // Bytes go to name + ".part" first, so an interrupted transfer never leaves a truncated
        // file under the final name.
        File part = new File(dir, name + ".part");
        HttpURLConnection connection = null;
        try {
            // A non-HTTP scheme such as file: gives a connection that fails this cast, and the
            // ClassCastException is caught below; a malformed URL throws an IOException.
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setInstanceFollowRedirects(true);
            int code = connection.getResponseCode();
            // Any status outside 2xx, e.g. 404, counts as a failure. A redirect that switches
            // protocol is not followed automatically, so it arrives here as 3xx.
            if (code < 200 || code >= 300) {
                Log.e(TAG, "download " + url + " answered " + code);
                return null;
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                int read;
                // read returns -1 at end of stream; write copies only the bytes actually read into
                // the buffer.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                // Closing both in finally releases the file even when a read throws mid-transfer.
                out.close();
                in.close();
            }
            // renameTo may fail onto an existing file, so an earlier download with the same name
            // is deleted first.
            if (target.exists() && !target.delete()) {
                Log.e(TAG, "cannot replace " + target);
                return null;
            }
            if (!part.renameTo(target)) {
                Log.e(TAG, "cannot store " + target);
                return null;
            }
            return target;
        } catch (IOException | ClassCastException e) {
            Log.e(TAG, "download " + url + " failed", e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            // After a successful rename the part file is gone; on any failure this removes the
            // partial data.
            if (part.exists()) {
                part.delete();
            }
        }
    }

    @Override
    public void onDestroy() {
        // shutdown lets the running download finish but accepts no new tasks.
        mExecutor.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null: the service can only be started, not bound.
        return null;
    }
}
