// Stand-in for the Qiniu SDK's upload progress callback (UpProgressHandler).
package com.qiniu.android.storage;

public interface UpProgressHandler {
    void progress(String key, double percent);
}
