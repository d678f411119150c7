// Stand-in for the Tencent Cloud one-sentence ASR SDK's recogniser (QCloudOneSentenceRecognizer).
// No speech service is reachable here, so it recognises no words: it answers in the service's reply
// shape, {"Response":{"RequestId","Result","AudioDuration","WordSize"}}, with the audio's duration
// in ms (from its MP3 frames, else as 16 kHz 16-bit mono PCM) and an empty result, on the main
// thread a network round trip (ROUND_TRIP_MS) after recognize returns.
package com.tencent.cloud.qcloudasrsdk.recognizer;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cloud.qcloudasrsdk.models.QCloudOneSentenceRecognitionParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class QCloudOneSentenceRecognizer {
    private static final int[] MPEG1_KBPS = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] MPEG2_KBPS = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
    private static final int[] MPEG1_RATES = {44100, 48000, 32000};
    private static final long ROUND_TRIP_MS = 300;

    private QCloudOneSentenceRecognizerListener callback;

    /**
     * All four arguments are dropped; nothing is signed or sent to the service.
     */
    public QCloudOneSentenceRecognizer(Activity activity, String appId, String secretId, String secretKey) {
    }

    public void setCallback(QCloudOneSentenceRecognizerListener callback) {
        this.callback = callback;
    }

    public void recognize(QCloudOneSentenceRecognitionParams params) {
        String reply = null;
        Exception error = null;
        try {
            JSONObject response = new JSONObject()
                    .put("RequestId", UUID.randomUUID().toString())
                    .put("Result", "")
                    .put("AudioDuration", durationMs(params.data))
                    .put("WordSize", 0);
            reply = new JSONObject().put("Response", response).toString();
        } catch (JSONException e) {
            error = e;
        }
        final String result = reply;
        final Exception exception = error;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.recognizeResult(QCloudOneSentenceRecognizer.this, result, exception);
            }
        }, ROUND_TRIP_MS);
    }

    /** Sums the MPEG audio layer III frames; data without such frames counts as 16 kHz 16-bit PCM. */
    static long durationMs(byte[] data) {
        int i = 0;
        if (data.length >= 10 && data[0] == 'I' && data[1] == 'D' && data[2] == '3') {
            i = 10 + ((data[6] & 0x7F) << 21 | (data[7] & 0x7F) << 14 | (data[8] & 0x7F) << 7 | (data[9] & 0x7F));
        }
        double ms = 0;
        boolean found = false;
        while (i + 4 <= data.length) {
            int b2 = data[i + 1] & 0xFF;
            int b3 = data[i + 2] & 0xFF;
            int version = (b2 >> 3) & 3; // 3 MPEG1, 2 MPEG2, 0 MPEG2.5
            int bitrateIndex = b3 >> 4;
            int rateIndex = (b3 >> 2) & 3;
            if ((data[i] & 0xFF) != 0xFF || (b2 & 0xE0) != 0xE0 || version == 1 || ((b2 >> 1) & 3) != 1
                    || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
                i++;
                continue;
            }
            int kbps = version == 3 ? MPEG1_KBPS[bitrateIndex] : MPEG2_KBPS[bitrateIndex];
            int rate = MPEG1_RATES[rateIndex] >> (version == 3 ? 0 : version == 2 ? 1 : 2);
            int samples = version == 3 ? 1152 : 576;
            ms += samples * 1000.0 / rate;
            // Steps past one frame: MPEG1 at 128 kbps and 44100 Hz gives 1152 / 8 * 128000 / 44100
            // = 417 bytes, plus one when padded, and adds about 26.12 ms.
            i += samples / 8 * kbps * 1000 / rate + ((b3 >> 1) & 1);
            found = true;
        }
        // PCM at 16000 two-byte samples per second is 32 bytes per ms, so 64000 bytes count as
        // 2000 ms.
        return found ? Math.round(ms) : data.length / 32;
    }
}
