package video;

/**
 * Stand-in for the parts of CameraX's VideoCapture that its surface-update callback reads
 * (private in camera-video): the current surface-update token, the source state as an int
 * (1 active streaming, 2 active non-streaming, 3 inactive) and the video output told of changes.
 */
public class CaptureController {
    public Object activeSession;
    public int sourceState = 3;
    private Output output;

    /** The video output (VideoOutput.onSourceStateChanged) that hears of source state changes. */
    public interface Output {
        void updateSourceState(int state);
    }

    public Output getOutput() {
        return output;
    }

    public void setOutput(Output output) {
        this.output = output;
    }
}
