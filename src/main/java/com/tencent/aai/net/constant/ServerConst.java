/*
 * Names the recognition host and the path prefixes for its v1, flash v1 and v2 routes; the domain
 * constant aliases the host.
 */
package com.tencent.aai.net.constant;

public class ServerConst {
    public static final String AAI_QCLOUD_COM = "asr.cloud.tencent.com";
    public static final String AUDIO_RECOGNIZE_SERVER_DOMAIN = AAI_QCLOUD_COM;
    public static final String AUDIO_RECOGNIZE_SERVER_FLAG = "/asr/v1/";
    public static final String AUDIO_RECOGNIZE_SERVER_FLAG_FLASH = "/asr/flash/v1/";
    public static final String AUDIO_RECOGNIZE_SERVER_FLAG_V2 = "/asr/v2/";

}
