// Stand-in for the Tencent Cloud one-sentence ASR SDK's request parameters
// (QCloudOneSentenceRecognitionParams).
package com.tencent.cloud.qcloudasrsdk.models;

import com.tencent.cloud.qcloudasrsdk.common.QCloudAudioFormat;
import com.tencent.cloud.qcloudasrsdk.common.QCloudSourceType;

public class QCloudOneSentenceRecognitionParams {
    public int filterDirty;
    public int filterModal;
    public int filterPunc;
    public int convertNumMode;
    public byte[] data;
    public QCloudAudioFormat voiceFormat;
    public QCloudSourceType sourceType;
    public String engSerViceType;

    public static QCloudOneSentenceRecognitionParams defaultRequestParams() {
        return new QCloudOneSentenceRecognitionParams();
    }

    public void setFilterDirty(int filterDirty) {
        this.filterDirty = filterDirty;
    }

    public void setFilterModal(int filterModal) {
        this.filterModal = filterModal;
    }

    public void setFilterPunc(int filterPunc) {
        this.filterPunc = filterPunc;
    }

    public void setConvertNumMode(int convertNumMode) {
        this.convertNumMode = convertNumMode;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setVoiceFormat(QCloudAudioFormat voiceFormat) {
        this.voiceFormat = voiceFormat;
    }

    public void setSourceType(QCloudSourceType sourceType) {
        this.sourceType = sourceType;
    }

    public void setEngSerViceType(String engSerViceType) {
        this.engSerViceType = engSerViceType;
    }
}
