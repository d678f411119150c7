/*
 * Groups a GoodsItem, an int status and a long vipExpirationTime with plain accessors. A fresh
 * instance holds null, 0 and 0 until set, and no value is checked.
 */
package com.beldarel.noteapp.common.api.bean;

public class QueryOrderInfo {
    private GoodsItem goodsItem;

    private int status;

    private long vipExpirationTime;

    public GoodsItem getGoodsItem() {
        return goodsItem;
    }

    public int getStatus() {
        return status;
    }

    public long getVipExpirationTime() {
        return vipExpirationTime;
    }

    public void setGoodsItem(GoodsItem goodsItem) {
        this.goodsItem = goodsItem;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVipExpirationTime(long vipExpirationTime) {
        this.vipExpirationTime = vipExpirationTime;
    }
}
