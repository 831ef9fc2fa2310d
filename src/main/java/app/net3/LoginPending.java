package app.net3;

/**
 * The login page is being shown and no result has come yet.
 */
public final class LoginPending extends LoginOutcome {
	public static final LoginPending INSTANCE = new LoginPending();

	private LoginPending() {
	}

	@Override
	public String toString() {
		return "LoginPending";
	}
}
