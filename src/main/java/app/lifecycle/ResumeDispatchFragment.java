/*
 * Forwards the platform Fragment's onResume to every non-null ResumeListener in a set with weak
 * keys. The loop runs while holding lock, so any code that adds or removes listeners must hold the
 * same lock to avoid a ConcurrentModificationException.
 */
package app.lifecycle;

import android.app.Fragment;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class ResumeDispatchFragment extends Fragment {
    // 以弱引用保存需要接收 onResume 回调的监听者
    public final Set listeners = Collections.newSetFromMap(new WeakHashMap());
    public final Object lock = new Object();

    @Override
    public final void onResume() {
        super.onResume();
        synchronized(lock) {
            for (ResumeListener resumeListener: (Set<ResumeListener>) this.listeners) {
                if (resumeListener != null) {
                    resumeListener.onResume();
                }
            }
        }
    }
}
