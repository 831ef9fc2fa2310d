package app.net3;

/**
 * One-key login is not available or did not succeed: the app falls back to the other login ways.
 */
public final class LoginFailed extends LoginOutcome {
	public static final LoginFailed INSTANCE = new LoginFailed();

	private LoginFailed() {
	}

	@Override
	public String toString() {
		return "LoginFailed";
	}
}
