package app.flow2;

import utils.CommonUtils;

/** ChatStatusViewModel event: say hi to the friend the map's chat card follows. */
public final class LikeCommand extends CommonUtils {
    public static final LikeCommand INSTANCE = new LikeCommand();

    private LikeCommand() {
    }
}
