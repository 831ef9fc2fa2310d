package logging;

/**
 * The pair CaptureView's gesture handling reads from its listener: the capture screen's binding
 * (first, CameraBinding) and fragment (second, CaptureFragment). uikit.CaptureListener, the
 * listener type, is this pair.
 */
public class LogSink {
    public final Object first;
    public final Object second;

    public LogSink(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
