/*
 * One award from the server: a code, an int id, a day count, display text and a VIP expiration
 * time. GetLoginAwardInfo and GetReturnUserAwardInfo embed it as their current award.
 */
package com.beldarel.noteapp.common.api.bean;

public class AwardInfo {
    private String awardCode;
    private int awardId;
    /**
     * An int, so a missing field deserializes to 0, not null.
     */
    private int days;
    private String description;
    private String title;
    /**
     * A primitive long, so when it is never set it reads 0 and callers cannot tell that apart from
     * a real value of 0.
     */
    private long vipExpirationTimeTo;

    public String getAwardCode() {
        return awardCode;
    }

    public int getAwardId() {
        return awardId;
    }

    public int getDays() {
        return days;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public long getVipExpirationTimeTo() {
        return vipExpirationTimeTo;
    }

    public void setAwardCode(String awardCode) {
        this.awardCode = awardCode;
    }

    public void setAwardId(int awardId) {
        this.awardId = awardId;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVipExpirationTimeTo(long vipExpirationTimeTo) {
        this.vipExpirationTimeTo = vipExpirationTimeTo;
    }
}
