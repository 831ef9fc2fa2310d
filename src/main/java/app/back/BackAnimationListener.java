/*
 * Callbacks for each phase of a predictive back gesture: start, progress updates, then commit or
 * cancel.
 */
package app.back;

import androidx.activity.BackEventCompat;

public interface BackAnimationListener {
    void cancelBack();

    void commitBack();

    void startBack(BackEventCompat backEvent);

    void updateProgress(BackEventCompat backEvent);
}
