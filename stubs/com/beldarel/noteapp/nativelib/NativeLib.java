// Stand-in for the app's native library, whose keys live in native code that cannot be had.
package com.beldarel.noteapp.nativelib;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the app's native library, whose keys live in native code. Both keys are derived
 * from the key given to init: ckai is the lower-case hex of SHA-256(initKey + requestId), 64
 * characters; the note server replacement (stubs/server) derives it the same way.
 */
public class NativeLib {
    private static String initKey = "";

    public static void init(Context context, String key) {
        initKey = key;
    }

    public static String ckai(String requestId) {
        return sha256Hex(initKey + requestId);
    }

    // MMKV takes a crypt key of at most 16 bytes.
    public static String ckkv() {
        return sha256Hex(initKey + "#mmkv").substring(0, 16);
    }

    private static String sha256Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
