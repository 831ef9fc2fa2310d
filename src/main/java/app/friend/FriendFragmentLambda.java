/*
 * Supplies a fixed FriendFragment as a zero-argument function. Every classId, including 0, returns
 * that same fragment, so the result never depends on classId.
 */
package app.friend;

import fun.calrovel.app.ui.friend.FriendFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FriendFragmentLambda extends Lambda implements Function0 {
    public final int classId;
    public final FriendFragment fragment;

    public FriendFragmentLambda(FriendFragment fragment, int classId) {
        super(0);
        this.classId = classId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return this.fragment;
            default:
                return this.fragment;
        }
    }
}
