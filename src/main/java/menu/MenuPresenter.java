package menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * A cascading popup menu as its hover listener sees it: the open levels (items, of MenuEntry,
 * outermost first), the handler the delayed submenu actions run on, and the switch that closes a
 * level at once while a sibling submenu takes its place.
 */
public final class MenuPresenter {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List items = new ArrayList();
    public boolean closeImmediately;
}
