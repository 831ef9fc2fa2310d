/*
 * Forwards a tap on a FriendAdapter2 row to the adapter's listener, with the UserSearchInfo
 * captured when the row was bound.
 */
package app.adapter;

import android.view.View;

import app.model2.UserSearchInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FriendClick implements Function1 {
    public final int kind;

    public final FriendAdapter2 adapter;

    public final UserSearchInfo user;

    public FriendClick(FriendAdapter2 adapter, UserSearchInfo user, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public final Object invoke(final Object o) {
        final int kind = this.kind;
        final View it = (View) o;
        // Both branches make the same call, so the kind (1 from a full bind, 0 from a payload
        // bind) does not change what the listener receives.
        switch (kind) {
            default: {
                Intrinsics.checkNotNullParameter(it, "it");
                this.adapter.listener.invoke(this.user);
                break;
            }
            case 0: {
                Intrinsics.checkNotNullParameter(it, "it");
                this.adapter.listener.invoke(this.user);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
