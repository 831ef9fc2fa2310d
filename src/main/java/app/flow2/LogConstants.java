package app.flow2;

import utils.CommonUtils;

/** ChatStatusViewModel event: load the followed friend's chat status again. */
public final class LogConstants extends CommonUtils {
    public static final LogConstants INSTANCE = new LogConstants();

    private LogConstants() {
    }
}
