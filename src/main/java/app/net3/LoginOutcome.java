package app.net3;

/**
 * What the one-key / other-way login reports through PhoneAuthManager.state: pending, the
 * carrier's login page shown, failed, or success (SuccessResult).
 */
public abstract class LoginOutcome {
}
