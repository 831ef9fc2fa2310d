package uikit;

import logging.LogSink;

/**
 * What CaptureView reports its gestures to (its field captureListener): the capture screen's
 * binding (first, CameraBinding) and fragment (second, CaptureFragment), which CaptureView's touch
 * handling reads (as a logging.LogSink) to take a photo, start, lock or stop a recording.
 */
public class CaptureListener extends LogSink {
    public CaptureListener(Object first, Object second) {
        super(first, second);
    }
}
