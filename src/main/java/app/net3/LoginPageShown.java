package app.net3;

/** The carrier's one-key login page is on screen. */
public final class LoginPageShown extends LoginOutcome {
    public static final LoginPageShown INSTANCE = new LoginPageShown();

    private LoginPageShown() {
    }

    @Override
    public String toString() {
        return "PageShown";
    }
}
