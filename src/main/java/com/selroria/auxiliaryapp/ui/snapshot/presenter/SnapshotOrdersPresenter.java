/*
 * Loads the default address and submits a photo order with its pictures, reading inputs from the
 * view and reporting back through setReceiverAddress, setData and setError. Both requests
 * subscribe on the io scheduler, register their subscription with addDisposable when it starts,
 * and deliver on the main thread. For the order, the pictures become multipart file parts inside
 * flatMap, so all file and content-provider reads run on the io thread rather than the caller's. A
 * content URI is read fully into memory with its provider name and type; a file path is sent from
 * disk.
 */
package com.selroria.auxiliaryapp.ui.snapshot.presenter;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.auxiliaryapp.ui.snapshot.contact.SnapshotOrdersContact;
import com.selroria.auxiliaryapp.ui.snapshot.model.SnapshotOrdersApi;
import com.selroria.libs.mvp.impl.SuperBasePresenterImpl;
import com.selroria.tools.EmptyUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Runs the default address and photo order requests, tracking each subscription with
 * addDisposable.
 */
public class SnapshotOrdersPresenter extends SuperBasePresenterImpl<SnapshotOrdersContact.view> implements SnapshotOrdersContact.presenter {

    public SnapshotOrdersPresenter(SnapshotOrdersContact.view view) {
        super(view);
    }

    @Override
    public void getReceiverAddress() {
        SnapshotOrdersApi.getInstance()
                .defaultAddress(view.getToken())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Hands the subscription over at subscribe time, before the request has
                        // answered.
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonResponse>() {
                    @Override
                    public void accept(CommonResponse response) throws Exception {
                        // The whole CommonResponse is passed on; this presenter does not inspect
                        // its status.
                        view.setReceiverAddress(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors carry the tag "throwable", apart from the "api_message" tag of
                        // the missing-picture check; getMessage may be null and is passed as it
                        // is.
                        view.setError("throwable", throwable.getMessage());
                    }
                });
    }

    /**
     * Sends the order to the address that the screen shows; with none shown the order is sent with
     * an empty addr_id and the server refuses it.
     */
    @Override
    public void getData(Context context) {
        final List<String> images = view.getImages();
        // An empty list ends the call here with an "api_message" error; nothing is subscribed, so
        // no loading dialog appears.
        if (EmptyUtils.isEmpty(images)) {
            view.setError("api_message", "请添加图片");
            return;
        }
        // Token and message are read now, on the calling thread, so the io-thread code below uses
        // these captured values instead of calling the view.
        final String token = view.getToken();
        final String message = view.getMessage();
        // Taking the resolver from the application context means the background work keeps no
        // reference to the passed context itself.
        final ContentResolver resolver = context.getApplicationContext().getContentResolver();

        // Observable.just evaluates getAddrId immediately, so the address id is also fixed at call
        // time, like the other inputs.
        Observable.just(view.getAddrId())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        // This runs on the thread that called getData, because subscribeOn
                        // delivers onSubscribe before it switches to io; that lets the dialog be
                        // shown from the main thread.
                        view.showLoadingDialog("提交中");
                    }
                })
                .flatMap(new Function<String, ObservableSource<CommonResponse>>() {
                    @Override
                    public ObservableSource<CommonResponse> apply(String addrId) throws Exception {
                        // The pictures are read here, on the io thread.
                        List<MultipartBody.Part> parts = new ArrayList<>();
                        // Parts keep the list's order; the index only feeds the fallback name, so
                        // a third picture without a provider name goes up as image_2.jpg.
                        for (int i = 0; i < images.size(); i++) {
                            // An IOException for any one picture ends the flatMap, so nothing is
                            // sent and the error consumer gets it; no partial upload happens.
                            parts.add(imagePart(resolver, images.get(i), i));
                        }
                        return SnapshotOrdersApi.getInstance()
                                .snapshot(text(token), text(message), text(addrId), parts);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonResponse>() {
                    @Override
                    public void accept(CommonResponse response) throws Exception {
                        // The dialog is dismissed before setData or setError, so it closes
                        // whatever the view does next.
                        view.dismissLoadingDialog();
                        view.setData(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        view.setError("throwable", throwable.getMessage());
                    }
                });
    }

    /**
     * A plain text part; null is sent as "".
     */
    private RequestBody text(String value) {
        // The charset is UTF-8, so non-ASCII text in the message is encoded as UTF-8; a null
        // message becomes an empty part, not a missing one.
        return RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), value == null ? "" : value);
    }

    /**
     * One picture as the file part "images[]". The path is a content URI of the system picker or
     * a file path.
     */
    private MultipartBody.Part imagePart(ContentResolver resolver, String path, int index) throws IOException {
        Uri uri = Uri.parse(path);
        // Content URIs cannot be opened as files, so they go through the resolver; every other
        // string is treated as a file below.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String name = displayName(resolver, uri);
            if (name == null) {
                name = "image_" + index + ".jpg";
            }
            // Type fallback: the provider's type first, then a guess from the name, and image/jpeg
            // from mimeType when even that fails.
            String type = resolver.getType(uri);
            if (type == null) {
                type = mimeType(name);
            }
            // openInputStream can return null, which is turned into FileNotFoundException so it
            // fails the same way as a missing file.
            InputStream in = resolver.openInputStream(uri);
            if (in == null) {
                throw new FileNotFoundException(path);
            }
            // The picture is copied into a byte array and the part body is built from that array,
            // so each content picture costs its full size in memory; a 4 MB photo holds 4 MB of
            // heap while the request lives.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 only at end of stream; writing exactly n bytes keeps a short
                // read from adding stale buffer bytes.
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                // Closes the input even when a read throws; out needs no closing because a
                // ByteArrayOutputStream holds no resource.
                in.close();
            }
            return MultipartBody.Part.createFormData("images[]", name,
                    RequestBody.create(MediaType.parse(type), out.toByteArray()));
        }
        // A file URI is reduced to its path; a bare path such as /sdcard/a.jpg has no scheme and
        // is used as it stands.
        File file = ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? new File(uri.getPath()) : new File(path);
        // isFile is false for a missing path and for a directory, and both fail before any upload
        // starts.
        if (!file.isFile()) {
            throw new FileNotFoundException(path);
        }
        // Unlike the content branch, this body reads the file from disk when the request is
        // written, so the file still has to exist at that moment.
        return MultipartBody.Part.createFormData("images[]", file.getName(),
                RequestBody.create(MediaType.parse(mimeType(file.getName())), file));
    }

    /**
     * The file name a content provider gives, or null where it gives none.
     */
    private String displayName(ContentResolver resolver, Uri uri) {
        Cursor cursor;
        try {
            // Only DISPLAY_NAME is requested, so column 0 of the cursor is that name.
            cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        } catch (RuntimeException e) {
            return null;
        }
        if (cursor == null) {
            return null;
        }
        try {
            // An empty cursor also gives null, as can a null name cell.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            // Closed in finally so the cursor is released even when reading it fails.
            cursor.close();
        }
    }

    private String mimeType(String name) {
        // Guesses from the extension, e.g. a.png gives image/png; an unknown or missing extension
        // gives null, which becomes image/jpeg.
        String type = URLConnection.guessContentTypeFromName(name);
        return type == null ? "image/jpeg" : type;
    }
}
