package adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MarkerUserViewHolder;
import app.dialog.ClickListeners;
import app.flow.ChatViewActions;
import emoji.EmojiCatalog;
import kotlin.jvm.internal.Intrinsics;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

/**
 * Kind 0 of the merged MultiTypeAdapter, moved to a class of its own: the chat's emoji grid. One
 * square cell per EmojiCatalog icon; a tap (ChatViewActions kind 6) hands the cell's position to
 * the owner, the ChatClickHandler that sends the emoji.
 */
public final class EmojiPanelAdapter extends RecyclerView.Adapter {
    public final int kind;
    public final Object owner;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.kind) {
            case 0:
                MarkerUserViewHolder holder2 = (MarkerUserViewHolder) holder;
                SquareImageFrame img = holder2.itemView instanceof SquareImageFrame ? (SquareImageFrame) holder2.itemView : null;
                if (img != null) {
                    AppCompatImageView icon = img.imageView;
                    // Icons are looked up by position, but the count comes from
                    // EmojiCatalog.items. The two must keep the same length.
                    Integer imgRes = EmojiCatalog.icons[position];
                    ImageLoader loader = Coil.imageLoader(icon.getContext());
                    ImageRequest.Builder builder = new ImageRequest.Builder(icon.getContext());
                    builder.data(imgRes);
                    builder.target(icon);

                    loader.enqueue(builder.build());
                    // Clicks are throttled to one per 100 ms.
                    ClickListeners.setThrottledClickListener( icon, "emoji", 100L, new ChatViewActions(this, 6, holder2));

                }
                return;
            default:
                throw new IllegalStateException("EmojiPanelAdapter kind " + this.kind);
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.kind) {
            case 0:
                return EmojiCatalog.items.size();
            default:
                return 0;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.kind) {
            case 0:
                Context context = viewGroup.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                SquareImageFrame squareImageFrame = new SquareImageFrame(context);
                return new MarkerUserViewHolder(squareImageFrame);
            default:
                throw new IllegalStateException("EmojiPanelAdapter kind " + this.kind);
        }
    }

    /** Kind 0 (the chat's emoji grid): owner is the ChatClickHandler a tapped emoji goes to. */
    public EmojiPanelAdapter(kotlin.jvm.functions.Function1 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
