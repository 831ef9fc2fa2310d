/*
 * Compares an old list of temp points with a new one, as RecyclerView's DiffUtil needs. The old
 * list is the ArrayList held in a MultiTypeAdapter2's data, and the new one is newList. DiffUtil
 * first asks for both sizes, then pairs rows with areItemsTheSame, then calls areContentsTheSame
 * only for the pairs that match. Only kind 0 is handled; both comparisons throw for any other
 * kind.
 */
package app.adapter;

import adapter.MultiTypeAdapter2;

import fun.calrovel.app.bean.TempPointBean;

import java.util.ArrayList;
import java.util.List;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 of the merged MomentDiffCallback, moved to a class of its own: compares temp points
 * (TempPointBean) of a MultiTypeAdapter2 whose data is an ArrayList against newList. Constructor
 * as MomentDiffCallback's; the change payload is the superclass's, as kind 0 had.
 */
public final class TempPointDiffCallback extends DiffUtil.Callback {
    public final int kind;
    /**
     * Must be a MultiTypeAdapter2 whose data is an ArrayList of TempPointBean, or the casts fail.
     */
    public final RecyclerView.Adapter recyclerAdapter;
    /**
     * Indexed by the i2 arguments, so it must not change while a diff runs.
     */
    public final List newList;

    public TempPointDiffCallback(RecyclerView.Adapter recyclerAdapter, List list, int kind) {
        this.kind = kind;
        this.recyclerAdapter = recyclerAdapter;
        this.newList = list;
    }

    @Override
    public final boolean areContentsTheSame(int i, int i2) {
        switch (this.kind) {
            case 0:
                {
                    MultiTypeAdapter2 multiTypeAdapter2 = (MultiTypeAdapter2) this.recyclerAdapter;
                    // The old item is read from the adapter's data on every call, so that list has
                    // to stay the one whose size getOldListSize reported.
                    CharSequence spannable = ((TempPointBean) ((ArrayList) multiTypeAdapter2.data).get(i)).getSpannable();
                    List list = this.newList;
                    // The row is unchanged only when its spannable text, address, location type
                    // and distance all match. Any other field may differ.
                    return Intrinsics.areEqual(spannable, ((TempPointBean) list.get(i2)).getSpannable())
                            && Intrinsics.areEqual(((TempPointBean) ((ArrayList) multiTypeAdapter2.data).get(i)).getAddress(), ((TempPointBean) list.get(i2)).getAddress())
                            && ((TempPointBean) ((ArrayList) multiTypeAdapter2.data).get(i)).getLocType() == ((TempPointBean) list.get(i2)).getLocType()
                            && ((TempPointBean) ((ArrayList) multiTypeAdapter2.data).get(i)).getDistance() == ((TempPointBean) list.get(i2)).getDistance();
                }
            default:
                throw new IllegalArgumentException("TempPointDiffCallback kind " + this.kind);
        }
    }

    @Override
    public final boolean areItemsTheSame(int i, int i2) {
        switch (this.kind) {
            case 0:
                {
                    MultiTypeAdapter2 multiTypeAdapter2 = (MultiTypeAdapter2) this.recyclerAdapter;
                    long id = ((TempPointBean) ((ArrayList) multiTypeAdapter2.data).get(i)).getId();
                    boolean same = false;
                    List list = this.newList;
                    // Saved points match by id, unsaved ones (id 0) by name.
                    if (id > 0L && ((TempPointBean) list.get(i2)).getId() > 0L) {
                        if (((TempPointBean) ((ArrayList) multiTypeAdapter2.data).get(i)).getId() == ((TempPointBean) list.get(i2)).getId()) {
                            same = true;
                        }
                    } else if (((TempPointBean) ((ArrayList) multiTypeAdapter2.data).get(i)).getId() == 0L && ((TempPointBean) list.get(i2)).getId() == 0L) {
                        // Both ids are 0, so the two names decide; two null names count as equal.
                        same = Intrinsics.areEqual(((TempPointBean) ((ArrayList) multiTypeAdapter2.data).get(i)).getName(), ((TempPointBean) list.get(i2)).getName());
                    }
                    return same;
                }
            default:
                throw new IllegalArgumentException("TempPointDiffCallback kind " + this.kind);
        }
    }

    @Override
    public final int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public final int getOldListSize() {
        // Read live from the adapter, like each old item in the two comparisons.
        return ((ArrayList) ((MultiTypeAdapter2) this.recyclerAdapter).data).size();
    }
}
