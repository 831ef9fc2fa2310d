package codec;

import em.SerialDescriptor;
import app.timing.Decoder;
import app.timing.Encoder;

/**
 * Pairs a descriptor with reading and writing of one value type.
 */
public interface Codec {
    SerialDescriptor getDescriptor();

    Object readValue(Decoder decoder);

    void writeValue(Encoder encoder, Object value);
}
