package adapter;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BindingViewHolder;
import app.adapter.MarkerUserViewHolder;
import app.dialog.ClickListeners;
import app.flow.ViewActionHandler;
import app.map.marker.RoundImageView;
import bn.c0_2;
import app.handler.f_2;
import emoji.EmojiCatalog;
import fun.calrovel.app.R;
import fun.calrovel.app.ui.other.ReportFragment;
import fun.calrovel.app.ui.setup.FeedbackFragment;
import fun.calrovel.app.ui.setup.FogyModeFragment;
import hl.q_2;
import location.handler.AdapterHost;
import il.h_2;
import km.r_2;
import owner.AdapterOwner;
import util.Density;
import v5.a0_2;
import v5.c1_2;
import v5.e0_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;

/**
 * One adapter whose behaviour is chosen by kind. Kinds 0 to 4 serve a single owner screen. Kind 5
 * joins the adapters passed to the array constructor into one list and forwards each call to the
 * sub adapter that owns the position or holder.
 */
public final class MultiTypeAdapter extends e0_2 {
    public final int kind;
    public final Object owner;

    @Override
    public long d(int i) {
        // In kind 5 every position reports -1 after the owning sub adapter is queried, so the
        // joined list exposes no item ids.
        if (this.kind != 5) return super.d(i);
        r_2 ctrl = (r_2) this.owner;
        ee.b_2 rec1 = ctrl.f(i);
        a0_2 wrapper = (a0_2) rec1.c;
        int local = rec1.b;
        wrapper.c.d(local);
        wrapper.b.getClass();
        rec1.a = false;
        rec1.c = null;
        rec1.b = -1;
        ctrl.f = rec1;
        return -1L;
    }

    @Override
    public int e(int i) {
        int viewType;
        if (this.kind != 5) return super.e(i);

        r_2 ctrl = (r_2) this.owner;
        ee.b_2 rec1 = ctrl.f(i);
        a0_2 wrapper = (a0_2) rec1.c;
        int local = rec1.b;

        f_2 mgr = wrapper.a;
        int localType = wrapper.c.e(local);

        SparseIntArray mapLocalToGlobal = (SparseIntArray) mgr.a;
        int mapIndex = mapLocalToGlobal.indexOfKey(localType);
        if (mapIndex > -1) {
            viewType = mapLocalToGlobal.valueAt(mapIndex);
        } else {
            c0_2 pool = (c0_2) mgr.d;
            a0_2 seg = (a0_2) mgr.c;
            int gId = pool.b;
            pool.b = pool.b + 1;
            ((SparseArray) pool.c).put(gId, seg);
            mapLocalToGlobal.put(localType, gId);
            SparseIntArray mapGlobalToLocal = (SparseIntArray) mgr.b;
            mapGlobalToLocal.put(gId, localType);
            viewType = gId;
        }

        // Clear the lookup record before storing it back in ctrl.f, so it keeps no wrapper or
        // position from this call.
        rec1.a = false;
        rec1.c = null;
        rec1.b = -1;
        ctrl.f = rec1;
        return viewType;
    }

