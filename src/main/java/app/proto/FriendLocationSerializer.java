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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class FriendLocationSerializer implements GeneratedSerializer {
    public static final FriendLocationSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        FriendLocationSerializer serializer = new FriendLocationSerializer();
        INSTANCE = serializer;
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("fun.calrovel.app.proto.FriendLocationProto", serializer, 8);
        builder.addElement("userId", false);
        builder.pushAnnotation(new ProtoNumberImpl(1, 1));
        builder.addElement("type", true);
        builder.pushAnnotation(new ProtoNumberImpl(2, 1));
        builder.addElement("longitude", false);
        builder.pushAnnotation(new ProtoNumberImpl(3, 1));
        builder.addElement("latitude", false);
        builder.pushAnnotation(new ProtoNumberImpl(4, 1));
        builder.addElement("startTime", false);
        builder.pushAnnotation(new ProtoNumberImpl(5, 1));
        builder.addElement("locateTime", false);
        builder.pushAnnotation(new ProtoNumberImpl(6, 1));
        builder.addElement("speed", false);
        builder.pushAnnotation(new ProtoNumberImpl(7, 1));
        builder.addElement("direction", false);
        builder.pushAnnotation(new ProtoNumberImpl(8, 1));
        descriptor = builder;
    }

    @Override  // GeneratedSerializer
    public final KSerializer[] childSerializers() {
        KSerializer longNullable = BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE);
        KSerializer longNullable2 = BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE);
        FloatSerializer floatSerializer = FloatSerializer.INSTANCE;
        return new KSerializer[]{LongSerializer.INSTANCE, IntSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, longNullable, longNullable2, BuiltinSerializersKt.getNullable(floatSerializer), BuiltinSerializersKt.getNullable(floatSerializer)};
    }

    @Override  // GeneratedSerializer
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override  // GeneratedSerializer
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = getDescriptor();
        CompositeDecoder input = decoder.beginStructure(desc);
        double longitude = 0.0d;
        double latitude = 0.0d;
        Float speed = null;
        Float direction = null;
        Long startTime = null;
        Long locateTime = null;
        int running = 1;
        int seen = 0;
        int type = 0;
        long userId = 0;
        while (running != 0) {
            int index = input.decodeElementIndex(desc);
            switch (index) {
                case -1:
                    running = 0;
                    break;
                case 0:
                    userId = input.decodeLongElement(desc, 0);
                    seen |= 1;
                    break;
                case 1:
                    type = input.decodeIntElement(desc, 1);
                    seen |= 2;
                    break;
                case 2:
                    longitude = input.decodeDoubleElement(desc, 2);
                    seen |= 4;
                    break;
                case 3:
                    latitude = input.decodeDoubleElement(desc, 3);
                    seen |= 8;
                    break;
                case 4:
                    startTime = (Long) input.decodeNullableSerializableElement(desc, 4, LongSerializer.INSTANCE, startTime);
                    seen |= 16;
                    break;
                case 5:
                    locateTime = (Long) input.decodeNullableSerializableElement(desc, 5, LongSerializer.INSTANCE, locateTime);
                    seen |= 32;
                    break;
                case 6:
                    speed = (Float) input.decodeNullableSerializableElement(desc, 6, FloatSerializer.INSTANCE, speed);
                    seen |= 64;
                    break;
                case 7:
                    direction = (Float) input.decodeNullableSerializableElement(desc, 7, FloatSerializer.INSTANCE, direction);
                    seen |= 128;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        return new FriendLocationProto(seen, userId, type, longitude, latitude, startTime, locateTime, speed, direction);
    }

    @Override  // GeneratedSerializer
    public final void serialize(Encoder encoder, Object obj) {
        FriendLocationProto friendLocationProto = (FriendLocationProto) obj;
        Intrinsics.checkNotNullParameter(friendLocationProto, "value");
        SerialDescriptor desc = getDescriptor();
        CompositeEncoder output = encoder.beginStructure(desc);
        output.encodeLongElement(desc, 0, friendLocationProto.userId);
        if (output.shouldEncodeElementDefault(desc, 1) || friendLocationProto.type != 0) {
            output.encodeIntElement(desc, 1, friendLocationProto.type);
        }
        output.encodeDoubleElement(desc, 2, friendLocationProto.longitude);
        output.encodeDoubleElement(desc, 3, friendLocationProto.latitude);
        output.encodeNullableSerializableElement(desc, 4, LongSerializer.INSTANCE, friendLocationProto.startTime);
        output.encodeNullableSerializableElement(desc, 5, LongSerializer.INSTANCE, friendLocationProto.locateTime);
        output.encodeNullableSerializableElement(desc, 6, FloatSerializer.INSTANCE, friendLocationProto.speed);
        output.encodeNullableSerializableElement(desc, 7, FloatSerializer.INSTANCE, friendLocationProto.direction);
        output.endStructure(desc);
    }
}
