package com.tencent.aai.net;

import com.tencent.aai.model.AAIResult;
import com.tencent.aai.net.exception.NetworkException;

/**
 * 网络请求的状态监听器
 */
public interface NetworkStateListener<T extends AAIResult> {

    /**
     * 网络请求成功
     *
     * @param request {@link RequestMessage}
     */
    void onResponse(RequestMessage request, T response);

    /**
     * 网络请求失败
     *
     * @param exception {@link NetworkException }
     */
    void onFail(RequestMessage request, NetworkException exception);

    /**
     * HTTP请求失败
     */
    void onHttpFail(RequestMessage request, int code, String message);

    /**
     * 请求发出时回调
     *
     * @param request {@link RequestMessage}
     */
    void onSend(RequestMessage request);

    /**
     * 网络请求重试
     */
    void onRetry(RequestMessage request, int retry);

    /**
     * 取消网络请求
     */
    void onCancel(RequestMessage request, boolean ring);
}
