/*
 * Carries the settings used to open the editor as a Parcelable: a type code, a source code, and
 * optional text, record id, image list, entry id and timestamp. Each static factory fills every
 * field for one case through the setters. The note-type factories stamp the time from the shared
 * clock, while the two recording-source factories take the timestamp as an argument. writeToParcel
 * and the Parcel constructor must keep the same field order, because CREATOR relies on it to
 * rebuild an instance.
 */
package com.beldarel.noteapp.m05_editor;

import android.os.Parcel;
import android.os.Parcelable;

import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;

import time.TimeProvider;

public class EditorOpenConfig implements Parcelable {
    /**
     * Type codes and source codes use separate int fields. The factories pair TYPE_NOTE with the
     * three 100x sources, and pair both TYPE_RECORD and TYPE_IMAGE with SOURCE_RECORDING.
     */
    public static final int TYPE_NOTE = 1;
    public static final int TYPE_RECORD = 2;
    public static final int SOURCE_TEXT = 1000;
    public static final int SOURCE_FILE = 1001;
    public static final int SOURCE_IMAGE = 1002;
    public static final int TYPE_IMAGE = 3;
    public static final int SOURCE_RECORDING = 2000;
    public int type = TYPE_NOTE;
    public int source = SOURCE_TEXT;
    public String content;
    public long recordId;
    public ArrayList<ImageItem> imageItems;
    public long entryId;
    public long timestamp;


    public EditorOpenConfig(int type, int source) {
        this.type = type;
        this.source = source;
    }

    /**
     * The id argument goes into entryId and recordId is forced to 0, so readers of this config
     * must use getEntryId rather than getRecordId. Content and images stay null.
     */
    public static EditorOpenConfig createTypeTwo(long recordId, long timestamp) {
        EditorOpenConfig editorConfig = new EditorOpenConfig(EditorOpenConfig.TYPE_RECORD, SOURCE_RECORDING);
        editorConfig.setContent(null);
        editorConfig.setRecordId(0);
        editorConfig.setImageItems(null);
        editorConfig.setEntryId(recordId);
        editorConfig.setTimestamp(timestamp);
        return editorConfig;
    }

    /**
     * Sets the same fields as createTypeTwo and differs only in the TYPE_IMAGE type code, so
     * isTypeThree is what tells the two apart.
     */
    public static EditorOpenConfig createTypeThree(long recordId, long timestamp) {
        EditorOpenConfig editorConfig = new EditorOpenConfig(EditorOpenConfig.TYPE_IMAGE, SOURCE_RECORDING);
        editorConfig.setContent(null);
        editorConfig.setRecordId(0);
        editorConfig.setImageItems(null);
        editorConfig.setEntryId(recordId);
        editorConfig.setTimestamp(timestamp);
        return editorConfig;
    }

    /**
     * Changes the caller's ImageItem objects, clearing isOriginalImage on each, then stores that
     * same list. A null list throws NullPointerException in the for-each.
     */
    public static EditorOpenConfig ofImages(ArrayList<ImageItem> images) {
        for (ImageItem imageItem : images) {
            imageItem.isOriginalImage = false;
        }
        EditorOpenConfig editorConfig = new EditorOpenConfig(TYPE_NOTE, EditorOpenConfig.SOURCE_IMAGE);
        editorConfig.setContent(null);
        editorConfig.setRecordId(0);
        editorConfig.setImageItems(images);
        editorConfig.setEntryId(0);
        editorConfig.setTimestamp(currentTime());
        return editorConfig;
    }

    public static EditorOpenConfig ofContent(String content) {
        EditorOpenConfig editorConfig = new EditorOpenConfig(TYPE_NOTE, EditorOpenConfig.SOURCE_TEXT);
        editorConfig.setContent(content);
        editorConfig.setRecordId(0);
        editorConfig.setImageItems(null);
        editorConfig.setEntryId(0);
        editorConfig.setTimestamp(currentTime());
        return editorConfig;
    }

    /**
     * Here the id goes into recordId and entryId is left at 0, which is the reverse of the
     * recording factories.
     */
    public static EditorOpenConfig ofRecord(long recordId) {
        EditorOpenConfig editorConfig = new EditorOpenConfig(TYPE_NOTE, EditorOpenConfig.SOURCE_FILE);
        editorConfig.setContent(null);
        editorConfig.setRecordId(recordId);
        editorConfig.setImageItems(null);
        editorConfig.setEntryId(0);
        editorConfig.setTimestamp(currentTime());
        return editorConfig;
    }

    /**
     * Every factory that stamps the time reads it from TimeProvider's clock, so they all follow
     * whatever clock that provider holds.
     */
    public static long currentTime() {
        return TimeProvider.getInstance().getClock().currentTimeMillis();
    }

    public void setImageItems(ArrayList<ImageItem> imageItems) {
        this.imageItems = imageItems;
    }

    public void setEntryId(long entryId) {
        this.entryId = entryId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<ImageItem> getImageItems() {
        return imageItems;
    }

    public int getType() {
        return type;
    }

    public long getEntryId() {
        return entryId;
    }

    public int getSource() {
        return source;
    }

    public String getContent() {
        return content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getRecordId() {
        return recordId;
    }

    /**
     * The field order here must match the Parcel constructor exactly. writeTypedList writes a null
     * imageItems as a null marker, and createTypedArrayList reads that marker back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeInt(this.source);
        dest.writeString(this.content);
        dest.writeLong(this.recordId);
        dest.writeTypedList(this.imageItems);
        dest.writeLong(this.entryId);
        dest.writeLong(this.timestamp);
    }

    /**
     * Compares against the literal 1, which equals TYPE_NOTE.
     */
    public boolean isTypeOne() {
        return getType() == 1;
    }

    public boolean isTypeThree() {
        return type == TYPE_IMAGE;
    }

    /**
     * Reads fields in the order writeToParcel wrote them. Reordering either side shifts every
     * later read.
     */
    public EditorOpenConfig(Parcel in) {
        this.type = in.readInt();
        this.source = in.readInt();
        this.content = in.readString();
        this.recordId = in.readLong();
        this.imageItems = in.createTypedArrayList(ImageItem.CREATOR);
        this.entryId = in.readLong();
        this.timestamp = in.readLong();
    }

    /**
     * Parcelable requires this creator so Intents and Bundles can rebuild the class. It delegates
     * to the Parcel constructor.
     */
    public static final Parcelable.Creator<EditorOpenConfig> CREATOR =
            new Parcelable.Creator<EditorOpenConfig>() {
                @Override
                public EditorOpenConfig createFromParcel(Parcel source) {
                    return new EditorOpenConfig(source);
                }

                @Override
                public EditorOpenConfig[] newArray(int size) {
                    return new EditorOpenConfig[size];
                }
            };
}
