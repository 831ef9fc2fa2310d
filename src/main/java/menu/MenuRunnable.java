package menu;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import app.net.MapAdapter;

/**
 * Runs 200 ms after the pointer entered an item of a cascading menu: closes the level below the
 * hovered menu (next, if any) at once, then opens the item's submenu when it has an enabled one.
 */
public final class MenuRunnable implements Runnable {
    public final MapAdapter listener;
    public final MenuEntry next;
    public final MenuItem item;
    public final MenuBuilder menu;

    public MenuRunnable(MapAdapter listener, MenuEntry next, MenuItem item, MenuBuilder menu) {
        this.listener = listener;
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public final void run() {
        MenuPresenter presenter = (MenuPresenter) this.listener.target;
        if (this.next != null) {
            presenter.closeImmediately = true;
            this.next.menu.close(false);
            presenter.closeImmediately = false;
        }
        if (this.item.isEnabled() && this.item.hasSubMenu()) {
            // 4: keep the menu open when the submenu is opened
            this.menu.performItemAction(this.item, 4);
        }
    }
}
