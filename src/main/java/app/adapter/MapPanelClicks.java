package app.adapter;

import android.view.View;

import fun.calrovel.app.ui.widget.PointsLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The map screen's kinds 1 and 2 of ClickAction, moved to a class of their own: the add-friends
 * button of the map chat's sticker panel (target: the MapChatAdapter, whose callback gets
 * Long.MIN_VALUE) and the new-point button of the map's PointsLayout.
 */
public final class MapPanelClicks implements Function1 {
    public final int kind;

    public final Object target;

    public MapPanelClicks(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object it) {
        int kind = this.kind;
        Object target = this.target;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 1: {
                Intrinsics.checkNotNullParameter((View) it, "it");
                ((MapChatAdapter) target).callback.invoke(Long.MIN_VALUE);
                return unit;
            }
            // Kind 2 leaves the switch and runs the code after it, which treats the target as a
            // PointsLayout.
            case 2:break;
        }
        Intrinsics.checkNotNullParameter((View) it, "it");
        final PointsLayout pointsLayout = (PointsLayout) target;
        // With no onNewClick set, the click does nothing.
        final Function0 onNewClick = pointsLayout.onNewClick;
        if (onNewClick != null) {
            onNewClick.invoke();
        }
        return unit;
    }
}
