/*
 * Encodes protocol-buffer-style fields into a caller-supplied byte array. The static compute*Size
 * methods predict how many bytes a field will take, so callers can size the array before writing.
 * The write* methods emit tags, values and length prefixes through writeRawByte, which advances
 * position and throws OutputSpaceException once position reaches limit. A tag is fieldNumber << 3
 * ORed with a wire type: 0 for varints, 2 for bytes and messages.
 */
package app.codec;

public final class CodedOutputStream {
    public final byte[] buffer;
    /**
     * Index of the next byte to write. It only grows, and equals limit once the array is full.
     */
    public int position;
    /**
     * Exclusive end, so writes land in [offset, offset + length).
     */
    public final int limit;

    public CodedOutputStream(int offset, byte[] data, int length) {
        buffer = data;
        position = offset;
        limit = offset + length;
    }

    public static int computeInt32Size(int fieldNumber, int value) {
        // A negative int is sign-extended to 64 bits when written, so it always costs 10 bytes
        // after the tag, matching writeInt32.
        return computeVarintSize(fieldNumber << 3)
                + (value >= 0 ? computeVarintSize(value) : 10);
    }

    public static int computeInt64Size(int fieldNumber, long value) {
        int n;
        int header = computeVarintSize(fieldNumber << 3);
        // Each mask clears 7 more low bits than the last, one per varint byte. For example, 128
        // fails the 1-byte test but passes the 2-byte one, giving 2. Any negative value reaches
        // 10.
        if ((-128L & value) == 0L) {
            n = 1;
        } else if ((-16384L & value) == 0L) {
            n = 2;
        } else if ((-2097152L & value) == 0L) {
            n = 3;
        } else if ((-268435456L & value) == 0L) {
            n = 4;
        } else if ((-34359738368L & value) == 0L) {
            n = 5;
        } else if ((-4398046511104L & value) == 0L) {
            n = 6;
        } else if ((-562949953421312L & value) == 0L) {
            n = 7;
        } else if ((-72057594037927936L & value) == 0L) {
            n = 8;
        } else if ((value & Long.MIN_VALUE) == 0L) {
            n = 9;
        } else {
            n = 10;
        }
        return header + n;
    }

    public static int computeMessageSize(int fieldNumber, Message2 message) {
        int header = computeVarintSize(fieldNumber << 3);
        int serializedSize = message.getSerializedSize();
        // The message is written as the tag, then the body size as a varint, then the body.
        return header + serializedSize + computeVarintSize(serializedSize);
    }

    public static int computeVarintSize(int value) {
        if ((value & -128) == 0) {
            return 1;
        } else if ((value & -16384) == 0) {
            return 2;
        } else if ((value & -2097152) == 0) {
            return 3;
        } else if ((value & -268435456) == 0) {
            return 4;
        } else {
            return 5;
        }
    }

    public final void writeBytes(int fieldNumber, ByteString value) throws OutputSpaceException {
        writeRawVarint32(fieldNumber << 3 | 2);
        byte[] payload = value.bytes;
        int size = payload.length;
        byte[] copy = new byte[size];
        System.arraycopy(payload, 0, copy, 0, size);
        writeRawVarint32(size);
        int available = limit - position;
        // On overflow, the bytes that fit are still copied and position is pinned to limit before
        // the throw, so the array holds a truncated field.
        if (available < size) {
            System.arraycopy(copy, 0, buffer, position, available);
            position = limit;
            throw new OutputSpaceException("CodedOutputStream was writing to a flat byte array and ran out of space.");
        }
        System.arraycopy(copy, 0, buffer, position, size);
        position += size;
    }

    public final void writeInt32(int fieldNumber, int value) throws OutputSpaceException {
        writeRawVarint32(fieldNumber << 3);
        if (value >= 0) {
            writeRawVarint32(value);
        } else {
            writeRawVarint64((long) value);
        }
    }

    public final void writeMessage(int fieldNumber, Message2 message) throws OutputSpaceException {
        writeRawVarint32(fieldNumber << 3 | 2);
        // The prefix comes from getCachedSize, so it matches the body only if that value equals
        // what writeTo emits.
        writeRawVarint32(message.getCachedSize());
        message.writeTo(this);
    }

    public final void writeRawByte(int byteValue) throws OutputSpaceException {
        byte b = (byte) byteValue;
        if (position == limit) {
            throw new OutputSpaceException("CodedOutputStream was writing to a flat byte array and ran out of space.");
        }
        byte[] bArr = buffer;
        int i = position;
        position = i + 1;
        bArr[i] = b;
    }

    public final void writeRawVarint32(int value) throws OutputSpaceException {
        // Emits 7 bits per byte, low group first, with the high bit meaning more follow; 300
        // becomes 0xAC then 0x02. The unsigned shift lets a negative value end after five bytes.
        while ((value & -128) != 0) {
            writeRawByte((value & 127) | 128);
            value >>>= 7;
        }
        writeRawByte(value);
    }

    public final void writeRawVarint64(long value) throws OutputSpaceException {
        // With the unsigned shift, a negative long ends after ten bytes.
        while ((-128 & value) != 0) {
            writeRawByte((((int) value) & 127) | 128);
            value >>>= 7;
        }
        writeRawByte((int) value);
    }
}
