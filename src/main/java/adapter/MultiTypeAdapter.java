/*
 * One RecyclerView adapter whose behaviour is picked by the kind field. Kinds 1 and 2 show a grid
 * of images held by a report or feedback fragment, plus one trailing add cell, capped at nine
 * cells. Kind 3 hands each call to a new FogyModePagesAdapter built around a FogyModeFragment.
 * Kind 5, set by the array constructor, joins several sub-adapters through a
 * ConcatAdapterController and maps global positions and view types to each sub-adapter's local
 * ones. In that mode, mBinderLookup is filled on bind and read by the recycle, fail and position
 * callbacks, so a holder must be bound here before those callbacks reach it.
 */
package adapter;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BindingViewHolder;
import app.adapter.MarkerUserViewHolder;
import app.dialog.ClickListeners;
import app.flow.ViewActionHandler;
import app.map.marker.RoundImageView;
import emoji.EmojiCatalog;
import fun.calrovel.app.R;
import fun.calrovel.app.ui.other.ReportFragment;
import fun.calrovel.app.ui.setup.FeedbackFragment;
import fun.calrovel.app.ui.setup.FogyModeFragment;
import kotlin.jvm.functions.Function3;
import androidx.appcompat.app.AppCompatDialogFragment;
import kotlin.jvm.internal.Intrinsics;

import util.Density;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import androidx.core.util.Preconditions;
import androidx.recyclerview.widget.ConcatAdapter;
import adapter.concat.ConcatAdapterController;
import adapter.concat.NestedAdapterWrapper;
import adapter.concat.StableIdStorage;
import adapter.concat.ViewTypeStorage;
import androidx.viewbinding.ViewBinding;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

public final class MultiTypeAdapter extends RecyclerView.Adapter {
    /**
     * Selects the branch in every override: 1, 2 and 3 for the fragment-backed grids, 5 for
     * concatenation; other values fall into the default branches, which assume a controller owner.
     */
    public final int kind;
    /**
     * A ReportFragment, FeedbackFragment or FogyModeFragment for kinds 1 to 3, or the
     * ConcatAdapterController for kind 5; each branch casts it to the type it expects.
     */
    public final Object owner;

    @Override
    public long getItemId(int i) {
        // Outside kind 5 the base id is used; for kind 5 the sub-adapter's id is fetched at its
        // local position, but the method still returns -1.
        if (this.kind != 5) return super.getItemId(i);
        ConcatAdapterController ctrl = (ConcatAdapterController) this.owner;
        ConcatAdapterController.WrapperAndLocalPosition rec1 = ctrl.findWrapperAndLocalPosition(i);
        NestedAdapterWrapper wrapper = rec1.mWrapper;
        int local = rec1.mLocalPosition;
        wrapper.adapter.getItemId(local);
        wrapper.mStableIdLookup.getClass();
        // The lookup record is cleared and handed back to the controller as mReusableHolder, so it
        // no longer points at the wrapper it found.
        rec1.mInUse = false;
        rec1.mWrapper = null;
        rec1.mLocalPosition = -1;
        ctrl.mReusableHolder = rec1;
        return -1L;
    }

