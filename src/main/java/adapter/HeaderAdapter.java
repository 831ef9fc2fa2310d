package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.adapter.BindingViewHolder;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 4 of the merged MultiTypeAdapter, moved to a class of its own: a one-row list header whose
 * view binding the owner (an inflater function: inflater, parent, attach) makes. Constructor as
 * MultiTypeAdapter's.
 */
public final class HeaderAdapter extends RecyclerView.Adapter {
    public final int kind;
    public final Object owner;

    public HeaderAdapter(Function3 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingViewHolder viewHolder = (BindingViewHolder) holder;
        return;
    }

    @Override
    public final int getItemCount() {
        return 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        Function3 factory = (Function3) this.owner;
        Intrinsics.checkNotNull(layoutInflater);
        return new BindingViewHolder((ViewBinding) factory.invoke(layoutInflater, viewGroup, false));
    }
}
