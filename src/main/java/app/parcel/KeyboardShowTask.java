/*
 * A Runnable that asks the input method service to show the soft keyboard for the given view.
 */
package app.parcel;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardShowTask implements Runnable {
  public final int mode;
  public final View view;

  @Override
  public final void run() {
    // Mode 0 looks the service up by class and passes SHOW_IMPLICIT. Any other mode looks it up by
    // name and passes no flags.
    switch (mode) {
      case 0:
      {
        InputMethodManager imm = view.getContext().getSystemService(InputMethodManager.class);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        break;
      }
      default:
      {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
        break;
      }
    }
  }

  public KeyboardShowTask(View view, int mode) {
    this.mode = mode;
    this.view = view;
  }
}
