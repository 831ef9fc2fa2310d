/*
 * A request-queue entry whose result type is ConfigRuleResult. The constructor fixes the queue
 * strategies to THREAD, USE_PREV and COVER, and the caller supplies the callback, timeout manager,
 * timeout and result class; the queue library defines how those strategies behave.
 */
package com.mobile.auth.request;

import com.mobile.auth.gatewayauth.ExceptionProcessor;
import com.mobile.auth.result.ConfigRuleResult;
import com.nirvana.tools.requestqueue.Callback;
import com.nirvana.tools.requestqueue.Request;
import com.nirvana.tools.requestqueue.TimeoutManager;
import com.nirvana.tools.requestqueue.strategy.CallbackStrategy;
import com.nirvana.tools.requestqueue.strategy.ExecuteStrategy;
import com.nirvana.tools.requestqueue.strategy.ThreadStrategy;

public class AuthTokenRequest extends Request<ConfigRuleResult> {

    /**
     * The key is one constant, so every AuthTokenRequest instance reports the same key to the
     * queue.
     */
    private static final String requestKey = "com.mobile.auth.u.a";

    @Override
    public String getKey() {
        try {
            return requestKey;
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }
        return null;
    }

    public AuthTokenRequest(Callback<ConfigRuleResult> callback, TimeoutManager timeoutManager, long timeout,
                            Class<ConfigRuleResult> resultClass) {
        super(callback, timeoutManager, ThreadStrategy.THREAD, ExecuteStrategy.USE_PREV,
                CallbackStrategy.COVER, timeout, resultClass);
    }
}
