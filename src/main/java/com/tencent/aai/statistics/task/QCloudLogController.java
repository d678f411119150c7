/*
 * Buffers recognition log entries in memory per appid and type and uploads them as form-encoded
 * JSON. An upload starts once more than 20 entries are pending or an entry marked end arrives. UV
 * entries skip the buffer, and each one goes out on its own new thread. add files entries into
 * recordsTable and calls sendLog, which captures all pending entries into sendingLogs and posts
 * one request per group. A group drops its uploaded entries only when the reply's code is 1. The
 * sending flag and sendingLogs are shared by every path, and sendLog returns at once while either
 * shows a pass in progress.
 */
package com.tencent.aai.statistics.task;

import com.tencent.aai.statistics.common.QCLoudLogCommon;
import com.tencent.aai.statistics.model.QCloudLogBaseModel;
import com.tencent.aai.statistics.model.QCloudLogModel;
import com.tencent.aai.statistics.model.QCloudLogRecordsModel;
import com.tencent.aai.statistics.model.QCloudLogType;
import com.tencent.aai.statistics.model.QCloudLogUVModel;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;
import okhttp3.MediaType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * log打点控制器 用于合理控制打点的频率，减少网络请求对性能的影响
 */
public class QCloudLogController {

    /**
     * The maximum log size.
     */
    private final int maximumLogSize = 20;

    private static final Logger
            logger = LoggerFactory.getLogger(QCloudLogController.class);
    /**
     * Keyed by getKey, so each appid and type pair has one group, and sendLog posts one request
     * per group.
     */
    private final Hashtable<String, QCloudLogRecordsModel> recordsTable = new Hashtable<String, QCloudLogRecordsModel>();

    /**
     * volatile, so the double-checked locking in getSingleton publishes a fully built instance.
     */
    private volatile static QCloudLogController instance = null;

    private MediaType MEDIA_TYPE_JSON = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    private final OkHttpClient okHttpClient =  new OkHttpClient();
    /**
     * Entries captured by the current sendLog pass; a group that uploads successfully removes
     * these from its list, and the capture is cleared when the pass ends.
     */
    private final ArrayList<QCloudLogBaseModel> sendingLogs = new ArrayList<QCloudLogBaseModel>();
    /**
     * Set by sendLog for its whole pass; cleared by sendLog at its end and by reset and
     * resetBecauseFail.
     */
    private boolean sending = false;

    private QCloudLogController() {
        // singleton pattern
    }

    /**
     * 获取当前日志需要列表的数量
     */
    private int getCount() {
        // Sums entry counts over every group, so the threshold applies to all appids and types
        // together.
        Enumeration<QCloudLogRecordsModel> elements = recordsTable.elements();
        int i = 0;
        while (elements.hasMoreElements()) {
            i += elements.nextElement().count();
        }
        return i;
    }

    /**
     * 获取日志列表的key值
     */
    private String getKey(int appid, QCloudLogType type) {
        // Concatenates appid and the enum name; for example, appid 1250 with RealTime gives
        // log_key1250RealTime.
        return "log_key" + appid + type;
    }

    /**
     * 单例模式下获取QCloudLogController实例
     */
    public static QCloudLogController getSingleton() {
        // The first check skips locking once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each creating an instance.
        if (null == instance) {
            synchronized (QCloudLogController.class) {
                if (null == instance) {
                    instance = new QCloudLogController();
                }
            }
        }
        return instance;
    }

    /**
     * UV报表
     */
    private void logUV(final QCloudLogBaseModel baseModel, final int appId) {
        try {
            logger.info("QCloudLogController upload uv");
            // Any other model type fails this cast, and the catch below turns that into
            // resetBecauseFail.
            QCloudLogUVModel uvModel = (QCloudLogUVModel)baseModel;
            // UV entries go alone to the sdk_common path, as a form field named data that holds
            // the entry's JSON.
            String url = QCLoudLogCommon.domain + "/sdk_common";
            Gson g = new Gson();
            String body = g.toJson(uvModel);
            FormBody formBody = new FormBody.Builder()
                    .add("data", body)
                    .build();
            Request request = new Request.Builder()
                    .url(url)
                    .post(formBody)
                    .build();
            Response response = okHttpClient.newCall(request).execute();
            if (response != null) {
                String result = response.body().string();
                logger.info("QCloudLogController response message " + result);
                Map resultMap = g.fromJson(result, Map.class);
                // Gson reads JSON numbers in an untyped Map as Double, hence the cast; a reply of
                // {"code":1} gives 1.0, whose intValue is 1, meaning success. A missing code gives
                // null and an exception, which the catch handles.
                boolean success = 1 == ((Double) resultMap.get("code")).intValue();
                if (success) {
                    logger.info("QCloudLogController upload uv result success appId:" + uvModel.getAppId());
                    reset();
                } else {
                    logger.info("QCloudLogController upload uv result fail appId:" + uvModel.getAppId());
                    resetBecauseFail();
                }
            } else {
                logger.info("QCloudLogController upload uv result request error");
                resetBecauseFail();
            }
        } catch (final Exception err) {
            logger.info("QCloudLogController upload uv exception " + err);
            resetBecauseFail();
            err.printStackTrace();
        }
    }

