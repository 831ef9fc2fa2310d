/*
 * Stateless static helpers for hex digests, running a process, lazily cached key and IV bytes with
 * native encryption, character checks, theme-driven motion interpolators, status bar appearance
 * and media-message bundles, plus XOR over a segmented buffer cursor. The static key16, key24 and
 * iv arrays are the only shared state; getKey and getIv fill them on first use and are
 * synchronized so concurrent callers don't race that fill. Most helpers catch their own failures
 * and answer with null, an empty array or a default result instead of throwing. The two abstract
 * callbacks are the only instance members, so every other member is used without a subclass.
 */
package app.util7;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Path;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.PathInterpolator;

import app.core.util.MathUtils;
import app.core2.Transformer;
import app.errors.ErrorHolder;
import app.share.MediaMessage;
import com.google.android.material.resources.MaterialAttributes;

import bn.f_2;
import bn.h_2;

import com.baidu.xclient.gdid.jni.Native;

import compat.WindowAppearance;

import coroutine.ContinuationMarker;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

import logs.LogTable;

import media.MediaObject;

import shell.CommandResult;

public abstract class HashUtil {
    /**
     * Lazily filled caches, one per key size; read them through getKey and getIv rather than
     * directly.
     */
    public static byte[] key16;
    public static byte[] key24;
    public static byte[] iv;
    /**
     * Indexed by a nibble value 0 to 15 in bytesToHex.
     */
    public static final String[] hexDigits = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "", "", "", "", "", ""};

    /**
     * Returns the lowercase hex digest of the file's bytes, or null when the file is missing or
     * any step throws.
     */
    public static String hashFile(File file) {
        if (file.exists()) {
            FileInputStream in = null;
            String value;
            try {
                MessageDigest md = MessageDigest.getInstance("");
                in = new FileInputStream(file);
                // Reading in 8192-byte chunks keeps memory bounded for any file size; update takes
                // only the n bytes read because the last chunk is usually partial.
                byte[] buf = new byte[8192];
                while (true) {
                    int n = in.read(buf);
                    if (n == -1) {
                        break;
                    }
                    md.update(buf, 0, n);
                }
                byte[] digest = md.digest();
                char[] hexChars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
                char[] hexOut = new char[digest.length * 2];
                for (int i = 0; i < digest.length; i++) {
                    byte b = digest[i];
                    // The byte is sign-extended to int, so the mask is needed: b = -1 gives
                    // (0xFFFFFFFF >>> 4) & 15 = 15, written as 'f', and b & 15 = 15 is also 'f'.
                    hexOut[i * 2] = hexChars[(b >>> 4) & 15];
                    hexOut[(i * 2) + 1] = hexChars[b & 15];
                }
                value = new String(hexOut);
            } catch (Throwable t) {
                t.printStackTrace();
                return null;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return value;
        }
        return null;
    }

    /**
     * Null or empty text gives null; a hashing failure returns the text itself, so a non-null
     * result does not prove the digest succeeded.
     */
    public static String digestText(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        String textCopy = null;
        try {
            textCopy = new String(text);
            MessageDigest md = MessageDigest.getInstance("");
            // getBytes uses the platform default charset, so the digest depends on it.
            byte[] digest = md.digest(textCopy.getBytes());
            return bytesToHex(digest);
        } catch (Throwable t) {
            t.printStackTrace();
            return textCopy;
        }
    }

    /**
     * Builds two hex characters per byte from hexDigits; a null array throws inside the try and
     * yields an empty string.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuffer hexBuilder = new StringBuffer();
        try {
            for (int i = 0; i < bytes.length; i++) {
                int digital = bytes[i];
                // Maps the signed byte to 0..255; for example -1 becomes 255, giving d1 = 15 and
                // d2 = 15.
                if (digital < 0) {
                    digital += 256;
                }
                int d1 = digital / 16;
                int d2 = digital % 16;
                hexBuilder.append(hexDigits[d1] + hexDigits[d2]);
            }
        } catch (Throwable t) {
            int code = ErrorHolder.defaultCode;
        }
        return hexBuilder.toString();
    }

    public static StringBuilder newStringBuilder(String hexString) {
        StringBuilder sb2 = new StringBuilder(hexString);
        return sb2;
    }

    /**
     * (Integer.hashCode(value) + hash) * multiplier, the step of a generated hashCode for an int
     * field.
     */
    public static int combine(int value, int hash, int multiplier) {
        return (Integer.hashCode(value) + hash) * multiplier;
    }

    /**
     * Starts a process, writes the command and an exit line to its input, gathers stdout and
     * stderr lines joined by "|" and returns them with the exit code; on failure the code stays -1
     * and unreached messages stay null.
     */
    public static CommandResult execCommand(String command) {
        // A one-element array, so the loop writes a single line; a null command is skipped but the
        // exit line is still sent.
        String[] commands = {command};
        int result = -1;
        Process process = null;
        DataOutputStream os = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        String successMsg = null;
        String errorMsg = null;
        try {
            process = Runtime.getRuntime().exec("");
            os = new DataOutputStream(process.getOutputStream());
            for (String line : commands) {
                if (line != null) {
                    os.write(line.getBytes());
                    os.writeBytes("\n");
                    os.flush();
                }
            }
            // Ending the input with an exit line lets a process that reads commands from stdin
            // finish, so both readers reach end of stream.
            os.writeBytes("exit\n");
            os.flush();
            StringBuilder successMsg2 = new StringBuilder();
            StringBuilder errorMsg2 = new StringBuilder();
            successResult = new BufferedReader(new InputStreamReader(process.getInputStream()));
            errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            // An effectively final copy is required because errorResult is reassigned and cannot
            // be captured by the lambda.
            BufferedReader errorReader = errorResult;
            // Stderr is drained on its own thread while this thread reads stdout; otherwise a full
            // stderr pipe could stall the process and the stdout loop would never end.
            Thread errorDrain = new Thread(() -> {
                try {
                    while (true) {
                        String s2 = errorReader.readLine();
                        if (s2 == null) {
                            break;
                        }
                        errorMsg2.append(s2);
                        errorMsg2.append("|");
                    }
                } catch (IOException e) {
                    int code = ErrorHolder.defaultCode;
                }
            });
            errorDrain.start();
            while (true) {
                String s = successResult.readLine();
                if (s == null) {
                    break;
                }
                successMsg2.append(s);
                successMsg2.append("|");
            }
            successMsg = successMsg2.toString();
            // Drops the trailing separator: lines "a" and "b" build "a|b|", which becomes "a|b";
            // no output stays "".
            if (successMsg.length() > 0) {
                successMsg = successMsg.substring(0, successMsg.length() - 1);
            }
            // Joining before reading errorMsg2 ensures the drain thread has finished appending and
            // its writes are visible here.
            errorDrain.join();
            result = process.waitFor();
            String errorMsg3 = errorMsg2.toString();
            if (errorMsg3.length() > 0) {
                errorMsg = errorMsg3.substring(0, errorMsg3.length() - 1);
            } else {
                errorMsg = errorMsg3;
            }
        } catch (IOException e) {
            int code = ErrorHolder.defaultCode;
        } catch (Throwable t) {
            int code = ErrorHolder.defaultCode;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (successResult != null) {
                    successResult.close();
                }
                if (errorResult != null) {
                    errorResult.close();
                }
            } catch (IOException e) {
                int code = ErrorHolder.defaultCode;
            }
            if (process != null) {
                // Destroying the process on every path keeps it from running on when an exception
                // skipped waitFor.
                process.destroy();
            }
        }
        // A CommandResult is returned on every path, never null.
        CommandResult commandResult = new CommandResult();
        commandResult.result = result;
        commandResult.successMsg = successMsg;
        commandResult.errorMsg = errorMsg;
        return commandResult;
    }

    /**
     * Decodes the IV once and reuses it while the cached array has 16 bytes; any failure returns
     * an empty array, not null.
     */
    public static synchronized byte[] getIv() {
        byte[] ivBytes;
        try {
            byte[] current = iv;
            if (current == null || current.length != 16) {
                byte[] base64Bytes = {};
                iv = Base64.decode(base64Bytes, 0);
            }
            ivBytes = iv;
        } catch (Throwable t) {
            return new byte[0];
        }
        return ivBytes;
    }

    /**
     * Only sizes 16 and 24 are served, each from its own cache; any other size, such as 32,
     * returns an empty array.
     */
    public static synchronized byte[] getKey(int keySize) {
        byte[] keyBytes;
        try {
            if (keySize != 16) {
                if (keySize != 24) {
                    keyBytes = new byte[0];
                } else {
                    byte[] current24 = key24;
                    // A cached array of the wrong length is decoded again rather than returned.
                    if (current24 == null || current24.length != 24) {
                        byte[] base64Bytes = {};
                        key24 = Base64.decode(base64Bytes, 0);
                    }
                    keyBytes = key24;
                }
            } else {
                byte[] current16 = key16;
                if (current16 == null || current16.length != 16) {
                    byte[] base64Bytes2 = {};
                    key16 = Base64.decode(base64Bytes2, 0);
                }
                keyBytes = key16;
            }
        } catch (Throwable t) {
            return new byte[0];
        }
        return keyBytes;
    }

    /**
     * Passes the key first and the value second to the native call; failures return null, unlike
     * getKey, which returns an empty array.
     */
    public static byte[] decrypt(byte[] value, byte[] key) {
        try {
            Native nativeApi = new Native();
            return nativeApi.dc(key, value);
        } catch (Throwable t) {
            int code = ErrorHolder.defaultCode;
            return null;
        }
    }

    /**
     * Mirrors decrypt with the same argument order and null on failure.
     */
    public static byte[] encrypt(byte[] value, byte[] key) {
        try {
            Native nativeApi = new Native();
            return nativeApi.ac(key, value);
        } catch (Throwable t) {
            int code = ErrorHolder.defaultCode;
            return null;
        }
    }

    /**
     * Accepts radix 2 through 36 inclusive; 36 passes and 37 throws.
     */
    public static void checkRadix(int radix) {
        if (2 > radix || radix >= 37) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range " + new nl.c_2(2, 36, 1));
        }
    }

    /**
     * Equal chars match at once; without ignoreCase nothing else matches.
     */
    public static final boolean charsEqual(char first, char second, boolean ignoreCase) {
        if (first == second) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        char upperCase = Character.toUpperCase(first);
        char upperCase2 = Character.toUpperCase(second);
        // Comparing the lowercase forms of the uppercased chars also matches letters whose
        // uppercase forms differ but whose lowercase forms agree.
        return upperCase == upperCase2 || Character.toLowerCase(upperCase) == Character.toLowerCase(upperCase2);
    }

    /**
     * Either test suffices, so a no-break space, a space char but not Java whitespace, counts.
     */
    public static final boolean isWhitespaceChar(char ch) {
        return Character.isWhitespace(ch) || Character.isSpaceChar(ch);
    }

    /**
     * Returns the suspension marker unchanged so the caller suspends too; any other result is
     * discarded and Unit returned.
     */
    public static final Object suspendCall(final Transformer transformer, String text, zk.c_2 continuation) {
        Object result = transformer.transform(text, new ContinuationMarker(2), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public static final Method findMethod(Object object, String methodName, Class<?>... params) throws NoSuchMethodException {
        Intrinsics.checkNotNullParameter(object, "<this>");
        // getMethod finds public methods, inherited ones included, and throws
        // NoSuchMethodException if none matches; the varargs array is copied before the lookup.
        Method method = object.getClass().getMethod(methodName, (Class[]) Arrays.copyOf(params, params.length));
        // Allows invoking the method even when its declaring class is not public.
        method.setAccessible(true);
        return method;
    }

    public static int resolveIntAttr(Context context, int attrResId, int fallbackIntValue) {
        TypedValue value = MapApiRequest.resolveThemeAttribute(attrResId, context);
        // Type 16 is TypedValue.TYPE_INT_DEC; an unresolved attribute or one of another type
        // yields the fallback.
        return (value == null || value.type != 16) ? fallbackIntValue : value.data;
    }

    /**
     * An unresolved attribute gives the fallback; a resolved one must be a string (type 3), either
     * a cubic-bezier(...) or path(...) function or an interpolator resource loaded by id.
     */
    public static TimeInterpolator resolveInterpolator(Context context, int attrResId, TimeInterpolator fallbackInterpolator) {
        TypedValue easingValue = new TypedValue();
        if (!context.getTheme().resolveAttribute(attrResId, easingValue, true)) {
            return fallbackInterpolator;
        }
        if (easingValue.type != 3) {
            throw new IllegalArgumentException("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.");
        }
        String easing = String.valueOf(easingValue.string);
        if (hasFunctionPrefix(easing, "cubic-bezier") || hasFunctionPrefix(easing, "path")) {
            if (hasFunctionPrefix(easing, "cubic-bezier")) {
                // Strips "cubic-bezier(" and the final ")": "cubic-bezier(0.2, 0, 0, 1)" leaves
                // "0.2, 0, 0, 1", which splits into four points.
                String controlPointsString = easing.substring("cubic-bezier(".length(), easing.length() - 1);
                String[] controlPoints = controlPointsString.split(",");
                if (controlPoints.length == 4) {
                    float controlX1 = parseControlPoint(0, controlPoints);
                    float controlY1 = parseControlPoint(1, controlPoints);
                    float controlX2 = parseControlPoint(2, controlPoints);
                    float controlY2 = parseControlPoint(3, controlPoints);
                    return new PathInterpolator(controlX1, controlY1, controlX2, controlY2);
                }
                throw new IllegalArgumentException("Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: " + controlPoints.length);
            }
            if (hasFunctionPrefix(easing, "path")) {
                // Takes the text between "path(" and the final ")" and builds a Path from its
                // parsed nodes.
                String pathString = easing.substring("path(".length(), easing.length() - 1);
                Path path = new Path();
                c2.e_2[] nodes = MathUtils.parseSvgPath(pathString);
                try {
                    c2.e_2.b(nodes, path);
                } catch (RuntimeException e) {
                    // Rethrows with the path text attached so a bad path in a theme can be found.
                    throw new RuntimeException("Error in parsing " + pathString, e);
                }
                return new PathInterpolator(path);
            }
            throw new IllegalArgumentException("Invalid motion easing type: " + easing);
        }
        return AnimationUtils.loadInterpolator(context, easingValue.resourceId);
    }

    public static float parseControlPoint(int index, String[] controlPoints) {
        // Float.parseFloat ignores the spaces left by splitting on commas and throws
        // NumberFormatException for non-numeric text.
        float controlPoint = Float.parseFloat(controlPoints[index]);
        // Each point must lie in 0..1 inclusive; "1.5" throws.
        if (controlPoint < 0.0f || controlPoint > 1.0f) {
            throw new IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: " + controlPoint);
        }
        return controlPoint;
    }

    /**
     * "path(M 0,0)" matches "path", while "pathx(...)" or "path(" without a closing parenthesis do
     * not.
     */
    public static boolean hasFunctionPrefix(String text, String funcName) {
        return text.startsWith(funcName + "(") && text.endsWith(")");
    }

    /**
     * Chooses the appearance call by API level: 35 and up, 30 to 34, and the visibility flags
     * below 30.
     */
    public static void setLightStatusBar(Window window, boolean isLight) {
        if (Build.VERSION.SDK_INT >= 35) {
            WindowAppearance.setLightStatusBarApi35(window, isLight);
        } else if (Build.VERSION.SDK_INT >= 30) {
            WindowAppearance.setLightStatusBarApi30(window, isLight);
        } else {
            View decorView = window.getDecorView();
            int vis = decorView.getSystemUiVisibility();
            if (isLight) {
                // -1793 is the bitwise complement of 1792, so the light case clears exactly the
                // bits the dark case sets.
                decorView.setSystemUiVisibility(vis & (-1793));
            } else {
                decorView.setSystemUiVisibility(vis | 1792);
            }
        }
    }

    /**
     * Copies the message fields into a Bundle under fixed keys; the casts throw ClassCastException
     * if a field holds another type.
     */
    public static Bundle toWxBundle(MediaMessage message) {
        Bundle localBundle = new Bundle();
        localBundle.putInt("_wxobject_sdkVer", message.mode);
        localBundle.putString("_wxobject_title", message.title);
        localBundle.putString("_wxobject_description", (String) message.description);
        localBundle.putByteArray("_wxobject_thumbdata", (byte[]) message.thumbData);
        MediaObject mediaObj = (MediaObject) message.mediaObject;
        if (mediaObj != null) {
            String identifier = mediaObj.getClass().getName();
            // An empty class name is logged and stored unchanged.
            if (identifier.length() == 0) {
                Log.e("MicroMsg.SDK.WXMediaMessage", "pathNewToOld fail, newPath is null");
            } else {
                // Rewrites one package prefix to another; a class name without that prefix is
                // stored unchanged.
                identifier = identifier.replace("com.tencent.mm.opensdk.modelmsg", "com.tencent.mm.sdk.openapi");
            }
            localBundle.putString("_wxobject_identifier_", identifier);
            ((MediaObject) message.mediaObject).serialize(localBundle);
        }
        localBundle.putString("_wxobject_mediatagname", (String) message.tagName);
        localBundle.putString("_wxobject_message_action", (String) message.context);
        localBundle.putString("_wxobject_message_ext", (String) message.messageExt);
        localBundle.putString("_wxobject_msgsignature", (String) message.prefsEditor);
        localBundle.putString("_wxobject_thumbdatadash", (String) message.prefs);
        return localBundle;
    }

    /** XORs every readable segment of the cursor with the repeating key. */
    public static void xorDecrypt(f_2 cursor, byte[] key) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        Intrinsics.checkNotNullParameter(key, "key");
        int keyLength = key.length;
        // The key position carries across segments: with a 3-byte key and a 5-byte first segment,
        // the second segment starts at key[2].
        int keyIndex = 0;
        do {
            byte[] data = cursor.e;
            int offset = cursor.f;
            int end = cursor.g;
            // A segment with no data array is skipped but still advances the cursor.
            if (data != null) {
                int cur = offset;
                while (cur < end) {
                    // Taking the modulo before each use keeps the index in range and wraps the
                    // key.
                    keyIndex %= keyLength;
                    data[cur] = (byte) (key[keyIndex] ^ data[cur]);
                    cur++;
                    keyIndex++;
                }
            }
            long position = cursor.d;
            h_2 buffer = cursor.a;
            Intrinsics.checkNotNull(buffer);
            if (position == buffer.b) {
                throw new IllegalStateException("no more bytes");
            }
        } while (cursor.k(cursor.d == -1 ? 0L : cursor.d + (cursor.g - cursor.f)) != -1);
    }

    public abstract void onError(Throwable statusMsg);

    public abstract void onResult(LogTable resp);
}
