/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib), which is served only in builds that
 * need androidx: one chosen picture. The path is what the system picker answered (a content URI
 * as text, or a file path); the compress path is the compressed copy, or the path itself for a
 * picture that was not compressed.
 */
package com.luck.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalMedia implements Parcelable {

    private String path;
    private String compressPath;

    /**
     * PictureSelector's LocalMedia also carries the mime type and crop path; this one keeps only
     * the two paths.
     */
    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    protected LocalMedia(Parcel in) {
        path = in.readString();
        compressPath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(compressPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            return new LocalMedia(in);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
