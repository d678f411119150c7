// Stand-in for the Tencent Cloud one-sentence ASR SDK's audio sources (QCloudSourceType).
package com.tencent.cloud.qcloudasrsdk.common;

public enum QCloudSourceType {
    QCloudSourceTypeData
}
