package app.proto;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class UnreadChangeSerializer implements GeneratedSerializer {
    public static final UnreadChangeSerializer INSTANCE = new UnreadChangeSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("fun.calrovel.app.proto.UnreadChangeProto", INSTANCE, 1);
        builder.addElement("unreadCount", true);
        descriptor = builder;
    }

    @Override  // GeneratedSerializer
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{IntSerializer.INSTANCE};
    }

    @Override  // GeneratedSerializer
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override  // GeneratedSerializer
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = getDescriptor();
        CompositeDecoder input = decoder.beginStructure(desc);
        int seen = 0;
        int unreadCount = 0;
        int running = 1;
        while (running != 0) {
            int index = input.decodeElementIndex(desc);
            if (index == -1) {
                running = 0;
            } else {
                if (index != 0) {
                    throw new UnknownFieldException(index);
                }
                unreadCount = input.decodeIntElement(desc, 0);
                seen |= 1;
            }
        }
        input.endStructure(desc);

        return new UnreadChangeProto(seen, unreadCount);
    }

    @Override  // GeneratedSerializer
    public final void serialize(Encoder encoder, Object obj) {
        UnreadChangeProto unreadChangeProto = (UnreadChangeProto) obj;
        Intrinsics.checkNotNullParameter(unreadChangeProto, "value");
        SerialDescriptor desc = getDescriptor();
        CompositeEncoder output = encoder.beginStructure(desc);
        if (output.shouldEncodeElementDefault(desc, 0) || unreadChangeProto.unreadCount != 0) {
            output.encodeIntElement(desc, 0, unreadChangeProto.unreadCount);
        }
        output.endStructure(desc);
    }
}
