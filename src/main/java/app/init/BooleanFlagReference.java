package app.init;

import java.util.concurrent.atomic.AtomicBoolean;

public final class BooleanFlagReference implements j2.h_2, il.e_2 {

    public final AtomicBoolean flag;

    public BooleanFlagReference(AtomicBoolean atomicBoolean) {
        this.flag = atomicBoolean;
    }

    @Override
    public final tk.a_2 a() {
        // Describes a reference to AtomicBoolean.get on this flag, so equals and hashCode compare
        // these descriptors, never the flag's current value.
        return new il.g_2(0, this.flag, AtomicBoolean.class, "get", "get()Z", 0, 0);
    }

    @Override
    public final boolean b() {
        return this.flag.get();
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        // Both interfaces are required, so a plain flag holder never compares equal.
        if ((obj instanceof j2.h_2) && (obj instanceof il.e_2)) {
            z = a().equals(((il.e_2) obj).a());
        }
        return z;
    }

    @Override
    public final int hashCode() {
        return a().hashCode();
    }
}
