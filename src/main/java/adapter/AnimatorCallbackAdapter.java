package adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import fun.calrovel.app.ui.widget.CaptureView;

/**
 * End listener of the record button's 15-second sweep (kind 3, RecordStartHandler): when the
 * sweep ends, or is cancelled, the button goes back to idle and the recording stops, as when the
 * finger lifts.
 */
public final class AnimatorCallbackAdapter extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public AnimatorCallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ((CaptureView) this.target).resetCapture();
    }
}
