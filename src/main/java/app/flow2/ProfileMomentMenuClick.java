/*
 * Turns a tap in a moment's popup menu into one action for the moment given at construction. The
 * kind decides whether arg2 is treated as the own profile or a friend's profile, and each branch
 * first closes the popup and then matches the tapped view's id. Visibility items go to the
 * fragment's view model, delete opens a confirm dialog whose answer comes back as the
 * "delete_moment_list" fragment result, and report opens the report screen. ProfileResumeLambda
 * registers a listener for that result key only while the profile is on top.
 */
package app.flow2;

import android.view.View;
import android.widget.PopupWindow;

import androidx.core.os.BundleKt;
import androidx.navigation.fragment.FragmentKt;

import app.comment.BeanVisibilityChange;
import app.dialog.CipherState;
import fun.calrovel.app.R;
import fun.calrovel.app.bean.MomentBean;
import fun.calrovel.app.ui.friend.FriendFragment;
import fun.calrovel.app.ui.profile.ProfileFragment;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The profile sheets' moment menus of PointListParser, moved to a class of their own: a tap in the
 * popup menu of a moment on the own profile (3) or a friend's profile (any other kind, 5) closes
 * it and changes the moment's visibility, asks to delete it, or reports it. arg1 is the popup,
 * arg2 the fragment, arg3 the moment. Constructor as PointListParser's.
 */
public final class ProfileMomentMenuClick implements Function1 {
    /**
     * Untyped, and cast only when a tap arrives, so wrong argument types fail with a
     * ClassCastException at the first tap rather than at construction.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final int kind;

    public ProfileMomentMenuClick(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg3 = obj3;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only kind 3 casts arg2 to ProfileFragment. Every other kind falls to default and casts
        // it to FriendFragment.
        switch (this.kind) {
            case 3: {
                PopupWindow popupWindow2 = (PopupWindow) this.arg1;
                ProfileFragment profileFragment = (ProfileFragment) this.arg2;
                MomentBean momentBean2 = (MomentBean) this.arg3;
                View view = (View) obj;
                // The popup is dismissed before the id is checked, so a tap on a view that matches
                // no item still closes it and does nothing else.
                popupWindow2.dismiss();
                int id2 = view.getId();
                if (id2 == R.id.tvAll) {
                    // The three visibility items map to codes 0 (tvAll), 1 (tvFriends) and 2
                    // (tvMySelf) in BeanVisibilityChange.
                    profileFragment.getViewModel().handleEvent(new BeanVisibilityChange(momentBean2, 0));
                } else if (id2 == R.id.tvFriends) {
                    profileFragment.getViewModel().handleEvent(new BeanVisibilityChange(momentBean2, 1));
                } else if (id2 == R.id.tvMySelf) {
                    profileFragment.getViewModel().handleEvent(new BeanVisibilityChange(momentBean2, 2));
                } else if (id2 == R.id.tvDelete) {
                    // Nothing is deleted here. The moment rides in the result bundle under "bean"
                    // and is handled by whichever listener holds "delete_moment_list" when the
                    // dialog answers.
                    CipherState.showConfirmDialog(FragmentKt.findNavController(profileFragment), "删除这个分享", "删除后将无法恢复，确定要删除吗？", null, "取消", "delete_moment_list", BundleKt.bundleOf(new Pair("bean", momentBean2)), 72);
                } else if (id2 == R.id.tvReport) {
                    // The report screen gets the moment's id with objectType 1.
                    FragmentKt.findNavController(profileFragment).navigate(R.id.destReport, BundleKt.bundleOf(new Pair("objectId", momentBean2.id), new Pair("objectType", 1)), null);
                }
                return Unit.INSTANCE;
            }
            // Mirrors case 3 line for line, with the same ids, codes and keys, but against the
            // FriendFragment's view model and navigation.
            default: {
                PopupWindow popupWindow3 = (PopupWindow) this.arg1;
                FriendFragment friendFragment = (FriendFragment) this.arg2;
                MomentBean momentBean3 = (MomentBean) this.arg3;
                View view = (View) obj;
                popupWindow3.dismiss();
                int id3 = view.getId();
                if (id3 == R.id.tvAll) {
                    friendFragment.getViewModel().handleEvent(new BeanVisibilityChange(momentBean3, 0));
                } else if (id3 == R.id.tvFriends) {
                    friendFragment.getViewModel().handleEvent(new BeanVisibilityChange(momentBean3, 1));
                } else if (id3 == R.id.tvMySelf) {
                    friendFragment.getViewModel().handleEvent(new BeanVisibilityChange(momentBean3, 2));
                } else if (id3 == R.id.tvDelete) {
                    CipherState.showConfirmDialog(FragmentKt.findNavController(friendFragment), "删除这个分享", "删除后将无法恢复，确定要删除吗？", null, "取消", "delete_moment_list", BundleKt.bundleOf(new Pair("bean", momentBean3)), 72);
                } else if (id3 == R.id.tvReport) {
                    FragmentKt.findNavController(friendFragment).navigate(R.id.destReport, BundleKt.bundleOf(new Pair("objectId", momentBean3.id), new Pair("objectType", 1)), null);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
