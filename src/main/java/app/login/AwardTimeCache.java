/*
 * Reads and writes two award times as longs in the default store; a key that was never written
 * reads as 0, which counts as unset.
 */
package app.login;

import app.prefs.AppPrefs;

/**
 * Keeps the times the server reports for the login award (for users registered or logged in
 * after the award started). Once either is set, the award has been handed out.
 */
public class AwardTimeCache {
    public static final String AWARD_TIME_REG_AFT_200_KEY = "KEY_AWARD_TIME_REG_AFT_200";
    public static final String AWARD_TIME_LOGIN_AFT_200_KEY = "KEY_AWARD_TIME_LOGIN_AFT_200";

    public static boolean canReceiveAward() {
        // True only while both times are zero or below. For example, writing any positive login
        // time makes this false from then on, since nothing here clears it.
        return getAwardTimeRegAft200() <= 0 && getAwardTimeLoginAft200() <= 0;
    }

    public static long getAwardTimeRegAft200() {
        return AppPrefs.openDefaultStore().decodeLong(AWARD_TIME_REG_AFT_200_KEY, 0L);
    }

    public static long getAwardTimeLoginAft200() {
        return AppPrefs.openDefaultStore().decodeLong(AWARD_TIME_LOGIN_AFT_200_KEY, 0L);
    }

    public static void setAwardTimeRegAft200(long time) {
        AppPrefs.openDefaultStore().encode(AWARD_TIME_REG_AFT_200_KEY, time);
    }

    public static void setAwardTimeLoginAft200(long time) {
        AppPrefs.openDefaultStore().encode(AWARD_TIME_LOGIN_AFT_200_KEY, time);
    }
}
