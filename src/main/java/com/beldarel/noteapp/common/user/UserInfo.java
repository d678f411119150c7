/*
 * Plain holder for one account's profile, status and membership data, with a getter and setter for
 * each field. Two values are derived rather than stored: isLogin depends only on the token, and
 * isVipValidity compares vipExpirationTime with the clock from TimeProvider.
 */
package com.beldarel.noteapp.common.user;

import android.text.TextUtils;

import time.TimeProvider;

/**
 * No setter validates anything. Values are stored as given, null strings included.
 */
public class UserInfo {

    /**
     * 用户ID
     */
    private long userId;

    /**
     * 手机号码
     */
    private String mobile;

    /**
     * 昵称
     */
    private String nickname;

    /**
     * 真实姓名
     */
    private String realName;

    /**
     * 身份证号
     */
    private String idCardNo;

    /**
     * 用户状态
     */
    private int userStatus;

    /**
     * 注册日期
     */
    private long registerTime;

    /**
     * 头像地址
     */
    private String avatar;

    /**
     * 性别
     */
    private int sex;

    /**
     * 自定义标签
     */
    private String labels;

    /**
     * 是否是首次登录
     */
    private boolean isFirstLogin;

    /**
     * 是否已实名认证
     */
    private boolean isRealNameAuth;

    /**
     * 是否成年
     */
    private boolean isAdult;

    /**
     * 是否绑定微信
     */
    private boolean isBindWx;

    /**
     * 登录凭证
     */
    private String token;

    /**
     * 会员到期时间
     */
    private long vipExpirationTime;

    /**
     * vip状态是否有效
     */
    public boolean isVipValidity() {
        // The check compares against currentTimeMillis, so vipExpirationTime must be in epoch
        // milliseconds. The end instant itself still counts: with expiration 1000, now 1000 gives
        // true and now 1001 gives false. Left at its default of 0, the result is false for any
        // clock past the epoch.
        return TimeProvider.getInstance().getClock().currentTimeMillis() <= getVipExpirationTime();
    }

    private int recordCount;

    private long recordMediaSpaceSize;

    public long getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        // The token alone decides isLogin. No other field, such as userId, is consulted.
        this.token = token;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public boolean isFirstLogin() {
        return isFirstLogin;
    }

    public void setFirstLogin(boolean firstLogin) {
        isFirstLogin = firstLogin;
    }

    public boolean isRealNameAuth() {
        return isRealNameAuth;
    }

    public void setRealNameAuth(boolean realNameAuth) {
        isRealNameAuth = realNameAuth;
    }

    public boolean isAdult() {
        return isAdult;
    }

    public void setAdult(boolean adult) {
        isAdult = adult;
    }

    public boolean isBindWx() {
        return isBindWx;
    }

    public void setBindWx(boolean bindWx) {
        isBindWx = bindWx;
    }

    /**
     * 当前是否已登录账号
     */
    public boolean isLogin() {
        // TextUtils.isEmpty checks only for null and zero length. A null or "" token gives false,
        // while a token of blank spaces such as "  " counts as logged in.
        return !TextUtils.isEmpty(token);
    }

    public void setVipExpirationTime(long vipExpirationTime) {
        // isVipValidity reads this value on every call, so a new expiration takes effect at once
        // without any refresh.
        this.vipExpirationTime = vipExpirationTime;
    }

    public long getVipExpirationTime() {
        // Plain getter. The VIP check reads the value through it rather than through the field.
        return vipExpirationTime;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public long getRecordMediaSpaceSize() {
        return recordMediaSpaceSize;
    }

    public void setRecordMediaSpaceSize(long recordMediaSpaceSize) {
        this.recordMediaSpaceSize = recordMediaSpaceSize;
    }

}
