package com.tencent.bugly.proguard;

/**
 * Stands in for an R8-merged worker thread the tree names com.tencent.bugly.proguard.j0_2 (no class of
 * that name in the served Bugly 4.1.9.3): kind 3 is the QQ open SDK's QQToken load thread, started
 * by QQAuth with the new session. It holds its kind and target; the session stand-in has no stored
 * token to load.
 */
public class j0_2 extends Thread {
    public final int kind;
    public final Object target;

    public j0_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
    }
}
