// Stand-in for ypx imagepicker's MimeType: the media kinds a pick may return.
package com.ypx.imagepicker.bean;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg"), PNG("image/png"), GIF("image/gif"), BMP("image/x-ms-bmp"), WEBP("image/webp"), HEIC("image/heic"),
    MP4("video/mp4"), THREEGPP("video/3gpp"), QUICKTIME("video/quicktime"), MKV("video/x-matroska"), WEBM("video/webm");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.range(JPEG, HEIC);
    }

    public static Set<MimeType> ofVideo() {
        return EnumSet.range(MP4, WEBM);
    }
}
