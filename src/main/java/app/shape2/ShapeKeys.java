/*
 * Lottie JsonReader option set; selectName returns each key's position, from "nm" at 0 to "hd" at
 * 5.
 */
package app.shape2;

import com.airbnb.lottie.parser.moshi.JsonReader;

public abstract class ShapeKeys {
    public static final JsonReader.Options PROPERTY_KEYS = JsonReader.Options.of("nm", "c", "o", "fillEnabled", "r", "hd");
}
