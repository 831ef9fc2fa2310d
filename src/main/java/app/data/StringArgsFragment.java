/*
 * Carries title, subtitle and description strings on a fragment subclass.
 */
package app.data;

public final class StringArgsFragment
extends androidx.fragment.app.g_2 {
    public String subtitle;
    public String description;
    public String title;

    public StringArgsFragment(int i) {
        super(i);
    }
}
