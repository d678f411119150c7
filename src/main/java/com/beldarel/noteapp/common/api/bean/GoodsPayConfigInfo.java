/*
 * Groups the pay configuration into three lists: regular goods, pay channels and registration
 * flash-sale goods. None of them is created here, so each stays null until it is set.
 */
package com.beldarel.noteapp.common.api.bean;

import java.util.List;

public class GoodsPayConfigInfo {

    private List<GoodsItem> goods; // 商品列表
    private List<PayChannelItem> payChannels; // 支付渠道列表
    private List<GoodsItem> regFlashSaleGoods; // 注册闪购商品

    public List<GoodsItem> getGoods() {
        return goods;
    }

    public List<PayChannelItem> getPayChannels() {
        return payChannels;
    }

    /**
     * A separate list from getGoods, so regular items do not appear here unless they are set here
     * as well.
     */
    public List<GoodsItem> getRegFlashSaleGoods() {
        return regFlashSaleGoods;
    }

    public void setGoods(List<GoodsItem> goods) {
        this.goods = goods;
    }

    public void setPayChannels(List<PayChannelItem> payChannels) {
        this.payChannels = payChannels;
    }

    public void setRegFlashSaleGoods(List<GoodsItem> regFlashSaleGoods) {
        this.regFlashSaleGoods = regFlashSaleGoods;
    }

}
