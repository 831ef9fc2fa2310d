package lazy;

import java.io.Serializable;
import kotlin.Lazy;
import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;

/**
 * Stand-in for Kotlin's SafePublicationLazyImpl (internal to the stdlib; merged into the app under
 * this name): lazy(PUBLICATION). The initializer may run on several threads at once; the first
 * value stored wins and the initializer is then dropped.
 */
public class PublicationLazy implements Lazy<Object>, Serializable {
    public volatile Function0 initializer;
    public volatile Object value = UNINITIALIZED_VALUE.INSTANCE;

    @Override
    public Object getValue() {
        Object v = value;
        if (v != UNINITIALIZED_VALUE.INSTANCE) return v;
        Function0 init = initializer;
        if (init != null) {
            Object computed = init.invoke();
            synchronized (this) {
                if (value == UNINITIALIZED_VALUE.INSTANCE) {
                    value = computed;
                    initializer = null;
                }
            }
        }
        return value;
    }

    @Override
    public boolean isInitialized() {
        return value != UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
