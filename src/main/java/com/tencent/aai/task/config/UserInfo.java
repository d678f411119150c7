/*
 * Carries the account credentials for requests. The app id, project id and secret id are fixed at
 * construction. The secret key and token stay null unless the longer constructors supply them. No
 * setters exist, so the values cannot change after construction.
 */
package com.tencent.aai.task.config;

public class UserInfo {
    private final int appid;
    private final int projectId;
    private final String secretId;
    private String secretKey;
    private String token;

    public UserInfo(int appid, int projectId, String secretId) {
        this.appid = appid;
        this.projectId = projectId;
        this.secretId = secretId;
    }

    public int getAppid() {
        return appid;
    }

    public int getProjectId() {
        return projectId;
    }

    public String getSecretId() {
        return secretId;
    }

    public final String getSecretKey() {
        return secretKey;
    }

    public String getToken() {
        return token;
    }

    public UserInfo(int appid, int projectId, String secretId, String secretKey) {
        this.appid = appid;
        this.projectId = projectId;
        this.secretId = secretId;
        this.secretKey = secretKey;
    }

    public UserInfo(int appid, int projectId, String secretId, String secretKey, String token) {
        this.appid = appid;
        this.projectId = projectId;
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.token = token;
    }


}
