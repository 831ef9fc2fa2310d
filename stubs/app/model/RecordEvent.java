package app.model;

/**
 * Stands in for the Baidu mshield report engine's request entity (not served; the tree names it
 * app.model.RecordEvent): one queued report row of table "r".
 */
public class RecordEvent {
    public long id;
    public String target;
    public int state;
    public int kind;
    public long timestamp;
    public int priority;
    public int retries;
    public String json;
    public String groupKey;
}
