package app.net3;

/**
 * Connection state of the realtime socket (SocketManager.state). The socket is open; frames are sent and received.
 */
public final class ConnectionConnected {
	public static final ConnectionConnected INSTANCE = new ConnectionConnected();

	private ConnectionConnected() {
	}

	@Override
	public String toString() {
		return "Connected";
	}
}
