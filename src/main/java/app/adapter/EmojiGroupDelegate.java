/*
 * Shows three emoji panels, one per position, each with a grid of emojis and a lock banner driven
 * by the level in the shared MapChatAdapter. createBinding builds the panel binding by hand.
 * bindGroupItem does a full bind: grid adapter, add-friends button listener, condition text and
 * lock state. bindPayloads handles partial updates: a Boolean payload refreshes only the icon in
 * the first grid cell, and the lock state is then recomputed. Position 0 is never locked, position
 * 1 unlocks at level 3, and any later position at level 6.
 */
package app.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import app.dialog.ClickListeners;
import app.emoji.EmojiGridAdapter;
import app.friend.binding.ItemEmojiPanelBinding;
import fun.calrovel.app.R;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;
import androidx.viewbinding.ViewBindings;

public final class EmojiGroupDelegate extends BaseEmojiDelegate {
   /**
    * Shared with the grid adapters and the click handler; its level decides which panels are
    * locked, and its differ supplies the gray Paint.
    */
   public final MapChatAdapter adapter;

   @Override
   public final int getItemCount() {
      // Fixed at three panels, so positions are 0, 1 and 2, and the default branches below serve
      // position 2.
      return 3;
   }

   public EmojiGroupDelegate(MapChatAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
      // attachToRoot is false because RecyclerView attaches the row itself.
      View view = inflater.inflate(R.layout.item_emoji_panel, parent, false);
      // Tracks the first view that was not found, for the error message.
      int missingId = R.id.btnAddFriends;
      AppCompatTextView appCompatTextView = (AppCompatTextView)ViewBindings.findChildViewById(
         view, R.id.btnAddFriends);
      if (appCompatTextView != null) {
         missingId = R.id.gv;
         GridView gridView = (GridView)ViewBindings.findChildViewById(view, R.id.gv);
         if (gridView != null) {
            missingId = R.id.llGroupActive;
            LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, R.id.llGroupActive);
            if (linearLayout != null) {
               missingId = R.id.tvCondition;
               AppCompatTextView appCompatTextView2 = (AppCompatTextView)ViewBindings.findChildViewById(
                  view, R.id.tvCondition);
               if (appCompatTextView2 != null) {
                  missingId = R.id.tvNeed;
                  AppCompatTextView appCompatTextView3 = (AppCompatTextView)ViewBindings.findChildViewById(
                     view, R.id.tvNeed);
                  if (appCompatTextView3 != null) {
                     // All five children were found; the root is cast to FrameLayout, so the
                     // layout's root must be one.
                     return new ItemEmojiPanelBinding(
                        (FrameLayout)view,
                        appCompatTextView,
                        gridView,
                        linearLayout,
                        appCompatTextView2,
                        appCompatTextView3
                     );
                  }
               }
            }
         }
      }

