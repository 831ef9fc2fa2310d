package app.net3;

/**
 * Connection state of the realtime socket (SocketManager.state). A connect has been started and the socket has not opened yet.
 */
public final class ConnectionConnecting {
	public static final ConnectionConnecting INSTANCE = new ConnectionConnecting();

	private ConnectionConnecting() {
	}

	@Override
	public String toString() {
		return "Connecting";
	}
}
