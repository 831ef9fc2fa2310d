/*
 * Runs one of several Kotlin function-reference bodies, chosen by the last constructor argument
 * stored in $arity rather than by the reference's real arity. Kind 13 cancels a continuation held
 * as the receiver with the thrown cause. Kind 14 passes a set of invalidated table ids to every
 * observer registered on a Room InvalidationTracker. Every other kind is forwarded, with the same
 * receiver, name, signature and kind, to app.friend.contacts.ActionHandler, so the kind must be
 * one that handler understands.
 */
package adapter;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.adapter.MomentEvent;
import app.comment.SetReply;
import app.executor.LogConfig;
import app.core.LogLevel;
import app.dialog.LoadingDialog;
import app.flow2.ChatStatusViewModel;
import app.flow2.ResumedLaunchLambda;
import app.friend.binding.FragMomentDetailBinding;
import app.dialog.CipherState;
import coroutines.CoroutineExceptions;

import fun.calrovel.app.bean.CommentBean;
import fun.calrovel.app.bean.ConversationBean;
import fun.calrovel.app.bean.MayKnowBean;
import fun.calrovel.app.bean.TempPointBean;
import fun.calrovel.app.bean.UserBean;
import fun.calrovel.app.ui.friend.ContactsFragment;
import fun.calrovel.app.ui.message.ConversationFragment;
import fun.calrovel.app.ui.moment.DetailFragment;
import fun.calrovel.app.ui.relation.SearchFragment;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentKt;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptionsBuilder;
import androidx.paging.CombinedLoadStates;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import androidx.room.InvalidationTracker;
import androidx.room.ObserverWrapper;

public final class ActionHandler extends FunctionReferenceImpl implements Function1 {
    public final int $arity;

    /**
     * The first six arguments go to FunctionReferenceImpl as arity, bound receiver, owner class,
     * name, signature and flags; only i3 decides what invoke does.
     */
    public ActionHandler(int a, Object receiver, Class p, String s2, String str, int i, int i2, int i3) {
        super(a, receiver, p, s2, str, i);
        this.$arity = i3;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$arity) {
            // Kinds 1-5 (the moment detail's member references) are in DetailActionRefs.
            // Kind 9 (the search's may-know row: ask to send a friend request) is in MayKnowApplyReference.
            // Kinds 10 and 11 (the blacklist's row and remove clicks) are in app.blacklist.ActionHandler.
            case 13: {
                // The argument is the cause, and the receiver is the continuation to cancel with
                // it.
                Throwable it = (Throwable) obj;
                ((CancellableContinuation) this.receiver).cancel(it);
                return Unit.INSTANCE;
            }
            case 14: {
                // A null set is rejected before the tracker's lock is taken.
                Intrinsics.checkNotNullParameter((Set) obj, "p0");
                InvalidationTracker tracker = (InvalidationTracker) this.receiver;
                // The tracker's observerMapLock field is read through LibraryAccess, so this copy
                // uses the same lock as the tracker's own register and unregister code.
                final ReentrantLock lock = (ReentrantLock) LibraryAccess.field(tracker, InvalidationTracker.class, "observerMapLock");
                lock.lock();
                Iterable observers;
                try {
                    // Only a copy of the observer wrappers is taken under the lock. It is released
                    // before any observer runs, so callbacks that add or remove observers neither
                    // block on it nor change the loop below.
                    observers = CollectionsKt.toList(((java.util.Map) LibraryAccess.field(tracker, InvalidationTracker.class, "observerMap")).values());
                } finally {
                    lock.unlock();
                }
                final Iterator iT = observers.iterator();
                // Every wrapper gets the same set of table ids.
                while (iT.hasNext()) {
                    ((ObserverWrapper) iT.next()).notifyByTableIds$room_runtime_release((Set) obj);
                }
                return Unit.INSTANCE;
            }
            // Kind 15 and the default (the contacts sheet's row and apply clicks) are in
            // app.friend.contacts.ActionHandler.
            default:
                // A new contacts handler is built on each call and given the same argument.
                return new app.friend.contacts.ActionHandler(1, this.receiver, ContactsFragment.class, getName(), getSignature(), 0, 0, this.$arity).invoke(obj);
        }
    }
}
