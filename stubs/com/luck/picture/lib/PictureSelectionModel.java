/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib), which is served only in builds that
 * need androidx: the options of one pick. forResult opens Android's own picker (ACTION_GET_CONTENT
 * for images, or ACTION_PICK from the media store where nothing answers that), several pictures
 * allowed in selection mode 2 (multiple). Kept and applied: maxSelectNum, selectionMode, isGif
 * (false leaves GIFs out), selectionMedia (kept at the head of the answer), compress with
 * compressSavePath, minimumCompressSize (KB) and cropCompressQuality (the JPEG quality).
 * The system picker has no theme, grid, preview, camera, crop or sound of ours, so the options
 * for those are taken and have no effect.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {

    private static final int MULTIPLE = 2;
    /**
     * The longest side of a compressed picture, in pixels.
     */
    private static final int COMPRESS_MAX_SIDE = 1920;

    private Activity activity;
    private final Context appContext;
    private final int mimeType;
    private int maxSelectNum = 9;
    private int selectionMode = MULTIPLE;
    private boolean gif;
    private boolean compress;
    private String compressSavePath;
    private int minimumCompressSize = 100;
    private int quality = 90;
    private List<LocalMedia> selectionMedia = new ArrayList<>();

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        this.appContext = activity == null ? null : activity.getApplicationContext();
        this.mimeType = mimeType;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /**
     * The system picker answers with at least one picture or not at all.
     */
    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    /**
     * 1 single, 2 multiple.
     */
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enablePreview) {
        return this;
    }

    public PictureSelectionModel imageFormat(String suffixType) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float sizeMultiplier) {
        return this;
    }

    public PictureSelectionModel setOutputCameraPath(String outputCameraPath) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hideBottomControls) {
        return this;
    }

    public PictureSelectionModel isGif(boolean gif) {
        this.gif = gif;
        return this;
    }

    /**
     * Folder of the compressed copies; the app's cache folder is used where it can't be made.
     */
    public PictureSelectionModel compressSavePath(String path) {
        this.compressSavePath = path;
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyleCropEnabled) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circleDimmedLayer) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean showCropFrame) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean showCropGrid) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean openClickSound) {
        return this;
    }

    /**
     * The pictures already chosen; they stay in the answer ahead of the new ones.
     */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        this.selectionMedia = selectionMedia == null ? new ArrayList<LocalMedia>() : new ArrayList<>(selectionMedia);
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        return this;
    }

    public PictureSelectionModel cropCompressQuality(int quality) {
        this.quality = quality;
        return this;
    }

    /**
     * Pictures up to this size in KB are not compressed.
     */
    public PictureSelectionModel minimumCompressSize(int size) {
        this.minimumCompressSize = size;
        return this;
    }

    /**
     * Compression always runs when the answer is read.
     */
    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean rotateEnabled) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean scaleEnabled) {
        return this;
    }

    public PictureSelectionModel isDragFrame(boolean isDragFrame) {
        return this;
    }

    /**
     * Opens Android's own picker; its answer comes to the activity's onActivityResult under the
     * request code.
     */
    public void forResult(int requestCode) {
        boolean multiple = selectionMode == MULTIPLE && maxSelectNum > 1;
        String type = mimeType == PictureMimeType.ofImage() ? "image/*" : "*/*";
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(type);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, type);
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        if (!gif) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png", "image/webp", "image/bmp", "image/heic"});
        }
        PictureSelector.lastRequest = this;
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // A device with no picker only logs here, and onActivityResult never comes.
            // PictureSelector opens a gallery of its own instead.
            Log.w("PictureSelector", "no picture picker on this device", e);
        } finally {
            // The answer needs only the application context.
            activity = null;
        }
    }

    List<LocalMedia> result(Intent data) {
        boolean multiple = selectionMode == MULTIPLE;
        int max = multiple ? Math.max(1, maxSelectNum) : 1;
        List<LocalMedia> result = new ArrayList<>();
        if (multiple) {
            for (LocalMedia media : selectionMedia) {
                if (result.size() < max) {
                    result.add(media);
                }
            }
        }
        for (Uri uri : uris(data)) {
            // Unlike PictureSelector's gallery, the system picker does not stop at maxSelectNum,
            // so picks beyond it are dropped here in the order given.
            if (result.size() >= max) {
                break;
            }
            String path = uri.toString();
            if (contains(result, path)) {
                continue;
            }
            result.add(new LocalMedia(path, compress ? compressed(uri, result.size()) : path));
        }
        return result;
    }

    private static List<Uri> uris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    private static boolean contains(List<LocalMedia> list, String path) {
        for (LocalMedia media : list) {
            if (path.equals(media.getPath())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A JPEG copy, scaled down to COMPRESS_MAX_SIDE, of a picture larger than minimumCompressSize;
     * the picture's own path where it is small enough or can't be read or decoded.
     */
    private String compressed(Uri uri, int index) {
        if (appContext == null) {
            return uri.toString();
        }
        try {
            byte[] bytes;
            InputStream in = appContext.getContentResolver().openInputStream(uri);
            if (in == null) {
                return uri.toString();
            }
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                bytes = out.toByteArray();
            } finally {
                in.close();
            }
            if (bytes.length <= minimumCompressSize * 1024L) {
                return uri.toString();
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > COMPRESS_MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            if (bitmap == null) {
                return uri.toString();
            }
            File file = new File(folder(), "compress_" + System.currentTimeMillis() + "_" + index + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            } finally {
                out.close();
                bitmap.recycle();
            }
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            Log.w("PictureSelector", "not compressed: " + uri, e);
            return uri.toString();
        }
    }

    private File folder() {
        if (compressSavePath != null) {
            File dir = new File(compressSavePath);
            if ((dir.isDirectory() || dir.mkdirs()) && dir.canWrite()) {
                return dir;
            }
        }
        File dir = new File(appContext.getCacheDir(), "picture_compress");
        dir.mkdirs();
        return dir;
    }
}
