package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapter.BindingViewHolder;
import app.adapter.TempPointClickListener;
import app.dialog.ClickListeners;
import app.friend.binding.ItemPointBinding;
import app.geo.tasks.PointTypeInfo;

import fun.calrovel.app.R;
import fun.calrovel.app.bean.TempPointBean;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import java.util.Iterator;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;

/**
 * View type 2 of the merged MultiTypeAdapter2, moved to a class of its own: the rows of found
 * places (item_point: type icon, name with the search highlight, address, distance). data holds
 * the places; a tapped row's place goes to owner (an OnItemClickListener2).
 */
public final class PointRowsAdapter extends RecyclerView.Adapter {
    public final int viewType;
    public Object data;
    public Object owner;

    /**
     * This constructor is for point rows only. It starts with an empty list, and owner stays null,
     * which type 2 never reads.
     */
    public PointRowsAdapter() {
        super();
        viewType = 2;
        data = new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        switch (viewType) {
            case 2:
                return ((ArrayList) data).size();
            default:
                return 0;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int intValue) {
        if (viewType == 2) {
            bindPoint((BindingViewHolder) viewHolder, intValue);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int intValue, List list2) {
        switch (viewType) {
            case 2: {
                BindingViewHolder viewHolder2 = (BindingViewHolder) viewHolder;
                Intrinsics.checkNotNullParameter(list2, "payloads");
                // An empty payload list means a full rebind. Any non-empty payload takes the
                // partial path, whatever the payloads contain.
                if (list2.isEmpty()) {
                    bindPoint(viewHolder2, intValue);
                } else {
                    // Partial update: only name, distance and click target change
                    ItemPointBinding binding = (ItemPointBinding) viewHolder2.binding;
                    // The partial path leaves the type icon and the description as they were. It
                    // passes 1 to the click listener where the full bind passes 0.
                    Object item = ((ArrayList) data).get(intValue);
                    Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                    TempPointBean point = (TempPointBean) item;
                    binding.tvName.setText(point.getSpannable());
                    AppCompatTextView appCompatTextView = binding.tvDistance;
                    StringBuilder stringBuilder = new StringBuilder();
                    // The distance is printed as a bare number with an "m" suffix, e.g. 120
                    // becomes "120m".
                    stringBuilder.append(point.getDistance());
                    stringBuilder.append("m");
                    appCompatTextView.setText(stringBuilder.toString());
                    ConstraintLayout root = binding.rootView;
                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                    ClickListeners.setClickListenerWithDefaults(root, "point", new TempPointClickListener(this, point, 1), 2);
                }
                return;
            }
            default:
                super.onBindViewHolder(viewHolder, intValue, list2);
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int intValue) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_point, parent, false);
        // missingId always holds the id being looked up, so the exception names the first
        // view the layout lacks.
        int missingId = R.id.ivType;
        final AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivType);
        if (appCompatImageView != null) {
            missingId = R.id.tvDesc;
            final AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvDesc);
            if (appCompatTextView != null) {
                missingId = R.id.tvDistance;
                final AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvDistance);
                if (appCompatTextView2 != null) {
                    missingId = R.id.tvName;
                    final AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvName);
                    if (appCompatTextView3 != null) {
                        final ItemPointBinding itemPointBinding = new ItemPointBinding((ConstraintLayout) view, appCompatImageView, appCompatTextView, appCompatTextView2, appCompatTextView3);
                        return new BindingViewHolder(itemPointBinding);
                    }
                }
            }
        }
        // This is reached only when one of the four lookups returned null.
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Missing required view with ID: ");
        stringBuilder.append(view.getResources().getResourceName(missingId));
        throw new NullPointerException(stringBuilder.toString());
    }

    /**
     * This does a full bind of one point row at position i; i must be within the list size.
     */
    public void bindPoint(BindingViewHolder bindingViewHolder, int i) {
        final ItemPointBinding binding = (ItemPointBinding) bindingViewHolder.binding;
        final Object item = ((ArrayList) data).get(i);
        Intrinsics.checkNotNullExpressionValue(item, "get(...)");
        final TempPointBean point = (TempPointBean) item;
        final String address = point.getAddress();
        final EnumEntries entries = PointTypeInfo.ALL;
        final Iterator iterator = entries.iterator();
        Object match;
        // Searches PointTypeInfo.ALL for the first entry whose type equals locType. When nothing
        // matches, match ends as null and the unknown icon is used.
        do {
            if (!iterator.hasNext()) {
                match = null;
                break;
            }
            match = iterator.next();
        } while (((PointTypeInfo) match).type != point.getLocType());
        final PointTypeInfo pointType = (PointTypeInfo) match;
        final int drawable = pointType != null ? pointType.iconRes : R.drawable.ic_point_type_unknown_24;
        final AppCompatImageView ivType = binding.ivType;
        final AppCompatTextView tvDesc = binding.tvDesc;
        ivType.setImageResource(drawable);
        binding.tvName.setText(point.getSpannable());
        int visibility;
        // Visibility is set on every bind because holders are reused. An empty address hides the
        // description (8, GONE). Any other address shows it (0, VISIBLE). A hidden view keeps its
        // old text but shows nothing.
        if (address.length() == 0) {
            visibility = 8;
        } else {
            tvDesc.setText(address);
            visibility = 0;
        }
        tvDesc.setVisibility(visibility);
        final AppCompatTextView tvDistance = binding.tvDistance;
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(point.getDistance());
        stringBuilder.append("m");
        tvDistance.setText(stringBuilder.toString());
        final ConstraintLayout root = binding.rootView;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        ClickListeners.setClickListenerWithDefaults(root, "point", new TempPointClickListener(this, point, 0), 2);
    }
}
