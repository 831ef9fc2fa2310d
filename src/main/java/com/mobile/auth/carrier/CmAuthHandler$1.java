package com.mobile.auth.carrier;

import android.net.ConnectivityManager;
import android.net.Network;

import com.mobile.auth.gatewayauth.ExceptionProcessor;
import com.mobile.auth.gatewayauth.manager.RequestCallback;
import com.mobile.auth.gatewayauth.model.MonitorStruct;

import executor.TaskExecutor;

/**
 * Network callback created for one request. It keeps that request's handler, callback, struct and
 * api version, so concurrent requests do not share them.
 */
class CmAuthHandler$1 extends ConnectivityManager.NetworkCallback {

    /**
     * 外部类对象的引用
     */
    final CmAuthHandler owner;

    /**
     * 外部对象属性的引用
     */
    final RequestCallback callback;
    final MonitorStruct struct;
    final String code;

    public CmAuthHandler$1(CmAuthHandler cmAuthHandler, RequestCallback requestCallback, MonitorStruct monitorStruct, String str) {
        owner = cmAuthHandler;
        callback = requestCallback;
        struct = monitorStruct;
        code = str;
    }

    @Override
    public void onAvailable(final Network network) {
        try {
            // The work is posted to TaskExecutor along with the network rather than done on the
            // ConnectivityManager callback.
            TaskExecutor.getInstance().post(new CmAuthHandler$1$1(this, network));
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }
    }

    @Override
    public void onUnavailable() {
        try {
            // No cellular network came up within the timeout: the request fails with its api
            // version code, so the callback is still answered.
            struct.setSuccess(false);
            struct.setCarrierFailedResultData("移动网络不可用");
            CmAuthHandler.relayAuthFailure(owner, callback, code, "移动网络不可用", "", "cm_zyhl", struct, code);
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }
    }
}
