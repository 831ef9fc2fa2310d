package app.task;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The sign-in way the login screen offers as its main button. The order matters: LoginFragment
 * saves the ordinal and restores it through entries, and the click handlers switch on it (0 WeChat,
 * 1 QQ, 2 phone).
 */
public enum MapStatusUpdateData {
    WECHAT,
    QQ,
    PHONE;

    /** The constants in declaration order, indexed by ordinal. */
    public static final List<MapStatusUpdateData> entries = Collections.unmodifiableList(Arrays.asList(values()));
}
