package app.friend;

import app.coroutine.FlowCollectorAdapter;

public final class FriendSettingContinuation extends zk.c_2 {
    public int flags;
    public final FlowCollectorAdapter loader;
    public Object result;

    public FriendSettingContinuation(FlowCollectorAdapter flowCollectorAdapter, xk.c_2 continuation) {
        super(continuation);
        this.loader = flowCollectorAdapter;
    }

    // Stores the result, marks the call as resumed and re-enters the suspended function.
    @Override
    public final Object q(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumption, so emit takes the resumed path instead
        // of starting anew.
        this.flags |= Integer.MIN_VALUE;
        return this.loader.emit(0, this);
    }
}