      // Reached when any lookup failed. missingId then holds the first id not found, e.g. R.id.gv
      // when the button exists but the grid does not.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: " + resourceName);
   }

   @Override
   public final void bindItem(ViewBinding binding, BindingViewHolder holder, int position) {
      this.bindGroupItem((ItemEmojiPanelBinding)binding, holder, position);
   }

   @Override
   public final void bindPayloads(ViewBinding binding, BindingViewHolder holder, int position, List payloads) {
      ItemEmojiPanelBinding panel = (ItemEmojiPanelBinding)binding;
      MapChatAdapter adapter = this.adapter;
      Lazy grayPaint = adapter.differ;
      View root = panel.rootView;
      Intrinsics.checkNotNullParameter(panel, "<this>");
      TextView tvNeed = panel.tvNeed;
      GridView grid = panel.gv;
      Intrinsics.checkNotNullParameter(payloads, "payloads");
      // An empty payload list means a full rebind is wanted.
      if (payloads.isEmpty()) {
         this.bindGroupItem(panel, holder, position);
      } else {
         // Takes the first Boolean among the payloads and skips other payload types; with no
         // Boolean, only the lock state below is refreshed.
         Object firstOrNull = null;
         Iterator iterator = payloads.iterator();

         while (iterator.hasNext()) {
            Object item = iterator.next();
            if (item instanceof Boolean) {
               firstOrNull = item;
               break;
            }
         }

         Boolean selected;
         if (firstOrNull instanceof Boolean) {
            selected = (Boolean)firstOrNull;
         } else {
            selected = null;
         }

         if (selected != null) {
            // The first grid cell must be a FrameLayout wrapping an ImageView; any other shape
            // leaves iv null and the icon untouched. Only cell 0 changes, and the other cells keep
            // what the grid adapter drew.
            View child = grid.getChildAt(0);
            FrameLayout frame;
            if (child instanceof FrameLayout) {
               frame = (FrameLayout)child;
            } else {
               frame = null;
            }

            child = frame;
            if (frame != null) {
               child = frame.getChildAt(0);
            }

            ImageView iv;
            if (child instanceof ImageView) {
               iv = (ImageView)child;
            } else {
               iv = null;
            }

            if (iv != null) {
               // A true payload disables the icon and shows the _y drawable; false enables it and
               // shows _n.
               iv.setEnabled(selected ^ true);
               iv.setImageResource(
                  selected
                     ? R.drawable.ic_emoji_whats_up_y
                     : R.drawable.ic_emoji_whats_up_n
               );
            }
         }

         View llGroupActive = panel.llGroupActive;
         byte visibility;
         // Same lock rules as bindGroupItem, but tvCondition is left alone because the full bind
         // already set it.
         switch (position) {
            case 0:
               // Layer type 2 is View.LAYER_TYPE_HARDWARE. A null paint draws the grid normally,
               // and the gray paint dims it.
               grid.setLayerType(2, null);
               visibility = 8;
               break;
            case 1:
               // Example: level 1 at position 1 grays the grid, shows the banner and formats the
               // need text with 3 - 1 = 2.
               if (adapter.level < 3) {
                  grid.setLayerType(2, (Paint)grayPaint.getValue());
                  tvNeed.setText(
                     root.getContext().getString(R.string.emoji_group_active_need, 3 - adapter.level)
                  );
                  visibility = 0;
               } else {
                  grid.setLayerType(2, null);
                  visibility = 8;
               }
               break;
            default:
               if (adapter.level < 6) {
                  grid.setLayerType(2, (Paint)grayPaint.getValue());
                  tvNeed.setText(
                     root.getContext()
                        .getString(R.string.emoji_group_active_need, 6 - adapter.level)
                  );
                  visibility = 0;
               } else {
                  grid.setLayerType(2, null);
                  visibility = 8;
               }
         }

         // 8 is View.GONE and 0 is View.VISIBLE.
         llGroupActive.setVisibility(visibility);
      }
   }

   public final void bindGroupItem(ItemEmojiPanelBinding panel, BindingViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(panel, "<this>");
      View root = panel.rootView;
      TextView tvNeed = panel.tvNeed;
      TextView tvCondition = panel.tvCondition;
      GridView grid = panel.gv;
      MapChatAdapter adapter = this.adapter;
      Lazy grayPaint = adapter.differ;
      // A new EmojiGridAdapter is built on each full bind, so the grid shows the emojis for this
      // position.
      grid.setAdapter(new EmojiGridAdapter(position, adapter));
      // Each full bind attaches a fresh MapPanelClicks built over the shared adapter.
      ClickListeners.setClickListenerWithDefaults(
         panel.btnAddFriends, null, new MapPanelClicks(1, adapter), 3
      );
      View llGroupActive = panel.llGroupActive;

      // Starts as GONE; only a locked panel switches it to VISIBLE.
      byte visibility = 8;
      switch (position) {
         case 0:
            // Position 0 is never grayed and sets no condition text; its banner stays hidden.
            grid.setLayerType(2, null);
            break;
         case 1:
            // Example: level 4 meets the threshold of 3, so the grid draws plainly and the banner
            // stays hidden.
            tvCondition.setText(R.string.emoji_group_active_condition_1);
            if (adapter.level >= 3) {
               grid.setLayerType(2, null);
            } else {
               grid.setLayerType(2, (Paint)grayPaint.getValue());
               tvNeed.setText(
                  root.getContext().getString(R.string.emoji_group_active_need, 3 - adapter.level)
               );
               visibility = 0;
            }
            break;
         default:
            tvCondition.setText(R.string.emoji_group_active_condition_2);
            // Position 2 needs level 6; e.g. level 4 shows a need of 6 - 4 = 2 on a grayed grid.
            if (adapter.level >= 6) {
               grid.setLayerType(2, null);
            } else {
               grid.setLayerType(2, (Paint)grayPaint.getValue());
               tvNeed.setText(
                  root.getContext().getString(R.string.emoji_group_active_need, 6 - adapter.level)
               );
               visibility = 0;
            }
      }

      llGroupActive.setVisibility(visibility);
   }
}