    @Override
    public int getItemViewType(int i) {
        int viewType;
        if (this.kind != 5) return super.getItemViewType(i);

        ConcatAdapterController ctrl = (ConcatAdapterController) this.owner;
        ConcatAdapterController.WrapperAndLocalPosition rec1 = ctrl.findWrapperAndLocalPosition(i);
        NestedAdapterWrapper wrapper = rec1.mWrapper;
        int local = rec1.mLocalPosition;

        // Each wrapper keeps its own local-to-global table, so two sub-adapters that both use
        // local type 0 still get different global types.
        ViewTypeStorage.IsolatedViewTypeStorage.WrapperViewTypeLookup mgr = (ViewTypeStorage.IsolatedViewTypeStorage.WrapperViewTypeLookup) wrapper.mViewTypeLookup;
        int localType = wrapper.adapter.getItemViewType(local);

        SparseIntArray mapLocalToGlobal = (SparseIntArray) mgr.mLocalToGlobalMapping;
        int mapIndex = mapLocalToGlobal.indexOfKey(localType);
        // A known local type reuses its global id; otherwise a new id is taken from the shared
        // counter. Example: if mNextViewType is 4 and the sub-adapter reports 7 for the first
        // time, the result is 4, the counter becomes 5, and the maps store 7→4, 4→7 and 4→wrapper.
        if (mapIndex > -1) {
            viewType = mapLocalToGlobal.valueAt(mapIndex);
        } else {
            ViewTypeStorage.IsolatedViewTypeStorage pool = mgr.this$0;
            NestedAdapterWrapper seg = mgr.mWrapper;
            int gId = pool.mNextViewType;
            pool.mNextViewType = pool.mNextViewType + 1;
            ((SparseArray) pool.mGlobalTypeToWrapper).put(gId, seg);
            mapLocalToGlobal.put(localType, gId);
            SparseIntArray mapGlobalToLocal = (SparseIntArray) mgr.mGlobalToLocalMapping;
            mapGlobalToLocal.put(gId, localType);
            viewType = gId;
        }

        // Release the lookup record the same way as in getItemId once the type has been resolved.
        rec1.mInUse = false;
        rec1.mWrapper = null;
        rec1.mLocalPosition = -1;
        ctrl.mReusableHolder = rec1;
        return viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object drawableId;
        switch (this.kind) {
            case 1:
                // Positions inside selectedItems load that item; any later position loads the add
                // drawable. Coil accepts either the stored object or the drawable resource id as
                // data.
                MarkerUserViewHolder holder3 = (MarkerUserViewHolder) holder;
                ReportFragment this$0 = (ReportFragment) this.owner;
                ArrayList arrayList = this$0.selectedItems;

                ImageView icon2 = holder3.itemView instanceof ImageView ? (ImageView) holder3.itemView : null;
                if (icon2 != null) {
                    Object resId2 = (position >= 0 && position < arrayList.size()) ? arrayList.get(position) : Integer.valueOf(R.drawable.ic_report_add_102);
                    ImageLoader loader2 = Coil.imageLoader(icon2.getContext());
                    ImageRequest.Builder builder2 = new ImageRequest.Builder(icon2.getContext());
                    builder2.data(resId2);
                    builder2.target(icon2);

                    loader2.enqueue(builder2.build());
                    // Only the add cell gets a click handler, with action code 18. Other cells
                    // have their listener cleared because recycled holders may still carry the add
                    // cell's listener from an earlier bind. Example: with 3 items, positions 0–2
                    // show images and position 3 is the clickable add cell.
                    if (position >= arrayList.size()) {
                        ClickListeners.setClickListenerWithDefaults(icon2, "report", new ViewActionHandler(holder3, 18, this$0), 2);
                    } else {
                        icon2.setOnClickListener(null);
                    }


                }
                return;
            case 2:
                // Same layout as kind 1, but the images come from the FeedbackFragment's imageList
                // and the add cell's handler uses action code 28.
                MarkerUserViewHolder holder4 = (MarkerUserViewHolder) holder;
                FeedbackFragment this$02 = (FeedbackFragment) this.owner;
                ArrayList arrayList2 = this$02.imageList;

                ImageView icon3 = holder4.itemView instanceof ImageView ? (ImageView) holder4.itemView : null;
                if (icon3 != null) {
                    if (position >= 0 && position < arrayList2.size()) {
                        drawableId = arrayList2.get(position);
                    } else {
                        drawableId = Integer.valueOf(R.drawable.ic_report_add_102);
                    }
                    ImageLoader loader3 = Coil.imageLoader(icon3.getContext());
                    ImageRequest.Builder builder3 = new ImageRequest.Builder(icon3.getContext());
                    builder3.data(drawableId);
                    builder3.target(icon3);

                    loader3.enqueue(builder3.build());
                    if (position >= arrayList2.size()) {
                        ClickListeners.setClickListenerWithDefaults(icon3, "report", new ViewActionHandler(holder4, 28, this$02), 2);
                    } else {
                        icon3.setOnClickListener(null);
                    }
                }
                return;
            case 3:
                // A fresh FogyModePagesAdapter is created around the fragment for each call, so
                // all state must live in the fragment.
                new FogyModePagesAdapter((FogyModeFragment) this.owner).onBindViewHolder(holder, position);
                return;
            default:
                ConcatAdapterController ctrl = (ConcatAdapterController) this.owner;
                ConcatAdapterController.WrapperAndLocalPosition rec1 = ctrl.findWrapperAndLocalPosition(position);
                ((IdentityHashMap) ctrl.mBinderLookup).put(holder, rec1.mWrapper);
                NestedAdapterWrapper wrapper = rec1.mWrapper;
                int local = rec1.mLocalPosition;
                // bindViewHolder is used instead of onBindViewHolder, so the sub-adapter's own
                // bind path runs with the local position.
                wrapper.adapter.bindViewHolder(holder, local);
                rec1.mInUse = false;
                rec1.mWrapper = null;
                rec1.mLocalPosition = -1;
                ctrl.mReusableHolder = rec1;
                return;
        }
    }

