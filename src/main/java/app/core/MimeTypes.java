/*
 * Maps a MIME type to a file extension. The lookup table is built lazily on the first getValue
 * call. Audio types whose subtype mentions wav are answered directly, without consulting the
 * table.
 */
package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.Locale;
import java.util.Map;

public abstract class MimeTypes {
    public static final kotlin.text.Regex extensionPattern;
    public static final Lazy extensionMap;

    static {
        MimeExtensionMap factory = new MimeExtensionMap(4);
        extensionMap = LazyKt.lazy(factory);
        extensionPattern = new kotlin.text.Regex("[a-z0-9]{2,4}");
    }

    public static String getExtension(String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "mimeType");
        String lowerCase = str.toLowerCase(Locale.ROOT);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        // For example, "Audio/X-WAV" lower-cases to "audio/x-wav". Its subtype "x-wav" contains
        // "wav", so "wav" is returned.
        if (kotlin.text.StringsKt.startsWith(lowerCase, "audio/", false) && kotlin.text.StringsKt.contains(kotlin.text.StringsKt.substringAfterLast(lowerCase, '/', lowerCase), "wav", false)) {
            return "wav";
        }
        String str2 = (String) ((Map) extensionMap.getValue()).get(lowerCase);

        // A type missing from the table yields an empty string, never null.
        return str2 == null ? "" : str2;
    }
}
