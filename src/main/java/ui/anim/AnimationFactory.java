/*
 * Supplies appear and disappear animators for a view; null means none.
 */
package ui.anim;

import android.animation.Animator;
import android.view.View;

public interface AnimationFactory {
    Animator createAppear(View view);
    Animator createDisappear(View view);
}
