package app.flow2;

import utils.CommonUtils;

/**
 * ChatStatusViewModel event: the friend whose chat status the map's chat card follows changed
 * (duration holds that friend's user id, null for none; the view model keeps it in durationFlow).
 */
public final class LogConfig extends CommonUtils {
    public final Long duration;

    public LogConfig(Long duration) {
        this.duration = duration;
    }
}
