package app.flow2;

import android.text.Editable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.navigation.NavController;

import app.comment.BeanVisibilityChange;
import app.core.Session;
import app.core.ToastUtil;
import app.dialog.CipherState;
import app.flow.TaskLambda;
import app.friend.binding.CreatePointBinding;
import app.friend.binding.FlexibleBinding;
import app.friend.binding.MainLayoutBinding;
import app.map.marker.CenterFriend;
import app.map.marker.CenterGroup;
import app.map.marker.CenterPoint;
import app.map.marker.MapItem;
import app.map.marker.MessageType;
import fun.calrovel.app.R;
import fun.calrovel.app.bean.MomentBean;
import fun.calrovel.app.bean.TempPointBean;
import fun.calrovel.app.ui.friend.FriendFragment;
import fun.calrovel.app.ui.main.MainFragment;
import fun.calrovel.app.ui.moment.MomentsFragment;
import fun.calrovel.app.ui.point.CreatePointFragment;
import fun.calrovel.app.ui.profile.ProfileFragment;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.os.BundleKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.FragmentKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.navigation.fragment.FragmentNavigator;
import kotlin.text.StringsKt;
import kotlin.NoWhenBranchMatchedException;
import java.util.List;

/**
 * kind picks the handler. arg1 to arg3 have different types for each kind, and a mismatch fails at
 * the casts.
 */
public final class PointListParser implements Function1 {
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final int kind;

    public PointListParser(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg3 = obj3;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                MainFragment mainFragment = (MainFragment) this.arg1;
                MainLayoutBinding mainLayoutBinding = (MainLayoutBinding) this.arg2;
                NavController navController = (NavController) this.arg3;
                View view = (View) obj;
                MapItem mapItem = (MapItem) mainFragment.getMainViewModel().labelFlow.getValue();
                long j;
                // The user's own point and the message label resolve to the current user. Friends
                // and groups use their own id. Any other label throws.
                if (!Intrinsics.areEqual(mapItem, MessageType.INSTANCE) && !(mapItem instanceof CenterPoint)) {
                    if (mapItem instanceof CenterFriend) {
                        j = ((CenterFriend) mapItem).id;
                    } else {
                        if (!(mapItem instanceof CenterGroup)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        j = ((CenterGroup) mapItem).id;
                    }
                } else {
                    j = Session.getUserId();
                }
                // The profile tab always opens the user's own profile. Another id opens the friend
                // page with that id, and this includes a group id.
                if (!view.equals(mainLayoutBinding.profileTab) && j != Session.getUserId()) {
                    navController.navigate(R.id.action_destMain_to_destFriend, BundleKt.bundleOf(new Pair("id", Long.valueOf(j))), null);
                } else {
                    navController.navigate(R.id.action_destMain_to_destProfile, null, null);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                PopupWindow popupWindow = (PopupWindow) this.arg1;
                MomentsFragment momentsFragment = (MomentsFragment) this.arg2;
                MomentBean momentBean = (MomentBean) this.arg3;
                View view = (View) obj;
                // The popup closes whichever item was tapped, even one that matches no branch.
                popupWindow.dismiss();
                int id = view.getId();
                if (id == R.id.tvAll) {
                    // Visibility codes are 0 for all, 1 for friends and 2 for self. Cases 3 and
                    // the default use the same codes and must stay in step.
                    momentsFragment.getViewModel().handleEvent(new BeanVisibilityChange(momentBean, 0));
                } else if (id == R.id.tvFriends) {
                    momentsFragment.getViewModel().handleEvent(new BeanVisibilityChange(momentBean, 1));
                } else if (id == R.id.tvMySelf) {
                    momentsFragment.getViewModel().handleEvent(new BeanVisibilityChange(momentBean, 2));
                } else if (id == R.id.tvDelete) {
                    // Deletion only happens after confirmation. The "delete_moment_list" key and
                    // the "bean" argument are what the dialog result is matched on.
                    CipherState.showConfirmDialog(FragmentKt.findNavController(momentsFragment), "删除这个分享", "删除后将无法恢复，确定要删除吗？", null, "取消", "delete_moment_list", BundleKt.bundleOf(new Pair("bean", momentBean)), 72);
                } else if (id == R.id.tvReport) {
                    FragmentKt.findNavController(momentsFragment).navigate(R.id.destReport, BundleKt.bundleOf(new Pair("objectId", momentBean.id), new Pair("objectType", 1)), null);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                PopupWindow popupWindow2 = (PopupWindow) this.arg1;
                ProfileFragment profileFragment = (ProfileFragment) this.arg2;
                MomentBean momentBean2 = (MomentBean) this.arg3;
                View view = (View) obj;
                popupWindow2.dismiss();
                int id2 = view.getId();
                if (id2 == R.id.tvAll) {
                    profileFragment.getViewModel().handleEvent(new BeanVisibilityChange(momentBean2, 0));
                } else if (id2 == R.id.tvFriends) {
                    profileFragment.getViewModel().handleEvent(new BeanVisibilityChange(momentBean2, 1));
                } else if (id2 == R.id.tvMySelf) {
                    profileFragment.getViewModel().handleEvent(new BeanVisibilityChange(momentBean2, 2));
                } else if (id2 == R.id.tvDelete) {
                    CipherState.showConfirmDialog(FragmentKt.findNavController(profileFragment), "删除这个分享", "删除后将无法恢复，确定要删除吗？", null, "取消", "delete_moment_list", BundleKt.bundleOf(new Pair("bean", momentBean2)), 72);
                } else if (id2 == R.id.tvReport) {
                    FragmentKt.findNavController(profileFragment).navigate(R.id.destReport, BundleKt.bundleOf(new Pair("objectId", momentBean2.id), new Pair("objectType", 1)), null);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                FragmentNavigator navigator = (FragmentNavigator) this.arg1;
                Fragment fragment = (Fragment) this.arg2;
                NavBackStackEntry entry = (NavBackStackEntry) this.arg3;
                LifecycleOwner owner = (LifecycleOwner) obj;
                List arrayList = navigator.getPendingOps$navigation_fragment_release();
                int i2 = 0;
                // Looks for a pending operation that belongs to this fragment.
                search: {
                    if (arrayList == null || !arrayList.isEmpty()) {
                        int size = arrayList.size();
                        int i3 = 0;
                        Object item;
                        do {
                            if (i3 >= size) {
                                break search;
                            }
                            item = arrayList.get(i3);
                            i3++;
                        } while (!Intrinsics.areEqual(((Pair) item).getFirst(), fragment.getTag()));
                        i2 = 1;
                    }
                }
                // The observer is added only when there is an owner, no pending entry matched, and
                // the lifecycle has reached at least CREATED.
                if (owner != null && i2 == 0) {
                    androidx.fragment.app.FragmentViewLifecycleOwner lifecycleOwner = fragment.getViewLifecycleOwner();
                    lifecycleOwner.initialize();
                    LifecycleRegistry registry = lifecycleOwner.mLifecycleRegistry;
                    if (registry.getCurrentState().compareTo(Lifecycle.State.CREATED) >= 0) {
                        registry.addObserver((LifecycleObserver) navigator.fragmentViewObserver.invoke(entry));
                    }
                }
                return Unit.INSTANCE;
            }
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
