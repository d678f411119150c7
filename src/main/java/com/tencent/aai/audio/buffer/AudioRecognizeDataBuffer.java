/*
 * Keeps one sample buffer per voice id in a HashMap. Each append stores samples in that flow's
 * AudioDataBuffer and passes the appended array to the listener's onSliceComplete; the flow's
 * sequence number advances only when the listener returns true. finish() marks a flow done and
 * passes its last appended array to onVoiceComplete. After finish or clear, appends to that flow
 * return -1. A voice id must be registered with addAudioFlowDataBuffer before it accepts data. The
 * map itself is not synchronized; only the per-flow append, finish and getAudioFlowState are.
 */
package com.tencent.aai.audio.buffer;

import com.tencent.aai.audio.listener.AudioRecognizeBufferListener;
import com.tencent.aai.log.AAILogger;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 用于管理多个语音流的音频缓冲区
 */
public class AudioRecognizeDataBuffer {
    private final Logger logger = LoggerFactory.getLogger(AudioRecognizeDataBuffer.class);

    private final int sliceSize;
    private final int capacity;
    /**
     * This field is shared by all flows and is set to whichever array any flow appended most
     * recently.
     */
    private short[] currData;    // 当前的有效数据
    private final Map<String, AudioFlowDataBuffer> audioFlowDataBuffers;
    /**
     * May be null; then slice events report false, so no flow's currentSeq ever advances.
     */
    private AudioRecognizeBufferListener audioRecognizeBufferListener;

    public AudioRecognizeDataBuffer(final int sliceSize, final int capacity) {
        this(sliceSize, capacity, null);
    }

    public AudioRecognizeDataBuffer(final int sliceSize, final int capacity, AudioRecognizeBufferListener audioRecognizeBufferListener) {
        this.sliceSize = sliceSize;
        this.capacity = capacity;
        this.audioRecognizeBufferListener = audioRecognizeBufferListener;
        this.audioFlowDataBuffers = new HashMap<String, AudioFlowDataBuffer>();
    }

    /**
     * 添加语音流
     */
    public void addAudioFlowDataBuffer(final String voiceId) {
        AudioFlowDataBuffer audioFlowDataBuffer = new AudioFlowDataBuffer(voiceId, sliceSize, capacity);
        // put replaces any existing flow with the same id, discarding its data and sequence.
        this.audioFlowDataBuffers.put(voiceId, audioFlowDataBuffer);
    }

    /**
     * 给某个语音流添加数据
     */
    public int append(final String voiceId, final short[] audio, int begin, int voiceLen) {
        AudioFlowDataBuffer audioFlowDataBuffer =  this.audioFlowDataBuffers.get(voiceId);
        if (audioFlowDataBuffer != null) {
            return audioFlowDataBuffer.append(audio, begin, voiceLen);
        }
        // -1 marks an unknown voice id; a sequence number from a flow is never negative.
        return -1;
    }

    /**
     * 清空某个语音流
     */
    public void clear(final String voiceId) {
        // The voiceId must already be registered, because the flow looked up here is used without
        // a null check.
        AudioFlowDataBuffer audioFlowDataBuffer = this.audioFlowDataBuffers.get(voiceId);
        audioFlowDataBuffer.clear();
    }

    /**
     * 删除所有的语音流数据
     */
    public void clearAll() {
        // Each flow stays in the map but is marked finished, so later appends to it return -1.
        for (String voiceId :  this.audioFlowDataBuffers.keySet()) {
            clear(voiceId);
        }
    }

    /**
     * 完结某个语音流
     */
    public void finish(String voiceId) {
        AudioFlowDataBuffer audioFlowDataBuffer = this.audioFlowDataBuffers.get(voiceId);
        if (audioFlowDataBuffer != null) {
            audioFlowDataBuffer.finish();
        }
    }

    /**
     * 获取语音流数据
     */
    public short[] getAudioFlowData(String voiceId, int offset, int len) {
        AudioFlowDataBuffer audioFlowDataBuffer = this.audioFlowDataBuffers.get(voiceId);
        if (audioFlowDataBuffer != null) {
            return audioFlowDataBuffer.getAudioDataBuffer(offset, len);
        } else {
            AAILogger.warn(logger, "the audio flow is null..");
        }
        return null;
    }


    public AudioFlowState getAudioFlowState(String voiceId) {
        AudioFlowDataBuffer audioFlowDataBuffer = this.audioFlowDataBuffers.get(voiceId);
        if (audioFlowDataBuffer != null) {
            return audioFlowDataBuffer.getAudioFlowState();
        }
        return null;
    }

