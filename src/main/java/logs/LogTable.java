package logs;

/**
 * The R8-merged class the tree names LogTable (logs.LogTable; some files name it under logdb,
 * logstore or log): one class for several kinds, chosen by the id its constructor takes first.
 * Members written so far:
 * 1 - app.util2.DefaultSettings: a settings record with a tag.
 * An event log (app.net.MapAdapter.handleEvent): record keeps each event with its result event.
 */
public class LogTable {
    public final int kind;
    public final boolean flag;
    public String tag;

    public LogTable(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    /** Events recorded so far, in order: {result event or null, wrapped event}. */
    public final java.util.ArrayList<Object[]> records = new java.util.ArrayList<>();

    /** Records a wrapped event with its result event (null when the event carries no result). */
    public void record(event.ResultEvent result, event.EventWrapper wrapped) {
        synchronized (this.records) {
            this.records.add(new Object[] {result, wrapped});
        }
    }
}
