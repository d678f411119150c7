/*
 * Getter-only bean with no setters; amount is held as text, not a number, so any formatting or
 * arithmetic on it is left to the caller.
 */
package com.beldarel.noteapp.common.api.bean;

/**
 * One row of the order list. Type 0 is a purchase, 1 and 2 are awards. Times are epoch ms.
 */
public class OrderListItem {
    private int type;
    private String title;
    private String amount;
    /**
     * A long is needed because epoch milliseconds are far beyond the int range.
     */
    private long vipExpirationTimeTo;
    private String orderId;
    private long createTime;
    private String description;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public long getVipExpirationTimeTo() {
        return vipExpirationTimeTo;
    }

    public String getOrderId() {
        return orderId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }
}
