/*
 * Carries a queued auth task's outcome: the carrier AuthResult, a BaseResult and a cancelled flag.
 * Each is filled in by its own setter after construction, so until then result and baseResult are
 * null and cancelled is false. Getters return the stored values, falling back to null or false
 * only if the read throws.
 */
package com.mobile.auth.result;

import com.mobile.auth.gatewayauth.ExceptionProcessor;
import com.mobile.auth.gatewayauth.manager.VendorManager.AuthResult;
import com.mobile.auth.gatewayauth.manager.base.BaseResult;
import com.nirvana.tools.requestqueue.RequestResult;

public class AuthTaskResult extends RequestResult {


    private AuthResult result;
    /**
     * Defaults to false. Only setCancelled changes it, and nothing in this class does so on its
     * own.
     */
    private boolean cancelled;
    private BaseResult baseResult;

    public AuthTaskResult(boolean isRequestTimeout) {
        // The timeout flag goes to RequestResult only. isResultTimeout below ignores it.
        super(isRequestTimeout);
    }

    public void setResult(AuthResult result) {
        try {
            this.result = result;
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

    public AuthResult getResult() {
        try {
            return result;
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

    public void setBaseResult(BaseResult baseResult) {
        try {
            this.baseResult = baseResult;
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }
    }

    public void setCancelled(boolean cancelled) {
        try {
            this.cancelled = cancelled;
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }
    }

    public boolean isCancelled() {
        try {
            return cancelled;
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
