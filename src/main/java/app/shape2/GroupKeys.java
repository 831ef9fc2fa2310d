/*
 * Lottie JsonReader option set; selectName returns 0, 1 or 2 for "nm", "hd" and "it".
 */
package app.shape2;

import com.airbnb.lottie.parser.moshi.JsonReader;

public abstract class GroupKeys {
    public static final JsonReader.Options PROPERTY_KEYS = JsonReader.Options.of("nm", "hd", "it");
}
