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

public final class RealtimeStatusSerializer implements GeneratedSerializer {
    public static final RealtimeStatusSerializer INSTANCE = new RealtimeStatusSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("fun.calrovel.app.proto.RealtimeStatusProto", INSTANCE, 3);
        builder.addElement("battery", false);
        builder.addElement("charging", false);
        builder.addElement("online", false);
        descriptor = builder;
    }

    @Override  // GeneratedSerializer
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE};
    }

    @Override  // GeneratedSerializer
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override  // GeneratedSerializer
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = getDescriptor();
        CompositeDecoder input = decoder.beginStructure(desc);
        int battery = 0;
        int online = 0;
        int seen = 0;
        int charging = 0;
        int running = 1;
        while (running != 0) {
            int index = input.decodeElementIndex(desc);
            if (index != -1) {
                if (index == 0) {
                    battery = input.decodeIntElement(desc, 0);
                    seen |= 1;
                } else if (index == 1) {
                    charging = input.decodeIntElement(desc, 1);
                    seen |= 2;
                } else {
                    if (index != 2) {
                        throw new UnknownFieldException(index);
                    }
                    online = input.decodeIntElement(desc, 2);
                    seen |= 4;
                }
            } else {
                running = 0;
            }
        }

        input.endStructure(desc);
        return new RealtimeStatusProto(seen, battery, charging, online);
    }

    @Override  // GeneratedSerializer
    public final void serialize(Encoder encoder, Object obj) {
        RealtimeStatusProto realtimeStatusProto = (RealtimeStatusProto) obj;
        Intrinsics.checkNotNullParameter(realtimeStatusProto, "value");
        SerialDescriptor desc = getDescriptor();
        CompositeEncoder output = encoder.beginStructure(desc);
        output.encodeIntElement(desc, 0, realtimeStatusProto.battery);
        output.encodeIntElement(desc, 1, realtimeStatusProto.charging);
        output.encodeIntElement(desc, 2, realtimeStatusProto.online);
        output.endStructure(desc);
    }
}
