/*
 * Pulls 16-bit PCM samples from a PcmAudioDataSource on a background thread and feeds them into an
 * AudioRecognizeDataBuffer keyed by a time-based voice id. While doing so it reports lifecycle,
 * volume and timeout events to an AudioRecognizerListener. The Builder supplies millisecond
 * settings, which the constructor turns into sample counts. start() checks for a data source and
 * launches RecognizeRunnable on a new thread, while stop() only raises the runnable's volatile
 * exit flag. The runnable opens the source and reads until the flag is set or the source reports
 * end of data, then pads and finishes the buffered flow, stops the source and fires onFinish; set
 * listeners before start() so early callbacks such as onStart are not missed.
 */
package com.tencent.aai.audio;

import com.tencent.aai.audio.buffer.AudioRecognizeDataBuffer;
import com.tencent.aai.audio.buffer.FixSizeAudioDataBuffer;
import com.tencent.aai.audio.common.VoiceIdFactory;
import com.tencent.aai.audio.data.PcmAudioDataSource;
import com.tencent.aai.audio.exception.AudioRecognizerException;
import com.tencent.aai.audio.exception.AudioRecognizerExceptionType;
import com.tencent.aai.audio.listener.AudioRecognizeBufferListener;
import com.tencent.aai.log.AAILogger;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 音频录制线程
 */
public class AudioRecognizer {

    static {
        // Loads the native library named WXVoice when the class is first initialized; if it cannot
        // be found, class initialization fails with an UnsatisfiedLinkError before any instance
        // exists.
        System.loadLibrary("WXVoice");
    }

    private final Logger logger = LoggerFactory.getLogger(AudioRecognizer.class);
    private AudioRecognizerListener audioRecognizerListener;
    public static final int VAD_ERROR = 0x01;
    public static final int VAD_SPEAK = 0x02;
    public static final int VAD_SILENCE = 0x03;
    public static final int VAD_SUCCESS = 0x00;
    public static final int VAD_UNKNOW = 0x04;
    /**
     * Timeout settings are kept both in milliseconds and, in the InShort fields, as sample counts,
     * so the read loop can compare them directly with the number of shorts read.
     */
    private int minNextAudioFlowTimeout;
    private int minNextAudioFlowTimeoutInShort;
    private int firstAudioFlowTimeout;
    private int firstAudioFlowTimeoutInShort;
    private int lastAudioFlowTimeout;
    private int lastAudioFlowTimeoutInShort;
    private int audioFlowSilenceTimeOut; // 语音尾点确定时间
    private int minVolumeCallbackTimeInShort; // 最少多少时长回调一次
    private boolean enableSilentDetect; // 语音开头端点检测
    private boolean enableNextAudioFlowTimeout; // 检测到某段语音结束
    private boolean enableFirstAudioFlowTimeout; // 语音起始点检测
    private boolean silentDetectTimeOut;
    private int maxAudioFlowSeq;
    private int sampleRate;
    /**
     * Samples per slice, for example 800 ms at 16000 Hz is 12800 shorts.
     */
    private int sliceSize;
    /**
     * Read size requested from the source on every read, fixed at construction from the source
     * passed then.
     */
    private int onceReadBufferSizeInShort;
    private RecognizeRunnable recognizeRunnable;
    private AudioRecognizeDataBuffer audioRecognizeDataBuffer;
    private PcmAudioDataSource pcmAudioDataSource;
    /**
     * Copied from the source at construction; when true, every read is also handed to the
     * listener's audioDatas callback.
     */
    private boolean isEnableCacheWav = false;
    private String pcmFileName = "merge.pcm";
    private String wavFileName = "merge.wav";


