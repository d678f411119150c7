/*
 * One purchasable item for a pay screen. The constructor sets all nine fields in the order they
 * are declared, and each field has a setter. Prices, the discount and the saving are kept as
 * strings exactly as given. No arithmetic is done on them, so any formatting or conversion is up
 * to the caller.
 */
package com.beldarel.noteapp.common.api.bean;

public class GoodsItem {

    private int goodsId; // 商品ID
    private String title; // 商品标题
    private String desc; // 描述
    private String originalCost; // 原价
    private String realCost; // 折后价
    private String discount; // 折扣
    private String saveMoney; // 省钱
    private boolean recommend;
    /**
     * Selection state, changed through setChecked; recommend is separate and fixed when the item
     * is built.
     */
    private boolean isChecked;

    /**
     * The arguments follow the field order exactly. Because four of the price and text strings are
     * next to each other, swapping two of them still compiles, so check the order at each call.
     */
    public GoodsItem(int goodsId, String title, String desc, String originalCost, String realCost,
                     String discount, String saveMoney, boolean recommend,boolean isChecked) {
        this.goodsId = goodsId;
        this.title = title;
        this.desc = desc;
        this.originalCost = originalCost;
        this.realCost = realCost;
        this.discount = discount;
        this.saveMoney = saveMoney;
        this.recommend = recommend;
        this.isChecked = isChecked;
    }

    public String getDesc() {
        return desc;
    }

    public String getDiscount() {
        return discount;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getOriginalCost() {
        return originalCost;
    }

    public String getRealCost() {
        return realCost;
    }

    public String getSaveMoney() {
        return saveMoney;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isRecommend() {
        return recommend;
    }

    /**
     * Named without the "is" prefix, but it writes the isChecked field that isChecked() reads.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setOriginalCost(String originalCost) {
        this.originalCost = originalCost;
    }

    public void setRealCost(String realCost) {
        this.realCost = realCost;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public void setSaveMoney(String saveMoney) {
        this.saveMoney = saveMoney;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
