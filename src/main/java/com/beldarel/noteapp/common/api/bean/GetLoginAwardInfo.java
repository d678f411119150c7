/*
 * Holds a login-award response: two long award times, the current AwardInfo and the VIP expiration
 * time. It is marked @Deprecated, so the compiler warns at each place that uses it.
 */
package com.beldarel.noteapp.common.api.bean;

@Deprecated
public class GetLoginAwardInfo {
    private long awardTimeLoginAft200;
    private long awardTimeRegAft200;
    /**
     * Can be null when the response has no current award.
     */
    private AwardInfo currentAwardInfo;
    private long vipExpirationTime; // 用户VIP过期时间

    public long getAwardTimeLoginAft200() {
        return awardTimeLoginAft200;
    }

    public long getAwardTimeRegAft200() {
        return awardTimeRegAft200;
    }

    public AwardInfo getCurrentAwardInfo() {
        return currentAwardInfo;
    }

    /**
     * A primitive, so it reads 0 when never set.
     */
    public long getVipExpirationTime() {
        return vipExpirationTime;
    }

    public void setAwardTimeLoginAft200(long awardTimeLoginAft200) {
        this.awardTimeLoginAft200 = awardTimeLoginAft200;
    }

    public void setAwardTimeRegAft200(long awardTimeRegAft200) {
        this.awardTimeRegAft200 = awardTimeRegAft200;
    }

    public void setCurrentAwardInfo(AwardInfo currentAwardInfo) {
        this.currentAwardInfo = currentAwardInfo;
    }

    public void setVipExpirationTime(long vipExpirationTime) {
        this.vipExpirationTime = vipExpirationTime;
    }

}
