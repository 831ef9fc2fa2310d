/*
 * Holds a size, display strings and a byte array on a fragment subclass.
 */
package app.data;

public final class BinaryFragment
extends androidx.fragment.app.g_2 {
    public int size;
    public String subtitle;
    public byte[] tokenData;
    public String title;
    public String description;
    public String label;

    public BinaryFragment(int i) {
        super(i);
    }
}
