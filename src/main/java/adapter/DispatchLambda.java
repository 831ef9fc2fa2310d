/*
 * Routes a two-argument call to one of several bound targets, picked by dispatchIndex. Most
 * indices hand a PagingData page and a continuation to a paging adapter's submitData, or run a
 * block as a Room transaction. Index 5 handles a fragment result for a friend request on the
 * search screen. Index 7 decides how a protobuf decoder treats a missing element. Each target is
 * the receiver given to FunctionReferenceImpl, so the receiver's type must match the index or the
 * cast fails.
 */
package adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.navigation.NavController;

import app.core.Session;
import app.friend.binding.FragMomentDetailBinding;
import app.dialog.ClickListeners;
import app.comment.CommentMenuClick;
import app.work.CoroutineLauncher;

import app.adapter.ConversationAdapter;
import app.adapter.FriendAdapter;
import app.adapter.FriendSearchAdapter;
import app.adapter.MessageAdapter;
import app.adapter.MomentsAdapter;
import app.relation.SearchPasterCoroutine;
import app.task.ActionTask;
import app.task.FriendScreenTask;

import fun.calrovel.app.R;
import fun.calrovel.app.bean.ApplyBean;
import fun.calrovel.app.bean.CommentBean;
import fun.calrovel.app.bean.UserLiteBean;
import fun.calrovel.app.bean.UserProfileBean;
import fun.calrovel.app.ui.friend.ContactsFragment;
import fun.calrovel.app.ui.friend.FriendAppliesFragment;
import fun.calrovel.app.ui.friend.FriendFragment;
import fun.calrovel.app.ui.moment.DetailFragment;
import fun.calrovel.app.ui.relation.SearchFragment;
import fun.calrovel.app.ui.setup.FogyModeFragment;

import androidx.paging.PagingData;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import androidx.navigation.fragment.NavHostFragment;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.text.StringsKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.protobuf.internal.ProtobufDecoder;

public final class DispatchLambda extends FunctionReferenceImpl implements Function2 {
    // Selects which bound member reference this instance forwards to.
    public final int dispatchIndex;

    /**
     * Stores the index for invoke; the rest of the arguments go to FunctionReferenceImpl, which
     * keeps the receiver used by every branch.
     */
    public DispatchLambda(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind, int dispatchIndex) {
        super(arity, receiver, owner, name, signature, flags);
        this.dispatchIndex = dispatchIndex;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (dispatchIndex) {
            case 0: {
                // Returns submitData's own result, which can be the coroutine suspended marker, so
                // the caller can suspend until the adapter takes the page.
                Object invoke = ((ConversationAdapter) this.receiver).submitData((PagingData) p0, (Continuation) p1);
                return invoke;
            }
            // Index 1 (the blacklist's paging submit) is in app.blacklist.DispatchLambda.
            // Index 2 (the moment detail's comment menu) is in CommentMenuRef.
            case 3: {
                Object invoke = ((FriendAdapter) this.receiver).submitData((PagingData) p0, (Continuation) p1);
                return invoke;
            }
            case 4: {
                Object invoke = ((FriendAdapter) this.receiver).submitData((PagingData) p0, (Continuation) p1);
                return invoke;
            }
            case 5: {
                // p0 is the fragment result request key and p1 its result Bundle; both must be
                // non-null.
                String requestKey = (String) p0;
                Bundle result = (Bundle) p1;
                Intrinsics.checkNotNullParameter(requestKey, "p0");
                Intrinsics.checkNotNullParameter(result, "p1");
                SearchFragment searchFragment = (SearchFragment) this.receiver;
                searchFragment.getClass();
                boolean infoResult = result.getBoolean("info_result");
                // The listener is removed before the result is read, so each key is handled at
                // most once, even when the result is negative.
                FragmentKt.clearFragmentResultListener(searchFragment, requestKey);
                if (infoResult) {
                    // The user id is taken from the request key after "apply_friend_", so
                    // "apply_friend_42" gives 42. A key without that prefix is kept whole, and a
                    // non-numeric key gives null and nothing is launched.
                    Long uidValue = StringsKt.toLongOrNull(StringsKt.substringAfter(requestKey, "apply_friend_", requestKey));
                    if (uidValue != null) {
                        long uid = uidValue;
                        NavController navController = NavHostFragment.findNavController(searchFragment);
                        // Starts a coroutine tied to the fragment that gets the id and the
                        // NavController, so it can continue the flow for that user.
                        CoroutineLauncher.launch(searchFragment, null, new SearchPasterCoroutine(uid, navController, searchFragment, null), 3);
                    }
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Object invoke = ((MessageAdapter) this.receiver).submitData((PagingData) p0, (Continuation) p1);
                return invoke;
            }
            case 7: {
                // p0 is the class descriptor and p1 the element's index within it.
                SerialDescriptor descriptor = (SerialDescriptor) p0;
                int index = ((Number) p1).intValue();
                Intrinsics.checkNotNullParameter(descriptor, "p0");
                ProtobufDecoder target = (ProtobufDecoder) this.receiver;
                target.getClass();
                boolean optional = descriptor.isElementOptional(index);
                boolean handled = false;
                // Returns true only when the element is required: a map or list element sets the
                // decoder's nullValue field to false, a nullable element of any other kind sets it
                // to true. Optional elements and required non-nullable scalars or classes return
                // false and leave the field unchanged.
                if (!optional) {
                    SerialDescriptor element = descriptor.getElementDescriptor(index);
                    SerialKind kind = element.getKind();
                    if (!Intrinsics.areEqual(kind, StructureKind.MAP.INSTANCE) && !Intrinsics.areEqual(kind, StructureKind.LIST.INSTANCE)) {
                        if (element.isNullable()) {
                            LibraryAccess.set(target, ProtobufDecoder.class, "nullValue", true);
                            handled = true;
                        }
                    } else {
                        LibraryAccess.set(target, ProtobufDecoder.class, "nullValue", false);
                        handled = true;
                    }
                }
                return handled;
            }
            case 8: {
                Object invoke = ((MomentsAdapter) this.receiver).submitData((PagingData) p0, (Continuation) p1);
                return invoke;
            }
            case 11: {
                // Runs the given suspending block inside a transaction on the receiver database
                // and returns its result, or the suspended marker.
                Object invoke = RoomDatabaseKt.withTransaction((RoomDatabase) this.receiver, (Function1) p0, (Continuation) p1);
                return invoke;
            }
            case 12: {
                Object invoke = RoomDatabaseKt.withTransaction((RoomDatabase) this.receiver, (Function1) p0, (Continuation) p1);
                return invoke;
            }
            case 13: {
                Object invoke = ((FriendSearchAdapter) this.receiver).submitData((PagingData) p0, (Continuation) p1);
                return invoke;
            }
            case 14: {
                Object invoke = ((FriendAdapter) this.receiver).submitData((PagingData) p0, (Continuation) p1);
                return invoke;
            }
            // Index 15 (the contacts sheet's apply confirmation) is in app.friend.contacts.DispatchLambda.
            // Index 16 (a row of the friend requests' list) is in FriendApplyClickRef.
            default: {
                Object invoke = ((FriendAdapter) this.receiver).submitData((PagingData) p0, (Continuation) p1);
                return invoke;
            }
        }
    }
}
