/*
 * Stand-in for libpag's org.libpag.PAGView (com.tencent.tav:libpag; native renderer cannot load on
 * this JVM). A plain View that draws nothing: play() runs the animation as an instant one (start
 * then end reported to the listeners), so code that hides the view when the animation ends works.
 * Only the members the app calls.
 */
package org.libpag;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PAGView extends View {

    public interface PAGViewListener {
        void onAnimationStart(PAGView view);

        void onAnimationEnd(PAGView view);

        void onAnimationCancel(PAGView view);

        void onAnimationRepeat(PAGView view);

        void onAnimationUpdate(PAGView view);
    }

    private final List<PAGViewListener> listeners = new ArrayList<>();
    private PAGComposition composition;
    private double progress;
    private boolean playing;

    public PAGView(Context context) {
        super(context);
    }

    public void addListener(PAGViewListener listener) {
        listeners.add(listener);
    }

    public void setComposition(PAGComposition composition) {
        this.composition = composition;
    }

    public void setProgress(double value) {
        this.progress = Math.max(0.0, Math.min(1.0, value));
    }

    public void play() {
        playing = true;
        for (PAGViewListener l : new ArrayList<>(listeners)) {
            l.onAnimationStart(this);
        }
        progress = 1.0;
        playing = false;
        for (PAGViewListener l : new ArrayList<>(listeners)) {
            l.onAnimationUpdate(this);
            l.onAnimationEnd(this);
        }
    }

    public void stop() {
        if (playing) {
            playing = false;
            for (PAGViewListener l : new ArrayList<>(listeners)) {
                l.onAnimationCancel(this);
            }
        }
    }
}
