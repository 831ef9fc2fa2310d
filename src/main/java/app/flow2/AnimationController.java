package app.flow2;

import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;

import app.geo.tasks.PointTypeInfo;
import fun.calrovel.app.ui.point.CreatePointFragment;
import kotlin.jvm.functions.Function0;

/**
 * Menu item clicks, chosen by kind. Kinds written so far:
 * 2 - the create-point type menu (CreatePointFragment.showMoreMenu): the picked item's id is the
 *     index in PointTypeInfo.types; it becomes the fragment's pointType, its icon goes on the
 *     header's type image, then the caller's follow-up (if any) runs.
 * Other kinds (DispatchTask 25's step()) are written by their owners.
 */
public final class AnimationController implements PopupMenu.OnMenuItemClickListener {
    public final int kind;
    public final Object owner;
    public final Object view;
    public final Object callback;

    public AnimationController(int kind, Object owner, Object view, Object callback) {
        this.kind = kind;
        this.owner = owner;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (kind != 2) {
            throw new IllegalStateException("AnimationController kind " + kind + " is not written yet");
        }
        CreatePointFragment fragment = (CreatePointFragment) owner;
        int index = item.getItemId();
        PointTypeInfo type = (PointTypeInfo) PointTypeInfo.types.get(index);
        fragment.pointType = type.typeId;
        ((ImageView) view).setImageResource(type.iconRes);
        if (callback instanceof Function0) {
            ((Function0) callback).invoke();
        }
        return true;
    }
}