    public AudioRecognizer(int minNextAudioFlowTimeout, int firstAudioFlowTimeout, int lastAudioFlowTimeout,
                           int audioFlowSilenceTimeOut, int minVolumeCallbackTime,
                           boolean enableSilentDetect, boolean silentDetectTimeOut,
                           boolean enableFirstAudioFlowTimeout, boolean enableNextAudioFlowTimeout,
                           int maxAudioFlowSeq, int sampleRate, int sliceTime, float sensitive,
                           PcmAudioDataSource pcmAudioDataSource) {
        // Samples per millisecond by integer division: 16000 Hz gives 16, 44100 Hz gives 44 (the
        // remainder is dropped), and any rate below 1000 gives 0, which makes every derived sample
        // count 0.
        int millsInSeconds = sampleRate / 1000;
        this.minNextAudioFlowTimeout = minNextAudioFlowTimeout;
        // With the defaults at 16000 Hz, 300 ms becomes 4800 samples, 5000 ms becomes 80000 and
        // 10000 ms becomes 160000.
        this.minNextAudioFlowTimeoutInShort = minNextAudioFlowTimeout * millsInSeconds;
        this.firstAudioFlowTimeout = firstAudioFlowTimeout;
        this.firstAudioFlowTimeoutInShort = firstAudioFlowTimeout * millsInSeconds;
        this.lastAudioFlowTimeout = lastAudioFlowTimeout;
        this.lastAudioFlowTimeoutInShort = lastAudioFlowTimeout * millsInSeconds;
        this.audioFlowSilenceTimeOut = audioFlowSilenceTimeOut;
        this.minVolumeCallbackTimeInShort = minVolumeCallbackTime * millsInSeconds;
        this.enableSilentDetect = enableSilentDetect;
        this.silentDetectTimeOut = silentDetectTimeOut;
        this.enableFirstAudioFlowTimeout = enableFirstAudioFlowTimeout;
        this.enableNextAudioFlowTimeout = enableNextAudioFlowTimeout;
        this.maxAudioFlowSeq = maxAudioFlowSeq;
        this.sampleRate = sampleRate;
        this.sliceSize = sliceTime * millsInSeconds;
        // The source is dereferenced here, so building with a null source throws
        // NullPointerException at construction rather than reaching the null check in start().
        this.onceReadBufferSizeInShort = pcmAudioDataSource.maxLengthOnceRead();
        this.isEnableCacheWav = pcmAudioDataSource.isSetSaveAudioRecordFiles();
        this.pcmAudioDataSource = pcmAudioDataSource;
        recognizeRunnable = new RecognizeRunnable();
        // The buffer receives the slice size and four times it; at the defaults this is 12800 and
        // 51200 samples. It is created once and used by every run of the runnable.
        audioRecognizeDataBuffer = new AudioRecognizeDataBuffer(sliceSize, sliceSize * 4);
    }

    public int getAudioFlowSilenceTimeOut() {
        return audioFlowSilenceTimeOut;
    }

    public AudioRecognizeDataBuffer getAudioRecognizeDataBuffer() {
        return audioRecognizeDataBuffer;
    }

    public int getLastAudioFlowTimeout() {
        return lastAudioFlowTimeout;
    }

    public boolean getSilentDetectTimeOut() {
        return silentDetectTimeOut;
    }

    public boolean isEnableSilentDetect() {
        return enableSilentDetect;
    }

    /**
     * Forwards straight to the data buffer, so the buffer listener is held by the buffer rather
     * than by this object.
     */
    public void setAudioRecognizeBufferListener(AudioRecognizeBufferListener audioRecognizeBufferListener) {
        audioRecognizeDataBuffer.setAudioRecognizeBufferListener(audioRecognizeBufferListener);
    }

    public void setAudioRecognizerListener(AudioRecognizerListener audioRecognizerListener) {
        this.audioRecognizerListener = audioRecognizerListener;
    }

    /**
     * Replaces the source the thread reads, but the read size and save-audio flag captured in the
     * constructor stay those of the original source.
     */
    public void setPcmAudioDataSource(PcmAudioDataSource pcmAudioDataSource) {
        this.pcmAudioDataSource = pcmAudioDataSource;
    }

    public void start() throws AudioRecognizerException {
        // 创建录音线程
        AAILogger.info(logger, "AaiAudioRecord is starting.");
        AAILogger.info(logger, "sample rate = {}", sampleRate);
        // This check can only fail after setPcmAudioDataSource(null), since the constructor
        // already used the source.
        if (pcmAudioDataSource == null) {
            AAILogger.info(logger, "Audio source data is null");
            throw new AudioRecognizerException(AudioRecognizerExceptionType.AUDIO_SOURCE_DATA_NULL);
        }
        try {
            // Each call starts a fresh thread running the same RecognizeRunnable instance; isExit
            // is never reset, so after stop() a later start() makes the loop exit at its first
            // check.
            new Thread(recognizeRunnable).start();
        } catch (IllegalStateException e) {
            AAILogger.info(logger, "AaiAudioRecord start failed.");
            // Clearing the runnable makes a later stop() only log that there is no thread to stop.
            recognizeRunnable = null;
            throw new AudioRecognizerException(AudioRecognizerExceptionType.AUDIO_RECOGNIZE_THREAD_START_FAILED);
        }
        AAILogger.info(logger, "AaiAudioRecord runnable is starting.");
    }

