package uikit;

/**
 * What CaptureView reports its gestures to on the capture screen: the screen's binding (first,
 * CameraBinding) and fragment (second, CaptureFragment). CaptureView's touch handling and its
 * long-press handler (app.permission.MessageHandler) read them to take a photo, start, lock or
 * stop a recording.
 */
public final class CaptureListener {
    public final Object first;
    public final Object second;

    public CaptureListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
