/*
 * Protobuf encoder whose getTag ignores the element index and returns the offset fixed at
 * construction. Java requires the superclass call first, so proto, writer and descriptor reach the
 * superclass before the null checks run.
 */
package app.timing;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.protobuf.internal.ProtobufWriter;
import kotlinx.serialization.protobuf.internal.ProtobufEncoder;
import kotlinx.serialization.protobuf.ProtoBuf;

public final class ConstantOffsetRecord extends ProtobufEncoder {

    /**
     * Stored as given, with no range check, and never changed.
     */
    public final long offset;

    public ConstantOffsetRecord(long offset, SerialDescriptor descriptor, ProtoBuf messageProto, ProtobufWriter sharedDelegate) {
        super(messageProto, sharedDelegate, descriptor);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageProto, "proto");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sharedDelegate, "writer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        this.offset = offset;
    }

    // Every index resolves to the same fixed value.
    @Override // app.timing.Writer2
    public final long getTag(SerialDescriptor descriptor, int index) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(descriptor, "<this>");
        return this.offset;
    }
}
