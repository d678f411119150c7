/*
 * Groups pending log entries for one appid and log type. The controller appends to records and
 * prunes it in place.
 */
package com.tencent.aai.statistics.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 识别log数据表
 */
public class QCloudLogRecordsModel {
    private final int appid;
    public List<QCloudLogBaseModel> records = new ArrayList<>();
    private final QCloudLogType type;

    public QCloudLogRecordsModel(int appid, QCloudLogType type) {
        this.appid = appid;
        this.type = type;
    }

    public void add(QCloudLogBaseModel model) {
        records.add(model);
    }

    public int count() {
        return records.size();
    }

    public int getAppid() {
        return appid;
    }

    /**
     * Returns the live list, not a copy, so removals by callers change this batch.
     */
    public List<QCloudLogBaseModel> getRecords() {
        return records;
    }

    public QCloudLogType getType() {
        return type;
    }
}
