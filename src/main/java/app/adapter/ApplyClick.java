/*
 * Forwards a click on a friend-apply row to the owning FriendApplyAdapter's listener. It passes
 * the row's item plus an action code chosen by kind.
 */
package app.adapter;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ApplyClick implements Function1 {
    public final int kind;

    public final FriendApplyAdapter adapter;

    public final Object item;

    public ApplyClick(FriendApplyAdapter adapter, Object item, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final Object invoke(final Object o) {
        final int kind = this.kind;
        final View it = (View) o;
        // Kind 0 sends code 1, kind 1 sends code 2, and any other kind sends null.
        // FriendApplyAdapter binds kind 0 to ivRefuse, 1 to ivAgree and 2 to the whole row, so a
        // tap on the row itself yields null.
        switch (kind) {
            default: {
                Intrinsics.checkNotNullParameter(it, "it");
                this.adapter.listener.invoke(this.item, null);
                break;
            }
            case 0: {
                Intrinsics.checkNotNullParameter(it, "it");
                this.adapter.listener.invoke(this.item, 1);
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(it, "it");
                this.adapter.listener.invoke(this.item, 2);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