    @Override
    public final void l(c1_2 holder, int position) {
        Object drawableId;
        switch (this.kind) {
            case 0:
                MarkerUserViewHolder holder2 = (MarkerUserViewHolder) holder;
                SquareImageFrame img = holder2.a instanceof SquareImageFrame ? (SquareImageFrame) holder2.a : null;
                if (img != null) {
                    AppCompatImageView icon = img.imageView;
                    // Icons are looked up by position, but the count comes from
                    // EmojiCatalog.items. The two must keep the same length.
                    Integer imgRes = EmojiCatalog.icons[position];
                    i7.j loader = i7.a_2.a(icon.getContext());
                    r7.i builder = new r7.i(icon.getContext());
                    builder.c = imgRes;
                    builder.d(icon);

                    loader.b(builder.a());
                    // Clicks are throttled to one per 100 ms.
                    ClickListeners.setThrottledClickListener( icon, "emoji", 100L, new ViewActionHandler(this, 6, holder2));

                }
                return;
            case 1:
                MarkerUserViewHolder holder3 = (MarkerUserViewHolder) holder;
                ReportFragment this$0 = (ReportFragment) this.owner;
                ArrayList arrayList = this$0.selectedItems;

                ImageView icon2 = holder3.a instanceof ImageView ? (ImageView) holder3.a : null;
                if (icon2 != null) {
                    // Positions inside the list load the chosen item. Any other position shows the
                    // add placeholder.
                    Object resId2 = (position >= 0 && position < arrayList.size()) ? arrayList.get(position) : Integer.valueOf(R.drawable.ic_report_add_102);
                    i7.j loader2 = i7.a_2.a(icon2.getContext());
                    r7.i builder2 = new r7.i(icon2.getContext());
                    builder2.c = resId2;
                    builder2.d(icon2);

                    loader2.b(builder2.a());
                    // Cells past the list are the add cell and get the picker handler. Image cells
                    // clear it, because a recycled holder may still carry the add cell's listener.
                    if (position >= arrayList.size()) {
                        ClickListeners.setClickListenerWithDefaults(icon2, "report", new ViewActionHandler(holder3, 18, this$0), 2);
                    } else {
                        icon2.setOnClickListener(null);
                    }


                }
                return;
            case 2:
                MarkerUserViewHolder holder4 = (MarkerUserViewHolder) holder;
                FeedbackFragment this$02 = (FeedbackFragment) this.owner;
                ArrayList arrayList2 = this$02.imageList;

                ImageView icon3 = holder4.a instanceof ImageView ? (ImageView) holder4.a : null;
                if (icon3 != null) {
                    if (position >= 0 && position < arrayList2.size()) {
                        drawableId = arrayList2.get(position);
                    } else {
                        drawableId = Integer.valueOf(R.drawable.ic_report_add_102);
                    }
                    i7.j loader3 = i7.a_2.a(icon3.getContext());
                    r7.i builder3 = new r7.i(icon3.getContext());
                    builder3.c = drawableId;
                    builder3.d(icon3);

                    loader3.b(builder3.a());
                    if (position >= arrayList2.size()) {
                        ClickListeners.setClickListenerWithDefaults(icon3, "report", new ViewActionHandler(holder4, 28, this$02), 2);
                    } else {
                        icon3.setOnClickListener(null);
                    }
                }
                return;
            case 3:
                MarkerUserViewHolder holder5 = (MarkerUserViewHolder) holder;
                FogyModeFragment this$03 = (FogyModeFragment) this.owner;
                View itemView = holder5.a;
                View textView = itemView.findViewById(R.id.tvTips);
                h_2.b(textView);
                TextView textView2 = (TextView) textView;
                View recyclerView = itemView.findViewById(R.id.rvList);
                h_2.b(recyclerView);
                RecyclerView recyclerView2 = (RecyclerView) recyclerView;

                // Position 0 is the precision tab and every other position is the frozen tab. This
                // matches the count of 2 in c().
                int res = (position == 0) ? R.string.tip_fogy_precision : R.string.tip_fogy_frozen;
                textView2.setText(res);
                e0_2 adapter = (position == 0) ? this$03.firstTabAdapter : this$03.secondTabAdapter;
                recyclerView2.setAdapter(adapter);
                return;
            case 4:
                BindingViewHolder viewHolder = (BindingViewHolder) holder;
                return;
            default:
                r_2 ctrl = (r_2) this.owner;
                ee.b_2 rec1 = ctrl.f(position);
                ((IdentityHashMap) ctrl.e).put(holder, (a0_2) rec1.c);
                a0_2 wrapper = (a0_2) rec1.c;
                int local = rec1.b;
                wrapper.c.a(holder, local);
                rec1.a = false;
                rec1.c = null;
                rec1.b = -1;
                ctrl.f = rec1;
                return;
        }
    }

