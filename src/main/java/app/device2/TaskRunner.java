/*
 * Runs one of three jobs chosen by kind, with source and payload read according to that kind. Kind
 * 0 reads the oaid value for the context in payload; when it is non-empty, it stores the value in
 * shared preferences and calls wh.d_2.f with the singleton's manager. Kind 1 runs payload, then
 * keeps pulling runnables from the dispatcher in source. Other kinds log and schedule the work
 * spec in payload.
 */
package app.device2;

import android.content.Context;

import app.device2.f_2;

public final class TaskRunner implements Runnable {
    public final int kind;
    /**
     * Not final because kind 1 replaces it with each next runnable.
     */
    public Object payload;
    public final Object source;

    public TaskRunner(Object source, int kind, Object payload) {
        this.kind=kind;
        this.source=source;
        this.payload=payload;

    }

    @Override
    public final void run() {
        switch(kind) {
            case 0:
                java.lang.String oaid = oh.t_2.b((android.content.Context)payload);
                g8.d_2 adapter=(g8.d_2) source;
                // A null source skips everything.
                if (adapter != null) {
                    f_2 mgr=(f_2)adapter.a;
                    db.a_2.B("MobclickRT", "--->>> OAID云控参数更新(不采集->采集)：采集完成");
                    // An empty or null value skips both storing it and calling wh.d_2.f.
                    if(android.text.TextUtils.isEmpty(oaid)) {
                        db.a_2.B("MobclickRT", "--->>> oaid返回null或者空串，不需要 伪冷启动。");
                    } else {
                        // The wh.d_2.f call below still runs if storing fails.
                        try {
                            android.content.SharedPreferences sp=mgr.a.getSharedPreferences(ei.h_2.e,android.content.Context.MODE_PRIVATE);
                            if(sp!=null) {
                                android.content.SharedPreferences.Editor editor=sp.edit();
                                editor.putString("key_umeng_sp_oaid", oaid);
                                editor.commit();
                            }
                        } catch(java.lang.Throwable t) {
                            // Failures while storing the value are ignored
                        }
                        android.content.Context appContext=mgr.a;
                        wh.d_2.f(appContext, 32788, (f_2)CaptureAdapter.getInstance(appContext).target,null);
                    }
                }
                break;
            case 1:
                try {
                    int batchCount = 0;
                    while(true) {
                        try {
                            ((java.lang.Runnable)payload).run();
                        } catch (java.lang.Throwable e) {
                            sl.a0_2.q(e, xk.i.a);
                        }

                        java.lang.Runnable next = ((xl.h_2)source).A0();
                        if (next == null) {
                            return;
                        }
                        payload = next;

                        ++batchCount;
                        // After 16 tasks, hand this worker back to the dispatcher when it allows it
                        if (batchCount >= 16 && xl.b_2.j(((xl.h_2)source).d, ((xl.h_2)source))) {
                            xl.b_2.i(((xl.h_2)source).d, ((xl.h_2)source), this);
                            return;
                        }
                    }
                } catch (java.lang.Throwable e) {
                    // Before rethrowing, decrements the dispatcher's field through h while holding
                    // dispatcher.g.
                    xl.h_2 dispatcher = (xl.h_2)source;
                    synchronized (dispatcher.g) {
                        xl.h_2.h.decrementAndGet(dispatcher);
                    }
                    throw e;
                }
            // Kind 1 never falls through here, because its loop exits only by return or throw.
            default:
                w6.u_2 logger = w6.u_2.d();
                java.lang.String tag=y6.a_2.e;
                e7.p_2 workSpec=(e7.p_2)payload;
                logger.a(tag, "Scheduling work " + workSpec.a);
                y6.a_2 tracker=(y6.a_2)source;
                tracker.a.a(workSpec);
        }
    }

    /**
     * Shortcut for kind 0: the context becomes payload and the adapter becomes source.
     */
    public TaskRunner(Context context, g8.d_2 adapter) {
        kind=0;
        payload=context;
        source=adapter;
    }
}
