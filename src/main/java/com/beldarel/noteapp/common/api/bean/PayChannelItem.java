/*
 * Describes one selectable payment channel by id, name, code, a recommend flag and a checked flag.
 * The one constructor needs all five values, and the plain accessors then read or change them.
 */
package com.beldarel.noteapp.common.api.bean;

public class PayChannelItem {
    private int payChannelId;

    private String name;

    private String code;

    private boolean recommend;

    /**
     * Selection state kept apart from recommend. setChecked changes only this flag, so a
     * recommended channel may still be unchecked.
     */
    private boolean isChecked;

    public PayChannelItem(int payChannelId, String name, String code, boolean recommend, boolean isChecked) {
        this.payChannelId = payChannelId;
        this.name = name;
        this.code = code;
        this.recommend = recommend;
        this.isChecked = isChecked;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getPayChannelId() {
        return payChannelId;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayChannelId(int payChannelId) {
        this.payChannelId = payChannelId;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }
}
