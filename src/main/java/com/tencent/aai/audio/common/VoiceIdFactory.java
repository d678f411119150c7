/*
 * Makes voice ids by MD5-hashing the device id, a scaled clock reading, 8 random alphanumerics and
 * the clock again. It returns the middle 16 hex characters of the 32-character digest. The device
 * id defaults to the hash of a random UUID, taken once per class load, and can be replaced with
 * setDeviceId.
 */
package com.tencent.aai.audio.common;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 创建和获取VoiceId,需考虑全局唯一,即每一次创建的VoiceId是不一样的
 */
public class VoiceIdFactory {
    private static final Logger logger = LoggerFactory.getLogger(VoiceIdFactory.class);
    private static String deviceId = String.valueOf(UUID.randomUUID().hashCode());       // 设备id

    public static String voiceId(long currentTime) {
        String initId = deviceId + (System.currentTimeMillis() * 1000 * 1000) + getRandomString(8) + System.currentTimeMillis();
        return md5Hex(initId,false);
    }

    private static String md5Hex(String src, boolean f) {
        StringBuffer sb = new StringBuffer("");
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(src.getBytes());
            byte b[] = md.digest();

            // Each signed byte is mapped to 0..255 and written as two hex digits; for example, -1
            // becomes 255, then "ff", and 10 becomes "0a".
            for (int i = 0; i < b.length; i++) {
                int elem = b[i];
                int d;
                if (elem < 0) {
                    d = 256 + elem;
                } else {
                    d = elem;
                }
                if (d < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(d));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        if (f){

            return sb.toString();
        }else{
            // Characters 8..23 of the 32 hex digits, that is digest bytes 4..11, give a
            // 16-character id.
            return sb.toString().substring(8, 24);
        }

    }

    public static String getDeviceId() {
        return deviceId;
    }

    private static String getRandomString(int length){
        String str="zxcvbnmlkjhgfdsaqwertyuiopQWERTYUIOPASDFGHJKLZXCVBNM1234567890";
        Random random=new Random();
        StringBuffer sb=new StringBuffer();
        for(int i=0;i<length;i++){
            // The bound of 62 matches the length of the alphabet string, so every character can be
            // picked.
            int number=random.nextInt(62);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

    /**
     * Only ids created after this call use the new device id.
     */
    public static void setDeviceId(String newDeviceId) {
        deviceId = newDeviceId;
    }
}
