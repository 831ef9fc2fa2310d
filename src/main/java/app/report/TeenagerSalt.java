package app.report;

import java.nio.charset.StandardCharsets;

/**
 * Salt of the teenager password hash (TeenagerActivity.hashPassword feeds it before and after the
 * password). The hash never leaves the device, so only its stability matters.
 */
public final class TeenagerSalt {
    public static final byte[] SALT = "fun.calrovel.app/teenager".getBytes(StandardCharsets.UTF_8);

    private TeenagerSalt() {
    }
}
