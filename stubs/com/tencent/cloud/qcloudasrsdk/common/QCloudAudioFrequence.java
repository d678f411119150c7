// Stand-in for the Tencent Cloud one-sentence ASR SDK's engine types (QCloudAudioFrequence).
package com.tencent.cloud.qcloudasrsdk.common;

public enum QCloudAudioFrequence {
    QCloudAudioFrequence16k("16k_zh");

    private final String frequence;

    QCloudAudioFrequence(String frequence) {
        this.frequence = frequence;
    }

    public String getFrequence() {
        return frequence;
    }
}
