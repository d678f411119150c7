/*
 * Runs speech-recognition tasks on a fixed thread pool and keeps them in a shared list so they can
 * be found by request id to stop or cancel. startAudioRecognizeRequest validates the request and
 * builds an AudioRecognizer. It wraps that in an AudioRecognizeTask whose listener removes it from
 * the list when it finishes, then submits it. In WSS mode it also opens a WebsocketTaskManager for
 * that task. All tasks share one static OkHttpClient built on first construction, and release
 * cancels everything and shuts the pool down, so no request should be started after it.
 */
package com.tencent.aai.task;

import android.content.Context;

import com.tencent.aai.audio.AudioRecognizer;
import com.tencent.aai.audio.data.PcmAudioDataSource;
import com.tencent.aai.auth.AbsCredentialProvider;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ClientExceptionType;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.listener.AudioRecognizeTimeoutListener;
import com.tencent.aai.log.AAILogger;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.type.AudioRecognizeConfiguration;
import com.tencent.aai.model.type.ServerProtocol;
import com.tencent.aai.task.config.HttpConfig;
import com.tencent.aai.task.config.UserConfig;
import com.tencent.aai.task.config.UserInfo;
import com.tencent.aai.task.exception.TaskException;
import com.tencent.aai.task.exception.TaskExceptionType;
import com.tencent.aai.task.listener.AudioRecognizeTaskListener;
import com.tencent.aai.task.model.AudioRecognizeTask;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;
import okhttp3.Dispatcher;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TaskManager {
    private static final Logger logger = LoggerFactory.getLogger(TaskManager.class);
    private final Context context;
    private UserInfo userInfo;
    private HttpConfig httpConfig;
    private UserConfig userConfig;
    /**
     * Static, so it is shared by every TaskManager; getOkHttpClient builds it only while it is
     * null, so the first instance's UserConfig and HttpConfig decide its limits, timeouts and
     * whether retries apply.
     */
    private static OkHttpClient okHttpClient;
    private final AbsCredentialProvider credentialProvider;
    /**
     * Wrapped with Collections.synchronizedList; single calls lock on it, and code that iterates
     * it must hold its lock or work on a copy.
     */
    private final List<AudioRecognizeTask> audioRecognizeTasksList;

    /**
     * Only set in WSS mode, and each started request replaces it, so stop, cancel and release
     * reach the websocket of the latest request only.
     */
    private WebsocketTaskManager mWebsocketTaskManager;
    /**
     * Pool size is getMaxTaskConcurrentNumber, so at most that many tasks run at once and the rest
     * wait in the pool's queue.
     */
    private final ExecutorService taskExecutors;


    public TaskManager(Context context, final UserInfo userInfo, final HttpConfig httpConfig,
                       final UserConfig userConfig,
                       final AbsCredentialProvider credentialProvider) throws ClientException {
        this.context = context;
        this.userInfo = userInfo;
        this.httpConfig = httpConfig;
        this.userConfig = userConfig;
        this.credentialProvider = credentialProvider;
        // A TaskException from building the client is rethrown as a ClientException with the same
        // code and message.
        try {
            okHttpClient = getOkHttpClient();
        } catch (TaskException e) {
            e.printStackTrace();
            throw new ClientException(e.getCode(), e.getMessage());
        }
        // newFixedThreadPool throws IllegalArgumentException if the task limit is zero or less,
        // and that is not caught here.
        this.taskExecutors=Executors.newFixedThreadPool(userConfig.getMaxTaskConcurrentNumber());
        this.audioRecognizeTasksList = Collections.synchronizedList(new LinkedList<AudioRecognizeTask>());
    }


    private OkHttpClient getOkHttpClient() throws TaskException {
        // Builds the client once; later calls, including from new TaskManager instances, return
        // the existing one unchanged.
        if(okHttpClient==null) {
            AAILogger.info(logger, "configggg : getMaxSliceConcurrentNumber = {}", userConfig.getMaxSliceConcurrentNumber()*userConfig.getMaxTaskConcurrentNumber());
            OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder()
                    .followRedirects(false)//禁制okhttp的重定向操作
                    .followSslRedirects(false)//https重定向也禁止
                    .retryOnConnectionFailure(true)
                    .cache(null)//取消网络缓存
                    .hostnameVerifier(new HostnameVerifier() {//实现HostnameVerifier接口
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify("asr.cloud.tencent.com", session);
                        }
                    });
            final Dispatcher dispatcher = new Dispatcher();
            try {
                // The cap on in-flight async calls is slices times tasks, e.g. 5 slices and 2
                // tasks allow 10; a product below 1 makes OkHttp throw, which becomes
                // OK_HTTP_CLIENT_INIT_FAILED.
                dispatcher.setMaxRequests(userConfig.getMaxSliceConcurrentNumber()*userConfig.getMaxTaskConcurrentNumber());
            } catch (IllegalArgumentException e) {
                throw new TaskException(TaskExceptionType.OK_HTTP_CLIENT_INIT_FAILED);
            }

            // Only the non-WSS protocol gets the retry interceptor; with maxRetry 1 each failed
            // response is resent once.
            if (userConfig.getServerProtocol() != ServerProtocol.ServerProtocolWSS) {
                //retry
                RetryIntercepter myRetry = new RetryIntercepter(1);
                httpBuilder.addInterceptor(myRetry);
            }
            httpBuilder.connectTimeout(httpConfig.getHttpConnectTimeout(),TimeUnit.MILLISECONDS)
                    .readTimeout(httpConfig.getHttpWriteTimeout(),TimeUnit.MILLISECONDS)
                    .writeTimeout(httpConfig.getHttpWriteTimeout(),TimeUnit.MILLISECONDS)
                    .dispatcher(dispatcher);
            okHttpClient = httpBuilder.build();
        }
        return okHttpClient;
    }


    /**
     * Linear search holding the list lock, as iterating a synchronized list requires; returns the
     * first task with that id, or null.
     */
    private AudioRecognizeTask getTaskById(final int requestId) {
        synchronized (audioRecognizeTasksList) {
            for (AudioRecognizeTask task : audioRecognizeTasksList) {
                if (task.getTaskId()==requestId) {
                    return task;
                }
            }
        }
        return null;
    }
    public void cancelAllAudioRecognizeRequest() {
        if (userConfig.getServerProtocol() == ServerProtocol.ServerProtocolWSS) {
            if (mWebsocketTaskManager != null) {
                mWebsocketTaskManager.disConnectWebsocket();
            }
        }

        // Loops over a copy so the list can change while tasks are being cancelled without
        // breaking the iteration; tasks are not removed from the list here.
        for (AudioRecognizeTask task : new LinkedList<AudioRecognizeTask>(audioRecognizeTasksList)) {
            task.cancel();
        }
    }

    /**
     * Returns false and logs a warning when no listed task has this id; in WSS mode the websocket
     * is closed first in either case.
     */
    public boolean cancelAudioRecognizeRequest(final int requestId) {
        if (userConfig.getServerProtocol() == ServerProtocol.ServerProtocolWSS) {
            if (mWebsocketTaskManager != null) {
                mWebsocketTaskManager.disConnectWebsocket();
            }
        }

        AudioRecognizeTask audioRecognizeTask=getTaskById(requestId);
        if (audioRecognizeTask != null) {
            AAILogger.info(logger, "cancel a request, request id = " + requestId);
            audioRecognizeTask.cancel();
            // Removed directly, so the id is no longer found after this call even if no listener
            // callback follows.
            audioRecognizeTasksList.remove(audioRecognizeTask);
            return true;
        } else {
            AAILogger.warn(logger, "can't cancel the request, request id = " + requestId + " is not exist.");
            return false;
        }
    }


    public void release() {
        if (userConfig.getServerProtocol() == ServerProtocol.ServerProtocolWSS) {
            if (mWebsocketTaskManager != null) {
                mWebsocketTaskManager.readyDisConnectWebsocket();
            }
        }

        // Runs after readyDisConnectWebsocket, and cancelAllAudioRecognizeRequest then calls
        // disConnectWebsocket on the same manager in WSS mode.
        cancelAllAudioRecognizeRequest();
        // shutdown lets running and queued tasks finish but rejects new submissions, so
        // startAudioRecognizeRequest cannot be used after release.
        taskExecutors.shutdown();
    }

    public boolean isAudioRecognizeIdle() {
        return true;
    }

    public void startAudioRecognizeRequest(final AudioRecognizeRequest audioRecognizeRequest,
                                           final AudioRecognizeResultListener audioRecognizeResultListener,
                                           final AudioRecognizeStateListener audioRecognizeStateListener,
                                           final AudioRecognizeTimeoutListener audioRecognizeTimeoutListener,
                                           final AudioRecognizeConfiguration audioRecognizeConfiguration) {
        final PcmAudioDataSource pcmAudioDataSource = audioRecognizeRequest.getPcmAudioDataSource();
        // A missing data source is reported through onFailure with AUDIO_SOURCE_DATA_NULL and no
        // task is created.
        if (pcmAudioDataSource == null) {
            audioRecognizeResultListener.onFailure(audioRecognizeRequest, new ClientException(ClientExceptionType.AUDIO_SOURCE_DATA_NULL), null, null);
            return;
        }
        // All four times must be positive; for example a minVolumeCallbackTime of 0 fails the
        // request with REQUEST_PARA_ERROR before anything is built.
        if (!(audioRecognizeConfiguration.getMaxAudioFlowSilenceTime()>0 && audioRecognizeConfiguration.getMaxAudioStartSilenceTime()>0
                && audioRecognizeConfiguration.getMinAudioFlowSilenceTime()>0 && audioRecognizeConfiguration.getMinVolumeCallbackTime()>0)) {
            audioRecognizeResultListener.onFailure(audioRecognizeRequest, new ClientException(ClientExceptionType.REQUEST_PARA_ERROR), null, null);
            return;
        }
        final int sampleRate = userConfig.getSampleRate();
        // The sample rate comes from UserConfig and the sequence cap is fixed at 299; the other
        // settings are taken from the per-request configuration.
        final AudioRecognizer recognizer = new AudioRecognizer.Builder()
                .minNextAudioFlowTimeout(audioRecognizeConfiguration.getMinAudioFlowSilenceTime())
                .firstAudioFlowTimeout(audioRecognizeConfiguration.getMaxAudioStartSilenceTime())
                .lastAudioFlowTimeout(audioRecognizeConfiguration.getMaxAudioFlowSilenceTime())
                .audioFlowSilenceTimeOut(audioRecognizeConfiguration.getAudioFlowSilenceTimeOut()) //自定义
                .minVolumeCallbackTime(audioRecognizeConfiguration.getMinVolumeCallbackTime())
                .enableSilentDetect(audioRecognizeConfiguration.isEnableSilentDetect()) //自定义
                .silentDetectTimeOut(audioRecognizeConfiguration.getSilentDetectTimeOut()) //自定义
                .enableFirstAudioFlowTimeout(audioRecognizeConfiguration.isEnableFirstAudioFlow())
                .enableNextAudioFlowTimeout(audioRecognizeConfiguration.isEnableNextAudioFlow())
                .maxAudioFlowSeq(299)
                .sampleRate(sampleRate)
                .sliceTime(audioRecognizeConfiguration.getSliceTime())//自定义
                .sensitive(audioRecognizeConfiguration.getSensitive())
                .pcmAudioDataSource(pcmAudioDataSource)
                .build();
        //自动移除任务
        AudioRecognizeTaskListener audioRecognizeTaskListener=new AudioRecognizeTaskListener() {
            @Override
            public void onSuccess(AudioRecognizeRequest audioRecognizeRequest) {
                AAILogger.debug(logger,"remove a task = " + audioRecognizeRequest.getRequestId());
                removeTask(audioRecognizeRequest.getRequestId());
            }

            @Override
            public void onFailed(AudioRecognizeRequest audioRecognizeRequest) {
                AAILogger.debug(logger,"remove a task = " + audioRecognizeRequest.getRequestId());
                removeTask(audioRecognizeRequest.getRequestId());
            }

            @Override
            public void onStartAudioTimeout(AudioRecognizeRequest audioRecognizeRequest, boolean isSpeech) {
                // Start and end timeouts only drop the task when isSpeech is true; otherwise it
                // stays listed until another callback or a cancel removes it.
                if(isSpeech){
                    AAILogger.debug(logger,"remove a task = " + audioRecognizeRequest.getRequestId());
                    removeTask(audioRecognizeRequest.getRequestId());
                }
            }

            @Override
            public void onEndAudioTimeout(AudioRecognizeRequest audioRecognizeRequest, boolean isSpeech) {
                if(isSpeech){
                    AAILogger.debug(logger,"remove a task = " + audioRecognizeRequest.getRequestId());
                    removeTask(audioRecognizeRequest.getRequestId());
                }
            }

            // Takes the same lock getTaskById takes, which is reentrant; if the task is already
            // gone, getTaskById returns null and remove changes nothing.
            private  void removeTask(int reqId){
                synchronized (audioRecognizeTasksList){
                    audioRecognizeTasksList.remove(getTaskById(reqId));
                }
            }

        };

        final AudioRecognizeTask audioRecognizeTask = new AudioRecognizeTask(audioRecognizeRequest, recognizer, context, audioRecognizeTaskListener, okHttpClient, credentialProvider, null, userInfo, userConfig);
        audioRecognizeTask.setAudioRecognizeResultListener(audioRecognizeResultListener);
        audioRecognizeTask.setAudioRecognizeStateListener(audioRecognizeStateListener);
        audioRecognizeTask.setAudioRecognizeTimeoutListener(audioRecognizeTimeoutListener);
        AAILogger.info(logger, "an audio recognize task(requestId = " + audioRecognizeTask.getTaskId() + ") has been initialed.");
        // Added to the list before submit so that listener callbacks and stop or cancel calls made
        // as soon as it starts can find it by id.
        audioRecognizeTasksList.add(audioRecognizeTask);
        AAILogger.info(logger, "an audio recognize task(requestId = " + audioRecognizeTask.getTaskId() + ") has been add to the list");
        // The returned Future is not kept; the task is tracked only through the list.
        taskExecutors.submit(audioRecognizeTask);
        AAILogger.info(logger, "an audio recognize task(requestId = " + audioRecognizeTask.getTaskId() + ") has been submit");

        if (userConfig.getServerProtocol() == ServerProtocol.ServerProtocolWSS) {
            // A new websocket manager is created per request after the task is submitted, sharing
            // its recognizer and result listener.
            mWebsocketTaskManager = new WebsocketTaskManager(context, userInfo, okHttpClient, userConfig, audioRecognizeTask, recognizer, audioRecognizeResultListener, credentialProvider);
            mWebsocketTaskManager.websocketConnect(audioRecognizeRequest);

        }


    }

    /**
     * Stops a task without removing it from the list; removal is left to the task listener's
     * callbacks. Returns false when the id is unknown.
     */
    public boolean stopAudioRecognizeRequest(final int requestId) {
        if (userConfig.getServerProtocol() == ServerProtocol.ServerProtocolWSS) {
            if (mWebsocketTaskManager != null) {
                mWebsocketTaskManager.readyDisConnectWebsocket();
            }
        }

        AudioRecognizeTask audioRecognizeTask=getTaskById(requestId);
        if (audioRecognizeTask != null) {
            audioRecognizeTask.stop();
            AAILogger.info(logger, "stop a request, request id = " + requestId);
            return true;
        } else {
            AAILogger.warn(logger, "can't stop the request, request id = " + requestId + " is not exist.");
            return false;
        }
    }


}
