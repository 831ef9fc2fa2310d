/*
 * Wraps one sub adapter of the joined list. It caches the sub adapter's item count and forwards
 * every change its data observer sees to the ConcatAdapterController, which re-posts the change on
 * the joined adapter at this sub adapter's offset. The controller computes offsets and position
 * lookups from mCachedItemCount, so the observer must keep that field in step with the adapter.
 */
package adapter.concat;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One sub adapter of MultiTypeAdapter's joined list (kind 5): keeps its item count and reports its
 * changes to the controller, which re-posts them at the sub adapter's offset in the joined list.
 * (recyclerview's own NestedAdapterWrapper is package-private.)
 */
public final class NestedAdapterWrapper {
    public final RecyclerView.Adapter adapter;
    public Object mViewTypeLookup;
    public Object mStableIdLookup;
    /**
     * Row count used by the controller's countItemsBefore and findWrapperAndLocalPosition. For
     * example, with wrappers holding 3 and 5 rows, global position 4 maps to the second wrapper at
     * local position 1.
     */
    public int mCachedItemCount;
    final ConcatAdapterController mCallback;

    private final RecyclerView.AdapterDataObserver mAdapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // A whole-data change gives no range, so the count is read again from the adapter
            // instead of being adjusted.
            mCachedItemCount = adapter.getItemCount();
            mCallback.onChanged(NestedAdapterWrapper.this);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            mCallback.onItemRangeChanged(NestedAdapterWrapper.this, positionStart, itemCount, null);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            mCallback.onItemRangeChanged(NestedAdapterWrapper.this, positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // The count is updated before the controller is told, so any lookup made while the
            // joined adapter handles the insert already sees the new size.
            mCachedItemCount += itemCount;
            mCallback.onItemRangeInserted(NestedAdapterWrapper.this, positionStart, itemCount);
            // This runs after every insert that leaves rows, not only when the count first rises
            // from zero. The controller treats PREVENT_WHEN_EMPTY with zero rows as PREVENT, so a
            // non-empty sub adapter can lift that block.
            if (mCachedItemCount > 0
                    && adapter.getStateRestorationPolicy() == RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY) {
                mCallback.onStateRestorationPolicyChanged(NestedAdapterWrapper.this);
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mCachedItemCount -= itemCount;
            mCallback.onItemRangeRemoved(NestedAdapterWrapper.this, positionStart, itemCount);
            // When the last row is removed, a PREVENT_WHEN_EMPTY sub adapter makes the controller
            // set the joined list to PREVENT.
            if (mCachedItemCount < 1
                    && adapter.getStateRestorationPolicy() == RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY) {
                mCallback.onStateRestorationPolicyChanged(NestedAdapterWrapper.this);
            }
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Only the from and to positions are passed on; the controller shifts each by this
            // wrapper's offset.
            mCallback.onItemRangeMoved(NestedAdapterWrapper.this, fromPosition, toPosition);
        }

        @Override
        public void onStateRestorationPolicyChanged() {
            mCallback.onStateRestorationPolicyChanged(NestedAdapterWrapper.this);
        }
    };

    public NestedAdapterWrapper(RecyclerView.Adapter adapter, ConcatAdapterController callback,
                                ViewTypeStorage.IsolatedViewTypeStorage viewTypeStorage,
                                StableIdStorage.StableIdLookup stableIdLookup) {
        this.adapter = adapter;
        this.mCallback = callback;
        // The lookup is tied to this wrapper, and global view types are handed out from the shared
        // storage on each first localToGlobal call.
        this.mViewTypeLookup = viewTypeStorage.createViewTypeWrapper(this);
        this.mStableIdLookup = stableIdLookup;
        // The count is taken before the observer is registered, so it starts at the adapter's
        // current size.
        this.mCachedItemCount = adapter.getItemCount();
        adapter.registerAdapterDataObserver(mAdapterObserver);
    }
}