    @Override
    public final int c() {

        switch (this.kind) {
            case 0:
                return EmojiCatalog.items.size();
            case 1:
                // One extra cell for the add button, capped at 9 cells. Three images give four
                // cells with the add cell last. Nine or more images give nine image cells and no
                // add cell.
                int size1 = ((ReportFragment) this.owner).selectedItems.size() + 1;
                if (size1 > 9) {
                    size1 = 9;
                }
                return size1;
            case 2:
                int size2 = ((FeedbackFragment) this.owner).imageList.size() + 1;
                if (size2 > 9) {
                    size2 = 9;
                }
                return size2;
            case 3:
                return 2;
            case 4:
                return 1;
            default:
                int total = 0;
                for (a0_2 wrapper : (ArrayList<a0_2>) ((r_2) this.owner).i) {
                    // The total is the sum of each wrapper's item count, in wrapper order.
                    total += wrapper.e;
                }
                return total;
        }
    }

    @Override
    public int b(e0_2 adapter, c1_2 viewHolderOwnByThis, int localPosition) {
        if (this.kind != 5) return super.b(adapter, viewHolderOwnByThis, localPosition);
        r_2 ctrl = (r_2) this.owner;
        a0_2 wrapper = (a0_2) ((IdentityHashMap) ctrl.e).get(viewHolderOwnByThis);
        int localPosition2;
        // A holder this adapter never bound has no position here.
        if (wrapper == null) {
            localPosition2 = -1;
        } else {
            e0_2 subAdapter = wrapper.c;
            // ctrl.d(wrapper) is the wrapper's first position in the joined list. If it starts at
            // 5, local position 7 maps to sub position 2. A result outside the sub adapter's count
            // means its data changed without a notify call.
            int subPosition = localPosition - ctrl.d(wrapper);
            int itemCount = subAdapter.c();
            if (subPosition < 0 || subPosition >= itemCount) {
                throw new IllegalStateException("Detected inconsistent adapter updates. The local position of the view holder maps to "
                        + subPosition + " which is out of bounds for the adapter with size " + itemCount
                        + ".Make sure to immediately call notify methods in your adapter when you change the backing dataviewHolder:"
                        + viewHolderOwnByThis + "adapter:" + adapter);
            }
            localPosition2 = subAdapter.b(adapter, viewHolderOwnByThis, subPosition);
        }
        return localPosition2;
    }

    @Override
    public final c1_2 n(ViewGroup viewGroup, int viewType) {
        switch (this.kind) {
            case 0:
                Context context = viewGroup.getContext();
                h_2.d(context, "getContext(...)");
                SquareImageFrame squareImageFrame = new SquareImageFrame(context);
                return new MarkerUserViewHolder(squareImageFrame);
            case 1:
                Context context2 = viewGroup.getContext();
                h_2.d(context2, "getContext(...)");
                RoundImageView imageView = new RoundImageView(context2);

                // Image cells have 12 dp rounded corners and are cropped to fill.
                imageView.setRadius(Density.toPx(12));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                return new MarkerUserViewHolder(imageView);
            case 2:
                Context context3 = viewGroup.getContext();
                h_2.d(context3, "getContext(...)");
                RoundImageView imageView2 = new RoundImageView(context3);

                imageView2.setRadius(Density.toPx(12));
                imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return new MarkerUserViewHolder(imageView2);
            case 3:
                Context context4 = viewGroup.getContext();
                // TOP: 纵向方向
                LinearLayout container = new LinearLayout(context4);
                container.setOrientation(1);

                AppCompatTextView textView = new AppCompatTextView(context4, null);
                textView.setId(R.id.tvTips);

                textView.setTextAppearance(R.style.AppText_Body);
                textView.setTextColor(context4.getColor(R.color.text_reverse_third));
                int paddingDp = Density.toPx(8);
                textView.setPadding(0, paddingDp, 0, paddingDp);

                // 嵌套RecView, 不会滚动于外部空间, Vertical
                RecyclerView vertRecView = new RecyclerView(context4, null);
                vertRecView.setLayoutManager(new LinearLayoutManager());
                vertRecView.setId(R.id.rvList);

                // 关闭嵌套滚动
                viewGroup.setNestedScrollingEnabled(false);
                vertRecView.setNestedScrollingEnabled(false);

                container.addView(textView);
                // The inner list fills the rest of the vertical container, below the tip text.
                container.addView(vertRecView, -1, -1);

                container.setLayoutParams( new ViewGroup.LayoutParams(-1, -1));
                return new MarkerUserViewHolder(container);
            case 4:
                LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
                q_2 factory = (q_2) this.owner;
                h_2.b(layoutInflater);
                return new BindingViewHolder((q6.a_2) factory.g(layoutInflater, viewGroup, false));
            default:
                // Only ids handed out by e() are in pool.c. An unknown id means the type did not
                // come from this adapter, so creation fails loudly rather than building the wrong
                // holder.
                a0_2 spec = (a0_2) ((SparseArray) ((c0_2) ((r_2) this.owner).d).c).get(viewType);
                if (spec == null) {
                    throw new IllegalArgumentException(
                            "Cannot find the wrapper for global view type " + viewType);
                }
                f_2 mgr = spec.a;
                SparseIntArray editor = (SparseIntArray) mgr.b;
                int index = editor.indexOfKey(viewType);
                if (index < 0) {
                    throw new IllegalStateException("requested global type " + viewType + " does not belong to the adapter:" + ((a0_2) mgr.c).c);
                }
                int localType = editor.valueAt(index);
                c1_2 viewHolderOwnByWrapper = spec.c.n(viewGroup, localType);
                return viewHolderOwnByWrapper;
        }
    }

