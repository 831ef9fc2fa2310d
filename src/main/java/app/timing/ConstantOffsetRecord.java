package app.timing;

import em.Descriptor;
import app.remoteconfig.SharedDelegate;
import im.MessageProto;

/**
 * Holds one fixed offset that every lookup returns, whatever descriptor or index is asked for.
 */
public final class ConstantOffsetRecord extends Writer2 {

    public final long offset;

    public ConstantOffsetRecord(long offset, Descriptor descriptor, MessageProto messageProto, SharedDelegate sharedDelegate) {
        super(messageProto, sharedDelegate, descriptor);
        // These null checks run only after the superclass constructor has already received the
        // same arguments.
        il.Intrinsics.checkNotNullParameter(messageProto, "proto");
        il.Intrinsics.checkNotNullParameter(sharedDelegate, "writer");
        il.Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        this.offset = offset;
    }

    // Every index resolves to the same fixed value.
    @Override // app.timing.Writer2
    public final long getOffset(Descriptor descriptor, int index) {
        // The descriptor must be non-null even though the returned value never depends on it.
        il.Intrinsics.checkNotNullParameter(descriptor, "<this>");
        return this.offset;
    }
}
