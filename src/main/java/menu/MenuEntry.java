package menu;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * One open level of a cascading popup menu (appcompat's CascadingMenuPopup keeps one per shown
 * submenu; its own record is package-private): the menu shown at that level.
 */
public final class MenuEntry {
    public final MenuBuilder menu;

    public MenuEntry(MenuBuilder menu) {
        this.menu = menu;
    }
}
