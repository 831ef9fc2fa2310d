package app.proto;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class FriendRealtimeStatusSerializer implements GeneratedSerializer {
    public static final FriendRealtimeStatusSerializer INSTANCE = new FriendRealtimeStatusSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("fun.calrovel.app.proto.FriendRealtimeStatusProto", INSTANCE, 5);
        builder.addElement("userId", false);
        builder.addElement("battery", false);
        builder.addElement("charging", false);
        builder.addElement("online", false);
        builder.addElement("offlineTime", false);
        descriptor = builder;
    }

    @Override  // GeneratedSerializer
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{LongSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE)};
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
        int battery = 0;
        int charging = 0;
        int online = 0;
        long userId = 0;
        Long offlineTime = null;
        int running = 1;
        while (running != 0) {
            int index = input.decodeElementIndex(desc);
            if (index != -1) {
                if (index == 0) {
                    userId = input.decodeLongElement(desc, 0);
                    seen |= 1;
                } else if (index == 1) {
                    battery = input.decodeIntElement(desc, 1);
                    seen |= 2;
                } else if (index == 2) {
                    charging = input.decodeIntElement(desc, 2);
                    seen |= 4;
                } else if (index == 3) {
                    online = input.decodeIntElement(desc, 3);
                    seen |= 8;
                } else {
                    if (index != 4) {
                        throw new UnknownFieldException(index);
                    }
                    offlineTime = (Long) input.decodeNullableSerializableElement(desc, 4, LongSerializer.INSTANCE, offlineTime);
                    seen |= 16;
                }
            } else {
                running = 0;
            }
        }
        input.endStructure(desc);

        return new FriendRealtimeStatusProto(seen, userId, battery, charging, online, offlineTime);
    }

    @Override  // GeneratedSerializer
    public final void serialize(Encoder encoder, Object obj) {
        FriendRealtimeStatusProto friendRealtimeStatusProto = (FriendRealtimeStatusProto) obj;
        Intrinsics.checkNotNullParameter(friendRealtimeStatusProto, "value");
        SerialDescriptor desc = getDescriptor();
        CompositeEncoder output = encoder.beginStructure(desc);
        output.encodeLongElement(desc, 0, friendRealtimeStatusProto.userId);
        output.encodeIntElement(desc, 1, friendRealtimeStatusProto.battery);
        output.encodeIntElement(desc, 2, friendRealtimeStatusProto.charging);
        output.encodeIntElement(desc, 3, friendRealtimeStatusProto.online);
        output.encodeNullableSerializableElement(desc, 4, LongSerializer.INSTANCE, friendRealtimeStatusProto.offlineTime);
        output.endStructure(desc);
    }
}
