/*
 * Carries title, subtitle and description strings plus one Serializable value on a fragment
 * subclass.
 */
package app.data;

import java.io.Serializable;

public final class SerializableArgsFragment
extends androidx.fragment.app.g_2 {
    public String subtitle;
    public String description;
    public String title;
    public Serializable serializable;

    public SerializableArgsFragment(int i) {
        super(i);
    }
}
