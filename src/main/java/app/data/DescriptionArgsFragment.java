/*
 * Carries a subtitle and a description string on a fragment subclass.
 */
package app.data;

public final class DescriptionArgsFragment
extends androidx.fragment.app.g_2 {
    public String subtitle;
    public String description;

    public DescriptionArgsFragment(int i) {
        super(i);
    }
}
