/*
 * Holds guest account data and checks the time window of the guest JWT. isTokenValidity and
 * isTokenAboutToExpired each parse guestToken again through GuestJwtToken.convert. Each then takes
 * the current time in seconds from the TimeProvider clock and compares it with the nbf and exp
 * claims. Nothing parsed is cached, so a new guestToken counts from the next check on.
 */
package com.beldarel.noteapp.common.api.bean;

import time.TimeProvider;

import org.json.JSONObject;

import jwt.JwtParser;

public class GuestInfo {

    private long freeExpirationTime; // 免费过期时间
    private String guestAvatar; // 游客头像
    private long guestId; // 游客ID
    private String guestNickname; // 游客昵称
    private String guestToken; // JWT

    public long getFreeExpirationTime() {
        return freeExpirationTime;
    }

    public String getGuestAvatar() {
        return guestAvatar;
    }

    public long getGuestId() {
        return guestId;
    }

    public String getGuestNickname() {
        return guestNickname;
    }

    public String getGuestToken() {
        return guestToken;
    }
    /**
     * true only when the token parses and nbf <= now <= exp, both ends included. Example: nbf
     * 1000, exp 2000, now 2000 gives true, and now 2001 gives false. A token that cannot be parsed
     * gives false.
     */
    public boolean isTokenValidity() {
        GuestJwtToken token = GuestJwtToken.convert(getGuestToken());
        if (token != null) {
            // Milliseconds are divided by 1000 because JWT nbf and exp are seconds since the
            // epoch.
            final long currentTime = TimeProvider.getInstance().getClock().currentTimeMillis() / 1000;
            // A missing claim reads as 0 through optLong. A missing nbf therefore always passes,
            // and a missing exp makes the check fail.
            if ((token.getNbf() <= currentTime) && (currentTime <= token.getExp())) {
                return true;
            }
        }
        return false;
    }

    /**
     * true only while the token is still inside its valid window and has less than 30 days left.
     * An expired or unparseable token gives false, not true.
     */
    public boolean isTokenAboutToExpired() {
        GuestJwtToken token = GuestJwtToken.convert(getGuestToken());
        if (token != null) {
            final long currentTime = TimeProvider.getInstance().getClock().currentTimeMillis() / 1000;
            if ((token.getNbf() <= currentTime) && (currentTime <= token.getExp())) {
                // 30 * 24 * 3600 = 2,592,000 seconds. Example: exp minus now of 2,592,000 gives
                // false, and 2,591,999 gives true.
                if ((token.getExp() - currentTime) < (30 * 24 * 3600)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setFreeExpirationTime(long freeExpirationTime) {
        this.freeExpirationTime = freeExpirationTime;
    }

    public void setGuestAvatar(String guestAvatar) {
        this.guestAvatar = guestAvatar;
    }

    public void setGuestId(long guestId) {
        this.guestId = guestId;
    }

    public void setGuestNickname(String guestNickname) {
        this.guestNickname = guestNickname;
    }

    public void setGuestToken(String guestToken) {
        this.guestToken = guestToken;
    }

    /**
     * Claims read from the payload of the guest JWT.
     */
    public static class GuestJwtToken {

        private long exp;
        private long freeExpirationTime;
        private int guestId;
        private long iat;
        private String iss;
        private String jti;
        private long nbf;
        private String sub;

        /**
         * Private, so convert is the only way to get an instance.
         */
        private GuestJwtToken() {

        }

        public static GuestJwtToken convert(String jwTToken) {
            // Any exception while parsing is caught, and the method returns null. The same happens
            // when the token does not have exactly three parts.
            try {
                JwtParser parser = new JwtParser(jwTToken);
                // A JWT is header.payload.signature. Only the payload, index 1, is read.
                if (parser.getParts().size() == 3) {
                    GuestJwtToken result = new GuestJwtToken();
                    JSONObject jsonObject = parser.getParts().get(1).getJsonObject();
                    // The org.json opt getters never throw on a missing key. They return "" for
                    // strings and 0 for numbers, and those defaults end up in the result.
                    result.setJti(jsonObject.optString("jti"));
                    result.setSub(jsonObject.optString("sub"));
                    result.setIss(jsonObject.optString("iss"));
                    result.setNbf(jsonObject.optLong("nbf"));
                    result.setExp(jsonObject.optLong("exp"));
                    result.setIat(jsonObject.optLong("iat"));
                    result.setGuestId(jsonObject.optInt("guestId"));
                    result.setFreeExpirationTime(jsonObject.optLong("freeExpirationTime"));
                    return result;
                }
            } catch (Throwable e) {
            }
            return null;
        }

        public long getExp() {
            return exp;
        }

        public long getFreeExpirationTime() {
            return freeExpirationTime;
        }

        public int getGuestId() {
            return guestId;
        }

        public long getIat() {
            return iat;
        }

        public String getIss() {
            return iss;
        }

        public String getJti() {
            return jti;
        }

        public long getNbf() {
            return nbf;
        }

        public String getSub() {
            return sub;
        }

        public void setExp(long exp) {
            this.exp = exp;
        }

        public void setFreeExpirationTime(long freeExpirationTime) {
            this.freeExpirationTime = freeExpirationTime;
        }

        public void setGuestId(int guestId) {
            this.guestId = guestId;
        }

        public void setIat(long iat) {
            this.iat = iat;
        }

        public void setIss(String iss) {
            this.iss = iss;
        }

        public void setJti(String jti) {
            this.jti = jti;
        }

        public void setNbf(long nbf) {
            this.nbf = nbf;
        }

        public void setSub(String sub) {
            this.sub = sub;
        }

    }

}