    @Override
    public final int getItemCount() {

        switch (this.kind) {
            case 1:
                // One extra cell for the add button, capped at nine. Example: 8 items give 9 cells
                // with the add cell at position 8; 9 or more items also give 9 cells, all images,
                // so no add cell is shown.
                int size1 = ((ReportFragment) this.owner).selectedItems.size() + 1;
                if (size1 > 9) {
                    size1 = 9;
                }
                return size1;
            case 2:
                int size2 = ((FeedbackFragment) this.owner).imageList.size() + 1;
                if (size2 > 9) {
                    size2 = 9;
                }
                return size2;
            case 3:
                return new FogyModePagesAdapter((FogyModeFragment) this.owner).getItemCount();
            default:
                int total = 0;
                // Sums each wrapper's cached count rather than asking the sub-adapters, so a
                // sub-adapter's change shows up only once its wrapper has updated
                // mCachedItemCount.
                for (NestedAdapterWrapper wrapper : (List<NestedAdapterWrapper>) ((ConcatAdapterController) this.owner).mWrappers) {
                    total += wrapper.mCachedItemCount;
                }
                return total;
        }
    }

    @Override
    public int findRelativeAdapterPositionIn(RecyclerView.Adapter adapter, RecyclerView.ViewHolder viewHolderOwnByThis, int localPosition) {
        // Turns a position in this adapter into one in the sub-adapter that bound the holder, then
        // lets that sub-adapter resolve further.
        if (this.kind != 5) return super.findRelativeAdapterPositionIn(adapter, viewHolderOwnByThis, localPosition);
        ConcatAdapterController ctrl = (ConcatAdapterController) this.owner;
        NestedAdapterWrapper wrapper = (NestedAdapterWrapper) ((IdentityHashMap) ctrl.mBinderLookup).get(viewHolderOwnByThis);
        int localPosition2;
        if (wrapper == null) {
            localPosition2 = -1;
        } else {
            RecyclerView.Adapter subAdapter = wrapper.adapter;
            // Example: if the wrappers before this one hold 5 cached items, local position 7
            // becomes sub position 2.
            int subPosition = localPosition - ctrl.countItemsBefore(wrapper);
            int itemCount = subAdapter.getItemCount();
            // A result outside the sub-adapter's live count means the cached counts and the data
            // have drifted apart, so this throws rather than returning a wrong position.
            if (subPosition < 0 || subPosition >= itemCount) {
                throw new IllegalStateException("Detected inconsistent adapter updates. The local position of the view holder maps to "
                        + subPosition + " which is out of bounds for the adapter with size " + itemCount
                        + ".Make sure to immediately call notify methods in your adapter when you change the backing dataviewHolder:"
                        + viewHolderOwnByThis + "adapter:" + adapter);
            }
            localPosition2 = subAdapter.findRelativeAdapterPositionIn(adapter, viewHolderOwnByThis, subPosition);
        }
        return localPosition2;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.kind) {
            case 1:
                // Kinds 1 and 2 need no layout file: each cell is a RoundImageView built in code,
                // with a corner radius of 12 passed through Density.toPx and centre-crop scaling.
                Context context2 = viewGroup.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                RoundImageView imageView = new RoundImageView(context2);

                imageView.setRadius(Density.toPx(12));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                return new MarkerUserViewHolder(imageView);
            case 2:
                Context context3 = viewGroup.getContext();
                Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
                RoundImageView imageView2 = new RoundImageView(context3);

                imageView2.setRadius(Density.toPx(12));
                imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return new MarkerUserViewHolder(imageView2);
            case 3:
                // Delegates to a new pages adapter, as in onBindViewHolder for kind 3.
                return new FogyModePagesAdapter((FogyModeFragment) this.owner).onCreateViewHolder(viewGroup, viewType);
            default:
                // Reverses the mapping made in getItemViewType: global type to wrapper, then
                // global type to local type. The sub-adapter creates the holder with its own local
                // type. An unknown global type throws.
                NestedAdapterWrapper spec = (NestedAdapterWrapper) ((SparseArray) ((ViewTypeStorage.IsolatedViewTypeStorage) ((ConcatAdapterController) this.owner).mViewTypeStorage).mGlobalTypeToWrapper).get(viewType);
                if (spec == null) {
                    throw new IllegalArgumentException(
                            "Cannot find the wrapper for global view type " + viewType);
                }
                ViewTypeStorage.IsolatedViewTypeStorage.WrapperViewTypeLookup mgr = (ViewTypeStorage.IsolatedViewTypeStorage.WrapperViewTypeLookup) spec.mViewTypeLookup;
                SparseIntArray editor = (SparseIntArray) mgr.mGlobalToLocalMapping;
                int index = editor.indexOfKey(viewType);
                if (index < 0) {
                    throw new IllegalStateException("requested global type " + viewType + " does not belong to the adapter:" + mgr.mWrapper.adapter);
                }
                int localType = editor.valueAt(index);
                RecyclerView.ViewHolder viewHolderOwnByWrapper = spec.adapter.onCreateViewHolder(viewGroup, localType);
                return viewHolderOwnByWrapper;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Only kind 5 reacts; the other kinds ignore attach events.
        if (this.kind != 5) return;
        ConcatAdapterController ctrl = (ConcatAdapterController) this.owner;

        ArrayList arrayList = (ArrayList) ctrl.mAttachedRecyclerViews;
        Iterator iterator = arrayList.iterator();
        // An already-registered RecyclerView returns early, so sub-adapters are not told twice
        // about the same attach.
        while (iterator.hasNext()) {
            WeakReference ref = (WeakReference) iterator.next();
            if (ref.get() == recyclerView) {
                return;
            }
        }
        // Held weakly so this list alone does not keep a RecyclerView alive.
        arrayList.add(new WeakReference(recyclerView));

        for (NestedAdapterWrapper wrapper : (List<NestedAdapterWrapper>) ctrl.mWrappers) {
            NestedAdapterWrapper spec = wrapper;
            spec.adapter.onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (this.kind != 5) return;
        ConcatAdapterController ctrl = (ConcatAdapterController) this.owner;

        ArrayList arrayList = (ArrayList) ctrl.mAttachedRecyclerViews;
        // Walks backwards so removing by index does not shift entries not yet visited. Cleared
        // references are pruned on the way, and the loop stops after removing the first match.
        for (int i = arrayList.size() - 1; i >= 0; i--) {
            WeakReference reference = (WeakReference) arrayList.get(i);
            if (reference.get() == null) {
                arrayList.remove(i);
            } else if (reference.get() == recyclerView) {
                arrayList.remove(i);
                break;
            }
        }
        // Every sub-adapter is told about the detach, even if the RecyclerView was not in the
        // list.
        for (NestedAdapterWrapper wrapper : (List<NestedAdapterWrapper>) ctrl.mWrappers) {
            NestedAdapterWrapper spec = wrapper;
            spec.adapter.onDetachedFromRecyclerView(recyclerView);
        }
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder viewHolderBornFormBySubAdapter) {
        if (this.kind != 5) return super.onFailedToRecycleView(viewHolderBornFormBySubAdapter);
        ConcatAdapterController ctrl = (ConcatAdapterController) this.owner;

        // Forwards to the wrapper that bound the holder, then drops the holder's entry so the map
        // does not keep a holder that left the pool.
        IdentityHashMap map = (IdentityHashMap) ctrl.mBinderLookup;
        NestedAdapterWrapper wrapper = (NestedAdapterWrapper) map.get(viewHolderBornFormBySubAdapter);
        if (wrapper == null) {
            throw new IllegalStateException("Cannot find wrapper for " + viewHolderBornFormBySubAdapter + ", seems like it is not bound by this adapter: " + ctrl);
        }
        boolean onFailedToRecycleView = wrapper.adapter.onFailedToRecycleView(viewHolderBornFormBySubAdapter);
        map.remove(viewHolderBornFormBySubAdapter);

        return onFailedToRecycleView;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolderBornFormBySubAdapter) {
        if (this.kind != 5) return;
        ((ConcatAdapterController) this.owner).getWrapper(viewHolderBornFormBySubAdapter).adapter.onViewAttachedToWindow(viewHolderBornFormBySubAdapter);

    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolderBornFormBySubAdapter) {
        if (this.kind != 5) return;
        ((ConcatAdapterController) this.owner).getWrapper(viewHolderBornFormBySubAdapter).adapter.onViewDetachedFromWindow(viewHolderBornFormBySubAdapter);

    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolderBornFormBySubAdapter) {
        if (this.kind != 5) return;

        ConcatAdapterController ctrl = (ConcatAdapterController) this.owner;

        IdentityHashMap map = (IdentityHashMap) ctrl.mBinderLookup;
        NestedAdapterWrapper wrapper = (NestedAdapterWrapper) map.get(viewHolderBornFormBySubAdapter);
        if (wrapper == null) {
            throw new IllegalStateException("Cannot find wrapper for " + viewHolderBornFormBySubAdapter + ", seems like it is not bound by this adapter: " + ctrl);
        }

        // The sub-adapter is told before the mapping is removed. Once removed, the holder can be
        // bound again by any wrapper.
        wrapper.adapter.onViewRecycled(viewHolderBornFormBySubAdapter);
        map.remove(viewHolderBornFormBySubAdapter);
    }

    /**
     * For kinds 1 to 3. The host must match the kind (ReportFragment for 1, FeedbackFragment for
     * 2, FogyModeFragment for 3), or the casts in the callbacks throw ClassCastException.
     */
    public MultiTypeAdapter(AppCompatDialogFragment host, int kind) {
        this.kind = kind;
        this.owner = host;
    }

    /**
     * Builds the kind-5 adapter. Each given adapter is appended in order; an instance that was
     * already added is skipped.
     */
    public MultiTypeAdapter(RecyclerView.Adapter[] adapters) {
        this.kind = 5;
        List list = Arrays.asList(adapters);
        ConcatAdapterController ctrl = new ConcatAdapterController(this);
        this.owner = ctrl;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            RecyclerView.Adapter adapter = (RecyclerView.Adapter) iterator.next();
            ConcatAdapterController ctrl2 = (ConcatAdapterController) this.owner;
            ArrayList wrappers = (ArrayList) ctrl2.mWrappers;
            // Inserting at the current size always appends.
            int offset = wrappers.size();
            if (offset < 0 || offset > wrappers.size()) {
                throw new IndexOutOfBoundsException("Index must be between 0 and " + wrappers.size() + ". Given:" + offset);
            }
            // With NO_STABLE_IDS, stable ids from sub-adapters are only warned about. Any other
            // mode requires every sub-adapter to have stable ids and throws
            // IllegalArgumentException otherwise.
            if (ctrl2.mStableIdMode == ConcatAdapter.Config.StableIdMode.NO_STABLE_IDS) {
                if (adapter.hasStableIds()) {
                    Log.w("ConcatAdapter", "Stable ids in the adapter will be ignored as the ConcatAdapter is configured not to have stable ids");
                }
            } else {
                Preconditions.checkArgument(adapter.hasStableIds(), "All sub adapters must have stable ids when stable id mode is ISOLATED_STABLE_IDS or SHARED_STABLE_IDS");
            }
            int index2 = -1;
            int i = wrappers.size();
            for (int i2 = 0; i2 < i; i2++) {
                // Wrappers are matched by reference, so the same adapter instance passed twice
                // gets a single wrapper.
                if (((NestedAdapterWrapper) wrappers.get(i2)).adapter == adapter) {
                    index2 = i2;
                    break;
                }
            }
            NestedAdapterWrapper adapterWrapper = index2 == -1 ? null : (NestedAdapterWrapper) wrappers.get(index2);
            if (adapterWrapper == null) {
                // The controller is expected to hold NoStableIdStorage and
                // IsolatedViewTypeStorage. These casts give every wrapper an isolated view-type
                // table like the one used in getItemViewType.
                StableIdStorage.StableIdLookup adapterConfig = ((StableIdStorage.NoStableIdStorage) ctrl2.mStableIdStorage).createStableIdLookup();
                NestedAdapterWrapper wrapperX = new NestedAdapterWrapper(adapter, ctrl2, (ViewTypeStorage.IsolatedViewTypeStorage) ctrl2.mViewTypeStorage, adapterConfig);
                wrappers.add(offset, wrapperX);

                // The new sub-adapter is attached to every live RecyclerView already registered,
                // so it sees the same attach calls as the wrappers added before it.
                Iterator iteratorX = ((ArrayList) ctrl2.mAttachedRecyclerViews).iterator();
                while (iteratorX.hasNext()) {
                    WeakReference ref = (WeakReference) iteratorX.next();
                    RecyclerView recyclerView = (RecyclerView) ref.get();
                    if (recyclerView != null) {
                        adapter.onAttachedToRecyclerView(recyclerView);
                    }
                }
                // Items are announced at the global offset given by the wrappers before this one;
                // a wrapper with zero cached items sends no notification.
                if (wrapperX.mCachedItemCount > 0) {
                    ((MultiTypeAdapter) ctrl2.mConcatAdapter).notifyItemRangeInserted(ctrl2.countItemsBefore(wrapperX), wrapperX.mCachedItemCount);
                }
                // The concatenated adapter's state restoration policy is worked out again after
                // each wrapper is added.
                ctrl2.calculateAndUpdateStateRestorationPolicy();
            }
        }

        ConcatAdapterController ctrl3 = (ConcatAdapterController) this.owner;
        // Stable ids are on only when the mode is not NO_STABLE_IDS. This is set at the end of
        // construction, before any observer can register, because RecyclerView.Adapter rejects
        // setHasStableIds once observers exist.
        setHasStableIds(ctrl3.mStableIdMode != ConcatAdapter.Config.StableIdMode.NO_STABLE_IDS && true);
    }
}
