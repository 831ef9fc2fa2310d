/*
 * Lists five account actions as enum constants, with no behavior attached to them here.
 */
package app.feedback;

public enum AccountAction {
    None,
    Unbind,
    Logout,
    DeleteAccount,
    Bind
}
