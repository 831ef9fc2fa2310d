package report;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the QQ open SDK's AttaReporter (not served): the app fields it stamps on each event,
 * the events waiting for those fields (dirtyEvents) and the ones ready to send (events, pending).
 * Nothing is sent anywhere; flush just drops what is pending.
 */
public class EventReporter {
    private static EventReporter instance;

    public Object appId;
    public Object appName;
    public Object appVer;
    public Object pkgName;
    public Object qqInstalled;
    public Object qqVer;
    public Object openId;
    public Object dirtyEvents = new ArrayList();
    public Object events = new ArrayList();
    public Object pending = new ArrayList();

    public static synchronized EventReporter getInstance() {
        if (instance == null) {
            instance = new EventReporter();
        }
        return instance;
    }

    public void report(String name, String extra, Object result) {
        ReportEvent event = new ReportEvent();
        event.params.put("interface_name", name);
        event.params.put("interface_data", extra);
        event.params.put("interface_result", String.valueOf(result));
        event.params.put("time", String.valueOf(System.currentTimeMillis() / 1000L));
        if (appId == null) {
            ((List) dirtyEvents).add(event);
        } else {
            ((List) events).add(event);
        }
    }

    public static void flush(EventReporter reporter) {
        ((List) reporter.pending).clear();
    }
}
