package n2;

import android.view.accessibility.AccessibilityNodeProvider;

/**
 * Stand-in, under the tree's name, for the platform provider that androidx.core's
 * AccessibilityNodeProviderCompat wraps itself in (a private nested class of the served library,
 * so the tree's copy of the compat cannot name it). The tree's compat (app.task2.ObjectHolder kind
 * 7) offers no virtual views, so this provider keeps the platform defaults: no node, no focus, no
 * action.
 */
public class LikeCommand extends AccessibilityNodeProvider {
    /** The compat this provider stands for. */
    public final Object compat;

    public LikeCommand(Object compat) {
        this.compat = compat;
    }
}
