/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib), which is served only in builds that
 * need androidx: instead of a gallery of its own it hands the choice to Android's own picker (see
 * PictureSelectionModel.forResult) and reads the picker's answer back.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public final class PictureSelector {

    /**
     * The options of the last forResult; obtainMultipleResult applies them to the answer.
     */
    static PictureSelectionModel lastRequest;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    /**
     * The pictures of a picker answer: those passed in with selectionMedia, then the newly
     * picked ones, at most maxSelectNum in all, compressed if compress was asked for.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // PictureSelector reads the list carried in the intent; this rebuilds it from
        // lastRequest's options.
        PictureSelectionModel request = lastRequest != null ? lastRequest : new PictureSelectionModel(null, 0);
        return request.result(data);
    }
}
