package app.profile.support;

import androidx.recyclerview.widget.RecyclerView;

import fun.calrovel.app.ui.friend.FriendFragment;
import fun.calrovel.app.ui.profile.ProfileFragment;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Scroll listener of the profile sheets' lists: it keeps the scrolled distance on the fragment (the
 * header animations read it) and sets the fragment's header state to whether the header is still in
 * view: kind 1 the own profile (totalScroll, refreshState, header avatarSize high), kind 2 a
 * friend's profile (scrollOffset, visibleState, headerHeight).
 */
public final class SheetScrollListener extends RecyclerView.OnScrollListener {
    public final Object fragment;
    public final Object binding;
    public final int kind;

    public SheetScrollListener(Object fragment, Object binding, int kind) {
        this.fragment = fragment;
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int offset = recyclerView.computeVerticalScrollOffset();
        MutableStateFlow state;
        boolean inView;
        if (this.kind == 1) {
            ProfileFragment profile = (ProfileFragment) this.fragment;
            profile.totalScroll = offset;
            profile.scrollDistance = dy;
            state = profile.refreshState;
            inView = offset < profile.avatarSize;
        } else {
            FriendFragment friend = (FriendFragment) this.fragment;
            friend.scrollOffset = offset;
            friend.offset = dy;
            state = friend.visibleState;
            inView = offset < friend.headerHeight;
        }
        if (!Boolean.valueOf(inView).equals(state.getValue())) {
            state.setValue(inView);
        }
    }
}
