/*
 * Forwards a tap on a FriendSearchAdapter row to the adapter's listener, with the FriendInfo
 * captured when the row was bound.
 */
package app.adapter;

import android.view.View;

import app.relation.FriendInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SearchClick implements Function1 {
    public final int kind;

    public final FriendSearchAdapter adapter;

    public final FriendInfo item;

    public SearchClick(FriendSearchAdapter adapter, FriendInfo item, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final Object invoke(final Object o) {
        final int kind = this.kind;
        final View it = (View) o;
        // Both branches make the same call, so the kind (0 from a full bind, 1 from a payload
        // bind) has no effect on what the listener receives.
        switch (kind) {
            default: {
                Intrinsics.checkNotNullParameter(it, "it");
                this.adapter.listener.invoke(this.item);
                break;
            }
            case 0: {
                Intrinsics.checkNotNullParameter(it, "it");
                this.adapter.listener.invoke(this.item);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
