/*
 * Immutable usage entry describing an app, device and environment. Gson serializes it with appid,
 * network_type, os_version and sdk_version keys and plain field names for the rest. The controller
 * uploads each one alone, right away, rather than batching it.
 */
package com.tencent.aai.statistics.model;

import com.google.gson.annotations.SerializedName;

/**
 * 识别统计UV数据类
 */
public class QCloudLogUVModel extends QCloudLogBaseModel {

    /**
     * appid
     */
    @SerializedName(value = "appid")
    private final int appId;
    /**
     * timestamp
     */
    private final String timestamp;
    /**
     * network_type
     */
    @SerializedName(value = "network_type")
    private final String networkType;
    /**
     * os
     */
    private final int os;
    /**
     * os_version
     */
    @SerializedName(value = "os_version")
    private final String osVersion;
    /**
     * sdk_version
     */
    @SerializedName(value = "sdk_version")
    private final String sdkVersion;
    /**
     * did
     */
    private final String did;

    /**
     * Fields are stored as passed; no value is checked.
     */
    public QCloudLogUVModel(int appId, String timestamp, String network, int os, String osVersion, String asrSDKVersion, String did) {
        this.appId = appId;
        this.timestamp = timestamp;
        this.networkType = network;
        this.os = os;
        this.osVersion = osVersion;
        this.sdkVersion = asrSDKVersion;
        this.did = did;
    }

    public int getAppId() {
        return appId;
    }
}
