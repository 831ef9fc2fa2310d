/*
 * Gets keyboard visibility from KeyboardAwareLayout; the shown callback carries the height gap in
 * pixels.
 */
package ui.keyboard;

public interface KeyboardListener {
    void onKeyboardShown(int keyboardHeight);
    void onKeyboardHidden();
}
