package server;

import share.auth.AppConstants;

/**
 * The stand-in server the tests share: started once, on first use, and the app pointed at it
 * through its one URL setting (the system property AppConstants.SERVER_PROPERTY, which
 * AppConstants reads once). Call get() before any app class that talks to the server loads: the
 * app's Retrofit instances keep the URL they were built with for the rest of the test run.
 */
public final class SharedStubServer {
    private static StubServer server;

    private SharedStubServer() {
    }

    public static synchronized StubServer get() {
        if (server == null) {
            server = new StubServer().start(0);
            System.setProperty("app.server", server.getBaseUrl());
        }
        if (!AppConstants.BASE_URL.equals(server.getBaseUrl())) {
            throw new IllegalStateException("AppConstants was loaded before SharedStubServer.get(): the app points at " + AppConstants.BASE_URL);
        }
        return server;
    }
}
