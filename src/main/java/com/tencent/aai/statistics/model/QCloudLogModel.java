/*
 * Immutable log entry for one recognition event, serialized by Gson. Fields with SerializedName
 * use snake_case keys and the rest use their field names. Its end flag makes the controller upload
 * at once instead of waiting for a batch.
 */
package com.tencent.aai.statistics.model;

import com.google.gson.annotations.SerializedName;

/**
 * 识别log数据类
 */
public class QCloudLogModel extends QCloudLogBaseModel {

    /**
     * timestamp
     */
    private final String timestamp;
    /**
     * voice_id
     */
    @SerializedName(value = "voice_id")
    private final String voiceId;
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
     * duration
     */
    private final double duration;
    /**
     * sdk_version
     */
    @SerializedName(value = "sdk_version")
    private final String sdkVersion;
    /**
     * end
     */
    private final boolean end;
    /**
     * ext
     */
    private final String ext;

    /**
     * Stores the values as given, with no checks; network is written as network_type and
     * asrSDKVersion as sdk_version in the JSON.
     */
    public QCloudLogModel(String timestamp, String voiceId, String network, int os, String osVersion, double duration, String asrSDKVersion, boolean end, String ext) {
        this.timestamp = timestamp;
        this.voiceId = voiceId;
        this.networkType = network;
        this.os = os;
        this.osVersion = osVersion;
        this.duration = duration;
        this.sdkVersion = asrSDKVersion;
        this.end = end;
        this.ext = ext;
    }

    public String getExt() {
        return ext;
    }

    public boolean isEnd() {
        return end;
    }

}
