/*
 * On an imprint change, logs the pair, runs several helper calls with the held context, and then
 * removes the "iscfg" entry from a shared registry. Each removal attempt logs whether the key was
 * found. Any failure during removal is caught and passed to yh.a_2.b instead of propagating.
 */
package app.stats;

import android.content.Context;
import android.text.TextUtils;

public final class RealTimeImprintListener implements ImprintValueListener {

    public final li.d_2 contextHolder;

    @Override
    public void onImprintValueChanged(String id, String imprint) {
        db.a_2.B("MobclickRT", "--->>> onImprintValueChanged: key=" + id + "; value= " + imprint);
        uh.a_2.a.getClass();
        uh.b_2.b((Context) contextHolder.a);
        wh.d_2.f((Context) contextHolder.a, 32784, (xh.f_2) xh.b_2.b((Context) contextHolder.a).a, null);
        ei.b_2.i((Context) contextHolder.a).getClass();
        String key = "iscfg";
        if (!TextUtils.isEmpty(key)){
            // Holding ei.b_2.m makes the containsKey check and the remove one step with respect to
            // any other thread that takes the same lock.
            synchronized(ei.b_2.m) {
                try {
                    if (ei.b_2.l.containsKey(key)) {
                        db.a_2.N("MobclickRT", "--->>> unregistPreProcessCallback: unregist ["+key+"] success.");
                        ei.b_2.l.remove(key);
                    } else {
                        db.a_2.N("MobclickRT", "--->>> unregistPreProcessCallback: can't find ["+key+"], pls regist first.");
                    }
                } catch (Throwable th) {
                    yh.a_2.b(ei.b_2.j, th);
                }
            }
        }
    }

    public RealTimeImprintListener(li.d_2 eventHolder) {
        this.contextHolder = eventHolder;
    }
}
