package prefs;

/**
 * Stand-in, under the tree's name, for the device-id SDK copy's constants (an SDK class, not
 * served): platform is the name of the platform SDK package that app.util3.AppHelper
 * .checkPlatformAvailable looks up as com.baidu.<platform>.ac.F (the mshield SDK, see
 * stubs/com/baidu/mshield).
 */
public final class Prefs {
    public static final String platform = "mshield";

    private Prefs() {
    }
}
