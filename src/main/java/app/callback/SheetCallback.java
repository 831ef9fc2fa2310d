/*
 * Listener for a sheet's slide value and its show and hide events.
 */
package app.callback;

public interface SheetCallback {

    void onSlide(float v);

    void onShow();

    void onHide();

}
