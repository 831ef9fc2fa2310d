package app.core;

import app.flow2.ObjectFactory;
import tk.k_2;

import java.util.Locale;
import java.util.Map;

public abstract class MimeTypes {
    public static final ql.h_2 extensionPattern;
    public static final k_2 extensionMap;

    static {
        ObjectFactory factory = new ObjectFactory(4);
        extensionMap = new k_2(factory);
        extensionPattern = new ql.h_2("[a-z0-9]{2,4}");
    }

    public static String getExtension(String str) {
        il.h_2.e(str, "mimeType");
        // Locale.ROOT keeps lower-casing independent of the device language.
        String lowerCase = str.toLowerCase(Locale.ROOT);
        il.h_2.d(lowerCase, "toLowerCase(...)");
        // Audio types are checked against wav before the map lookup.
        if (ql.q_2.I(lowerCase, "audio/", false) && ql.j.M(ql.j.h0('/', lowerCase), "wav")) {
            return "wav";
        }
        String str2 = (String) ((Map) extensionMap.getValue()).get(lowerCase);

        // Unknown types give an empty string, never null.
        return str2 == null ? "" : str2;
    }
}
