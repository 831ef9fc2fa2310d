package adapter.concat;

import android.util.SparseArray;
import android.util.SparseIntArray;

/**
 * View-type bookkeeping of MultiTypeAdapter's joined list (kind 5): each sub adapter's local view
 * types get global types of their own (isolated), so two sub adapters may use the same numbers.
 * MultiTypeAdapter reads the maps directly. (recyclerview's own ViewTypeStorage is package-private.)
 */
public interface ViewTypeStorage {

    final class IsolatedViewTypeStorage implements ViewTypeStorage {
        /** Global view type -> the wrapper that owns it. */
        public Object mGlobalTypeToWrapper = new SparseArray<NestedAdapterWrapper>();
        /** The next global view type handed out. */
        public int mNextViewType = 0;

        public WrapperViewTypeLookup createViewTypeWrapper(NestedAdapterWrapper wrapper) {
            return new WrapperViewTypeLookup(this, wrapper);
        }

        /** One sub adapter's local <-> global view type maps. */
        public static final class WrapperViewTypeLookup {
            public Object mLocalToGlobalMapping = new SparseIntArray(1);
            public Object mGlobalToLocalMapping = new SparseIntArray(1);
            public final NestedAdapterWrapper mWrapper;
            /** The storage this lookup hands out global types from. */
            public final IsolatedViewTypeStorage this$0;

            WrapperViewTypeLookup(IsolatedViewTypeStorage storage, NestedAdapterWrapper wrapper) {
                this.this$0 = storage;
                this.mWrapper = wrapper;
            }

            public int localToGlobal(int localType) {
                SparseIntArray localToGlobal = (SparseIntArray) mLocalToGlobalMapping;
                int index = localToGlobal.indexOfKey(localType);
                if (index > -1) {
                    return localToGlobal.valueAt(index);
                }
                int globalType = this$0.mNextViewType++;
                ((SparseArray<NestedAdapterWrapper>) this$0.mGlobalTypeToWrapper).put(globalType, mWrapper);
                localToGlobal.put(localType, globalType);
                ((SparseIntArray) mGlobalToLocalMapping).put(globalType, localType);
                return globalType;
            }
        }
    }
}
