package app.adapter;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.friend.FriendFragment;

import app.friend.binding.FriendBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;

/**
 * The friend profile's kind 8 of MarkerActionLambda, moved to a class of its own: the load-state
 * listener of a friend's moments, which shows the empty picture once the list is loaded to its end
 * with no moment. owner is the FriendFragment, payload its binding. Constructor as
 * MarkerActionLambda's.
 */
public final class FriendMomentsLoadState implements Function1 {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public FriendMomentsLoadState(Object obj, int i, Object obj2) {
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
            case 8:
                FriendFragment friendFragment = (FriendFragment) obj2;
                FriendBinding friendBinding = (FriendBinding) obj3;
                CombinedLoadStates state2 = (CombinedLoadStates) obj;
                Intrinsics.checkNotNullParameter(state2, "it");
                if (state2.getRefresh() instanceof LoadState.NotLoading) {
                    // Unlike the applies list, this branch never changes the list's own
                    // visibility. Only the empty image is toggled.
                    if (friendFragment.bannerAdapter.getItemCount() == 0 && state2.getAppend().getEndOfPaginationReached()) {
                        friendBinding.ivEmpty.setImageResource(R.drawable.img_empty_moment);
                        friendBinding.ivEmpty.setVisibility(0);
                    } else {
                        friendBinding.ivEmpty.setVisibility(8);
                    }
                }
                return unit;
            default:
                throw new IllegalArgumentException("FriendMomentsLoadState kind " + i);
        }
    }
}
