/*
 * Detects the soft keyboard during measurement by comparing the display height with the visible
 * window frame and the height offered to this layout. It then tells its listener whether the
 * keyboard is shown and how tall it is. The view's context must be an Activity.
 */
package ui.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

public final class KeyboardAwareLayout extends RelativeLayout {

    /**
     * Must hold a Rect before the first measure; it is overwritten in place on every pass.
     */
    public Rect visibleFrame;
    public KeyboardListener listener;


    /**
     * Example: a 2000px display, visible top 60 and offered height 1100 give 2000-60-1100 = 840,
     * so onKeyboardShown(840); an offered height of 1930 gives 10, so onKeyboardHidden. A zero
     * offered height reports nothing.
     */
    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        int actualHeight = View.MeasureSpec.getSize(heightSpec);

        Activity activity = (Activity) getContext();
        View decorView = activity.getWindow().getDecorView();

        decorView.getWindowVisibleDisplayFrame(visibleFrame);
        final int visibleTop = visibleFrame.top;
        final int realWindowHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        final int heightDiff = realWindowHeight - visibleTop - actualHeight;


        // a gap of more than 100px below the measured height counts as a shown keyboard
        if (listener != null && actualHeight != 0) {
            if (heightDiff > 100) {
                listener.onKeyboardShown(heightDiff);
            } else {
                listener.onKeyboardHidden();
            }
        }
        super.onMeasure(widthSpec, heightSpec);
    }


    public KeyboardAwareLayout(Context context) {
        super(context);
    }
}
