// Stand-in for the Qiniu SDK's upload cancel check (UpCancellationSignal).
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
