package com.tencent.aai.task.model;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.aai.AAIClient;
import com.tencent.aai.audio.AudioRecognizer;
import com.tencent.aai.audio.AudioRecognizerListener;
import com.tencent.aai.audio.buffer.AudioPcmData;
import com.tencent.aai.audio.buffer.AudioRecognizeDataBuffer;
import com.tencent.aai.audio.exception.AudioRecognizerException;
import com.tencent.aai.audio.listener.AudioRecognizeBufferListener;
import com.tencent.aai.auth.AbsCredentialProvider;
import com.tencent.aai.capture.QCloudSignUtil;
import com.tencent.aai.common.AAIUtils;
import com.tencent.aai.config.ClientConfiguration;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ServerException;
import com.tencent.aai.exception.ServerExceptionType;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.listener.AudioRecognizeTimeoutListener;
import com.tencent.aai.log.AAILogger;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;
import com.tencent.aai.model.type.AudioRecognizeTemplate;
import com.tencent.aai.model.type.ServerProtocol;
import com.tencent.aai.net.RequestMessage;
import com.tencent.aai.net.exception.NetworkException;
import com.tencent.aai.net.exception.NetworkExceptionType;
import com.tencent.aai.net.parser.RequestParser;
import com.tencent.aai.net.parser.ResponseParser;
import com.tencent.aai.statistics.model.QCloudLogModel;
import com.tencent.aai.statistics.model.QCloudLogType;
import com.tencent.aai.statistics.task.QCloudLogController;
import com.tencent.aai.task.TaskStateListener;
import com.tencent.aai.task.config.UserConfig;
import com.tencent.aai.task.config.UserInfo;
import com.tencent.aai.task.exception.TaskException;
import com.tencent.aai.task.handler.AudioFlowRetryHandler;
import com.tencent.aai.task.listener.AudioRecognizeTaskListener;
import com.tencent.aai.task.utils.NetworkUtils;
import com.tencent.cloud.qcloudasrsdk.network.QCloudServiceTimeManager;
import com.tencent.iot.speech.asr.QCloudAuthorizeUtil;
import com.tencent.iot.speech.asr.utils.JsonUtil;

import com.google.gson.Gson;

import d.r.b.a.a.SpeexEncoder;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 录音识别任务
 */
public class AudioRecognizeTask<T1, T2> extends AbsRunnableTask {

    private static final Logger logger = LoggerFactory.getLogger(AudioRecognizeTask.class);

    /**
     * Parameter key of the payload hash that getRequestMessage adds to the per-slice extras.
     */
    private static final String DATA = "data";

    /**
     * Current lifecycle state. It is written by recorder callbacks, network reply handlers and
     * cancel(), and read by run() to decide when to exit and by the buffer listener to stop
     * queuing audio after CANCEL.
     */
    private AudioRecognizeTaskState audioRecognizeTaskState;

    /**
     * Silence tracking in milliseconds: current_silent_time stamps the first silent reply of a run
     * and last_silent_time the latest one. Any non-silent reply sets isFirstSilent back to true,
     * so the next silent reply starts a new run; the difference of the two stamps is compared with
     * the recognizer's silence timeout.
     */
    private long current_silent_time = 0;
    private long last_silent_time = 0;
    private boolean isFirstSilent = true;

    /**
     * Order indices from orderVoiceIdMap. previous_seq is the index of the voice whose partial
     * results are delivered directly, one past the last voice that got a final reply; current_seq
     * is the index of the voice of the partial result just received.
     */
    private int current_seq = 0;
    private int previous_seq = 0;

    /**
     * Shared with AudioRecognizeResponseParser, which overwrites them from each reply's first
     * result_list entry. A reply lacking index or voice_text_str therefore reuses the values of
     * the previous reply; start() resets index to 0.
     */
    private int index = 0;
    private String current_text = "";

    /**
     * Holds a partial result whose voice is not yet the one being delivered; it is flushed to
     * onSliceSuccess when a final reply arrives. Every put uses audioRecognizeRequest as the key,
     * so it holds at most one entry, the latest deferred result.
     */
    private LinkedHashMap<AudioRecognizeRequest, AudioRecognizeResult> sliceBuffer = new LinkedHashMap<>();

    /**
     * When set to 1, getRequestMessage replaces the payload of every later request with an encoded
     * 640-byte zero buffer and marks the RequestMessage as end. Any other value leaves requests
     * untouched.
     */
    public void setEnd(int end) {
        socketEnd = end;

    }

    private int socketEnd = 0;

    /**
     * 语音识别等待时间的设置
     */
    private int audioFlowTimeoutInShort;

    /**
     * Task lifecycle states, each with a numeric code from 0 to 6 and a lowercase message. In this
     * class RECORDING is set on start, RECOGNIZING when a flow starts being recognized, FINISH
     * when recording stops or a timeout keeps audio, SUCCEED after the final reply of the last
     * voice, and FAILED followed by CANCEL on errors.
     */
    public enum AudioRecognizeTaskState {
        WAITING(0, "waiting"),
        RECORDING(1, "recording"),
        RECOGNIZING(2, "recognizing"),
        FINISH(3, "finish"),
        FAILED(4, "failed"),
        SUCCEED(5, "succeed"),
        CANCEL(6, "cancel");

        private final int code;

        private final String message;

        AudioRecognizeTaskState(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * 用户配置信息
     */
    private final UserConfig userConfig;

    /**
     * 用户账号相关信息，包含appId和secretId等
     */
    private final UserInfo userInfo;

    /**
     * Guards recognizingTasks; every add, remove, cancel and emptiness check on that map locks
     * this object.
     */
    private final Object taskSyncObject = new Object();

    /**
     * Held by start() while the listeners are registered and recording starts, by stop() while it
     * sets isEnd, and by each pass of run() around dispatch and the exit check, so the exit test
     * never interleaves with those steps.
     */
    private final Object syncObject = new Object(); // 同步对象，用来同步录音线程和录音识别线程

    /**
     * 消息缓冲队列，录音线程不断写音频数据，录音识别线程不断取数据创建识别网络任务
     */
    private BlockingQueue<AudioMessage> blockingQueue;

    /**
     * Set by stop() and cancel(); it is one of the conditions run() needs before it may exit
     * normally.
     */
    private boolean isEnd = false; // 录音是否结束

    private volatile boolean isExit = false; // 是否退出任务

    /**
     * Sized by UserConfig.getMaxSliceConcurrentNumber() in the constructor and shut down both by
     * cancel() and at the end of run().
     */
    private final ExecutorService executorService; // 有界线程池，保证有限请求的最大并发

    private AudioRecognizeRequest audioRecognizeRequest;

    private final Context context;

    private AudioRecognizer audioRecognizer;

    private AudioRecognizeResultListener audioRecognizeResultListener;

    private AudioRecognizeTaskListener audioRecognizeTaskListener;

    private AudioRecognizeStateListener audioRecognizeStateListener;

    private AudioRecognizeTimeoutListener audioRecognizeTimeoutListener;

    /**
     * Under ServerProtocolWSS, run() does not poll the queue until this socket is set. The socket
     * is also handed to each slice task created afterwards.
     */
    public void setSocket(WebSocket socket) {
        mSocket = socket;
    }

    private WebSocket mSocket;

    private OkHttpClient okHttpClient; // okhttp请求客户端

    /**
     * 语音识别后最后一段的语音id
     */
    private String lastVoiceId;

    /**
     * 任务超时时间
     */
    private long expireTime;

    /**
     * Used only when a request carries no cookie, to sign its parameters into the Authorization
     * header.
     */
    private AbsCredentialProvider credentialProvider; // 签名提供者

    /**
     * 任务执行中的识别任务列表
     */
    private Map<String, List<AudioSliceRecognizeTask>> recognizingTasks; // 任务执行中的识别任务列表

    /**
     * Started by handleStartRecord, ticked once per dispatched message in run(), and stopped by
     * handleStopRecord.
     */
    private RequestAnalyzer requestAnalyzer; // 请求分析器

    /**
     * Once retryVoiceFlowTimes exceeds this value of 10, a code 110 reply reports
     * RETRY_VOICE_FLOW_TOO_MUCH. Example: with no code 0 reply in between, the 12th consecutive
     * 110 sees a counter of 11, which is over 10.
     */
    private int maxRetryVoiceFlowTimes = 10; // 当前VoiceFlow的最大重传次数

    /**
     * Incremented on every code 110 reply and reset to 0 by every code 0 reply, so it counts
     * consecutive retransmission requests across all voices.
     */
    private int retryVoiceFlowTimes = 0; // 当前VoiceFlow的重传次数

    /**
     * Keyed by voice id: the Set-Cookie value from a non-final successful reply, attached to later
     * slices of the same voice. It is removed on that voice's final reply or on a code 107 reply
     * whose cookie matches, and a slice task copies it when sendAAINetworkTask creates the task.
     */
    private Map<String, String> cookies; // 上一段语音所返回的cookie

    /**
     * One AudioFlowRetryHandler per voice id, created when a reply has code 110 and removed when
     * any slice of that voice succeeds.
     */
    private Map<String, AudioFlowRetryHandler> audioFlowRetryHandlers; // 每段语音的重传处理器

    public void printCookie(Map<String, String> map) {
        Iterator iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            Object key = entry.getKey();// 获取key
            Object val = entry.getValue();// 获取value

        }
    }
    /**
     * 录音识别任务Id 与 请求响应id相等
     */
    @Override
    public int getTaskId() {
        // The id is the request id of the AudioRecognizeRequest, fixed in the constructor.
        return taskId;
    }

