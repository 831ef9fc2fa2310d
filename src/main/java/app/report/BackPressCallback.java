package app.report;

import androidx.activity.OnBackPressedCallback;

/**
 * Back handler of a forced upgrade (UpdateActivity): while enabled it takes Back and does nothing,
 * so the update screen cannot be left without updating.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public BackPressCallback(boolean enabled) {
        super(enabled);
    }

    @Override
    public final void handleOnBackPressed() {
    }
}
