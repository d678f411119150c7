/*
 * Holds a returning-user award response: whether an award was given, the current AwardInfo and a
 * VIP expiration time.
 */
package com.beldarel.noteapp.common.api.bean;

public class GetReturnUserAwardInfo {

    private boolean award;
    /**
     * Can be null when there is no current award.
     */
    private AwardInfo currentAwardInfo;
    private long vipExpirationTime;

    public AwardInfo getCurrentAwardInfo() {
        return currentAwardInfo;
    }

    public long getVipExpirationTime() {
        return vipExpirationTime;
    }

    public boolean isAward() {
        return award;
    }
    public void setAward(boolean award){
        this.award = award;
    }
    public void setCurrentAwardInfo(AwardInfo currentAwardInfo) {
        this.currentAwardInfo = currentAwardInfo;
    }

    public void setVipExpirationTime(long vipExpirationTime) {
        this.vipExpirationTime = vipExpirationTime;
    }
}