    /**
     * Only stores the collaborators and creates empty state; recording begins in start(), which
     * run() calls first.
     */
    public AudioRecognizeTask(AudioRecognizeRequest request, AudioRecognizer audioRecognizer,
                              Context context,
                              AudioRecognizeTaskListener audioRecognizeTaskListener,
                              OkHttpClient okhttpClient,
                              AbsCredentialProvider credentialProvider,
                              TaskStateListener taskStateListener,
                              UserInfo userInfo,
                              UserConfig userConfig) {
        super(taskStateListener);
        this.current_silent_time = 0;
        this.isFirstSilent = true;
        this.audioRecognizeRequest = request;
        this.audioRecognizer = audioRecognizer;
        this.context = context;
        this.audioRecognizeTaskListener = audioRecognizeTaskListener;
        this.okHttpClient = okhttpClient;
        this.credentialProvider = credentialProvider;
        this.userConfig = userConfig;
        this.userInfo = userInfo;
        AAILogger.info(logger,"configggg : getMaxSliceConcurrentNumber = {}",userConfig.getMaxSliceConcurrentNumber());
        // The pool size bounds how many slice requests can run at once;
        // Executors.newFixedThreadPool throws IllegalArgumentException when the configured number
        // is zero or below.
        this.executorService = Executors.newFixedThreadPool(userConfig.getMaxSliceConcurrentNumber()); // 线程池
        // Unbounded deque, so put() from the recorder callbacks never waits for capacity.
        this.blockingQueue = new LinkedBlockingDeque<>();
        this.cookies = new HashMap<>();
        this.recognizingTasks = new HashMap<>();
        this.recognizeResult = new HashMap<>();
        this.orderVoiceIdMap = new HashMap<>();
        this.audioFlowRetryHandlers = new HashMap<>();

        this.taskId = request.getRequestId();
        // Expiry in seconds, sent as the expired parameter: local time plus one hour plus the
        // server clock offset. Example: a local time of 1,000,000 s and an offset of 5 s give
        // 1,003,605. handleAudioFlowStart renews it for each new flow.
        this.expireTime = System.currentTimeMillis() / 1000 + 3600 + QCloudServiceTimeManager.getInstance().getDiffTime();

        this.requestAnalyzer = new RequestAnalyzer();
    }

    // 将识别后的结果按顺序缓存并最终一起返回
    private Map<String, AudioRecognizeResult> recognizeResult;
    /* 记录每个分片识别的次序 */
    private Map<String, String> orderVoiceIdMap;

    /**
     * Adds the task only if a list already exists for the voice id; with no list the task is not
     * recorded, so cancelTaskByVoiceId and removeRecognizingTask do not see it.
     */
    private void addRecognizingTask(String voiceId, AudioSliceRecognizeTask audioSliceRecognizeTask) {
        synchronized (taskSyncObject) {
            List<AudioSliceRecognizeTask> taskList = recognizingTasks.get(voiceId);
            if (null != taskList) {
                taskList.add(audioSliceRecognizeTask);
            }
        }
    }

    /**
     * Rebuilds the text in the order voices were first seen. This relies on orderVoiceIdMap
     * holding the values "0" to size-1 with no gaps, which handleNewVoice and
     * handleOnNextVoiceFlow keep by using the current size as the next index. A voice without a
     * final result in recognizeResult adds no text.
     */
    private String allAudioRecognizeResult() {
        // Example: with orderVoiceIdMap {a=0, b=1} and a final result stored only for b, the array
        // becomes [a, b] and only b's text is appended.
        StringBuilder result = new StringBuilder("");
        int size = orderVoiceIdMap.size();
        String[] voiceIdArray = new String[size];
        for (Map.Entry<String, String> entry : orderVoiceIdMap.entrySet()) {
            voiceIdArray[Integer.parseInt(entry.getValue())] = entry.getKey();
        }
        for (int i = 0; i < size; i++) {
            AudioRecognizeResult voiceResult = recognizeResult.get(voiceIdArray[i]);
            if (null != voiceResult) {
                result.append(voiceResult.getText());
            }
        }
        return result.toString();
    }

    /**
     * Cancels the tracked tasks of every voice id. The nested cancelTaskByVoiceId locks the same
     * object again, which Java monitors allow because they are reentrant.
     */
    private void cancelAllTask() {
        AAILogger.info(logger, "cancel all task begin.");
        synchronized (taskSyncObject) {
            Set<String> voiceIdSet = recognizingTasks.keySet();
            for (String voiceId : voiceIdSet) {
                cancelTaskByVoiceId(voiceId);
            }
        }
        AAILogger.info(logger, "cancel all task finish.");
    }

