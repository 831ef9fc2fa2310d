/*
 * Carries a ConfigRule as a queue result. The one-argument constructor leaves the rule null, and
 * isResultTimeout returns false no matter which constructor flag was passed.
 */
package com.mobile.auth.result;

import com.mobile.auth.gatewayauth.ExceptionProcessor;
import com.mobile.auth.gatewayauth.model.ConfigRule;
import com.nirvana.tools.requestqueue.RequestResult;

public class ConfigRuleResult extends RequestResult {

    private ConfigRule rule;

    public ConfigRuleResult(
            boolean isRequestTimeout
    ) {
        super(isRequestTimeout);
    }

    public ConfigRuleResult(boolean isRequestTimeout, ConfigRule rule) {
        super(isRequestTimeout);
        this.rule = rule;
    }

    /**
     * Returns null when the instance was built with the one-argument constructor.
     */
    public ConfigRule getRule() {
       try {
           return rule;
       }catch (Throwable e){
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
}
