/*
 * Replays buffered PCM audio for one voice id into a blocking queue, so a recognition flow can be
 * sent again. The constructor captures the shared sample buffer, the flow state and the queue.
 * start() then cuts the buffer into slices of the flow's slice size, wraps each one in an
 * AudioMessage with its index and queues it. When the flow is finished, it ends with a last slice
 * of its own size that carries 1 instead of 0. cancel() sets a flag that is checked between
 * slices.
 */
package com.tencent.aai.task.handler;

import com.tencent.aai.audio.buffer.AudioPcmData;
import com.tencent.aai.audio.buffer.AudioRecognizeDataBuffer;
import com.tencent.aai.log.AAILogger;
import com.tencent.aai.task.model.AudioRecognizeTask;

import java.util.concurrent.BlockingQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AudioFlowRetryHandler {

    private final Logger logger = LoggerFactory.getLogger(AudioFlowRetryHandler.class);

    private final String voiceId;
    private final short[] buffer;
    private final AudioRecognizeDataBuffer.AudioFlowState audioFlowState;
    private final BlockingQueue<AudioRecognizeTask.AudioMessage> blockingQueue;

    // 发送和接收回执处理的索引位置
    private int sendSeq;
    private int receiveSeq;

    private boolean isCanceled;

    public AudioFlowRetryHandler(String voiceId,
                                 int recoveryIndex,
                                 short[] buffer,
                                 AudioRecognizeDataBuffer.AudioFlowState audioFlowState,
                                 BlockingQueue<AudioRecognizeTask.AudioMessage> blockingQueue) {
        this.voiceId = voiceId;
        this.buffer = buffer;
        this.audioFlowState = audioFlowState;
        this.blockingQueue = blockingQueue;

        this.isCanceled = false;
        // sendSeq starts at the caller's recovery index and receiveSeq at the flow's current seq.
        // start() reads neither of them; they are only exposed through the accessors.
        this.sendSeq = recoveryIndex;
        this.receiveSeq = audioFlowState.getCurrentSeq();
    }

    public void cancel() {
        this.isCanceled = true;
    }

    public int getReceiveSeq() {
        return receiveSeq;
    }

    public int getSendSeq() {
        return sendSeq;
    }

    public void setReceiveSeq(int receiveSeq) {
        this.receiveSeq = receiveSeq;
    }

    public void setSendSeq(int sendSeq) {
        this.sendSeq = sendSeq;
    }

    public void start() {
        AAILogger.debug(logger, " start retry voice flow.");
        // The flow state is read once here, so slices added to the flow after this point are not
        // replayed.
        int seq = audioFlowState.getCurrentSeq();
        int sliceSize = audioFlowState.getSliceSize();
        int lastSliceSize = audioFlowState.getLastSliceSize();
        boolean isFinish = audioFlowState.isFinish();

        AAILogger.debug(logger, "seq = " + seq + ", isCanceled=" + isCanceled);

        int i = 0;
        // Slice i covers buffer[i*sliceSize, (i+1)*sliceSize). For example, with sliceSize 640 and
        // seq 3, the copies start at 0, 640 and 1280. The buffer must hold at least seq*sliceSize
        // samples, or arraycopy throws.
        for (; i < seq; ++i) {
            if (isCanceled) {
                break;
            }
            short[] shortArray = new short[sliceSize];
            System.arraycopy(buffer, i * sliceSize, shortArray, 0, sliceSize);
            AudioPcmData audioPcmData = new AudioPcmData(shortArray);
            try {
                AudioRecognizeTask.AudioMessage audioMessage = new AudioRecognizeTask.AudioMessage(voiceId, i, 0, audioPcmData);
                    // A message whose encoded speex data is null or empty is not queued.
                    if (audioMessage.getSpeexData() != null && audioMessage.getSpeexData().length != 0) {
                        blockingQueue.put(audioMessage);
                    }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }

        // Here i always equals seq, because a cancel that broke the loop also skips this block.
        // The last slice starts at sliceSize*seq, holds lastSliceSize samples and is queued
        // without the empty-data check.
        if (isFinish && !isCanceled) {
            short[] shortArray = new short[lastSliceSize];
            System.arraycopy(buffer, sliceSize * i, shortArray, 0, lastSliceSize);
            AudioPcmData audioPcmData = new AudioPcmData(shortArray);
            try {
                blockingQueue.put(new AudioRecognizeTask.AudioMessage(voiceId, i, 1, audioPcmData));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }


}
