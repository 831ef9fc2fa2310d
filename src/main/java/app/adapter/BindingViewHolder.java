/*
 * Keeps a ViewBinding next to the RecyclerView holder and uses the binding's root as the item
 * view, so adapters reach child views through the binding.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
   public final ViewBinding binding;

   public BindingViewHolder(ViewBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
   }
}
