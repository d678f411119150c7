/*
 * Holds one label's text, creation time, the colour arrays used when it is selected or unselected,
 * and its selection flag. It carries all of these across an Android Parcel so labels can be passed
 * between components. Label equality is decided by text alone.
 */
package com.beldarel.noteapp.m05_editor.widget;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 标签类.
 */
public class LabelEntity implements Parcelable {
    /**
     * Rebuilds entities through the Parcel constructor; newArray only allocates, so every slot
     * starts null.
     */
    public static final Creator<LabelEntity> CREATOR = new Creator<LabelEntity>() {

        @Override
        public LabelEntity createFromParcel(Parcel source) {
            return new LabelEntity(source);
        }

        @Override
        public LabelEntity[] newArray(int size) {
            return new LabelEntity[size];
        }
    };
    private String content;//内容
    private boolean isSelected;//是否选择
    private long createTime;//创建时间
    private int[] selectedColor;//选中时颜色
    private int[] unselectedColor;//未选中时颜色

    /**
     * Selection is not taken here, so a new label starts unselected until setSelected is called.
     */
    public LabelEntity(String content, int[] selectedColor, int[] unselectedColor, long createTime) {
        this.content = content;
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        this.createTime = createTime;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: content, both colour arrays,
     * time, then the selection byte. Changing one side without the other misreads every later
     * field.
     */
    public LabelEntity(Parcel in) {
        content = in.readString();
        selectedColor = in.createIntArray();
        unselectedColor = in.createIntArray();
        createTime = in.readLong();
        isSelected = in.readByte() != 0;
    }

    /**
     * Compares only the content strings, so labels with different colours or times count as equal;
     * le1, le2 and le1's content must be non-null.
     */
    public static boolean isEquals(LabelEntity le1, LabelEntity le2) {
        return le1.getContent().equals(le2.getContent());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int[] getSelectedColor() {
        return selectedColor;
    }

    public int[] getUnselectedColor() {
        return unselectedColor;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSelectedColor(int[] selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setUnselectedColor(int[] unselectedColor) {
        this.unselectedColor = unselectedColor;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeIntArray(selectedColor);
        dest.writeIntArray(unselectedColor);
        dest.writeLong(createTime);
        // Stores the boolean as one byte, 1 or 0, which the Parcel constructor turns back by
        // testing for non-zero.
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}
