/*
 * Adapts an AtomicBoolean into a splash-screen keep-on-screen condition. The splash stays visible
 * for as long as the flag reads true, so whichever code holds the same AtomicBoolean ends the
 * splash by setting it to false.
 */
package app.init;

import androidx.core.splashscreen.SplashScreen;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class BooleanFlagReference implements SplashScreen.KeepOnScreenCondition, FunctionAdapter {

    public final AtomicBoolean flag;

    public BooleanFlagReference(AtomicBoolean atomicBoolean) {
        this.flag = atomicBoolean;
    }

    /**
     * Describes the condition as a reference to the flag's get method. equals and hashCode are
     * built on it, so two adapters over the same AtomicBoolean compare equal.
     */
    @Override
    public final Function getFunctionDelegate() {
        return new FunctionReferenceImpl(0, this.flag, AtomicBoolean.class, "get", "get()Z", 0);
    }

    @Override
    public final boolean shouldKeepOnScreen() {
        return this.flag.get();
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        if ((obj instanceof SplashScreen.KeepOnScreenCondition) && (obj instanceof FunctionAdapter)) {
            z = getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate());
        }
        return z;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
