/*
 * Holds one notice as 22 plain fields and lets it pass between Android components as a Parcelable.
 * The fields are an id, ver and chl with their verJudge and chlJudge ints, text and cover strings,
 * action, hide and reshow ints, the alt display ints, and two timestamps. The Parcel constructor
 * and writeToParcel move those fields in one fixed order, and the platform uses CREATOR to rebuild
 * instances from that stream. Accessors read and write fields directly, with no checks or
 * conversion.
 */
package com.beldarel.noteapp.common.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class NoticeResponseInfo implements Parcelable {

    /**
     * noticeId, createTime and updateTime are the only longs and go through writeLong and
     * readLong; every other number goes through the int calls, so changing a field's width means
     * changing both sides.
     */
    private long noticeId;

    private int verJudge;

    private String ver;

    private int chlJudge;

    private String chl;

    private String title;

    private String content;

    private String cover;

    private int lstShow;

    private int actionType;

    private String actionUrl;

    private int canHide;

    private int reshowType;

    private int reshowTime;

    private int altShow;

    private int altStyle;

    private int altClickable;

    private int altCloseAction;

    private int altReshowType;

    private int altReshowTime;

    private long createTime;

    private long updateTime;

    /**
     * Reads the fields in exactly the order writeToParcel writes them, because a Parcel carries
     * values but no field names. If a new int were written right after noticeId but not read here,
     * verJudge would get that int and ver would be read from verJudge's slot. Every later read
     * would shift the same way, giving wrong values or a failed read. A string written as null
     * reads back as null.
     */
    public NoticeResponseInfo(Parcel in) {
        noticeId = in.readLong();
        verJudge = in.readInt();
        ver = in.readString();
        chlJudge = in.readInt();
        chl = in.readString();
        title = in.readString();
        content = in.readString();
        cover = in.readString();
        lstShow = in.readInt();
        actionType = in.readInt();
        actionUrl = in.readString();
        canHide = in.readInt();
        reshowType = in.readInt();
        reshowTime = in.readInt();
        altShow = in.readInt();
        altStyle = in.readInt();
        altClickable = in.readInt();
        altCloseAction = in.readInt();
        altReshowType = in.readInt();
        altReshowTime = in.readInt();
        createTime = in.readLong();
        updateTime = in.readLong();
    }

    /**
     * The platform looks up this public static field named CREATOR when unparcelling, so renaming
     * it or making it non-static makes reading fail with BadParcelableException.
     */
    public static final Creator<NoticeResponseInfo> CREATOR = new Creator<NoticeResponseInfo>() {
        @Override
        public NoticeResponseInfo createFromParcel(Parcel in) {
            return new NoticeResponseInfo(in);
        }

        @Override
        public NoticeResponseInfo[] newArray(int size) {
            // Returns an array of the given length filled with nulls, which the platform then
            // fills when it reads typed arrays.
            return new NoticeResponseInfo[size];
        }
    };

    /**
     * Accessors below return the raw ints as stored, so codes such as actionType, canHide or
     * altStyle are never checked or mapped here.
     */
    public int getActionType() {
        return actionType;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public int getAltClickable() {
        return altClickable;
    }

    public int getAltCloseAction() {
        return altCloseAction;
    }

    public int getAltReshowTime() {
        return altReshowTime;
    }

    public int getAltReshowType() {
        return altReshowType;
    }

    public int getAltShow() {
        return altShow;
    }

    public int getAltStyle() {
        return altStyle;
    }

    public int getCanHide() {
        return canHide;
    }

    public String getChl() {
        return chl;
    }

    public int getChlJudge() {
        return chlJudge;
    }

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getLstShow() {
        return lstShow;
    }

    public long getNoticeId() {
        return noticeId;
    }

    public int getReshowTime() {
        return reshowTime;
    }

    public int getReshowType() {
        return reshowType;
    }

    public String getTitle() {
        return title;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getVer() {
        return ver;
    }

    public int getVerJudge() {
        return verJudge;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setAltClickable(int altClickable) {
        this.altClickable = altClickable;
    }

    public void setAltCloseAction(int altCloseAction) {
        this.altCloseAction = altCloseAction;
    }

    public void setAltReshowTime(int altReshowTime) {
        this.altReshowTime = altReshowTime;
    }

    public void setAltReshowType(int altReshowType) {
        this.altReshowType = altReshowType;
    }

    public void setAltShow(int altShow) {
        this.altShow = altShow;
    }

    public void setAltStyle(int altStyle) {
        this.altStyle = altStyle;
    }

    public void setCanHide(int canHide) {
        this.canHide = canHide;
    }

    public void setChl(String chl) {
        this.chl = chl;
    }

    public void setChlJudge(int chlJudge) {
        this.chlJudge = chlJudge;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setLstShow(int lstShow) {
        this.lstShow = lstShow;
    }

    public void setNoticeId(long noticeId) {
        this.noticeId = noticeId;
    }

    public void setReshowTime(int reshowTime) {
        this.reshowTime = reshowTime;
    }

    public void setReshowType(int reshowType) {
        this.reshowType = reshowType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public void setVerJudge(int verJudge) {
        this.verJudge = verJudge;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, so the CONTENTS_FILE_DESCRIPTOR bit
        // is not set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(noticeId);
        dest.writeInt(verJudge);
        dest.writeString(ver);
        dest.writeInt(chlJudge);
        dest.writeString(chl);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(cover);
        dest.writeInt(lstShow);
        dest.writeInt(actionType);
        dest.writeString(actionUrl);
        dest.writeInt(canHide);
        dest.writeInt(reshowType);
        dest.writeInt(reshowTime);
        dest.writeInt(altShow);
        dest.writeInt(altStyle);
        dest.writeInt(altClickable);
        dest.writeInt(altCloseAction);
        dest.writeInt(altReshowType);
        dest.writeInt(altReshowTime);
        dest.writeLong(createTime);
        dest.writeLong(updateTime);
    }
}
