/*
 * Getter-only bean for a server-created payment order: its own orderId plus the strings a WeChat
 * Pay request is built from. Every field, even timeStamp, is a String, so the values can be passed
 * on exactly as received.
 */
package com.beldarel.noteapp.common.api.bean;

/**
 * An order made by the server for a payment, with the fields WeChat Pay needs.
 */
public class PayOrderInfo {
    private String orderId;
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    /**
     * Named packageValue because package is a reserved word in Java and cannot name a field.
     */
    private String packageValue;
    private String sign;
    private String extData;

    public String getOrderId() {
        return orderId;
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }

    public String getExtData() {
        return extData;
    }
}
