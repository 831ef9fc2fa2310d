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
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class RealtimeLocationSerializer implements GeneratedSerializer {
    public static final RealtimeLocationSerializer INSTANCE = new RealtimeLocationSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("fun.calrovel.app.proto.RealtimeLocationProto", INSTANCE, 5);
        builder.addElement("longitude", false);
        builder.pushAnnotation(new ProtoNumberImpl(1, 2));
        builder.addElement("latitude", false);
        builder.pushAnnotation(new ProtoNumberImpl(2, 2));
        builder.addElement("speed", false);
        builder.pushAnnotation(new ProtoNumberImpl(3, 2));
        builder.addElement("direction", false);
        builder.pushAnnotation(new ProtoNumberImpl(4, 2));
        builder.addElement("timestamp", false);
        builder.pushAnnotation(new ProtoNumberImpl(5, 2));
        descriptor = builder;
    }

    @Override  // GeneratedSerializer
    public final KSerializer[] childSerializers() {
        FloatSerializer floatSerializer = FloatSerializer.INSTANCE;
        return new KSerializer[]{DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, BuiltinSerializersKt.getNullable(floatSerializer), BuiltinSerializersKt.getNullable(floatSerializer), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE)};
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
        double longitude = 0.0d;
        double latitude = 0.0d;
        Float speed = null;
        Float direction = null;
        Long timestamp = null;
        int running = 1;
        while (running != 0) {
            int index = input.decodeElementIndex(desc);
            if (index != -1) {
                if (index == 0) {
                    longitude = input.decodeDoubleElement(desc, 0);
                    seen |= 1;
                } else if (index == 1) {
                    latitude = input.decodeDoubleElement(desc, 1);
                    seen |= 2;
                } else if (index == 2) {
                    speed = (Float) input.decodeNullableSerializableElement(desc, 2, FloatSerializer.INSTANCE, speed);
                    seen |= 4;
                } else if (index == 3) {
                    direction = (Float) input.decodeNullableSerializableElement(desc, 3, FloatSerializer.INSTANCE, direction);
                    seen |= 8;
                } else {
                    if (index != 4) {
                        throw new UnknownFieldException(index);
                    }
                    timestamp = (Long) input.decodeNullableSerializableElement(desc, 4, LongSerializer.INSTANCE, timestamp);
                    seen |= 16;
                }
            } else {
                running = 0;
            }
        }
        input.endStructure(desc);

        return new RealtimeLocationProto(seen, longitude, latitude, speed, direction, timestamp);
    }

    @Override  // GeneratedSerializer
    public final void serialize(Encoder encoder, Object obj) {
        RealtimeLocationProto realtimeLocationProto = (RealtimeLocationProto) obj;
        Intrinsics.checkNotNullParameter(realtimeLocationProto, "value");
        SerialDescriptor desc = getDescriptor();
        CompositeEncoder output = encoder.beginStructure(desc);
        output.encodeDoubleElement(desc, 0, realtimeLocationProto.longitude);
        output.encodeDoubleElement(desc, 1, realtimeLocationProto.latitude);
        output.encodeNullableSerializableElement(desc, 2, FloatSerializer.INSTANCE, realtimeLocationProto.speed);
        output.encodeNullableSerializableElement(desc, 3, FloatSerializer.INSTANCE, realtimeLocationProto.direction);
        output.encodeNullableSerializableElement(desc, 4, LongSerializer.INSTANCE, realtimeLocationProto.timestamp);
        output.endStructure(desc);
    }
}