    /**
     * 重置状态
     */
    private void reset() {
        // Removes each captured entry from whichever group holds it, then clears the capture and
        // the flag.
        for (QCloudLogBaseModel model : sendingLogs) {
            for (QCloudLogRecordsModel records : recordsTable.values()) {
                if (records.getRecords().contains(model)) {
                    records.getRecords().remove(model);
                }
            }
        }
        sendingLogs.clear();
        sending = false;
    }

    private void resetBecauseFail() {
        // Clears only the capture and the flag, so pending entries stay in their groups for a
        // later upload.
        sending = false;
        sendingLogs.clear();
    }

    /**
     * 根据当前需要上报的日志列表家道是否需要上报文件 以减少网络交互次数和调用频率
     */
    private void sendLogIfNeed() {
        // Strictly greater: the 21st pending entry triggers an upload, not the 20th.
        if (getCount() > maximumLogSize) {
            sendLog();
        }
    }

    /**
     * 添加单个日志
     * @param baseModel 单个日志
     * @param appid appid
     * @param type 日志类型
     */
    public void add(final QCloudLogBaseModel baseModel, final int appid, QCloudLogType type) {
        if (QCloudLogType.ASRSDKUV == type) {
            // A new thread per UV entry keeps the blocking upload off the caller's thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        logUV(baseModel, appid);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else {
            String key = getKey(appid, type);
            QCloudLogRecordsModel records = null;
            // The first entry for a key creates its group.
            if (!recordsTable.containsKey(key)) {
                records = new QCloudLogRecordsModel(appid, type);
                recordsTable.put(key, records);
            } else {
                records = recordsTable.get(key);
            }
            // Non-UV entries must be QCloudLogModel, or this cast throws before the entry is
            // stored.
            QCloudLogModel model = (QCloudLogModel)baseModel;
            records.add(baseModel);
            // An end entry forces an immediate upload, whatever the count.
            if (model.isEnd()) {
                logger.info("QCloudLogController add log end");
                sendLog();
            } else {
                sendLogIfNeed();
            }
        }
    }

    /**
     * 发送日志
     */
    public void sendLog() {
        Enumeration<QCloudLogRecordsModel> elements = recordsTable.elements();
        // do not upload if not exist
        if (!elements.hasMoreElements()) {
            return;
        }
        // skip while an upload is already in progress
        if (sending || sendingLogs.size() > 0) {
            return;
        }
        // Set before capturing, so a call arriving during this pass returns at the check above.
        sending = true;
        // Snapshots every pending record across all keys, so that each entry that uploads
        // successfully removes exactly its own of these.
        Iterator<QCloudLogRecordsModel> iterator = recordsTable.values().iterator();
        while (iterator.hasNext()) {
            QCloudLogRecordsModel model = iterator.next();
            for (QCloudLogBaseModel baseModel : model.getRecords()) {
                sendingLogs.add(baseModel);
            }
        }
        while (elements.hasMoreElements()) {
            try {
                QCloudLogRecordsModel element = elements.nextElement();
                String url = "";
                // Only RealTime and OneSentence map to an upload path; other types keep the empty
                // url.
                switch (element.getType()) {
                    case RealTime:
                        url = QCLoudLogCommon.domain + "/realtime_asr_log";
                        break;
                    case OneSentence:
                        url = QCLoudLogCommon.domain + "/onesentence_asr_log";
                        break;
                    default:
                        break;
                }
                // The body is a single form field named data holding the JSON of appid and
                // records.
                Map<String, Object> data = new Hashtable<String, Object>();
                data.put("appid", element.getAppid());
                data.put("records", element.getRecords());
                Gson g = new Gson();
                String body = g.toJson(data);
                FormBody formBody = new FormBody.Builder()
                        .add("data", body)
                        .build();
                Request request = new Request.Builder()
                        .url(url)
                        .post(formBody)
                        .build();

                logger.info("QCloudLogController upload log appId:" + element.getAppid() + " count:" + element.getRecords().size());
                // execute blocks until the server answers, so add blocks its caller whenever it
                // triggers an upload.
                Response response = okHttpClient.newCall(request).execute();
                if (response != null) {
                    String result = response.body().string();
                    logger.info("QCloudLogController response message " + result);
                    Map resultMap = g.fromJson(result, Map.class);
                    boolean success = 1 == ((Double) resultMap.get("code")).intValue();
                    if (success) {
                        logger.info("QCloudLogController upload log result success appId:" + element.getAppid() + " count:" + element.getRecords().size());
                        // Removes only entries captured at the start of the pass, so entries added
                        // to this group during the request stay pending.
                        element.getRecords().removeAll(sendingLogs);
                    } else {
                        // On failure the group keeps its entries, and they are sent again on the
                        // next sendLog pass.
                        logger.info("QCloudLogController upload log result fail appId:" + element.getAppid() + " count:" + element.getRecords().size());
                    }
                } else {
                    logger.info("QCloudLogController upload log result request error");
                }
            } catch (final Exception err) {
                logger.info("QCloudLogController upload log exception " + err);
                err.printStackTrace();
            }
        }
        // Runs after every group, whether its upload succeeded or not, so the next call can start
        // a fresh pass.
        sendingLogs.clear();
        sending = false;
    }

}
