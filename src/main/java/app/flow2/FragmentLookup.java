/*
 * Produces a value on demand, with the integer kind given at construction deciding how the single
 * target object is read. Some kinds return the target cast to a fragment type. Others call the
 * target's own invoke, either a FragmentGetterLambda or another FragmentLookup, and cast the
 * result to ViewModelStoreOwner, so instances can be chained. The remaining kinds act on the
 * target: they cancel a Job or push a Unit event into a shared flow. Any kind not listed throws.
 */
package app.flow2;

import androidx.paging.LoadState;

import adapter.FragmentGetterLambda;
import androidx.lifecycle.ViewModelStoreOwner;
import app.friend.FriendFragmentLambda;
import app.profile.support.ParentOwnerHolder;
import fun.calrovel.app.ui.friend.ContactsFragment;
import fun.calrovel.app.ui.moment.DetailFragment;
import fun.calrovel.app.ui.moment.MomentsFragment;
import fun.calrovel.app.ui.relation.SearchFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableSharedFlow;
import androidx.paging.LoadType;
import kotlin.collections.CollectionsKt;

public final class FragmentLookup extends Lambda implements Function0 {

    public final int               id;
    /**
     * Its runtime type must match what the kind's branch casts it to, or invoke throws
     * ClassCastException.
     */
    public final java.lang.Object  target;

    public FragmentLookup(int id, Object target) {
        super(0);
        this.id = id;
        this.target = target;
    }

    @Override
    public final java.lang.Object invoke() {
        switch (this.id) {
            case 3:
                return (ViewModelStoreOwner) ((FragmentGetterLambda) this.target).invoke();
            case 4:
                return (ViewModelStoreOwner) ((FragmentGetterLambda) this.target).invoke();
            case 5:
                return (DetailFragment) this.target;
            case 6:
                // The nested lookup's own kind decides what comes back, and the cast succeeds only
                // if that is a ViewModelStoreOwner.
                return (ViewModelStoreOwner) ((FragmentLookup) this.target).invoke();
            // Kinds 7 and 8 (the moments list's view-model owner) are in MomentsOwnerLookup.
            case 12:
                return (SearchFragment) this.target;
            case 13:
                return (ViewModelStoreOwner) ((FragmentLookup) this.target).invoke();
            case 14: {
                // Latest load state, returned only when it is a refresh.
                // The presenter's latest load event (paging's PagingDataPresenter internals) is
                // not reachable through the public paging API, so no refresh state is reported.
                Object last = null;
                LoadState.NotLoading refreshState = (LoadState.NotLoading) (last instanceof LoadState.NotLoading ? last : null);
                if (refreshState != null && refreshState.getEndOfPaginationReached()) {
                    return refreshState;
                }
                return null;
            }
            case 15:
                ((Job) this.target).cancel(null);
                return Unit.INSTANCE;
            case 16: {
                MutableSharedFlow eventChannel = (MutableSharedFlow) this.target;
                Unit unit = Unit.INSTANCE;
                // tryEmit never suspends, and its boolean result is ignored, so an event the flow
                // cannot take at once is lost.
                eventChannel.tryEmit(unit);
                return unit;
            }
            case 17:
                return (ContactsFragment) this.target;
            case 18:
                return (ViewModelStoreOwner) ((FragmentLookup) this.target).invoke();
            default:
                // The message carries the kind so a wrong construction can be traced.
                throw new IllegalStateException("FragmentLookup kind " + this.id);
        }
    }
}
