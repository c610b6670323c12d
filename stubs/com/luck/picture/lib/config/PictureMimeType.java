/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib), which is served only in builds that
 * need androidx: the kinds of media the gallery opens.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
