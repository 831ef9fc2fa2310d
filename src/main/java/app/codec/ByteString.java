package app.codec;

/**
 * An immutable run of bytes written as a length-delimited field by CodedOutputStream.writeBytes
 * (the micro-protobuf ByteString of the SDK code this codec was copied from).
 */
public final class ByteString {
    public static final ByteString EMPTY = new ByteString(new byte[0]);

    final byte[] bytes;

    private ByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    /** Copies value, so later changes to the array do not reach this string. */
    public static ByteString copyFrom(byte[] value) {
        return new ByteString(value.clone());
    }

    public int size() {
        return bytes.length;
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }
}
