/*
 * Writes an RSA public key as PEM text: a BEGIN line, the data bytes Base64-encoded with a table
 * taken from the shared codec's encoder, that text wrapped into lines, and an END line. PemContent
 * supplies the bytes and a header list that must be empty. The caller must set lineBuffer first,
 * because its length decides how many characters go on each line.
 */
package app.pem;

import app.flow.StringUtils;

import codec.Base64Codec;

import encoding.EncodingException;

import events.EventBus;

import hashing.HashUtil;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.List;

public final class PemWriter extends BufferedWriter {
    /**
     * Scratch buffer for one output line. Its length is the wrap width, so it must be set to a
     * non-empty array before non-empty data is written.
     */
    public char[] lineBuffer;

    public PemWriter(Writer writer) {
        super(writer);
    }

    public final void writeRsaPublicKey(PemContent content) throws IOException {
        char[] cArr = this.lineBuffer;
        write("-----BEGIN RSA PUBLIC KEY-----");
        newLine();
        List headers = content.headers;
        if (!headers.isEmpty()) {
            Iterator iterator = headers.iterator();
            // Headers are not supported; any entry fails.
            if (iterator.hasNext()) {
                throw StringUtils.unexpectedItem(iterator);
            }
            newLine();
        }
        EventBus encoder = Base64Codec.encoder;
        byte[] data = content.data;
        int length = data.length;
        // Sized to the exact encoded length of 4 characters per 3-byte group, rounded up. For
        // example, 5 bytes gives (7/3)*4 = 8.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(((length + 2) / 3) * 4);
        try {
            // Lookup table indexed by 6-bit values from 0 to 63.
            byte[] table = (byte[]) encoder.alphabet;
            // Bytes are encoded in whole groups of 3 first. For example, 5 bytes gives remainder 2
            // and fullLength 3.
            int remainder = length % 3;
            int fullLength = length - remainder;
            for (int i = 0; i < fullLength; i += 3) {
                int b1 = data[i] & 0xff;
                int b2 = data[i + 1] & 0xff;
                byte b3 = data[i + 2];
                // Splits 24 bits into four 6-bit indexes. The & 0xff on each byte stops sign
                // extension of negative bytes.
                byteArrayOutputStream.write(table[b1 >>> 2 & 0x3f]);
                byteArrayOutputStream.write(table[(b1 << 4 | b2 >>> 4) & 0x3f]);
                byteArrayOutputStream.write(table[(b2 << 2 | (b3 & 0xff) >>> 6) & 0x3f]);
                byteArrayOutputStream.write(table[b3 & 0x3f]);
            }
            // A leftover of 2 bytes yields three characters plus one '='. A leftover of 1 byte
            // yields two characters plus two '=' signs. A remainder of 0 adds nothing.
            if (remainder != 1) {
                if (remainder == 2) {
                    int b1 = data[fullLength] & 0xff;
                    int b2 = data[fullLength + 1] & 0xff;
                    byteArrayOutputStream.write(table[b1 >>> 2 & 0x3f]);
                    byteArrayOutputStream.write(table[(b1 << 4 | b2 >>> 4) & 0x3f]);
                    byteArrayOutputStream.write(table[b2 << 2 & 0x3f]);
                    byteArrayOutputStream.write(61);
                }
            } else {
                int b1 = data[fullLength] & 0xff;
                byteArrayOutputStream.write(table[b1 >>> 2 & 0x3f]);
                byteArrayOutputStream.write(table[b1 << 4 & 0x3f]);
                byteArrayOutputStream.write(61);
                byteArrayOutputStream.write(61);
            }
        } catch (Exception e2) {
            // Any failure during encoding is rethrown as an EncodingException carrying the
            // original message and cause.
            throw new EncodingException(HashUtil.builder("exception encoding base64 string: ").append(e2.getMessage()).toString(), e2, 1);
        }
        byte[] encoded = byteArrayOutputStream.toByteArray();
        // Copies the encoded text into lineBuffer in chunks of the buffer's length, one line each.
        // For example, 100 characters with a 64-char buffer gives a 64-character line and then a
        // 36-character line.
        for (int i = 0; i < encoded.length; i += cArr.length) {
            int i3 = 0;
            while (i3 != cArr.length && i + i3 < encoded.length) {
                cArr[i3] = (char) encoded[i + i3];
                i3++;
            }
            write(cArr, 0, i3);
            newLine();
        }
        write("-----END RSA PUBLIC KEY-----");
        newLine();
    }
}