    public void stop() {
        // Only requests the exit; the thread notices it at the top of its next loop pass or right
        // after a read, so flow finishing and onFinish happen later on that thread.
        if (recognizeRunnable != null) {
            AAILogger.info(logger, "AaiAudioRecord is ready to stop.");
            recognizeRunnable.stop();
        } else {
            AAILogger.info(logger, "stop failed : recording thread is not exit.");
        }
    }

    public class RecognizeRunnable implements Runnable {
        /**
         * Volatile because stop() writes it from the caller's thread while run() polls it on the
         * recording thread.
         */
        public volatile boolean isExit = false;
        public final Object syncObject = new Object();

        /**
         * Returns a loudness level: mean of squared samples, converted to decibels with 10*log10,
         * lowered by 40 and clamped at 0. Example: samples of magnitude 1000 give a mean square of
         * 1000000, which is 60 dB, reported as 20; all-zero samples give log10(0), negative
         * infinity, which clamps to 0. The int square cannot overflow, since 32768 squared is
         * 2^30.
         */
        private int calculateVolumn(short[] buffer, int readSize) {
            double sumVolume = 0.0;
            double avgVolume = 0.0;
            double dbValue = 0.0;
            int count = Math.min(readSize, buffer.length);
            for (int i = 0; i < count; ++i) {
                sumVolume += buffer[i] * buffer[i];
            }
            // Divides by readSize, not count, so a readSize larger than the buffer lowers the
            // average; run() only calls this with a positive size.
            avgVolume = sumVolume / readSize;
            dbValue = 10 * Math.log10(avgVolume);
            if (dbValue <= 40)
                dbValue = 0;
            else
                dbValue -= 40;
            return (int) dbValue;
        }

        /**
         * Each handle method below logs and forwards one event to the listener, doing nothing when
         * no listener is set; all of them run on the recording thread.
         */
        private void handleAudioDatas(short[] buffer, int size) {
            if (audioRecognizerListener != null)
                audioRecognizerListener.audioDatas(buffer, size);
        }

        private void handleOnAudioFlowCache(String voiceId) {
            AAILogger.debug(logger, "on cache callback..");
            if (audioRecognizerListener != null)
                audioRecognizerListener.onAudioFlowCache(voiceId);
        }

        private void handleOnError(AudioRecognizerException e) {
            AAILogger.debug(logger, "handle on error.");
            if (audioRecognizerListener != null)
                audioRecognizerListener.onError(e);
        }

        private void handleOnFinish() {
            AAILogger.info(logger, "handle on finish.");
            if (audioRecognizerListener != null)
                audioRecognizerListener.onFinish();
        }

        private void handleOnFirstAudioFlowTimeout(boolean enableTimeout) {
            AAILogger.info(logger, "speech start timeout.");
            if (audioRecognizerListener != null)
                audioRecognizerListener.onFirstAudioFlowTimeout(enableTimeout);
        }

        private void handleOnNextAudioFlow(String voiceId) {
            AAILogger.debug(logger, "on next audio flow .");
            if (audioRecognizerListener != null)
                audioRecognizerListener.onNextAudioFlow(voiceId);
        }

        private void handleOnNextAudioFlowTimeout(boolean enableTimeout) {
            AAILogger.info(logger, "speech end timeout.");
            if (audioRecognizerListener != null)
                audioRecognizerListener.onNextAudioFlowTimeout(enableTimeout);
        }

        private void handleOnStart() {
            AAILogger.info(logger, "handle on recording");
            if (audioRecognizerListener != null)
                audioRecognizerListener.onStart();
        }

        private void handleOnVoiceFlowFinish(String voiceId) {
            AAILogger.info(logger, "handle on cache.");
            if (audioRecognizerListener != null)
                audioRecognizerListener.onAudioFlowFinish(voiceId);
        }

        private void handleOnVoiceFlowStart(String voiceId) {
            AAILogger.info(logger, "handle on cache.");
            if (audioRecognizerListener != null)
                audioRecognizerListener.onAudioFlowStart(voiceId);
        }

        private void handleOnVolume(int volume) {
            AAILogger.debug(logger, "on volume callback..");
            if (audioRecognizerListener != null)
                audioRecognizerListener.onVolume(volume);
        }

