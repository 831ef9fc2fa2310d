/*
 * Shares one touch listener type among three uses, chosen by kind. Kind 0 forwards touch-downs to
 * a ChatFragment, kind 1 schedules a ListPopupWindow's resize runnable, and any other kind closes
 * an AssistActivity on any touch. The owner object must match the kind, since each branch casts
 * it.
 */
package adapter;

import android.os.Handler;
import android.view.MotionEvent;

import com.tencent.connect.common.AssistActivity;

import fun.calrovel.app.ui.message.ChatFragment;

import androidx.appcompat.widget.ListPopupWindow;

public final class TouchDispatchListener implements android.view.View.OnTouchListener {
    // Selects which of the merged listener bodies this instance runs.
    public final int kind;
    public final Object owner;

    @Override
    public final boolean onTouch(android.view.View view, MotionEvent motionEvent) {
        Object argument = owner;
        switch (kind) {
            case 0:
                // Action 0 is ACTION_DOWN; only touch-downs reach updateImeState, and its result
                // decides whether the event is consumed.
                if (motionEvent.getActionMasked() == 0) {
                    return ((ChatFragment) argument).updateImeState();
                }
                return false;
            case 1:
                // The fields named mResizePopupRunnable, mHandler and mPopup are read from the
                // ListPopupWindow through LibraryAccess.
                Runnable runnable = (Runnable) LibraryAccess.field(argument, ListPopupWindow.class, "mResizePopupRunnable");
                Handler handlerX = (Handler) LibraryAccess.field(argument, ListPopupWindow.class, "mHandler");
                android.widget.PopupWindow window = (android.widget.PopupWindow) LibraryAccess.field(argument, ListPopupWindow.class, "mPopup");
                int action = motionEvent.getAction();
                int rawX = (int) motionEvent.getX();
                int rawY = (int) motionEvent.getY();
                // A touch-down inside the bounds of a showing popup posts the resize runnable
                // after 250 ms, and an ACTION_UP (1) removes it. This branch never consumes the
                // event.
                if (action != 0 || window == null || !window.isShowing() || rawX < 0 || rawX >= window.getWidth() || rawY < 0 || rawY >= window.getHeight()) {
                    if (action == 1) {
                        handlerX.removeCallbacks(runnable);
                    }
                } else {
                    handlerX.postDelayed(runnable, 250);
                }
                return false;
            default:
                com.tencent.open.log.SLog.i("openSDK_LOG.AssistActivity", "-->finish by touch");
                ((AssistActivity) argument).finish();
                return false;
        }
    }

    public TouchDispatchListener(int i, Object target) {
        super();
        this.kind = i;
        this.owner = target;
    }
}
