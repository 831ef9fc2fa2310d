package report;

import java.util.HashMap;

/**
 * Stands in for the QQ open SDK's Atta report event (not served): the event's parameters.
 */
public class ReportEvent {
    public final HashMap params = new HashMap();

    public ReportEvent() {
    }

    public ReportEvent(HashMap values) {
        if (values != null) {
            params.putAll(values);
        }
    }

    @Override
    public String toString() {
        return params.toString();
    }
}