        @Override
        public void run() {
            // Raises the recording thread to Android's urgent-audio priority before any reading.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
            int readBufferLength = onceReadBufferSizeInShort;
            short[] readBuffer = new short[readBufferLength];
            // If the source fails with an AudioRecognizerException, the thread returns here
            // without stopping the source or sending onFinish; onError has already been sent.
            if (!start()) {
                AAILogger.info(logger, "audio record thread init or start failed..");
                return;
            }
            // The time-based voice id registers a new flow in the buffer before onNextAudioFlow
            // announces it.
            String currVoiceId = VoiceIdFactory.voiceId(System.currentTimeMillis());
            audioRecognizeDataBuffer.addAudioFlowDataBuffer(currVoiceId); // 设置音频缓存
            handleOnNextAudioFlow(currVoiceId);
            int timeOutInMilliSec = 500;
            // 500 ms in samples: at 16000 Hz this is 8000, the capacity of the silence buffer.
            int timeOut = timeOutInMilliSec * sampleRate / 1000;

            FixSizeAudioDataBuffer silentDetectBuffer = new FixSizeAudioDataBuffer(timeOut);
            boolean flowStart = false;
            List<short[]> cacheSilentDetectSlices = new LinkedList<>();
            int curr_state = VAD_UNKNOW;
            int flowState = VAD_SILENCE;

            // Padding of one read's length, alternating 5 and -5, appended after the loop only
            // when the last slice of the flow is empty.
            int finalDataLength = onceReadBufferSizeInShort;
            short[] finalDataBuffer = new short[finalDataLength];
            for (int i = 0; i < finalDataLength; i++) {
                if (i % 2 == 0) {
                    finalDataBuffer[i] = 5;
                } else {
                    finalDataBuffer[i] = -5;
                }
            }
            int timeoutInShort = 0;
            int readSize = 0;
            // Starts part-way so the first volume event comes early. Example: with 640 samples per
            // interval and 320 per read, it starts at 320, reaches 640 on the first read and
            // fires, then fires on every second read.
            int volumeCallbackControl = Math.max(minVolumeCallbackTimeInShort - onceReadBufferSizeInShort, 0);
            int audioFlowSilenceTime = 0;
            boolean flowTimeout = false;
            boolean isFirstFlow = true;
            boolean isCacheCallback = false;

            while (!isExit) {
                // The return value drives the loop: negative means the source has ended, zero
                // means nothing yet, and positive is the number of valid samples at the start of
                // readBuffer.
                readSize = pcmAudioDataSource.read(readBuffer, readBufferLength);
                // Runs before the size check, so audioDatas also receives reads of 0 or -1; the
                // copy gives the listener a full-length array it can keep, because readBuffer is
                // reused on the next read.
                if (isEnableCacheWav) {
                    short[] datas = Arrays.copyOf(readBuffer, readBufferLength);
                    handleAudioDatas(datas, readSize);
                }
                if (readSize <= -1) {
                    // End of data is handled like stop(): the flag ends the loop, after which the
                    // flow is finished normally.
                    isExit = true;
                    continue;
                } else if (readSize == 0) {
                    try {
                        // Waits 10 ms on an empty read instead of spinning; an interrupt is only
                        // printed and the loop carries on.
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                } else {
                    AAILogger.debug(logger, "read audio data size = " + readSize);
                }
                // Every non-empty read is marked as speech; the samples themselves are not checked
                // for voice activity.
                curr_state = VAD_SPEAK;
                AAILogger.debug(logger, "curr_state = {}", curr_state);
                if (isExit)
                    break;
                AAILogger.debug(logger, "volumeCallbackControl = {}, minVolumeCallbackTimeInShort = {}",
                        volumeCallbackControl, minVolumeCallbackTimeInShort);
                volumeCallbackControl += readSize;
                // At most one volume event per read, computed from that read alone; any excess
                // over the interval carries over to the next read.
                if (volumeCallbackControl >= minVolumeCallbackTimeInShort) {
                    handleOnVolume(calculateVolumn(readBuffer, readSize));
                    volumeCallbackControl = volumeCallbackControl - minVolumeCallbackTimeInShort;
                }
                // 首次读到有效数据时开始语音流
                if (flowState == VAD_SILENCE) {
                    AAILogger.info(logger, "audio begin detected.");
                    // With silent detection on, the silence buffer's cached contents go into the
                    // flow ahead of this first live read.
                    if (enableSilentDetect) {
                        audioRecognizeDataBuffer.append(currVoiceId, silentDetectBuffer.getCachedAudioData(), 0, silentDetectBuffer.getLength());
                    }
                    handleOnVoiceFlowStart(currVoiceId);
                    AAILogger.info(logger, "audio recognize is start.");
                    flowState = VAD_SPEAK;
                    flowStart = true;
                    isFirstFlow = false;
                    audioFlowSilenceTime = 0;
                }
                // The first-flow timeout applies until a flow has started; after that the
                // last-flow timeout is used.
                if (isFirstFlow) {
                    timeoutInShort = firstAudioFlowTimeoutInShort;
                } else {
                    timeoutInShort = lastAudioFlowTimeoutInShort;
                }
                AAILogger.debug(logger, "timeoutInShort = {}", timeoutInShort);
                // Silence counting runs only while no flow has started: samples add up until they
                // pass the active timeout, the matching timeout event fires once (flowTimeout
                // blocks repeats), and when that timeout is enabled the thread stops itself.
                if (!flowStart) {
                    audioFlowSilenceTime += readSize;
                    if (audioFlowSilenceTime > timeoutInShort && !flowTimeout) {
                        if (isFirstFlow) {
                            handleOnFirstAudioFlowTimeout(enableFirstAudioFlowTimeout);
                            flowTimeout = true;
                            if (enableFirstAudioFlowTimeout) { // 某次某数据流静音长度超过阈值且配置开启断句功能，退出录音线程
                                stop();
                                continue;
                            }
                        } else {
                            handleOnNextAudioFlowTimeout(enableNextAudioFlowTimeout);
                            flowTimeout = true;
                            if (enableNextAudioFlowTimeout) {
                                stop();
                                continue;
                            }
                        }
                    }
                    // With silent detection on, samples read before a flow starts go only to the
                    // fixed-size silence buffer, not to the flow.
                    if (enableSilentDetect) {
                        silentDetectBuffer.append(readBuffer);
                        continue;
                    }
                }
                if (!isExit) {
                    // onAudioFlowCache fires once, just before the first samples are appended to
                    // the flow.
                    if (!isCacheCallback) {
                        handleOnAudioFlowCache(currVoiceId);
                        isCacheCallback = true;
                    }
                    // Appends only the readSize valid samples to the flow registered under the
                    // current voice id.
                    audioRecognizeDataBuffer.append(currVoiceId, readBuffer, 0, readSize);
                }
            }

            // Finishes the flow only when something reached it, judged by a non-zero sequence or a
            // non-empty last slice; a run that appended nothing skips padding and finish.
            if (audioRecognizeDataBuffer.getAudioFlowState(currVoiceId).getCurrentSeq() != 0
                    || audioRecognizeDataBuffer.getAudioFlowState(currVoiceId).getLastSliceSize() != 0) {
                if (audioRecognizeDataBuffer.getAudioFlowState(currVoiceId).getLastSliceSize() == 0) { // 结束时到最后一块音频分片对齐时
                    audioRecognizeDataBuffer.append(currVoiceId, finalDataBuffer, 0, finalDataLength);
                }
                if (currVoiceId != null)
                    audioRecognizeDataBuffer.finish(currVoiceId);
            }

            try {
                // The source is stopped after the flow is finished; an IllegalStateException from
                // it is printed and onFinish still follows.
                pcmAudioDataSource.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            handleOnFinish();
            AAILogger.info(logger, "AaiAudioRecord runnable is finished.");
        }

        /**
         * Starts the source and sends onStart. An AudioRecognizerException is rewrapped with the
         * same code and message for onError and returns false; any other exception is only logged,
         * and onStart is still sent with true returned.
         */
        public boolean start() {
            try {
                pcmAudioDataSource.start();
            } catch (AudioRecognizerException e) {
                e.printStackTrace();
                handleOnError(new AudioRecognizerException(e.getCode(), e.getMessage()));
                AAILogger.info(logger, "AudioRecord start failed.");
                return false;
            } catch (Exception e) {
                AAILogger.info(logger, "AudioRecord start failed.->" + e.toString());
                e.printStackTrace();
            }
            handleOnStart();
            AAILogger.info(logger, "AudioRecord start success.");
            return true;
        }

        public void stop() {
            // Callable from any thread because the flag is volatile; run() also calls it itself
            // when an enabled timeout fires.
            isExit = true;
            AAILogger.info(logger, "AaiAudioRecord runnable is ready to stop.");
        }
    }

    public static class Builder {
        /**
         * Times are in milliseconds; at 16000 Hz the constructor turns them into sample counts,
         * for example the 40 ms volume interval becomes 640 samples.
         */
        private int minNextAudioFlowTimeout = 300;
        private int firstAudioFlowTimeout = 5000; // 首个数据流开始前的等待超时阈值
        private int lastAudioFlowTimeout = 10000; // 上一数据流完成，下一数据流的等待开始时间阈值
        private int audioFlowSilenceTimeOut = 5000;
        private int minVolumeCallbackTime = 40; // 最小音量回调频率
        private boolean enableSilentDetect = true;
        private boolean silentDetectTimeOut = true;
        private boolean enableFirstAudioFlowTimeout = false; // 是否在没检测到有效人声进入的时候进行断句
        private boolean enableNextAudioFlowTimeout = false; // 是否在检测到有效人声后长时间无新数据的时候进行断句
        private int maxAudioFlowSeq = 299; // 一个数据流最大分片序号
        private int sampleRate = 16000; // 采样频率
        private int sliceTime = 800; // 分片时间间隔
        /**
         * Left null unless set; build() passes it to the constructor, which uses it at once.
         */
        public PcmAudioDataSource pcmAudioDataSource;
        private float sensitive;

        public Builder audioFlowSilenceTimeOut(int audioFlowSilenceTimeOut) {
            this.audioFlowSilenceTimeOut = audioFlowSilenceTimeOut;
            return this;
        }

        public AudioRecognizer build() {
            // Each call creates a new recognizer from the current settings, so one builder can
            // produce several.
            AudioRecognizer audioRecognizer = new AudioRecognizer(minNextAudioFlowTimeout, firstAudioFlowTimeout, lastAudioFlowTimeout, audioFlowSilenceTimeOut, minVolumeCallbackTime, enableSilentDetect, silentDetectTimeOut, enableFirstAudioFlowTimeout, enableNextAudioFlowTimeout, maxAudioFlowSeq, sampleRate, sliceTime, sensitive, pcmAudioDataSource);
            return audioRecognizer;
        }

        public Builder enableFirstAudioFlowTimeout(boolean enableFirstAudioFlowTimeout) {
            this.enableFirstAudioFlowTimeout = enableFirstAudioFlowTimeout;
            return this;
        }

        public Builder enableNextAudioFlowTimeout(boolean enableNextAudioFlowTimeout) {
            this.enableNextAudioFlowTimeout = enableNextAudioFlowTimeout;
            return this;
        }

        public Builder enableSilentDetect(boolean enableSilentDetect) {
            this.enableSilentDetect = enableSilentDetect;
            return this;
        }

        public Builder firstAudioFlowTimeout(int firstAudioFlowTimeout) {
            this.firstAudioFlowTimeout = firstAudioFlowTimeout;
            return this;
        }

        public Builder lastAudioFlowTimeout(int lastAudioFlowTimeout) {
            this.lastAudioFlowTimeout = lastAudioFlowTimeout;
            return this;
        }

        public Builder maxAudioFlowSeq(int maxAudioFlowSeq) {
            this.maxAudioFlowSeq = maxAudioFlowSeq;
            return this;
        }

        public Builder minNextAudioFlowTimeout(int minNextAudioFlowTimeout) {
            this.minNextAudioFlowTimeout = minNextAudioFlowTimeout;
            return this;
        }

        public Builder minVolumeCallbackTime(int minVolumeCallbackTime) {
            this.minVolumeCallbackTime = minVolumeCallbackTime;
            return this;
        }

        public Builder pcmAudioDataSource(PcmAudioDataSource pcmAudioDataSource) {
            this.pcmAudioDataSource = pcmAudioDataSource;
            return this;
        }

        public Builder sampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
            return this;
        }

        public Builder sensitive(float sensitive) {
            this.sensitive = sensitive;
            return this;
        }

        public Builder silentDetectTimeOut(boolean silentDetectTimeOut) {
            this.silentDetectTimeOut = silentDetectTimeOut;
            return this;
        }

        public Builder sliceTime(int sliceTime) {
            this.sliceTime = sliceTime;
            return this;
        }
    }
}
