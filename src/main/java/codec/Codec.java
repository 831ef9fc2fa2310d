/*
 * Contract for a serializer: a descriptor, plus methods that read a value from a Decoder and write
 * one to an Encoder.
 */
package codec;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public interface Codec {
    SerialDescriptor getDescriptor();

    Object readValue(Decoder decoder);

    void writeValue(Encoder encoder, Object value);
}