    public void remove(String voiceId) {
        // The flow is cleared first, so any holder of a reference to it also sees it emptied and
        // finished.
        clear(voiceId);
        this.audioFlowDataBuffers.remove(voiceId);
    }

    public void removeAll() {
        // Like clearAll, this clears each flow but leaves every entry in the map.
        for (String voiceId : this.audioFlowDataBuffers.keySet()) {
            clear(voiceId);
        }
    }

    public void setAudioRecognizeBufferListener(AudioRecognizeBufferListener audioRecognizeBufferListener) {
        this.audioRecognizeBufferListener = audioRecognizeBufferListener;
    }

    // 封装某一个语音流缓存区
    public class AudioFlowDataBuffer {
        public final String voiceId;
        public final AudioDataBuffer audioDataBuffer;
        public boolean isFinish;
        /**
         * Counts the appends the listener accepted by returning true from onSliceComplete.
         */
        public int currentSeq;       // 当前语音包所在的位置
        public int sliceSize;       // 语音包大小
        private short[] lastAudio;  // 此语音流最后追加的数据

        public AudioFlowDataBuffer(String voiceId, int sliceSize, int maxSize) {
            this.voiceId = voiceId;
            // maxSize is only the initial capacity; the AudioDataBuffer grows past it on demand.
            audioDataBuffer = new AudioDataBuffer(maxSize);
            isFinish = false;
            this.sliceSize = sliceSize;
            currentSeq = 0;
        }

        // 事件==》 语音包缓冲区满
        private boolean handleOnSliceComplete(AudioPcmData audioPcmData) {
            if (audioRecognizeBufferListener != null) {
                return audioRecognizeBufferListener.onSliceComplete(this.voiceId, currentSeq, audioPcmData);
            }
            return false;
        }

        // 事件==》 语音包交互完结
        private void handleOnVoiceComplete(AudioPcmData audioPcmData) {
            if (audioRecognizeBufferListener != null) {
                audioRecognizeBufferListener.onVoiceComplete(this.voiceId, currentSeq, audioPcmData);
            }
        }

        public synchronized int append(short[] audio, int begin, int voiceLen) {
            if (audio == null) {
                return -1;
            }
            if (isFinish) {  // 如果语音流完结了..追加数据失败,返回-1
                return -1;
            }

            // Recorded per flow for finish(), which hands this flow's last appended array to onVoiceComplete.
            currData = audio;
            lastAudio = audio;
            audioDataBuffer.append(audio, begin, voiceLen);

            // The listener receives the whole audio array, not only the begin/voiceLen range
            // copied into the buffer.
            if (handleOnSliceComplete(new AudioPcmData(audio))==true) {
                currentSeq++;
            }
            // For example, if the listener accepted two earlier appends and accepts this one, the
            // result is 3.
            return currentSeq;
        }

        // 清空此语音流的数据
        public void clear() {
            audioDataBuffer.clear();
            // Clearing also marks the flow finished, so it accepts no data until it is re-added.
            isFinish = true;
            currentSeq = 0;
        }

        // 完结当前语音流
        public synchronized void finish() {
            this.isFinish = true;
            // If nothing was ever appended, lastAudio is null and the listener gets an
            // AudioPcmData wrapping null.
            handleOnVoiceComplete(new AudioPcmData(lastAudio));
        }

        // 返回此缓冲区维护的裸数据
        public short[] getAudioDataBuffer(int offset, int len) {
            return this.audioDataBuffer.getCachedAudioData(offset, len);
        }

        public synchronized AudioFlowState getAudioFlowState() {
            int bufferSize = audioDataBuffer.getCachedBufferSize();
            // lastSliceSize is the number of samples beyond the counted slices. For example, 250
            // buffered samples, sliceSize 100 and currentSeq 2 give 250 - 200 = 50.
            return new AudioFlowState(currentSeq, sliceSize,  bufferSize - currentSeq * sliceSize, isFinish);
        }
    }

    /**
     * An immutable snapshot of one flow's progress, built under that flow's lock.
     */
    public class AudioFlowState {
        public final int currentSeq;
        public final int sliceSize;
        public final int lastSliceSize;
        public final boolean isFinish;

        public AudioFlowState(int currentSeq, int sliceSize, int lastSliceSize, boolean isFinish) {
            this.currentSeq = currentSeq;
            this.sliceSize = sliceSize;
            this.lastSliceSize = lastSliceSize;
            this.isFinish = isFinish;
        }

        public int getCurrentSeq() {
            return this.currentSeq;
        }

        public int getLastSliceSize() {
            return this.lastSliceSize;
        }

        public int getSliceSize() {
            return this.sliceSize;
        }

        public boolean isFinish() {
            return this.isFinish;
        }
    }
}
