package adapter;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.adapter.MomentEvent;
import app.comment.SetReply;
import app.contacts.ResultKeyLambda;
import app.core.LogConfig;
import app.core.LogLevel;
import app.dialog.LoadingDialog;
import app.feedback.MultiSuspendLambda;
import app.flow2.ChatStatusViewModel;
import app.flow2.ResumedLaunchLambda;
import app.friend.binding.CommentInputBinding;
import app.friend.binding.FragStayPointsBinding;
import app.geo.tasks.LoadImageSuspend;
import app.geo.tasks.StayPointsResultListener;
import app.nav.CipherState;
import app.util.CoroutineExceptions;
import app.work.CoroutineLauncher;

import fun.calrovel.app.R;
import fun.calrovel.app.bean.CommentBean;
import fun.calrovel.app.bean.ConversationBean;
import fun.calrovel.app.bean.MayKnowBean;
import fun.calrovel.app.bean.TempPointBean;
import fun.calrovel.app.bean.UserBean;
import fun.calrovel.app.bean.UserLiteBean;
import fun.calrovel.app.bean.UserProfileBean;
import fun.calrovel.app.ui.common.FriendPickerFragment;
import fun.calrovel.app.ui.friend.ContactsFragment;
import fun.calrovel.app.ui.message.ConversationFragment;
import fun.calrovel.app.ui.moment.DetailFragment;
import fun.calrovel.app.ui.point.StayPointsFragment;
import fun.calrovel.app.ui.relation.SearchFragment;
import fun.calrovel.app.ui.setup.BlacklistFragment;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * $arity selects which callback body runs. Each case casts obj and this.b to its own types, so a
 * handler built for one case throws ClassCastException if run as another.
 */
public final class ActionHandler extends il.g_2 implements hl.l_2 {
    public final int $arity;

    public ActionHandler(int a, Object receiver, Class p, String s2, String str, int i, int i2, int i3) {
        super(a, receiver, p, s2, str, i, i2);
        this.$arity = i3;
    }

