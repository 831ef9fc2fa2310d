package hashing;

/**
 * Steps of generated hashCode methods for String and boolean fields, the companions of
 * strings.Strings.combineHash: (hash + the field's hash) * multiplier.
 */
public abstract class Hashes {
    /**
     * (hash + value.hashCode()) * multiplier; a null string hashes as 0.
     */
    public static int ofString(int hash, int multiplier, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /**
     * (hash + Boolean.hashCode(value)) * multiplier.
     */
    public static int ofBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
}
