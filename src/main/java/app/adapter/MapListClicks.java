package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.map.marker.TempPointAdapter;

import fun.calrovel.app.bean.UserStatusBean;

import app.flow2.LocationClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * The map screen's kinds 0 to 2 of MarkerActionLambda, moved to a class of their own: a tap on
 * a user row of a marker group (MarkerUserAdapter), on the message button of the map's user
 * pager (MapChatAdapter) and on a temporary point of the map's PointsLayout (TempPointAdapter).
 * owner is the adapter, payload the row's user or view holder; the click argument is the tapped
 * view.
 */
public final class MapListClicks implements Function1 {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public MapListClicks(Object obj, int i, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Object obj3 = this.payload;
        Object obj2 = this.owner;
        switch (i) {
            case 0:
                MarkerUserAdapter userAdapter = (MarkerUserAdapter) obj2;
                UserStatusBean userBean = (UserStatusBean) obj3;
                Intrinsics.checkNotNullParameter((View) obj, "it");
                // With no listener set, a tap on the marker row does nothing.
                LocationClickListener locationClickListener = userAdapter.clickListener;
                if (locationClickListener != null) {
                    locationClickListener.invoke(userBean.getId());
                }
                return unit;
            case 1:
                MapChatAdapter chatAdapter = (MapChatAdapter) obj2;
                UserStatusBean chatBean = (UserStatusBean) obj3;
                Intrinsics.checkNotNullParameter((View) obj, "it");
                chatAdapter.callback.invoke(chatBean.getId());
                return unit;
            case 2:
            default:
                TempPointAdapter pointAdapter = (TempPointAdapter) obj2;
                // TempPointAdapter binds MarkerUserViewHolders, so the holder is read as any view holder.
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) obj3;
                Intrinsics.checkNotNullParameter((View) obj, "it");
                Function2 onPointClick = pointAdapter.onPointClick;
                if (onPointClick != null) {
                    onPointClick.invoke(pointAdapter.points, holder.getBindingAdapterPosition());
                }
                return unit;
        }
    }
}
