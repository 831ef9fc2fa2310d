/*
 * An ImageButton that records the visibility set from outside, apart from the visibility it
 * currently shows, so internal changes can hide or show it without losing that record.
 */
package app.parcel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public abstract class VisibilityImageButton extends ImageButton {
  /**
   * Starts at 0, which equals View.VISIBLE, until a visibility is recorded.
   */
  public int userVisibility;

  /**
   * 设置可见性，并可选择是否将其记录为用户设置的可见性。
   *
   * @param visibility           新的可见性值，即 View.VISIBLE、View.INVISIBLE、View.GONE
   * @param saveAsUserVisibility 如果为 true，则记录该值，之后由 [getUserSetVisibility] 返回；否则保持原记录不变
   */
  public final void setVisibilityInternal(int visibility, boolean saveAsUserVisibility) {
    // The view is updated even when the value is not recorded, so the shown and recorded
    // visibilities can differ.
    super.setVisibility(visibility);

    if (saveAsUserVisibility) {
      this.userVisibility = visibility;
    }
  }

  /**
   * 返回用户设置的可见性。
   */
  public final int getUserSetVisibility() {
    return this.userVisibility;
  }

  @Override
  public void setVisibility(int visibility) {
    // Every ordinary setVisibility call is recorded; only direct setVisibilityInternal calls with
    // false leave the record unchanged.
    setVisibilityInternal(visibility, /* saveAsUserVisibility= */ true);
  }

  public VisibilityImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
