package oh;

import android.content.Context;

/**
 * A vendor's device-identifier (OAID) source as the UMeng copies use it (the tree names it
 * oh.s_2): the OAID for this app, or null when the vendor service does not give one.
 */
public interface s_2 {
    String k(Context context);
}
