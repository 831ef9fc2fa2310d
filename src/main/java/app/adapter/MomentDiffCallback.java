/*
 * Compares an adapter's current list against newList for DiffUtil, for one of two adapter types
 * picked by kind. The old list is read live from the adapter on every call, so the diff must run
 * before the adapter's own list is replaced. Kind 0 takes the old size from MultiTypeAdapter2.data
 * and hands item and content checks to TempPointDiffCallback. Any other kind treats the adapter as
 * a MayKnowAdapter, matching rows by id and then contents by five displayed fields.
 */
package app.adapter;

import adapter.MultiTypeAdapter2;

import fun.calrovel.app.bean.MayKnowBean;

import java.util.ArrayList;
import java.util.List;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class MomentDiffCallback extends DiffUtil.Callback {
    // 0 compares temp points, anything else compares possible friends.
    public final int kind;
    /**
     * Must be a MultiTypeAdapter2 whose data is an ArrayList for kind 0, and a MayKnowAdapter
     * otherwise. Any other type throws ClassCastException on first use.
     */
    public final RecyclerView.Adapter recyclerAdapter;
    /**
     * Indexed by the second argument of each comparison; the adapter's list is indexed by the
     * first.
     */
    public final List newList;

    public MomentDiffCallback(RecyclerView.Adapter recyclerAdapter, List list, int kind) {
        this.kind = kind;
        this.recyclerAdapter = recyclerAdapter;
        this.newList = list;
    }

    @Override
    public final boolean areContentsTheSame(int i, int i2) {
        switch (this.kind) {
            // Kind 0 (temp points) is in TempPointDiffCallback.
            case 0:
                // A new delegate is built on each call with the same adapter, list and kind, so no
                // state carries over between comparisons.
                return new TempPointDiffCallback(this.recyclerAdapter, this.newList, this.kind).areContentsTheSame(i, i2);
            default:
                {
                    Object obj = ((MayKnowAdapter) this.recyclerAdapter).items.get(i);
                    // A null element in the adapter's items throws here rather than on the field
                    // reads below.
                    Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                    MayKnowBean mayKnowBean = (MayKnowBean) obj;
                    MayKnowBean mayKnowBean2 = (MayKnowBean) this.newList.get(i2);
                    // Any difference in these five fields makes DiffUtil report the row as
                    // changed.
                    return Intrinsics.areEqual(mayKnowBean.name, mayKnowBean2.name) && Intrinsics.areEqual(mayKnowBean.avatar, mayKnowBean2.avatar)
                            && mayKnowBean.friendCount == mayKnowBean2.friendCount
                            && mayKnowBean.isSendApply == mayKnowBean2.isSendApply
                            && Intrinsics.areEqual(mayKnowBean.displayName, mayKnowBean2.displayName);
                }
        }
    }

    @Override
    public final boolean areItemsTheSame(int i, int i2) {
        switch (this.kind) {
            // Kind 0 (temp points) is in TempPointDiffCallback.
            case 0:
                return new TempPointDiffCallback(this.recyclerAdapter, this.newList, this.kind).areItemsTheSame(i, i2);
            default:
                // Rows with matching ids count as the same item, so changed fields on a kept id
                // are reported as an update rather than a removal plus an insertion.
                return ((MayKnowBean) ((MayKnowAdapter) this.recyclerAdapter).items.get(i)).id == ((MayKnowBean) this.newList.get(i2)).id;
        }
    }

    @Override
    public Object getChangePayload(int i, int i2) {
        switch (this.kind) {
            case 1:
                // Called only for rows that match by id but differ in contents. Returning 0
                // instead of null gives DiffUtil's change notice a payload; every kind other than
                // 1 keeps the default null.
                return 0;
            default:
                return super.getChangePayload(i, i2);
        }
    }

    @Override
    public final int getNewListSize() {
        switch (this.kind) {
            case 0:
                return this.newList.size();
            default:
                return this.newList.size();
        }
    }

    @Override
    public final int getOldListSize() {
        switch (this.kind) {
            case 0:
                // Kind 0 requires data to be an ArrayList, not just any List.
                return ((ArrayList) ((MultiTypeAdapter2) this.recyclerAdapter).data).size();
            default:
                return ((MayKnowAdapter) this.recyclerAdapter).items.size();
        }
    }
}
