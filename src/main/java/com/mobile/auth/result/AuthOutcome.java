/*
 * Holds the outcome of a queued request: a BaseResult and a success flag, both set after
 * construction through setters. Until they are set, baseResult is null and success is false.
 */
package com.mobile.auth.result;

import com.mobile.auth.gatewayauth.ExceptionProcessor;
import com.mobile.auth.gatewayauth.manager.base.BaseResult;
import com.nirvana.tools.requestqueue.RequestResult;

public class AuthOutcome extends RequestResult {

    /**
     * Stays null until setBaseResult is called.
     */
    private BaseResult baseResult;

    /**
     * 结果是否成功
     */
    private boolean success;

    public AuthOutcome(boolean isRequestTimeout) {
        // The flag is passed to RequestResult, but isResultTimeout below does not read it.
        super(isRequestTimeout);
    }

    public void setBaseResult(BaseResult result) {
        try {
            this.baseResult = result;
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }
    }

    public BaseResult getBaseResult() {
        try {
            return baseResult;
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }
        return null;
    }

    @Override
    public boolean isResultTimeout() {
        return false;
    }

    /**
     * 设置是否成功，当success = true表示成功，false表示失败
     * @param success true 成功，false失败
     */
    public void setSuccess(boolean success) {
        try {
            this.success = success;
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }
    }

    /**
     * 当success = true表示成功，false表示失败
     * @return true 成功，false失败
     */
    public boolean isSuccess() {
        try {
            return success;
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }
        return false;
    }
}
