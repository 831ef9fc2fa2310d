package com.baidu.mapauto.auth;

/**
 * Stand-in for the Baidu map-auto auth SDK's AuthCore (not served): only its parameter type, which
 * the tree's copied validator interfaces (app/auth/*) name. No check is made or passed here.
 */
public final class AuthCore {
    private AuthCore() {
    }

    /** The parameter a validation step is handed; opaque here. */
    public static class AuthParam {
    }
}
