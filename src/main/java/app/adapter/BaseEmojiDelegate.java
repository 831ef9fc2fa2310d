/*
 * Base for RecyclerView adapters whose rows are held by a ViewBinding. onCreateViewHolder inflates
 * each row through the subclass's createBinding and wraps it in a BindingViewHolder. Both
 * onBindViewHolder overloads cast the holder back and hand its binding to bindItem or
 * bindPayloads. Because these overrides are final and cast without checking, every holder passed
 * in must have been created by this adapter.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseEmojiDelegate extends RecyclerView.Adapter {
   public abstract ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent);

   public abstract void bindItem(ViewBinding binding, BindingViewHolder holder, int position);

   /**
    * By default payloads are ignored and a full bindItem runs; subclasses override this to apply
    * cheaper updates. Throws if binding or payloads is null.
    */
   public void bindPayloads(ViewBinding binding, BindingViewHolder holder, int position, List payloads) {
      Intrinsics.checkNotNullParameter(binding, "<this>");
      Intrinsics.checkNotNullParameter(payloads, "payloads");
      this.bindItem(binding, holder, position);
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      this.bindItem(
         ((BindingViewHolder)viewHolder).binding, (BindingViewHolder)viewHolder, position
      );
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
      BindingViewHolder holder = (BindingViewHolder)viewHolder;
      Intrinsics.checkNotNullParameter(payloads, "payloads");
      this.bindPayloads(
         holder.binding, holder, position, payloads
      );
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // The inflater comes from the parent's context, so the row is inflated with the parent's
      // theme.
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      Intrinsics.checkNotNullExpressionValue(inflater, "from(...)");
      return new BindingViewHolder(this.createBinding(inflater, parent));
   }
}