    @Override
    public void k(RecyclerView recyclerView) {
        if (this.kind != 5) return;
        r_2 ctrl = (r_2) this.owner;

        ArrayList arrayList = (ArrayList) ctrl.h;
        // Each RecyclerView is registered only once. A second attach returns early, and the sub
        // adapters are not told again.
        Iterator iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            WeakReference ref = (WeakReference) iterator.next();
            if (ref.get() == recyclerView) {
                return;
            }
        }
        // Weak references keep this list from holding a detached view alive.
        arrayList.add(new WeakReference(recyclerView));

        for (a0_2 wrapper : (ArrayList<a0_2>) ctrl.i) {
            a0_2 spec = wrapper;
            spec.c.k(recyclerView);
        }
    }

    @Override
    public void o(RecyclerView recyclerView) {
        if (this.kind != 5) return;
        r_2 ctrl = (r_2) this.owner;

        ArrayList arrayList = (ArrayList) ctrl.h;
        // Walk backwards so removals do not shift entries not yet visited. Cleared references are
        // dropped along the way, and the walk stops at the first match.
        for (int i = arrayList.size() - 1; i >= 0; i--) {
            WeakReference reference = (WeakReference) arrayList.get(i);
            if (reference.get() == null) {
                arrayList.remove(i);
            } else if (reference.get() == recyclerView) {
                arrayList.remove(i);
                break;
            }
        }
        for (a0_2 wrapper : (ArrayList<a0_2>) ctrl.i) {
            a0_2 spec = wrapper;
            spec.c.o(recyclerView);
        }
    }

    @Override
    public boolean p(c1_2 viewHolderBornFormBySubAdapter) {
        if (this.kind != 5) return super.p(viewHolderBornFormBySubAdapter);
        r_2 ctrl = (r_2) this.owner;

        IdentityHashMap map = (IdentityHashMap) ctrl.e;
        a0_2 wrapper = (a0_2) map.get(viewHolderBornFormBySubAdapter);
        // A holder with no mapping was not bound here, so this fails rather than guessing an
        // owner.
        if (wrapper == null) {
            throw new IllegalStateException("Cannot find wrapper for " + viewHolderBornFormBySubAdapter + ", seems like it is not bound by this adapter: " + ctrl);
        }
        // The sub adapter answers first, and then the holder's mapping is dropped whatever it
        // returned.
        boolean onFailedToRecycleView = wrapper.c.p(viewHolderBornFormBySubAdapter);
        map.remove(viewHolderBornFormBySubAdapter);

        return onFailedToRecycleView;
    }

    @Override
    public void q(c1_2 viewHolderBornFormBySubAdapter) {
        if (this.kind != 5) return;
        ((r_2) this.owner).g(viewHolderBornFormBySubAdapter).c.q(viewHolderBornFormBySubAdapter);

    }

    @Override
    public void r(c1_2 viewHolderBornFormBySubAdapter) {
        if (this.kind != 5) return;
        ((r_2) this.owner).g(viewHolderBornFormBySubAdapter).c.r(viewHolderBornFormBySubAdapter);

    }

    @Override
    public void s(c1_2 viewHolderBornFormBySubAdapter) {
        if (this.kind != 5) return;

        r_2 ctrl = (r_2) this.owner;

        IdentityHashMap map = (IdentityHashMap) ctrl.e;
        a0_2 wrapper = (a0_2) map.get(viewHolderBornFormBySubAdapter);
        if (wrapper == null) {
            throw new IllegalStateException("Cannot find wrapper for " + viewHolderBornFormBySubAdapter + ", seems like it is not bound by this adapter: " + ctrl);
        }

        wrapper.c.s(viewHolderBornFormBySubAdapter);
        map.remove(viewHolderBornFormBySubAdapter);
    }

    public MultiTypeAdapter(AdapterHost host, int kind) {
        this.kind = kind;
        this.owner = host;
    }

    public MultiTypeAdapter(AdapterOwner owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public MultiTypeAdapter(e0_2[] adapters) {
        this.kind = 5;
        List list = Arrays.asList(adapters);
        r_2 ctrl = new r_2(this);
        this.owner = ctrl;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            e0_2 adapter = (e0_2) iterator.next();
            r_2 ctrl2 = (r_2) this.owner;
            ArrayList wrappers = (ArrayList) ctrl2.i;
            // New adapters are always appended, so offset equals the current wrapper count.
            int offset = wrappers.size();
            if (offset < 0 || offset > wrappers.size()) {
                throw new IndexOutOfBoundsException("Index must be between 0 and " + wrappers.size() + ". Given:" + offset);
            }
            // In mode 1 stable ids are ignored with only a warning. In any other mode every sub
            // adapter must have stable ids.
            if (ctrl2.b == 1) {
                if (adapter.b) {
                    Log.w("ConcatAdapter", "Stable ids in the adapter will be ignored as the ConcatAdapter is configured not to have stable ids");
                }
            } else {
                wa.a_2.r("All sub adapters must have stable ids when stable id mode is ISOLATED_STABLE_IDS or SHARED_STABLE_IDS", adapter.b);
            }
            int index2 = -1;
            int i = wrappers.size();
            for (int i2 = 0; i2 < i; i2++) {
                if (((a0_2) wrappers.get(i2)).c == adapter) {
                    index2 = i2;
                    break;
                }
            }
            a0_2 adapterWrapper = index2 == -1 ? null : (a0_2) wrappers.get(index2);
            // An adapter that is already present is skipped, so duplicates in the array are added
            // once.
            if (adapterWrapper == null) {
                bd.b_2 adapterConfig = (bd.b_2) ((zb.b_2) ctrl2.g).a_5;
                a0_2 wrapperX = new a0_2(adapter, ctrl2, (c0_2) ctrl2.d, adapterConfig);
                wrappers.add(offset, wrapperX);

                // A new sub adapter is attached to every RecyclerView that is still alive, as if
                // it had been there from the start.
                Iterator iteratorX = ((ArrayList) ctrl2.h).iterator();
                while (iteratorX.hasNext()) {
                    WeakReference ref = (WeakReference) iteratorX.next();
                    RecyclerView recyclerView = (RecyclerView) ref.get();
                    if (recyclerView != null) {
                        adapter.k(recyclerView);
                    }
                }
                // Insertion is reported at the new wrapper's start position, and only when it has
                // items.
                if (wrapperX.e > 0) {
                    ((MultiTypeAdapter) ctrl2.c).i(ctrl2.d(wrapperX), wrapperX.e);
                }
                ctrl2.c();
            }
        }

        r_2 ctrl3 = (r_2) this.owner;
        // Stable ids are turned on for every mode except 1.
        u(ctrl3.b != 1 && true);
    }
}
