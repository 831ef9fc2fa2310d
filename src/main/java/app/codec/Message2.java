package app.codec;

/**
 * A message that CodedOutputStream writes as a nested field (the micro-protobuf message base of
 * the SDK code this codec was copied from): a subclass counts its encoded size in
 * computeSerializedSize and writes its fields in writeTo. getSerializedSize caches the size, and
 * writeMessage prefixes the nested message with that cached size.
 */
public abstract class Message2 {
    protected int cachedSize = -1;

    /** The size from the last getSerializedSize call, computing it first if there was none. */
    public int getCachedSize() {
        if (cachedSize < 0) {
            getSerializedSize();
        }
        return cachedSize;
    }

    public int getSerializedSize() {
        int size = computeSerializedSize();
        cachedSize = size;
        return size;
    }

    /** Encoded size of this message's fields; a message without fields takes 0 bytes. */
    protected int computeSerializedSize() {
        return 0;
    }

    /** Writes this message's fields; a message without fields writes nothing. */
    public void writeTo(CodedOutputStream output) throws OutputSpaceException {
    }
}
