package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Plain row holder shared by several adapters: built either from an item view or from a view
 * binding (binding is then kept for the adapter's bind step; null for a bare view).
 */
public final class MarkerUserViewHolder extends RecyclerView.ViewHolder {
    public final ViewBinding binding;

    public MarkerUserViewHolder(View itemView) {
        super(itemView);
        this.binding = null;
    }

    public MarkerUserViewHolder(ViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
