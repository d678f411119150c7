package com.tencent.aai.net;

import com.tencent.aai.model.AAIResult;
import com.tencent.aai.net.exception.NetworkException;

/**
 * 网络任务接口
 *
 * @param <T> {@link AAIResult} 响应类型
 *            1、目前网络请求主要包括http形式的HttpRequest，和基于websocket协议的长连接请求；
 *            2、通过在网络任务中使用cancel方法，可以终止任务；
 */
public interface BaseNetworkTask<T extends AAIResult> {

  /**
     * 设置状态监听，获取当前HttpRequest的相关状态
     *
     * @param networkStateListener 监听设置
     */
    void setNetworkStateListener(NetworkStateListener networkStateListener);

    /**
     * 开始网络任务
     */
    <T> T start() throws NetworkException;

    /**
     * 取消网络请求
     */
    boolean cancel();

}
