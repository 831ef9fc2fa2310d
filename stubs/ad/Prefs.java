package ad;

/**
 * Stand-in, under the tree's name, for the device-id SDK copy's preference defaults (an
 * obfuscated SDK class, not served): defaultEnabled is what app.work.WorkUtils.isAllowed answers
 * when the device check does not pass. Off unless the host sets it.
 */
public final class Prefs {
    public static volatile boolean defaultEnabled;

    private Prefs() {
    }
}
