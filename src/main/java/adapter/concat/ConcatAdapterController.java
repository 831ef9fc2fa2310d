package adapter.concat;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * The bookkeeping of MultiTypeAdapter's joined list (kind 5, a ConcatAdapter of several sub
 * adapters): the sub adapters in order, the RecyclerViews attached, which sub adapter bound which
 * holder, and the position mapping. Sub adapter changes are re-posted on the joined adapter at the
 * sub adapter's offset. MultiTypeAdapter reads the fields directly. (recyclerview's own
 * ConcatAdapterController is package-private.)
 */
public final class ConcatAdapterController {
    /** The joined adapter (MultiTypeAdapter kind 5). */
    public final Object mConcatAdapter;
    /** NestedAdapterWrapper per sub adapter, in list order. */
    public Object mWrappers = new ArrayList<NestedAdapterWrapper>();
    /** WeakReference per RecyclerView the joined adapter is attached to. */
    public Object mAttachedRecyclerViews = new ArrayList<WeakReference<RecyclerView>>();
    /** Holder -> the wrapper whose sub adapter bound it. */
    public Object mBinderLookup = new IdentityHashMap<RecyclerView.ViewHolder, NestedAdapterWrapper>();
    public final ConcatAdapter.Config.StableIdMode mStableIdMode = ConcatAdapter.Config.StableIdMode.NO_STABLE_IDS;
    public final Object mStableIdStorage = new StableIdStorage.NoStableIdStorage();
    public final Object mViewTypeStorage = new ViewTypeStorage.IsolatedViewTypeStorage();
    /** A lookup record kept for reuse (MultiTypeAdapter hands it back after each lookup). */
    public WrapperAndLocalPosition mReusableHolder = new WrapperAndLocalPosition();

    public ConcatAdapterController(Object concatAdapter) {
        this.mConcatAdapter = concatAdapter;
    }

    private RecyclerView.Adapter joined() {
        return (RecyclerView.Adapter) mConcatAdapter;
    }

    @SuppressWarnings("unchecked")
    private List<NestedAdapterWrapper> wrappers() {
        return (List<NestedAdapterWrapper>) mWrappers;
    }

    /** The sub adapter and its local position for a position of the joined list. */
    public WrapperAndLocalPosition findWrapperAndLocalPosition(int globalPosition) {
        WrapperAndLocalPosition result;
        if (mReusableHolder.mInUse) {
            result = new WrapperAndLocalPosition();
        } else {
            mReusableHolder.mInUse = true;
            result = mReusableHolder;
        }
        int localPosition = globalPosition;
        for (NestedAdapterWrapper wrapper : wrappers()) {
            if (wrapper.mCachedItemCount > localPosition) {
                result.mWrapper = wrapper;
                result.mLocalPosition = localPosition;
                break;
            }
            localPosition -= wrapper.mCachedItemCount;
        }
        if (result.mWrapper == null) {
            throw new IllegalArgumentException("Cannot find wrapper for " + globalPosition);
        }
        return result;
    }

    /** The number of rows of the sub adapters before this one (its offset in the joined list). */
    public int countItemsBefore(NestedAdapterWrapper wrapper) {
        int count = 0;
        for (NestedAdapterWrapper item : wrappers()) {
            if (item == wrapper) {
                break;
            }
            count += item.mCachedItemCount;
        }
        return count;
    }

    /** The wrapper that bound holder; a holder not bound here is an error. */
    public NestedAdapterWrapper getWrapper(RecyclerView.ViewHolder holder) {
        NestedAdapterWrapper wrapper = ((IdentityHashMap<RecyclerView.ViewHolder, NestedAdapterWrapper>) mBinderLookup).get(holder);
        if (wrapper == null) {
            throw new IllegalStateException("Cannot find wrapper for " + holder + ", seems like it is not bound by this adapter: " + this);
        }
        return wrapper;
    }

    /** The joined list restores its state only when every sub adapter would (ConcatAdapter's rule). */
    public void calculateAndUpdateStateRestorationPolicy() {
        RecyclerView.Adapter.StateRestorationPolicy policy = RecyclerView.Adapter.StateRestorationPolicy.ALLOW;
        for (NestedAdapterWrapper wrapper : wrappers()) {
            RecyclerView.Adapter.StateRestorationPolicy strategy = wrapper.adapter.getStateRestorationPolicy();
            if (strategy == RecyclerView.Adapter.StateRestorationPolicy.PREVENT) {
                policy = strategy;
                break;
            } else if (strategy == RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
                    && wrapper.mCachedItemCount == 0) {
                policy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT;
                break;
            }
        }
        if (policy != joined().getStateRestorationPolicy()) {
            joined().setStateRestorationPolicy(policy);
        }
    }

    void onChanged(NestedAdapterWrapper wrapper) {
        joined().notifyDataSetChanged();
        calculateAndUpdateStateRestorationPolicy();
    }

    void onItemRangeChanged(NestedAdapterWrapper wrapper, int positionStart, int itemCount, Object payload) {
        joined().notifyItemRangeChanged(positionStart + countItemsBefore(wrapper), itemCount, payload);
    }

    void onItemRangeInserted(NestedAdapterWrapper wrapper, int positionStart, int itemCount) {
        joined().notifyItemRangeInserted(positionStart + countItemsBefore(wrapper), itemCount);
    }

    void onItemRangeRemoved(NestedAdapterWrapper wrapper, int positionStart, int itemCount) {
        joined().notifyItemRangeRemoved(positionStart + countItemsBefore(wrapper), itemCount);
    }

    void onItemRangeMoved(NestedAdapterWrapper wrapper, int fromPosition, int toPosition) {
        int offset = countItemsBefore(wrapper);
        joined().notifyItemMoved(fromPosition + offset, toPosition + offset);
    }

    void onStateRestorationPolicyChanged(NestedAdapterWrapper wrapper) {
        calculateAndUpdateStateRestorationPolicy();
    }

    /** A sub adapter and a position in it (reused between lookups; see mReusableHolder). */
    public static final class WrapperAndLocalPosition {
        public NestedAdapterWrapper mWrapper;
        public int mLocalPosition;
        public boolean mInUse;
    }
}
