package app.flow2;

import utils.CommonUtils;

/**
 * ChatStatusViewModel event: send this message (type, content) to the friend the map's chat card
 * follows (FriendStep does the sending).
 */
public final class LogManager extends CommonUtils {
    public final int type;
    public final String content;

    public LogManager(int type, String content) {
        this.type = type;
        this.content = content;
    }
}
