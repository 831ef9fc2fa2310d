package utils;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import crypto.CryptoKeys;

/**
 * The secret-key statics of the merged utils.CommonUtils: the AES key that is decrypted once from
 * the key material and cached for the process.
 */
public abstract class SecretKeyLoader {
    public static volatile byte[] cachedKey;

    public static byte[] loadSecretKey() throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        // cachedKey is volatile, so this double-checked lazy load publishes the array fully to
        // other threads. The work runs only once per process.
        if (cachedKey == null) {
            synchronized (CommonUtils.class) {
                if (cachedKey == null) {
                    byte[] keyMaterial = CryptoKeys.getKeyMaterial();
                    byte[] keyBytes = new byte[16];
                    // The key material must be at least 16 bytes long, or arraycopy throws.
                    System.arraycopy(keyMaterial, 0, keyBytes, 0, 16);
                    FlagCommand flagCommand = new FlagCommand();
                    flagCommand.init(keyBytes, keyBytes);
                    // Placeholder for the encrypted key bytes.
                    cachedKey = flagCommand.decrypt(new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
                }
            }
        }
        return cachedKey;
    }
}
