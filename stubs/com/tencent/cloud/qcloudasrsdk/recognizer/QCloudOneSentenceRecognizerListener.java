// Stand-in for the Tencent Cloud one-sentence ASR SDK's callback (QCloudOneSentenceRecognizerListener).
package com.tencent.cloud.qcloudasrsdk.recognizer;

public interface QCloudOneSentenceRecognizerListener {
    void recognizeResult(QCloudOneSentenceRecognizer recognizer, String result, Exception exception);

    void didStartRecord();

    void didStopRecord();
}
