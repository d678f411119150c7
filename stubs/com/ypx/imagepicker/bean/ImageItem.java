// Stand-in for ypx imagepicker's ImageItem: one picked image or video, as a readable file path.
package com.ypx.imagepicker.bean;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class ImageItem implements Parcelable {
    public String path;
    public boolean isOriginalImage = true;

    public ImageItem() {
    }

    public static ImageItem withPath(Context context, String path) {
        ImageItem item = new ImageItem();
        // The context goes unused and no media type is read, unlike the library's withPath, which
        // sets the item's media type.
        item.path = path;
        return item;
    }

    /** The item's file as a Uri. */
    public Uri getUri() {
        return Uri.fromFile(new File(path));
    }

    protected ImageItem(Parcel in) {
        path = in.readString();
        isOriginalImage = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeByte((byte) (isOriginalImage ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel in) {
            return new ImageItem(in);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };
}
