/*
 * Holds the header list and raw bytes that PemWriter writes out as an RSA public key block.
 */
package app.pem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PemContent {
    public static final List EMPTY_LIST = Collections.unmodifiableList(new ArrayList());
    public List headers;
    public byte[] data;
}
