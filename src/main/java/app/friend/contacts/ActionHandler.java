package app.friend.contacts;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import app.flow2.ResumedLaunchLambda;
import app.work.CoroutineLauncher;

import fun.calrovel.app.R;
import fun.calrovel.app.bean.UserBean;
import fun.calrovel.app.bean.UserProfileBean;
import fun.calrovel.app.ui.friend.ContactsFragment;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

/**
 * Kinds 15 and default of the merged adapter.ActionHandler, moved to a class of their own: the
 * contacts sheet's row click (open the user's profile) and apply click (confirm, then send a
 * friend request). Same simple name and constructor as adapter.ActionHandler, so its callers
 * (ContactsFragment, FriendAdapter) change only their import. CoroutineTask here is this
 * package's (the contacts sheet's kind 7).
 */
public final class ActionHandler extends FunctionReferenceImpl implements Function1 {
    public final int $arity;

    public ActionHandler(int a, Object receiver, Class p, String s2, String str, int i, int i2, int i3) {
        super(a, receiver, p, s2, str, i);
        this.$arity = i3;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$arity) {
            case 15: {
                UserBean friend2 = (UserBean) obj;
                Intrinsics.checkNotNullParameter(friend2, "p0");
                ContactsFragment contactsFragment = (ContactsFragment) this.receiver;
                int isMyFriend = friend2.isMyFriend;
                // Rows with isMyFriend equal to 3 open nothing.
                if (isMyFriend != 3) {
                    Pair[] arr4 = new Pair[2];
                    UserProfileBean bean = new UserProfileBean(friend2.id, friend2.no, friend2.name, null, friend2.gender, friend2.remark, 0, isMyFriend, Integer.valueOf(friend2.isApplyFriend), 0, 0, 0, false, 0, 15944, null);
                    NavController controller = NavHostFragment.findNavController(contactsFragment);
                    arr4[0] = new Pair("friend", bean);
                    arr4[1] = new Pair("id", bean.id);
                    controller.navigate(R.id.destFriend, BundleKt.bundleOf(arr4), null);
                }
                return Unit.INSTANCE;
            }
            default: {
                UserBean friend2 = (UserBean) obj;
                Intrinsics.checkNotNullParameter(friend2, "p0");
                ContactsFragment contactsFragment = (ContactsFragment) this.receiver;
                // The apply dialog is offered only to users who are neither friends nor already
                // applied to.
                if (friend2.isMyFriend == 0 && friend2.isApplyFriend == 0) {
                    // The same key serves as the dialog's request_key and as the key the result
                    // block listens on, so the two must stay equal.
                    String query2 = "contacts_apply_" + contactsFragment.getViewModel().ownerId;
                    FragmentKt.clearFragmentResultListener(contactsFragment, query2);
                    NavController controller2 = NavHostFragment.findNavController(contactsFragment);
                    String tipApplyFriend = contactsFragment.getString(R.string.tip_apply_friend);
                    Pair[] arr5 = new Pair[1];
                    // The user id travels as request_extra so the result handler knows whom the
                    // confirmation is for.
                    arr5[0] = new Pair("uid", friend2.id);
                    Bundle requestExtra = BundleKt.bundleOf(arr5);
                    Intrinsics.checkNotNullParameter(controller2, "navController");
                    Bundle dialogArgs = new Bundle();
                    dialogArgs.putString("title", "申请添加好友");
                    dialogArgs.putString("content", tipApplyFriend);
                    dialogArgs.putString("positive", "发送申请");
                    dialogArgs.putString("negative", "取消");
                    dialogArgs.putString("request_key", query2);
                    dialogArgs.putBundle("request_extra", requestExtra);
                    controller2.navigate(R.id.destInfo, dialogArgs, null);
                    NavController navController3 = NavHostFragment.findNavController(contactsFragment);
                    CoroutineTask resultBlock = new CoroutineTask(contactsFragment, query2, null, 7);
                    Intrinsics.checkNotNullParameter(navController3, "<this>");
                    NavController navState = navController3;
                    NavBackStackEntry entry = navState.getCurrentBackStackEntry();
                    Intrinsics.checkNotNull(entry);
                    NavDestination destination = entry.getDestination();
                    Lifecycle.State currentState = entry.getMaxLifecycle();
                    Lifecycle.State resumed = Lifecycle.State.RESUMED;
                    // Listen for the dialog result right away if this entry is resumed and on top, otherwise once it is
                    if (currentState.compareTo(resumed) >= 0 && Intrinsics.areEqual(destination, navState.getCurrentDestination())) {
                        CoroutineLauncher.launch(entry, null, resultBlock, 3);
                    } else {
                        Job dispatcher = SupervisorKt.SupervisorJob(null);
                        CoroutineLauncher.launchRepeated(entry, resumed, dispatcher, new ResumedLaunchLambda(navController3, destination, entry, resultBlock, dispatcher, null));
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
