package app.proto;

import java.lang.annotation.Annotation;

import kotlinx.serialization.protobuf.ProtoNumber;

/**
 * The {@code @ProtoNumber} annotation instances the serializers push onto their descriptors; the
 * second constructor argument tells which serializer built it (the instances of the location
 * serializers share this class).
 */
public final class ProtoNumberImpl implements ProtoNumber {
    private final int number;

    public ProtoNumberImpl(int number, int owner) {
        this.number = number;
    }

    @Override
    public int number() {
        return number;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return ProtoNumber.class;
    }
}
