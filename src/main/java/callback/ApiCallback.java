/*
 * Both methods take the same response bean type, so a failure handler can still read any server
 * fields alongside the throwable.
 */
package callback;

import com.beldarel.noteapp.common.api.bean.CommonResponseInfo;

/**
 * Result of an API request: the parsed response, or the failure with whatever response was read.
 */
public interface ApiCallback {
    void onSuccess(CommonResponseInfo responseInfo);

    void onFailure(Throwable throwable, CommonResponseInfo responseInfo);
}
