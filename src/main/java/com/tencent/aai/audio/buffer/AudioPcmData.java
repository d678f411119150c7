/*
 * Holds a reference to a PCM sample array, without copying it, for passing to listeners.
 */
package com.tencent.aai.audio.buffer;

/**
 * 封装PCM音频数据
 */

public class AudioPcmData {
    private final short[] buffer;

    public AudioPcmData(short[] buffer) {
        this.buffer = buffer;
    }

    public short[] getBuffer() {
        return this.buffer;
    }
}
