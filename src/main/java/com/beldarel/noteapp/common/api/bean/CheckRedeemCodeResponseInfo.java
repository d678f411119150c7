/*
 * Holds one boxed expiry value, which stays null until it is set, so check it before unboxing.
 */
package com.beldarel.noteapp.common.api.bean;

/**
 * 用于检查VIP兑换码的返回结果
 */
public class CheckRedeemCodeResponseInfo {

    // 用户VIP过期时间
    private Long vipExpirationTime;

    public Long getVipExpirationTime() { return vipExpirationTime; }
    public void setVipExpirationTime(Long vipExpirationTime) { this.vipExpirationTime = vipExpirationTime; }

}
