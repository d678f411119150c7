// Stand-in for the Tencent Cloud one-sentence ASR SDK's audio formats (QCloudAudioFormat).
package com.tencent.cloud.qcloudasrsdk.common;

public enum QCloudAudioFormat {
    QCloudAudioFormatMp3
}
