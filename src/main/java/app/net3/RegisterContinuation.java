/*
 * Resumption state for AccountService.register: invokeSuspend saves the resumed outcome and calls
 * register again with this object so it resumes at its suspension point.
 */
package app.net3;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RegisterContinuation extends ContinuationImpl {
    public Object result;
    public final AccountService this$0;
    public int label;

    public RegisterContinuation(AccountService accountService, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = accountService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label signals a resumption of register, not a new invocation.
        this.label |= Integer.MIN_VALUE;
        Object register = this.this$0.register(null, null, null, this);
        return register == CoroutineSingletons.COROUTINE_SUSPENDED ? register : AccountService.boxResult(register);
    }
}
