/*
 * Routes a click on a moment row to the listener held by MomentsAdapter. invoke receives the
 * clicked View and reads adapter.listener at that moment. It looks up the moment now at the
 * holder's binding adapter position through adapter.getItem, falls back to the moment captured at
 * construction when that lookup yields null, and calls the listener with the view and the moment.
 * The kind only decides how the holder is cast: kinds 4 through 9 treat it as a MomentPhotoHolder
 * and every other value as a MomentVideoHolder. The work is otherwise the same in each branch.
 */
package app.adapter;

import android.view.View;

import fun.calrovel.app.bean.MomentBean;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;


/**
 * Implemented as a raw Kotlin Function1 so it can serve as a view click callback. Each instance is
 * tied to one holder and one moment.
 */
public final class MomentClickListener implements Function1 {
    /**
     * Switch key for invoke. Kinds 4 to 9 need a MomentPhotoHolder in holder; 0 to 3, 10, anything
     * above 10 and any negative value need a MomentVideoHolder.
     */
    public final int kind;
    /**
     * Its listener field is read on each click rather than captured here, so a listener set or
     * cleared after construction takes effect at once.
     */
    public final MomentsAdapter adapter;
    /**
     * Cast inside invoke only when a listener is set. A holder of the wrong type for kind
     * therefore fails with ClassCastException at click time, not at construction.
     */
    public final RecyclerView.ViewHolder holder;
    /**
     * Fallback moment, used only when the adapter lookup returns null.
     */
    public final MomentBean moment;

    /**
     * No checks are made here; any combination of arguments is accepted and only used when a click
     * arrives.
     */
    public MomentClickListener(MomentsAdapter adapter, RecyclerView.ViewHolder holder, MomentBean moment, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
        this.moment = moment;
    }

    // Hands the clicked view and the holder's current moment (or the bound one) to the adapter's listener.
    @Override
    public final Object invoke(Object o) {
        int kind = this.kind;
        // The Function1 argument is the clicked view; a non-View argument throws
        // ClassCastException before any branch runs.
        View view = (View) o;
        switch (kind) {
            case 0:
                {
                    // A null view throws here, before the listener is consulted.
                    Intrinsics.checkNotNullParameter(view, "it");
                    MomentsAdapter adapter = this.adapter;
                    Function2 listener = adapter.listener;
                    // With no listener the click is dropped and the holder position is never
                    // looked up.
                    if (listener != null) {
                        // The position is read at click time, so a row that moved after binding
                        // reports the moment now at its position. Example: a row bound at 3 with
                        // two rows inserted above it reads position 5 and uses getItem(5).
                        MomentBean bean = (MomentBean) adapter.getItem(((MomentVideoHolder) holder).getBindingAdapterPosition());
                        // The view passed on is the one that was clicked, not a fixed child of the
                        // holder.
                        listener.invoke(view, bean == null ? moment : bean);
                    }
                    // Returning Unit.INSTANCE fills Function1's Object return the way a Kotlin
                    // Unit-returning callback does.
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Intrinsics.checkNotNullParameter(view, "it");
                    MomentsAdapter adapter = this.adapter;
                    Function2 listener = adapter.listener;
                    if (listener != null) {
                        MomentBean bean = (MomentBean) adapter.getItem(((MomentVideoHolder) holder).getBindingAdapterPosition());
                        listener.invoke(view, bean == null ? moment : bean);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Intrinsics.checkNotNullParameter(view, "it");
                    MomentsAdapter adapter = this.adapter;
                    Function2 listener = adapter.listener;
                    if (listener != null) {
                        MomentBean bean = (MomentBean) adapter.getItem(((MomentVideoHolder) holder).getBindingAdapterPosition());
                        listener.invoke(view, bean == null ? moment : bean);
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Intrinsics.checkNotNullParameter(view, "it");
                    MomentsAdapter adapter = this.adapter;
                    Function2 listener = adapter.listener;
                    if (listener != null) {
                        MomentBean bean = (MomentBean) adapter.getItem(((MomentVideoHolder) holder).getBindingAdapterPosition());
                        listener.invoke(view, bean == null ? moment : bean);
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Intrinsics.checkNotNullParameter(view, "it");
                    MomentsAdapter adapter = this.adapter;
                    Function2 listener = adapter.listener;
                    if (listener != null) {
                        // From kind 4 the holder is read as a photo holder. Its binding adapter
                        // position plays the same role as in the video branches.
                        MomentBean bean = (MomentBean) adapter.getItem(((MomentPhotoHolder) holder).getBindingAdapterPosition());
                        listener.invoke(view, bean == null ? moment : bean);
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    Intrinsics.checkNotNullParameter(view, "it");
                    MomentsAdapter adapter = this.adapter;
                    Function2 listener = adapter.listener;
                    if (listener != null) {
                        MomentBean bean = (MomentBean) adapter.getItem(((MomentPhotoHolder) holder).getBindingAdapterPosition());
                        listener.invoke(view, bean == null ? moment : bean);
                    }
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    Intrinsics.checkNotNullParameter(view, "it");
                    MomentsAdapter adapter = this.adapter;
                    Function2 listener = adapter.listener;
                    if (listener != null) {
                        MomentBean bean = (MomentBean) adapter.getItem(((MomentPhotoHolder) holder).getBindingAdapterPosition());
                        listener.invoke(view, bean == null ? moment : bean);
                    }
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    Intrinsics.checkNotNullParameter(view, "it");
                    MomentsAdapter adapter = this.adapter;
                    Function2 listener = adapter.listener;
                    if (listener != null) {
                        MomentBean bean = (MomentBean) adapter.getItem(((MomentPhotoHolder) holder).getBindingAdapterPosition());
                        listener.invoke(view, bean == null ? moment : bean);
                    }
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    Intrinsics.checkNotNullParameter(view, "it");
                    MomentsAdapter adapter = this.adapter;
                    Function2 listener = adapter.listener;
                    if (listener != null) {
                        MomentBean bean = (MomentBean) adapter.getItem(((MomentPhotoHolder) holder).getBindingAdapterPosition());
                        listener.invoke(view, bean == null ? moment : bean);
                    }
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    Intrinsics.checkNotNullParameter(view, "it");
                    MomentsAdapter adapter = this.adapter;
                    Function2 listener = adapter.listener;
                    if (listener != null) {
                        MomentBean bean = (MomentBean) adapter.getItem(((MomentPhotoHolder) holder).getBindingAdapterPosition());
                        listener.invoke(view, bean == null ? moment : bean);
                    }
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    Intrinsics.checkNotNullParameter(view, "it");
                    MomentsAdapter adapter = this.adapter;
                    Function2 listener = adapter.listener;
                    if (listener != null) {
                        // Kind 10 goes back to the video holder cast.
                        MomentBean bean = (MomentBean) adapter.getItem(((MomentVideoHolder) holder).getBindingAdapterPosition());
                        listener.invoke(view, bean == null ? moment : bean);
                    }
                    return Unit.INSTANCE;
                }
            // Catches kinds above 10 and negative kinds, and handles both as video rows.
            default:
                {
                    Intrinsics.checkNotNullParameter(view, "it");
                    MomentsAdapter adapter = this.adapter;
                    Function2 listener = adapter.listener;
                    if (listener != null) {
                        MomentBean bean = (MomentBean) adapter.getItem(((MomentVideoHolder) holder).getBindingAdapterPosition());
                        listener.invoke(view, bean == null ? moment : bean);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
