package app.net3;

/**
 * Connection state of the realtime socket (SocketManager.state). No socket and no connect in progress: the state connect() starts from.
 */
public final class ConnectionIdle {
	public static final ConnectionIdle INSTANCE = new ConnectionIdle();

	private ConnectionIdle() {
	}

	@Override
	public String toString() {
		return "Idle";
	}
}