    @Override
    public final Object a(Object obj) {
        // Every case returns tk.r_2.a except case 6, which returns the insets value from
        // applyWindowInsets.
        switch (this.$arity) {
            case 0: {
                tk.g_2[] arr = new tk.g_2[1];
                ConversationBean conversation = (ConversationBean) obj;
                il.h_2.e(conversation, "p0");
                ConversationFragment conversationFragment = (ConversationFragment) this.b;
                o5.y_2 controller = ag.a_2.l(conversationFragment);
                arr[0] = new tk.g_2("id", conversation.id);
                // Opens the chat with the conversation id under "id".
                controller.c(R.id.action_destConversation_to_destChat, dd.a_2.k(arr), null);
                return tk.r_2.a;
            }
            case 2:
                il.h_2.e((View) obj, "p0");
                ((DetailFragment) this.b).setupBottomSheet();
                return tk.r_2.a;
            case 3: {
                CommentBean commentBean2 = (CommentBean) obj;
                il.h_2.e(commentBean2, "p0");
                DetailFragment detailFragment = (DetailFragment) this.b;
                CommentInputBinding binding3 = (CommentInputBinding) detailFragment.binding;
                // A null binding means the tap is ignored.
                if (binding3 != null) {
                    AppCompatEditText commentEdit2 = binding3.commentEdit;
                    BottomSheetBehavior sheetBehavior = detailFragment.sheetBehavior;
                    // Only reply while the comment sheet is expanded
                    if (sheetBehavior != null && sheetBehavior.M == 3) {
                        detailFragment.getViewModel().handleEvent(new SetReply(commentBean2));
                        commentEdit2.requestFocus();
                        commentEdit2.setHint("回复@" + commentBean2.sendUserName);
                        detailFragment.getInsetsHolderValue().reset();
                    }
                }
                return tk.r_2.a;
            }
            case 4: {
                tk.g_2[] arr2 = new tk.g_2[1];
                long friendId = ((Number) obj).longValue();
                DetailFragment detailFragment = (DetailFragment) this.b;
                o5.y_2 controller = ag.a_2.l(detailFragment);
                arr2[0] = new tk.g_2("id", Long.valueOf(friendId));
                Bundle bundle = dd.a_2.k(arr2);
                o5.b0_2 optionsBuilder = new o5.b0_2();
                optionsBuilder.b = true;
                f3.g0_2 anim = optionsBuilder.a;
                controller.c(R.id.destFriend, bundle, new o5.a0_2(optionsBuilder.b, optionsBuilder.c, optionsBuilder.d, false, optionsBuilder.e, anim.a, anim.b, -1, -1));
                return tk.r_2.a;
            }
            case 5:
            // Cases 1 and 5 share one body.
            case 1: {
                s5.s_2 it3 = (s5.s_2) obj;
                il.h_2.e(it3, "p0");
                DetailFragment.scrollToTopOnRefresh((DetailFragment) this.b, it3);
                return tk.r_2.a;
            }
            case 6: {
                m2.v1_2 insets2 = (m2.v1_2) obj;
                il.h_2.e(insets2, "p0");
                return ((FriendPickerFragment) this.b).applyWindowInsets(insets2);
            }
            case 7: {
                il.h_2.e((View) obj, "p0");
                StayPointsFragment stayPointsFragment = (StayPointsFragment) this.b;
                Object list = stayPointsFragment.list;
                if (list == null) {
                    il.h_2.l("list");
                    throw null;
                }
                // The point id is read when the button is clicked. The listener then acts on the
                // point that was selected when the dialog opened, even if the selection changes
                // afterwards.
                long pointId = ((TempPointBean) ((List) list).get(((Number) stayPointsFragment.selectedIndex.getValue()).intValue())).id;
                o5.y_2 controller = ag.a_2.l(stayPointsFragment);
                CipherState.showConfirmDialog(controller, "删除位置", "删除此位置？一旦删除，它将永久消失，无法恢复。", "删除", "取消", "delete_point", null, 192);
                // The listener key must equal the "delete_point" key passed to the dialog, or the
                // result is never delivered.
                k0.g_2.s(stayPointsFragment, "delete_point", new StayPointsResultListener(stayPointsFragment, pointId, controller));
                return tk.r_2.a;
            }
            case 8: {
                il.h_2.e((View) obj, "p0");
                StayPointsFragment stayPointsFragment = (StayPointsFragment) this.b;
                // The loading dialog is created once on first use and reused for later clicks.
                if (stayPointsFragment.shareHelper == null) {
                    stayPointsFragment.shareHelper = new LoadingDialog(stayPointsFragment.K(), R.style.LoadingDialog);
                }
                Dialog dialog = stayPointsFragment.shareHelper;
                il.h_2.b(dialog);
                dialog.show();
                FragStayPointsBinding binding4 = (FragStayPointsBinding) stayPointsFragment.binding;
                if (binding4 != null) {
                    // Name and description are read at click time and handed to the job, which
                    // does not read the fields again.
                    String name = binding4.etName.getText().toString();
                    String desc = binding4.etDesc.getText().toString();
                    CoroutineLauncher.launch(
                        stayPointsFragment,
                        db.a_2.V(sl.a0_2.c(), sl.k0_2.a),
                        new LoadImageSuspend(stayPointsFragment, name, desc, null),
                        2);
                }
                return tk.r_2.a;
            }
            case 9: {
                MayKnowBean knownBean2 = (MayKnowBean) obj;
                il.h_2.e(knownBean2, "p0");
                SearchFragment searchFragment = (SearchFragment) this.b;
                // Logs only when LogConfig.level does not come after Debug in LogLevel's order.
                if (LogLevel.Debug.compareTo(LogConfig.level) >= 0) {
                    Log.d("FLog.Apply", "apply " + knownBean2.name);
                }
                // The key includes the user id so confirmations for different users do not share a
                // result. The same key goes to the dialog and to the listener.
                String key = CoroutineExceptions.buildKey(knownBean2.id, "apply_friend_");
                CipherState.showConfirmDialog(ag.a_2.l(searchFragment), "申请添加好友", searchFragment.j(R.string.tip_apply_friend), "发送申请", "取消", key, null, 128);
                k0.g_2.s(searchFragment, key, new PointListParser(2, searchFragment, SearchFragment.class, "onApplyConfirm", "onApplyConfirm(Ljava/lang/String;Landroid/os/Bundle;)V", 0, 0, 5));
                return tk.r_2.a;
            }
            case 10: {
                tk.g_2[] arr3 = new tk.g_2[2];
                UserLiteBean liteBean2 = (UserLiteBean) obj;
                il.h_2.e(liteBean2, "p0");
                BlacklistFragment blacklistFragment = (BlacklistFragment) this.b;
                o5.y_2 controller = ag.a_2.l(blacklistFragment);
                // Only id, no, name and avatar come from the list item; every other profile field
                // keeps its default.
                UserProfileBean userProfileBean2 = new UserProfileBean(liteBean2.id, liteBean2.no, liteBean2.name, liteBean2.avatar, null, null, 0, 0, null, 0, 0, 0, false, 0, 16368, null);
                arr3[0] = new tk.g_2("friend", userProfileBean2);
                arr3[1] = new tk.g_2("id", liteBean2.id);
                controller.c(R.id.destFriend, dd.a_2.k(arr3), null);
                return tk.r_2.a;
            }
            case 11: {
                UserLiteBean liteBean3 = (UserLiteBean) obj;
                il.h_2.e(liteBean3, "p0");
                BlacklistFragment blacklistFragment = (BlacklistFragment) this.b;
                CoroutineLauncher.launch(blacklistFragment, null, new MultiSuspendLambda(liteBean3, blacklistFragment, null, 2), 3);
                return tk.r_2.a;
            }
            case 12: {
                MomentEvent momentEvent3 = (MomentEvent) obj;
                il.h_2.e(momentEvent3, "p0");
                ChatStatusViewModel chatStatusViewModel = (ChatStatusViewModel) this.b;
                chatStatusViewModel.events.j(momentEvent3);
                return tk.r_2.a;
            }
            case 13: {
                Throwable it = (Throwable) obj;
                ((sl.f1_2) this.b).l(it);
                return tk.r_2.a;
            }
            case 14: {
                il.h_2.e((Set) obj, "p0");
                w5.h_2 tracker = (w5.h_2) this.b;
                // The observer values are copied under the lock and used after it is released.
                final ReentrantLock lock = tracker.d;
                lock.lock();
                Iterable observers;
                try {
                    observers = uk.j.a0(tracker.c.values());
                } finally {
                    lock.unlock();
                }
                final Iterator iT = observers.iterator();
                if (iT.hasNext()) {
                    ((w5.n_2) iT.next()).getClass();
                    throw null;
                }
                return tk.r_2.a;
            }
            case 15: {
                UserBean friend2 = (UserBean) obj;
                il.h_2.e(friend2, "p0");
                ContactsFragment contactsFragment = (ContactsFragment) this.b;
                int isMyFriend = friend2.isMyFriend;
                // Rows with isMyFriend equal to 3 open nothing.
                if (isMyFriend != 3) {
                    tk.g_2[] arr4 = new tk.g_2[2];
                    UserProfileBean bean = new UserProfileBean(friend2.id, friend2.no, friend2.name, null, friend2.gender, friend2.friendMark, 0, isMyFriend, Integer.valueOf(friend2.isApplyFriend), 0, 0, 0, false, 0, 15944, null);
                    o5.y_2 controller = ag.a_2.l(contactsFragment);
                    arr4[0] = new tk.g_2("friend", bean);
                    arr4[1] = new tk.g_2("id", bean.id);
                    controller.c(R.id.destFriend, dd.a_2.k(arr4), null);
                }
                return tk.r_2.a;
            }
            default: {
                UserBean friend2 = (UserBean) obj;
                il.h_2.e(friend2, "p0");
                ContactsFragment contactsFragment = (ContactsFragment) this.b;
                // The apply dialog is offered only to users who are neither friends nor already
                // applied to.
                if (friend2.isMyFriend == 0 && friend2.isApplyFriend == 0) {
                    // The same key serves as the dialog's request_key and as the key the result
                    // block listens on, so the two must stay equal.
                    String query2 = "contacts_apply_" + contactsFragment.getViewModel().ownerId;
                    k0.g_2.d(contactsFragment, query2);
                    o5.y_2 controller2 = ag.a_2.l(contactsFragment);
                    String tipApplyFriend = contactsFragment.j(R.string.tip_apply_friend);
                    tk.g_2[] arr5 = new tk.g_2[1];
                    // The user id travels as request_extra so the result handler knows whom the
                    // confirmation is for.
                    arr5[0] = new tk.g_2("uid", friend2.id);
                    Bundle requestExtra = dd.a_2.k(arr5);
                    il.h_2.e(controller2, "navController");
                    Bundle dialogArgs = new Bundle();
                    dialogArgs.putString("title", "申请添加好友");
                    dialogArgs.putString("content", tipApplyFriend);
                    dialogArgs.putString("positive", "发送申请");
                    dialogArgs.putString("negative", "取消");
                    dialogArgs.putString("request_key", query2);
                    dialogArgs.putBundle("request_extra", requestExtra);
                    controller2.c(R.id.destInfo, dialogArgs, null);
                    o5.y_2 navController3 = ag.a_2.l(contactsFragment);
                    ResultKeyLambda resultBlock = new ResultKeyLambda(contactsFragment, query2, null, 7);
                    il.h_2.e(navController3, "<this>");
                    r5.f_2 navState = navController3.b;
                    o5.i entry = navState.f();
                    il.h_2.b(entry);
                    o5.v_2 destination = entry.b;
                    androidx.lifecycle.p_2 currentState = entry.h.k;
                    androidx.lifecycle.p_2 resumed = androidx.lifecycle.p_2.RESUMED;
                    // Listen for the dialog result right away if this entry is resumed and on top, otherwise once it is
                    if (currentState.compareTo(resumed) >= 0 && il.h_2.a(destination, navState.g())) {
                        CoroutineLauncher.launch(entry, null, resultBlock, 3);
                    } else {
                        sl.e1_2 dispatcher = sl.a0_2.c();
                        CoroutineLauncher.launchAtState(entry, resumed, dispatcher, new ResumedLaunchLambda(navController3, destination, entry, resultBlock, dispatcher, null));
                    }
                }
                return tk.r_2.a;
            }
        }
    }
}
