package com.tencent.open.web.security;

/**
 * Stands in for the QQ open SDK's JniInterface (not served): field a tells whether the SDK's secure
 * native library loaded. It never loads here, so callers take their no-native path.
 */
public class JniInterface {
    public static boolean a = false;
}