    /**
     * Cancels and drops each tracked task of the voice through the iterator, so removal during
     * iteration does not throw ConcurrentModificationException. The list itself stays in the map,
     * empty.
     */
    private void cancelTaskByVoiceId(String voiceId) {
        synchronized (taskSyncObject) {
            List<AudioSliceRecognizeTask> taskList = recognizingTasks.get(voiceId);
            if (null != taskList) {
                Iterator<AudioSliceRecognizeTask> iterator = taskList.iterator();
                while (iterator.hasNext()) {
                    AudioSliceRecognizeTask task = iterator.next();
                    task.cancel();
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Returns the first-seen order of a voice id, or -1 for an unknown id; listeners receive the
     * -1 unchanged.
     */
    private int getIndexOfVoiceId(String voiceId) {
        String index = orderVoiceIdMap.get(voiceId);
        if (!TextUtils.isEmpty(index)) {
            return Integer.parseInt(index);
        }
        return -1;
    }

    private void handleAudioFlowFinish(final String voiceId) {
        AAILogger.debug(logger, "handle audio flow finish");
        if (null != audioRecognizeStateListener) {
            audioRecognizeStateListener.onVoiceFlowFinish(audioRecognizeRequest, getIndexOfVoiceId(voiceId));
        }
    }

    /**
     * Besides notifying the listener with the flow's order index, renews expireTime, so each new
     * flow of a long session is sent with a fresh one-hour expiry.
     */
    private void handleAudioFlowStart(final String voiceId) {
        AAILogger.debug(logger, "handle audio flow start.");
        if (null != audioRecognizeStateListener) {
            audioRecognizeStateListener.onVoiceFlowStart(audioRecognizeRequest, getIndexOfVoiceId(voiceId));
        }
        this.expireTime = System.currentTimeMillis() / 1000 + 3600 + QCloudServiceTimeManager.getInstance().getDiffTime();
    }

    /**
     * Only the state changes here; cancel() does the stopping. Once they see CANCEL, the buffer
     * listener stops queuing and run() stops dispatching.
     */
    private void handleCancel() {
        AAILogger.debug(logger, "handle on cancel.");
        audioRecognizeTaskState = AudioRecognizeTaskState.CANCEL;
    }

    /**
     * Assigns the next order index only the first time a voice is seen, so repeated calls keep its
     * index. Example: with a and b already mapped to 0 and 1, a new voice c gets 2.
     */
    private void handleNewVoice(String voiceId) {
        AAILogger.info(logger, "handle on new voice");
        if (!orderVoiceIdMap.containsKey(voiceId)) {
            orderVoiceIdMap.put(voiceId, String.valueOf(orderVoiceIdMap.size()));
        }
    }

    /**
     * Sets FAILED but then calls cancel(), whose handleCancel sets CANCEL, so the state observed
     * afterwards is CANCEL and run() exits at its next check. Listeners hear of the failure only
     * after the tasks are cancelled.
     */
    private void handleOnError(final ClientException clientException, final ServerException serverException) {
        AAILogger.debug(logger, "handle on error");
        audioRecognizeTaskState = AudioRecognizeTaskState.FAILED;
        cancel();
        if (null != audioRecognizeResultListener) {
            audioRecognizeResultListener.onFailure(audioRecognizeRequest, clientException, serverException, null);
        }
        if (null != audioRecognizeTaskListener) {
            audioRecognizeTaskListener.onFailed(audioRecognizeRequest);
        }
    }

    /**
     * keepAudio true ends recording normally: FINISH plus stop() lets run() exit once the queued
     * slices are answered. With false the state is left alone and only the listeners are told.
     */
    private void handleOnFirstAudioFlowTimeout(final boolean keepAudio) {
        AAILogger.debug(logger, "handle on first audio flow timeout..");
        if (keepAudio) {
            audioRecognizeTaskState = AudioRecognizeTaskState.FINISH;
            stop();
        }
        if (audioRecognizeTimeoutListener != null) {
            audioRecognizeTimeoutListener.onFirstVoiceFlowTimeout(audioRecognizeRequest);
        }

        if (audioRecognizeTaskListener != null) {
            audioRecognizeTaskListener.onStartAudioTimeout(audioRecognizeRequest, keepAudio);
        }


    }

    /**
     * Same handling as the first-flow timeout, reported through the next-flow listener methods
     * instead.
     */
    private void handleOnNextAudioFlowTimeout(final boolean keepAudio) {
        AAILogger.debug(logger, "handle on next audio flow timeout..");
        if (keepAudio) {
            audioRecognizeTaskState = AudioRecognizeTaskState.FINISH;
            stop();
        }
        if (audioRecognizeTimeoutListener != null) {
            audioRecognizeTimeoutListener.onNextVoiceFlowTimeout(audioRecognizeRequest);
        }

        if (audioRecognizeTaskListener != null) {
            audioRecognizeTaskListener.onEndAudioTimeout(audioRecognizeRequest, keepAudio);
        }
    }

    /**
     * Besides numbering the voice, records it as lastVoiceId; only the final reply of this voice,
     * arriving in FINISH state, triggers handleStopRecognize.
     */
    private void handleOnNextVoiceFlow(String voiceId) {
        if (!orderVoiceIdMap.containsKey(voiceId)) {
            orderVoiceIdMap.put(voiceId, String.valueOf(orderVoiceIdMap.size()));
        }
        lastVoiceId = voiceId;
    }


    /**
     * Ends the task as a failure when silence lasted too long: cancel() overrides FAILED with
     * CANCEL, and only the task listener hears onFailed, not the result listener.
     */
    private void handleOnSilenceDetectTimeOutStop() {
        AAILogger.debug(logger, "handle on ");
        audioRecognizeTaskState = AudioRecognizeTaskState.FAILED;
        cancel();
        if (null != audioRecognizeTaskListener) {
            audioRecognizeTaskListener.onFailed(audioRecognizeRequest);
        }
    }

    /**
     * Unlike the other timeout handlers, notifies no listener; with keepAudio false it does
     * nothing.
     */
    private void handleOnSilentAudioFlowTimeout(final boolean keepAudio) {
        AAILogger.debug(logger, "handle on next audio flow timeout..");
        if (keepAudio) {
            audioRecognizeTaskState = AudioRecognizeTaskState.FINISH;
            stop();
        }
    }

    /**
     * A final reply stores its result for allAudioRecognizeResult, drops the voice's cookie,
     * flushes any deferred partial result and moves previous_seq one past this voice's order
     * index. A partial reply is delivered at once when its voice's index equals previous_seq,
     * otherwise deferred. Example: after voice a (index 0) gets its final reply, previous_seq is
     * 1, so a partial of b (index 1) goes out directly while a partial of c (index 2) waits in
     * sliceBuffer.
     */
    private void handleOnSuccess(final AudioRecognizeResult result, boolean lastSeq) {
        if (null == result) {
            AAILogger.warn(logger, "the audio recognize result is null");
            return;
        }
        AAILogger.debug(logger, "handle on success.");
        if (lastSeq) {
            recognizeResult.put(result.getVoiceId(), result);
            if (cookies.containsKey(result.getVoiceId())) {
                cookies.remove(result.getVoiceId());
            }

            if (!sliceBuffer.isEmpty()) {
                for (Map.Entry<AudioRecognizeRequest, AudioRecognizeResult> entry : sliceBuffer.entrySet()) {
                    audioRecognizeResultListener.onSliceSuccess(entry.getKey(), entry.getValue(), getIndexOfVoiceId(entry.getValue().getVoiceId()));
                }
                sliceBuffer.clear();
            }
            previous_seq = getIndexOfVoiceId(result.getVoiceId()) + 1;
        } else {
            if (null != audioRecognizeResultListener) {
                // A partial reply without text is neither delivered nor buffered.
                if (result.getText() == null) return;

                current_seq = getIndexOfVoiceId(result.getVoiceId());
                if (current_seq == previous_seq) {

                    // Direct deliveries pass the index taken from the reply, whereas flushed ones
                    // pass the voice's order index.
                    audioRecognizeResultListener.onSliceSuccess(audioRecognizeRequest, result, result.getIndex());

                } else {

                    sliceBuffer.put(audioRecognizeRequest, result);
                }

            }
        }
    }

    /**
     * The analyzer is started before RECORDING is reported, matching the stop in handleStopRecord.
     */
    private void handleStartRecord() {
        requestAnalyzer.start();
        AAILogger.debug(logger, "handle start record");
        audioRecognizeTaskState = AudioRecognizeTaskState.RECORDING;
        if (null != audioRecognizeStateListener) {
            audioRecognizeStateListener.onStartRecord(audioRecognizeRequest);
        }
    }

    /**
     * Reached only from a code 0 final reply of lastVoiceId while in FINISH. SUCCEED, together
     * with an empty queue and the task map check, lets run() exit, and the result listener
     * receives the combined text of all voices.
     */
    private void handleStopRecognize() {
        AAILogger.debug(logger, "handle on stop recognize.");
        audioRecognizeTaskState = AudioRecognizeTaskState.SUCCEED;
        if (null != audioRecognizeTaskListener) {
            audioRecognizeTaskListener.onSuccess(audioRecognizeRequest);
        }
        if (null != audioRecognizeResultListener) {
            audioRecognizeResultListener.onSuccess(audioRecognizeRequest, allAudioRecognizeResult());
        }
    }

    /**
     * FINISH is never set over CANCEL. In the cancel case the task listener gets onSuccess here,
     * since handleStopRecognize requires FINISH and so will not run.
     */
    private void handleStopRecord() {
        requestAnalyzer.stop();
        AAILogger.debug(logger, "handle stop record");
        if (audioRecognizeTaskState != AudioRecognizeTaskState.CANCEL) {
            audioRecognizeTaskState = AudioRecognizeTaskState.FINISH;
        }
        if (null != audioRecognizeStateListener) {
            audioRecognizeStateListener.onStopRecord(audioRecognizeRequest);
        }
        if (audioRecognizeTaskState == AudioRecognizeTaskState.CANCEL) {
            if (null != audioRecognizeTaskListener) {
                audioRecognizeTaskListener.onSuccess(audioRecognizeRequest);
            }
        }

    }

    private void handleVoiceComplete(String voiceId) {
        AAILogger.info(logger, "handle on voice complete");
    }

    private void handleVoiceDatas(short[] datas, int size) {
        if (null != audioRecognizeStateListener) {
            audioRecognizeStateListener.onNextAudioData(datas, size);
        }
    }

    private void handleVoiceFlowFinishRecognize(String voiceId) {
        AAILogger.debug(logger, "handle voice flow finish recognize");
        if (null != audioRecognizeStateListener) {
            audioRecognizeStateListener.onVoiceFlowFinishRecognize(audioRecognizeRequest, getIndexOfVoiceId(voiceId));
        }
    }

    /**
     * Marks RECOGNIZING when the recognizer reports a cached flow; run() cannot exit normally from
     * this state until FINISH or SUCCEED is set later.
     */
    private void handleVoiceFlowStartRecognize(String voiceId) {
        AAILogger.debug(logger, "handle voice flow start recognize");
        audioRecognizeTaskState = AudioRecognizeTaskState.RECOGNIZING;
        if (null != audioRecognizeStateListener) {
            audioRecognizeStateListener.onVoiceFlowStartRecognize(audioRecognizeRequest, getIndexOfVoiceId(voiceId));
        }
    }

    private void handleVoiceVolume(final int volume) {
        if (null != audioRecognizeStateListener) {
            audioRecognizeStateListener.onVoiceVolume(audioRecognizeRequest, volume);
        }
    }
    /**
     * Reports false as soon as any voice id key is non-empty, whatever its task list holds; within
     * this class recognizingTasks is cleared only by cancel().
     */
    private boolean isRecognizingTaskEmpty() {
        synchronized (taskSyncObject) {
            boolean isEmpty = true;
            Set<String> voiceIdSet = recognizingTasks.keySet();
            for (String voiceId : voiceIdSet) {
                if (!voiceId.isEmpty()) {
                    isEmpty = false;
                    break;
                }
            }
            return isEmpty;
        }
    }


    /**
     * Builds one statistics record per request from the timestamp, voice id, network type, OS SDK
     * level, request duration and SDK version. end is true only when the request's end parameter
     * is "1", and a duration of 1000 or more adds the huge flag to extInfo; the record is queued
     * to QCloudLogController under the user's appid.
     */
    private void log(RequestMessage requestMessage, AudioRecognizeResult result) {
        String beginTimeString = AAIUtils.getLogTimestampString(new Date().getTime());
        String voiceId = result.getVoiceId();
        String deviceInfo = Build.VERSION.SDK_INT + "";
        double reqTime = requestMessage.requestDuration();
        String sdkVer = ClientConfiguration.getSDKVersionString();
        boolean isEnd = false;
        String endParam = (String) requestMessage.getParameters().get("end");
        if (!TextUtils.isEmpty(endParam) && endParam.equals("1")) {
            isEnd = true;
        }
        String network = NetworkUtils.getNetworkTypeDesc(context);
        String extInfo = "";
        if (reqTime >= 1000) {
            extInfo = "{\"huge\" : 1}";
        }
        QCloudLogModel model = new QCloudLogModel(beginTimeString, voiceId, network, 2, deviceInfo, reqTime, sdkVer, isEnd, extInfo);
        QCloudLogController.getSingleton().add(model, userInfo.getAppid(), QCloudLogType.RealTime);
    }

    /**
     * Untracks a finished task under the lock; a missing list or task leaves the map unchanged.
     */
    private void removeRecognizingTask(String voiceId, AudioSliceRecognizeTask task) {

        synchronized (taskSyncObject) {
            List<AudioSliceRecognizeTask> taskList = recognizingTasks.get(voiceId);
            if (null != taskList) {
                taskList.remove(task);
            }
        }
    }

    /**
     * The cookie is read from cookies when the task is created, so a cookie stored by a later
     * reply applies only to tasks created after it. A TaskException from start() fails the whole
     * recognition through handleOnError.
     */
    private void sendAAINetworkTask(final AudioMessage audioMessage) {
        final AudioSliceRecognizeTask task = new AudioSliceRecognizeTask(audioRecognizeRequest,
                okHttpClient,mSocket, executorService, audioMessage,cookies.get(audioMessage.voiceId));
        try {
            addRecognizingTask(audioMessage.voiceId, task);
            AAILogger.debug(logger, "aai network change : add voiceId = " + audioMessage.voiceId
                    + ", seq = " + audioMessage.seq);
            task.start();
        } catch (TaskException taskException) {
            handleOnError(null, new ServerException(taskException.getCode(), taskException.getMessage()));
        }
    }

    /**
     * Order matters: CANCEL is set first so the recorder callbacks stop queuing and run() stops
     * dispatching, then the recorder stops, isEnd is set, tracked tasks are cancelled and
     * forgotten, and the pool is shut down. Always returns true, and run() exits at its next check
     * because the state is CANCEL.
     */
    @Override
    public boolean cancel() {
        handleCancel();
        audioRecognizer.stop();
        isEnd = true;
        AAILogger.info(logger, "the audio recognize is on cancel..");
        cancelAllTask();
        recognizingTasks.clear();
        executorService.shutdown();
        AAILogger.debug(logger, "the cancel is over..");
        return true;
    }

    /**
     * Worker loop. start() registers the callbacks and starts recording, and a nonzero result ends
     * run at once; each later pass waits up to 40 ms for a message, then under syncObject
     * dispatches it unless cancelled and checks the exit condition. Under ServerProtocolWSS
     * nothing is polled until setSocket has been called.
     */
    @Override
    public void run() {
        int result;
        AAILogger.info(logger, "current thread id = " + Thread.currentThread().getId());
        // start() returns a boxed Integer, 0 or -1, which the cast unboxes.
        result = (int) start();

        if (result != 0) {
            AAILogger.error(logger, "record thread start failed..");
            return;
        }

        while (!isExit) {
            AudioMessage audioMessage = null;
            try {
                if (userConfig.getServerProtocol() == ServerProtocol.ServerProtocolWSS) {
                    if (mSocket != null) {
                        audioMessage = blockingQueue.poll(40, TimeUnit.MILLISECONDS);
                    }
                } else {
                    audioMessage = blockingQueue.poll(40, TimeUnit.MILLISECONDS);
                }
            } catch (InterruptedException ex) {
                // An interrupt is only logged; the pass continues to the exit check with no
                // message.
                AAILogger.warn(logger, "the blocking queue poll() is interrupted while waiting..");
            }
            synchronized (syncObject) {
                if (null != audioMessage && this.audioRecognizeTaskState != AudioRecognizeTaskState.CANCEL) {
                    requestAnalyzer.tick();
                    sendAAINetworkTask(audioMessage);
                }
                // 录音结束且所有任务完成，或任务已取消时退出
                if (!(isEnd && isRecognizingTaskEmpty() && blockingQueue.isEmpty()
                        && (audioRecognizeTaskState == AudioRecognizeTaskState.SUCCEED ||
                        audioRecognizeTaskState == AudioRecognizeTaskState.FINISH))) {
                    // A CANCEL state exits even when the normal exit condition fails; any other
                    // state keeps the loop polling.
                    if (this.audioRecognizeTaskState != AudioRecognizeTaskState.CANCEL) {
                        continue;
                    }
                }
                isExit = true;
                AAILogger.info(logger, "the audio recognize task is finished..");
            }
        }

        // Shuts the pool down on normal exit too; shutdown lets submitted work finish but accepts
        // no new tasks.
        if (null != executorService) {
            executorService.shutdown();
        }
    }

    public void setAudioRecognizeResultListener(AudioRecognizeResultListener audioRecognizeResultListener) {
        this.audioRecognizeResultListener = audioRecognizeResultListener;
    }

    public void setAudioRecognizeStateListener(AudioRecognizeStateListener audioRecognizeStateListener) {
        this.audioRecognizeStateListener = audioRecognizeStateListener;
    }

    public void setAudioRecognizeTimeoutListener(AudioRecognizeTimeoutListener audioRecognizeTimeoutListener) {
        this.audioRecognizeTimeoutListener = audioRecognizeTimeoutListener;
    }



    /**
     * Registers the recorder callbacks and then starts recording while holding syncObject, so
     * run() and stop() wait until both are in place. Returns 0 on success, or -1 after reporting
     * an AudioRecognizerException as a client error.
     */
    @Override
    public Object start() {
        Object object = null;

        synchronized (syncObject) {

            try {
                audioRecognizer.setAudioRecognizerListener(new AudioRecognizerListener() {
                    @Override
                    public void audioDatas(short[] datas, int size) {
                        handleVoiceDatas(datas, size);
                    }

                    @Override
                    public void onAudioFlowCache(String voiceId) {
                        handleVoiceFlowStartRecognize(voiceId);
                    }

                    @Override
                    public void onAudioFlowFinish(String voiceId) {
                        handleAudioFlowFinish(voiceId);
                    }

                    @Override
                    public void onAudioFlowStart(String voiceId) {
                        handleAudioFlowStart(voiceId);
                    }

                    @Override
                    public void onError(AudioRecognizerException clientException) {
                        handleOnError(new ClientException(clientException.getCode(), clientException.getMessage()), null);
                    }

                    @Override
                    public void onFinish() {
                        handleStopRecord();
                    }

                    @Override
                    public void onFirstAudioFlowTimeout(boolean isStop) {
                        handleOnFirstAudioFlowTimeout(isStop);
                    }

                    @Override
                    public void onNextAudioFlow(String voiceId) {
                        handleOnNextVoiceFlow(voiceId);
                    }

                    @Override
                    public void onNextAudioFlowTimeout(boolean isStop) {
                        handleOnNextAudioFlowTimeout(isStop);
                    }

                    @Override
                    public void onStart() {
                        handleStartRecord();
                    }

                    @Override
                    public void onVolume(int volume) {
                        handleVoiceVolume(volume);
                    }
                });
                audioRecognizer.setAudioRecognizeBufferListener(new AudioRecognizeBufferListener() {
                    @Override
                    public boolean onSliceComplete(String voiceId, int seq, AudioPcmData data) {
                        // Slices are queued with end 0. The encoded bytes are checked here and
                        // computed again when the request is built, because getSpeexData encodes
                        // on every call.
                        AudioMessage audioMessage = new AudioMessage(voiceId, seq, 0, data);

                        try {
                            // A slice is dropped, and false returned, when the task is cancelled
                            // or the encoded audio is empty.
                            if (audioRecognizeTaskState != AudioRecognizeTaskState.CANCEL && audioMessage.getSpeexData() != null && audioMessage.getSpeexData().length != 0) {
                                blockingQueue.put(audioMessage);
                                AAILogger.info(logger, "put a slice Complete Message voiceId=" + voiceId);
                                return true;
                            }

                        } catch (InterruptedException ex) {
                            AAILogger.warn(logger, "the blocking queue is interrupted while waiting..");
                        }
                        AAILogger.warn(logger, "audioRecognizeTaskState ====" + AudioRecognizeTaskState.CANCEL + "----audioMessage.getSpeexData().length ===" + audioMessage.getSpeexData().length);
                        return false;
                    }

                    @Override
                    public void onVoiceComplete(String voiceId, int seq, AudioPcmData data) {
                        handleVoiceComplete(voiceId);
                        // The closing message of a voice carries end 1 and is queued even with
                        // empty audio, since getRequestMessage substitutes an encoded zero buffer
                        // for an empty final payload.
                        AudioMessage audioMessage = new AudioMessage(voiceId, seq, 1, data);
                        try {
                            if (audioRecognizeTaskState != AudioRecognizeTaskState.CANCEL) {
                                blockingQueue.put(audioMessage);
                                AAILogger.info(logger, "put a voiceComplete Message voiceId=" + voiceId);
                            }
                        } catch (InterruptedException ex) {
                            AAILogger.warn(logger, "the blocking queue is interrupted while waiting..");
                        }
                    }
                });
                // Resets the shared result index before recording begins.
                index = 0;
                audioRecognizer.start();
                object = 0;
            } catch (AudioRecognizerException ex) {
                object = -1;
                handleOnError(new ClientException(ex.getCode(), ex.getMessage()), null);
            }
        }

        return object;
    }


    /**
     * Stops recording and marks the end under syncObject. Queued and in-flight slices still
     * complete, and run() exits once they are answered and the state is FINISH or SUCCEED; always
     * returns true.
     */
    @Override
    public boolean stop() {
        audioRecognizer.stop();
        synchronized (syncObject) {
            isEnd = true;
        }
        AAILogger.info(logger, "the audio recognize task is ready to finish.");

        return true;
    }


    /**
     * One unit of queued work: a voice id, its slice sequence number, an end flag that is 1 only
     * for the closing message of a voice, and the PCM samples, with an encoder created per
     * message.
     */
    public static class AudioMessage {
        public String voiceId;
        public int seq;
        public int end;
        public AudioPcmData audioPcmData;
        public SpeexEncoder trSpeexEncoder;

        public AudioMessage(String voiceId, int seq, int end, AudioPcmData audioPcmData) {
            this.voiceId = voiceId;
            this.seq = seq;
            this.end = end;
            this.audioPcmData = audioPcmData;
            this.trSpeexEncoder = new SpeexEncoder();
        }

        public AudioPcmData getAudioPcmData() {
            return audioPcmData;
        }

        /**
         * Converts the 16-bit samples to bytes and encodes them, anew on each call; missing audio
         * or a missing buffer yields an empty array. Example: 160 samples give 320 bytes before
         * encoding.
         */
        public byte[] getSpeexData() {
            if (audioPcmData != null && audioPcmData.getBuffer() != null) {
                AAILogger.info(logger,"pcm audio data length = "+audioPcmData.getBuffer().length);
                short[] sData = audioPcmData.getBuffer();
                int N = sData.length;
                byte[] bData = new byte[2 * N];
                // 16位PCM按小端序拆成字节
                for (int i = 0, j = 0; i < N; i++) {
                    // Example: sample 0x1234 becomes the bytes 0x34, 0x12, and sample -2 (0xFFFE)
                    // becomes 0xFE, 0xFF, the masks dropping sign-extension bits.
                    bData[j++] = (byte) (sData[i] & 0xff);
                    bData[j++] = (byte) ((sData[i] >> 8) & 0xff);
                }
                byte[] resultData = trSpeexEncoder.encode(bData);
                AAILogger.info(logger,"speex audio data length = "+resultData.length);

                return resultData;
            } else {
                return  new byte[0];
            }


        }
    }

    /**
     * Builds the RequestMessage for one slice: base parameters from the request and UserConfig
     * merged with the per-slice extras, kept in a TreeMap so iteration is sorted by key.
     */
    public class AudioRecognizeRequestParser implements RequestParser<AudioRecognizeRequest> {
        @Override
        public RequestMessage parse(final AudioRecognizeRequest obj, final Map extraPara, final Map header) throws NetworkException {
            // The host is the protocol prefix from ServerProtocol followed by a fixed path.
            final String host = userConfig.getServerProtocol().getValue() + "asr.cloud.tencent.com/asr/v1/";
            Map<String, String> params = new TreeMap<>();
            final String templateName = obj.getTemplateName();
            final AudioRecognizeTemplate customTemplate = obj.getCustomTemplate();
            // Having neither a template name nor a custom template is a parameter error; when both
            // are present the template name wins.
            if (TextUtils.isEmpty(templateName) && customTemplate == null) {
                throw new NetworkException(NetworkExceptionType.REQUEST_PARA_ERROR);
            }
            if (!TextUtils.isEmpty(templateName)) {
                params.put("template_name", templateName);
            } else {
                params.put("sub_service_type", String.valueOf(customTemplate.getSubServiceType()));
                params.put("engine_model_type", customTemplate.getEngineModelType());
                params.put("res_type", String.valueOf(customTemplate.getResType()));
            }
            params.put("timeout", String.valueOf(userConfig.getSliceReadTimeout()));
            params.put("source", String.valueOf(obj.getSource()));
            params.put("timestamp", String.valueOf(obj.getTimestamp()));
            params.put("expired", String.valueOf(expireTime));
            params.put("nonce", String.valueOf(obj.getNonce()));
            // Extras are added last, so an extra key overrides a base parameter of the same name.
            if (extraPara != null && !extraPara.isEmpty()) {
                params.putAll(extraPara);
            }
            // When authorized, appid is taken out, the remaining parameters are serialized to
            // JSON, converted by JsonUtil.jsonToURL, hashed with MD5 to hex and passed to
            // getAuthInfo. The result is wrapped as an auth_info object, its quotes are escaped,
            // it is stored as extra, and appid is put back.
            if (AAIClient.isAuthorized()) {
                Gson jsonSerializer = new Gson();
                String appid = params.get("appid");
                params.remove("appid");
                String jsonString = jsonSerializer.toJson(params);
                jsonString = JsonUtil.jsonToURL(jsonString);
                String signSource = jsonString;
                String signStr = "";
                try {
                    signStr = QCloudSignUtil.encodeHexString(MessageDigest.getInstance("MD5").digest(signSource.getBytes()));
                } catch(NoSuchAlgorithmException ex) {
                    ex.printStackTrace();
                }
                jsonString = QCloudAuthorizeUtil.getAuthInfo(context, signStr);
                Map<String, Object> extra = new HashMap<>();
                extra.put("auth_info", jsonString);
                jsonString = jsonSerializer.toJson(extra);
                // 转义JSON中的双引号
                jsonString = jsonString.replace("\"", "\\\"");
                params.put("extra", jsonString);
                params.put("appid", appid);
            }
            // Removed after the signing above, so the payload hash is part of the hashed input but
            // is not sent as a parameter.
            params.remove(DATA);
            boolean isWSS = userConfig.getServerProtocol() == ServerProtocol.ServerProtocolWSS;
            return new RequestMessage(host, params, header, isWSS);
        }
    }

    /**
     * Parses one JSON reply into an AudioRecognizeResult. code and message are required, and a
     * missing one or malformed JSON becomes HTTP_BODY_PARA_NOT_EXIST, while an empty body or a
     * read failure becomes HTTP_BODY_READ_ERROR.
     */
    public class AudioRecognizeResponseParser implements ResponseParser<AudioRecognizeResult> {
        @Override
        public AudioRecognizeResult parse(Response response) throws NetworkException {
            // Defaults for absent fields: an empty voice id, seq -1, slice type -1 and silence
            // true.
            int code = 0;
            String message = "";
            String voiceId = "";
            int seq = -1;
            boolean silence = true;
            // Set-Cookie defaults to empty, so a reply without one yields no cookie to store.
            String cookie = response.header("Set-Cookie", "");
            try {
                String body = response.body().string();
                AAILogger.info(logger, "body=" + body);
                if (TextUtils.isEmpty(body)) {
                    throw new NetworkException(NetworkExceptionType.HTTP_BODY_READ_ERROR);
                } else {
                    JSONObject jsonObject = new JSONObject(body);
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    if (jsonObject.has("voice_id")) {
                        voiceId = jsonObject.getString("voice_id");
                    }
                    if (jsonObject.has("seq")) {
                        seq = jsonObject.getInt("seq");
                    }
                    int sliceType = -1;
                    if (jsonObject.has("result_list")) {
                        JSONArray array = jsonObject.getJSONArray("result_list");
                        // Only the first result_list entry is read; an empty list leaves slice
                        // type -1 and keeps the shared index and text from the previous reply.
                        if (array.length() != 0) {
                            JSONObject subJsonObject = array.getJSONObject(0);
                            if (subJsonObject.has("slice_type")) {
                                sliceType = subJsonObject.getInt("slice_type");
                            }
                            if (subJsonObject.has("index")) {
                                index = subJsonObject.getInt("index");
                            }
                            if (subJsonObject.has("voice_text_str")) {
                                current_text = subJsonObject.getString("voice_text_str");
                                // silence becomes false only when the reply carries non-empty
                                // text.
                                silence = TextUtils.isEmpty(current_text);
                            }
                        }
                    }
                    AudioRecognizeResult audioRecognizeResult =  new AudioRecognizeResult(voiceId, seq, current_text, code, message, cookie, silence, sliceType, index);
                    // A slice type of 2 is also reported through onSegmentSuccess before the
                    // result goes back to the network task.
                    if (sliceType == 2 && audioRecognizeResultListener!=null) {
                        audioRecognizeResultListener.onSegmentSuccess(audioRecognizeRequest,
                                audioRecognizeResult, audioRecognizeResult.getIndex());
                    }
                    return audioRecognizeResult;
                }
            } catch (IOException ex) {
                throw new NetworkException(NetworkExceptionType.HTTP_BODY_READ_ERROR);
            } catch (JSONException ex) {
                throw new NetworkException(NetworkExceptionType.HTTP_BODY_PARA_NOT_EXIST);
            }
        }
    }


    /**
     * Network task for one AudioMessage: it builds its request in getRequestMessage and receives
     * the parsed reply in handleOnNetworkResponse, and its failure callbacks end the whole
     * recognition.
     */
    public class AudioSliceRecognizeTask extends AbsNetworkTask<AudioRecognizeRequest, AudioRecognizeResult> {
        public AudioMessage audioMessage;
        public String cookie;
        public boolean isRetry = true;


        /**
         * Each task gets its own response parser but shares the outer task's client, socket and
         * pool; the cookie is the one stored for the voice when the task was created.
         */
        public AudioSliceRecognizeTask(AudioRecognizeRequest request, OkHttpClient okHttpClient,WebSocket  socket,ExecutorService executorService, final AudioMessage audioMessage, String cookie) {
            super(request, new AudioRecognizeResponseParser(), okHttpClient,socket, executorService, null);
            this.audioMessage = audioMessage;
            this.cookie = cookie;

        }

        /**
         * Payload is the encoded audio, or an encoded 640-byte zero buffer when the closing
         * message of a voice has no audio or when socketEnd is 1. Its hex MD5 is sent as data and
         * its size as Content-length.
         */
        @Override
        public RequestMessage getRequestMessage() throws TaskException {
            Map<String, String> extraParams = new HashMap<>();
            Map<String, String> header = new HashMap<>();
            final int seq = audioMessage.seq;
            final int end = audioMessage.end;
            byte[] data = audioMessage.getSpeexData();
            if (data == null){
                data = new byte[0];
                AAILogger.info(logger,"request speexData.length speexData的长度===="+0);
            }
            if(data.length == 0 && end == 1){
                byte[] pcm = new byte[640];
                data = audioMessage.trSpeexEncoder.encode(pcm);
            }
            if(socketEnd == 1){
                byte[] pcm = new byte[640];
                data = audioMessage.trSpeexEncoder.encode(pcm);
            }
            final int dataLen = data.length;

            String md5Str = "";
            try {
                md5Str = QCloudSignUtil.encodeHexString(MessageDigest.getInstance("MD5").digest(data));
            } catch (NoSuchAlgorithmException ex) {
                ex.printStackTrace();
            }
            extraParams.put("data",md5Str );
            extraParams.put("appid", String.valueOf(userInfo.getAppid()));
            extraParams.put("projectid", String.valueOf(userInfo.getProjectId()));
            extraParams.put("voice_id", audioMessage.voiceId);
            extraParams.put("seq", String.valueOf(seq));
            extraParams.put("end", String.valueOf(end));
            extraParams.put("secretid", userInfo.getSecretId());
            extraParams.put("filter_dirty", ""+audioRecognizeRequest.getFilter_dirty());
            extraParams.put("filter_modal",""+audioRecognizeRequest.getFilter_modal());
            extraParams.put("filter_punc",""+audioRecognizeRequest.getFilter_punc());
            extraParams.put("convert_num_mode",""+audioRecognizeRequest.getConvert_num_mode());
            if(!TextUtils.isEmpty(audioRecognizeRequest.getHotWordId())){
                extraParams.put("hotword_id",audioRecognizeRequest.getHotWordId());
            }
            // vad_silence_time is sent only when nonzero, and hotword_id above only when
            // non-empty.
            if(audioRecognizeRequest.getVad_silence_time()!=0){
                extraParams.put("vad_silence_time",""+audioRecognizeRequest.getVad_silence_time());
            }
            extraParams.put("needvad",""+audioRecognizeRequest.getNeedvad() );
            extraParams.put("async_rec", "1");

            header.put("Content-type", "application/octet-stream");
            header.put("Connection", "keep-alive");
            header.put("Content-length", String.valueOf(dataLen));
            // A request carrying a cookie skips the Authorization header below, so only
            // cookie-less requests are signed.
            if (!TextUtils.isEmpty(cookie)) {
                header.put("Cookie", cookie);
            }
            AAILogger.info(logger,"request extr params"+extraParams);

            RequestParser<AudioRecognizeRequest> requestParser = new AudioRecognizeRequestParser();
            RequestMessage requestMessage = null;
            try {
                requestMessage = requestParser.parse(audioRecognizeRequest,
                        extraParams, header);
                // The signature covers the parsed parameters, after data has been removed by the
                // parser.
                if(TextUtils.isEmpty(cookie)){
                    requestMessage.addHeader("Authorization",
                            credentialProvider.getAudioRecognizeSign(NetworkUtils.paramToSourceString(requestMessage.getParameters())));
                }

                requestMessage.setRequestBody(RequestBody.create(null, data));
                requestMessage.setSpeexData(data);
                if(socketEnd == 1){
                    requestMessage.setEnd(1);
                }

            } catch (NetworkException e) {
                // A parameter error cancels the whole recognition and reports onFailure, and null
                // is then returned as the request message.
                AAILogger.warn(logger, "request para error");
                cancel();
                audioRecognizeResultListener.onFailure(audioRecognizeRequest, new ClientException(e.getCode(), e.getMessage()), null,null);
            }
            return requestMessage;

        }

        /**
         * An HTTP failure of any single slice fails the whole recognition.
         */
        @Override
        public synchronized void handleOnHttpFail(RequestMessage httpMessage, int code, String message) {
            handleOnError(null, new ServerException(ServerExceptionType.HTTP_RESPONSE_FAILED));
            AAILogger.warn(logger, "error code = " + code);
        }

        @Override
        public synchronized void handleOnNetworkCancel(RequestMessage httpMessage, boolean forceCancel) {
        }

        /**
         * A network failure of any slice likewise fails the whole recognition; the retry, send and
         * cancel notifications around it do nothing.
         */
        @Override
        public synchronized void handleOnNetworkFail(RequestMessage httpMessage, NetworkException networkException) {
            handleOnError(null, new ServerException(networkException.getCode(), networkException.getMessage()));
            AAILogger.warn(logger, "response onFail.");
        }

        @Override
        public synchronized void handleOnNetworkRetry(RequestMessage httpMessage, int retryCount) {
        }

        @Override
        public synchronized void handleOnNetworkSend(RequestMessage httpMessage) {
        }

        /**
         * Dispatches on the reply code. 0 runs the success handling below; 127 is only logged; 110
         * resends the voice's buffered audio from the start through an AudioFlowRetryHandler; 107
         * with a cookie drops that cookie and queues the message again, and without one fails. Any
         * other code fails the whole recognition, and a null result is ignored.
         */
        @Override
        public synchronized void handleOnNetworkResponse(RequestMessage requestMessage, final AudioRecognizeResult result) {
            AAILogger.info(logger, "receive a audio recognize result..");
            if (null == result) {
                return;
            }
            boolean isLast = false;
            // A reply is final for its voice when the request's end parameter was "1".
            String endParam = (String) requestMessage.getParameters().get("end");
            if (!TextUtils.isEmpty(endParam) && endParam.equals("1")) {
                isLast = true;
            }
            int rspCode = result.getCode();
            if (rspCode == 0) {
                requestMessage.setRequestEndTimestamp(System.currentTimeMillis());
                AAILogger.info(logger, "result.getText() = "+result.getText());

                // A successful slice ends any retransmission state kept for its voice.
                audioFlowRetryHandlers.remove(audioMessage.voiceId);

                if (isLast) {
                    // The recorder's buffered audio for the voice is cleared only after its final
                    // reply, so a 110 reply before then can still read it back.
                    audioRecognizer.getAudioRecognizeDataBuffer().clear(result.getVoiceId());
                    handleVoiceFlowFinishRecognize(result.getVoiceId());
                }
                if (isLast) {

                    // 语音分片识别完毕后，移除该语音分片id序列的cookie
                    if (cookies.containsKey(audioMessage.voiceId)) {
                        cookies.remove(audioMessage.voiceId);
                    }
                } else {
                    String cookie = result.getCookie();

                    // Stores the reply's cookie for later slices of this voice when it is
                    // non-empty and the map holds no key equal to it.
                    if(!TextUtils.isEmpty(cookie) && !cookies.containsKey(cookie)){
                        cookies.put(result.getVoiceId(), cookie);
                    }
                }

                removeRecognizingTask(audioMessage.voiceId, this);
                AAILogger.info(logger, "one task of voiceid = " + audioMessage.voiceId + " has remove from recognizing tasks list.");
                handleOnSuccess(result, isLast);
                AAILogger.info(logger, "audioRecognizeTaskState=" + String.valueOf(audioRecognizeTaskState));

                // Success of the whole recognition needs all three: the reply is for lastVoiceId,
                // it is final, and recording has reached FINISH.
                if (((String) requestMessage.getParameters().get("voice_id")).equals(lastVoiceId) && isLast && audioRecognizeTaskState == AudioRecognizeTaskState.FINISH) {
                    handleStopRecognize();
                }
                retryVoiceFlowTimes = 0;
                // Example: a first silent reply at 10,000 ms, a later silent reply at 13,500 ms
                // and a timeout value of 3000 give 3500 >= 3000, so the task stops as failed. A
                // non-silent reply in between would restart the run at the next silent reply.
                if(result.getSilence()){
                    last_silent_time = System.currentTimeMillis();
                    if(isFirstSilent){
                        current_silent_time = System.currentTimeMillis();
                        isFirstSilent = false;
                    }

                    AAILogger.info(logger, "current_silent_time=== "+current_silent_time);

                    if(audioRecognizer.getSilentDetectTimeOut()) {
                        AAILogger.info(logger, "静音检测 enableSilentDetect 开关=== " + audioRecognizer.getSilentDetectTimeOut());

                        // The timeout is read again on every silent reply, and the millisecond
                        // difference is compared with it directly.
                        audioFlowTimeoutInShort = audioRecognizer.getAudioFlowSilenceTimeOut();
                        AAILogger.info(logger, "audioFlowTimeoutInShort=== " + audioFlowTimeoutInShort);
                        if((last_silent_time-current_silent_time)>= audioFlowTimeoutInShort){
                            AAILogger.info(logger, "last_silent_time-current_silent_time === " + (last_silent_time-current_silent_time));
                            handleOnSilenceDetectTimeOutStop();

                        }


                    }


                }else {
                    isFirstSilent = true;
                    AAILogger.info(logger, "current_silent_time=== "+current_silent_time);

                }

            } else if(rspCode == 127) {
                AAILogger.info(logger, "service return code === " + rspCode );
            } else if (rspCode == 110) {
                if (retryVoiceFlowTimes > maxRetryVoiceFlowTimes) {
                    handleOnError(null, new ServerException(ServerExceptionType.RETRY_VOICE_FLOW_TOO_MUCH));
                }
                ++retryVoiceFlowTimes;
                // If a retransmission already exists for this voice and the reply's seq lies
                // within its send and receive seq, inclusive, the reply is ignored.
                AudioFlowRetryHandler audioFlowRetryHandler = audioFlowRetryHandlers.get(audioMessage.voiceId);
                if (null != audioFlowRetryHandler) {
                    int sendSeq = audioFlowRetryHandler.getSendSeq();
                    int receiveSeq = audioFlowRetryHandler.getReceiveSeq();
                    AAILogger.debug(logger, "seq = {}, sendSeq = {}, receiveSeq = {}",
                            result.getSeq(), sendSeq, receiveSeq);
                    if (result.getSeq() >= sendSeq && result.getSeq() <= receiveSeq) {
                        return;
                    }
                }
                if (null != audioFlowRetryHandler) {
                    audioFlowRetryHandler.cancel();
                }
                AAILogger.info(logger, "retransmission all slice.. voiceId = {}", result.getVoiceId());
                // Otherwise the old handler and all tracked requests of the voice are cancelled
                // before the audio is read back.
                cancelTaskByVoiceId(audioMessage.voiceId);
                AAILogger.debug(logger, "cancel network task of ");
                AudioRecognizeDataBuffer.AudioFlowState audioFlowState = audioRecognizer.getAudioRecognizeDataBuffer().getAudioFlowState(audioMessage.voiceId);
                AAILogger.debug(logger, "voiceId = " + audioMessage.voiceId + ", slice size= " + audioFlowState.getSliceSize() +
                        ", seq = " + audioFlowState.getCurrentSeq() +
                        ", isFinish = " + audioFlowState.isFinish() +
                        ", last slice size = " + audioFlowState.getLastSliceSize());
                // Reads every buffered sample of the voice from 0: full slices times the slice
                // size plus the last partial slice. Example: current seq 3, slice size 1000 and
                // last slice size 200 give 3200 samples.
                short[] datas = audioRecognizer.getAudioRecognizeDataBuffer().getAudioFlowData(audioMessage.voiceId, 0,
                        audioFlowState.getCurrentSeq() * audioFlowState.getSliceSize() + audioFlowState.getLastSliceSize());
                audioFlowRetryHandler = new AudioFlowRetryHandler(audioMessage.voiceId, result.getSeq(), datas, audioFlowState, blockingQueue);
                // Stored before start() so a later 110 reply for the same voice can find and check
                // it.
                audioFlowRetryHandlers.put(audioMessage.voiceId, audioFlowRetryHandler);
                audioFlowRetryHandler.start();
            } else if (rspCode == 107) {
                AAILogger.info(logger, "voiceid={}, seq={}", audioMessage.voiceId, result.getSeq());
                // cookie here is this task's own field, the cookie it was sent with. A stored
                // cookie equal to it is dropped and the same message is queued again, so the
                // resend picks up whatever cookie is stored by then, or none and then an
                // Authorization header.
                if (!TextUtils.isEmpty(cookie)) {
                    String currentCookie = cookies.get(audioMessage.voiceId);
                    if (!TextUtils.isEmpty(currentCookie)) {
                        if (currentCookie.equals(cookie)) {
                            cookies.remove(audioMessage.voiceId);
                        }
                    }
                    AAILogger.info(logger, "remove cookie voiceId={}", audioMessage.voiceId);
                    try {
                        blockingQueue.put(audioMessage);
                    } catch (InterruptedException e) {
                    }
                    AAILogger.info(logger, "AudioSliceRecognizeTask is retry");
                } else {
                    handleOnError(null, new ServerException(result.getCode(), result.getMessage()));
                    AAILogger.info(logger, "error code = {}, message = {}", result.getCode(), result.getMessage());
                }
            } else {
                handleOnError(null, new ServerException(result.getCode(), result.getMessage()));
                AAILogger.info(logger, "error code = {}, message = {}", result.getCode(), result.getMessage());
            }
        }
        @Override
        public boolean stop() {
            return false;
        }
    }
}
