package snackbar;

/**
 * The handle a bar gives the shared timeout queue (app.handler.ReportManager's show/timeout copy):
 * the queue keeps it weakly in a TimeoutRecord and, when the bar's turn comes or its time is up,
 * posts show (0) or dismiss (1) with content, the bar itself, to the bars' main-thread handler.
 */
public final class Callback2 {
    public final Object content;

    public Callback2(Object content) {
        this.content = content;
    }
}
