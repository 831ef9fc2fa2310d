package com.baidu.xclient.gdid.jni;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the Baidu gdid SDK's JNI bridge (com.baidu.xclient.gdid.jni.Native; the SDK and its
 * native library are not served): jnictl commands 10 and 11 read a system property, ac is AES
 * encryption with the key (first 16 bytes, zero padded), a() is this process's gdid. The native
 * decryption (dc) is not here: it returns null, as the SDK does when its library cannot load.
 */
public final class Native {
    private static String gdid;

    public Object jnictl(int command, String str, Object placeholder, Serializable extra) {
        if (command == 10 || command == 11) {
            try {
                Class<?> properties = Class.forName("android.os.SystemProperties");
                Method get = properties.getMethod("get", String.class);
                return get.invoke(null, str);
            } catch (Throwable th) {
                return null;
            }
        }
        return null;
    }

    public byte[] ac(byte[] key, byte[] value) {
        return crypt(Cipher.ENCRYPT_MODE, key, value);
    }

    public byte[] dc(byte[] key, byte[] value) {
        return null;
    }

    public synchronized String a() {
        if (gdid == null) {
            gdid = UUID.randomUUID().toString();
        }
        return gdid;
    }

    private static byte[] crypt(int mode, byte[] key, byte[] value) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(Arrays.copyOf(key, 16), "AES"));
            return cipher.doFinal(value);
        } catch (Exception e) {
            return null;
        }
    }
}
