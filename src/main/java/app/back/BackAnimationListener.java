package app.back;

import b.LogSink;

/**
 * Back gesture sequence: start, progress updates, then either cancel or commit.
 */
public interface BackAnimationListener {
    void cancelBack();

    void commitBack();

    void startBack(LogSink backEvent);

    void updateProgress(LogSink backEvent);
}
