/*
 * Requests a new insets pass once a view is attached to a window, then removes itself so that it
 * acts only on the first attach.
 */
package app.parcel;

import android.view.View;

public final class InsetsReapplyListener implements View.OnAttachStateChangeListener {
  @Override
  public final void onViewAttachedToWindow(View v) {
    v.removeOnAttachStateChangeListener(this);
    v.requestApplyInsets();
  }

  @Override
  public final void onViewDetachedFromWindow(View v) {
  }
}
