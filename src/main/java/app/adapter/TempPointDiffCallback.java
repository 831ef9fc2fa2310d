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
    public final RecyclerView.Adapter recyclerAdapter;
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
                    CharSequence spannable = ((TempPointBean) ((ArrayList) multiTypeAdapter2.data).get(i)).spannable;
                    List list = this.newList;
                    return Intrinsics.areEqual(spannable, ((TempPointBean) list.get(i2)).spannable)
                            && Intrinsics.areEqual(((TempPointBean) ((ArrayList) multiTypeAdapter2.data).get(i)).address, ((TempPointBean) list.get(i2)).address)
                            && ((TempPointBean) ((ArrayList) multiTypeAdapter2.data).get(i)).locType == ((TempPointBean) list.get(i2)).locType
                            && ((TempPointBean) ((ArrayList) multiTypeAdapter2.data).get(i)).distance == ((TempPointBean) list.get(i2)).distance;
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
                    long id = ((TempPointBean) ((ArrayList) multiTypeAdapter2.data).get(i)).id;
                    boolean same = false;
                    List list = this.newList;
                    // Saved points match by id, unsaved ones (id 0) by name.
                    if (id > 0L && ((TempPointBean) list.get(i2)).id > 0L) {
                        if (((TempPointBean) ((ArrayList) multiTypeAdapter2.data).get(i)).id == ((TempPointBean) list.get(i2)).id) {
                            same = true;
                        }
                    } else if (((TempPointBean) ((ArrayList) multiTypeAdapter2.data).get(i)).id == 0L && ((TempPointBean) list.get(i2)).id == 0L) {
                        same = Intrinsics.areEqual(((TempPointBean) ((ArrayList) multiTypeAdapter2.data).get(i)).name, ((TempPointBean) list.get(i2)).name);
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
        return ((ArrayList) ((MultiTypeAdapter2) this.recyclerAdapter).data).size();
    }
}
