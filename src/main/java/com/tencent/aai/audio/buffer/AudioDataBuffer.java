/*
 * A growable buffer of 16-bit samples. Its array is created on first use, appends copy a range
 * onto the end and grow the array when needed, and reads return copies of stored ranges. clear()
 * drops the array, so the next use starts again at the initial capacity.
 */
package com.tencent.aai.audio.buffer;

/**
 *短语音音频数据缓冲区
 */
public class AudioDataBuffer {
    private final int initCapacity;
    private short[] buffer;
    private int len;

    public AudioDataBuffer(int initCapacity) {
        this.initCapacity = initCapacity;
    }

    /**
     * This runs on first use and again after clear(), because clear() sets the array back to null.
     */
    private short[] buffer() {
        if (buffer == null) {
            buffer = new short[initCapacity];
        }
        return buffer;
    }

    private void expand(int newlength) {
        // The array at least doubles. For example, with capacity 4, len 3 and an append of 10, the
        // new length is max(8, 13) = 13.
        short[] buffer = new short[Math.max(buffer().length * 2, newlength)];
        System.arraycopy(buffer(), 0, buffer, 0, len);
        this.buffer = buffer;
    }

    public void append(short[] data) {
        append(data, 0, data.length);
    }

    public void append(short[] data, int offset, int len) {
        if (data == null) {
            return;
        }
        // The offset + len < 0 check catches int overflow, when the sum wraps negative.
        if (offset < 0 || offset > data.length || len < 0 || offset + len < 0 || offset + len > data.length) {
            throw new java.lang.IndexOutOfBoundsException();
        }
        final int newlength = this.len + len;
        if (newlength > buffer().length) {
            expand(newlength);
        }
        System.arraycopy(data, offset, buffer(), this.len, len);
        this.len = newlength;
    }

    public void clear() {
        this.len = 0;
        buffer = null;
    }

    public short[] getAllCachedAudioData() {
        return getCachedAudioData(0,  this.len);
    }

    public short[] getCachedAudioData(int offset, int length) {
        // An out-of-range request returns null instead of throwing. A valid one returns a copy, so
        // callers cannot change the stored samples.
        if (offset < 0 || length < 0 || offset + length > len) {
            return null;
        }
        short[] data = new short[length];
        System.arraycopy(buffer(), offset, data, 0, length);
        return data;
    }

    public int getCachedBufferSize() {
        return this.len;
    }

    @Override
    public String toString() {
        return "capacity = " + buffer().length + ", len = " + len;
    }
}
