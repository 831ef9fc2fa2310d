/*
 * RecyclerView adapter showing temporary map points as small cards. onCreateViewHolder builds each
 * card in code as a vertical LinearLayout holding a GradientTextView label and an icon, and
 * onBindViewHolder fills them from the TempPointBean at that position. The label shows 现在 with a
 * gradient for the current point, or otherwise the start time as HH:mm. The icon comes from the
 * PointTypeInfo entry whose typeId matches the point's location type. Callers fill points and may
 * set onPointClick; each bind routes item clicks to a MapListClicks built with this adapter and
 * the holder.
 */
package app.map.marker;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MapListClicks;
import app.adapter.MarkerUserViewHolder;
import app.dialog.ClickListeners;
import app.geo.tasks.PointTypeInfo;
import fun.calrovel.app.R;
import fun.calrovel.app.bean.TempPointBean;
import fun.calrovel.app.ui.widget.GradientTextView;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import app.time.DateFormatFactory;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;

public final class TempPointAdapter extends RecyclerView.Adapter {

    /**
     * getItemCount and onBindViewHolder read this list; nothing here notifies the adapter, so
     * callers that change it must do so.
     */
    public final ArrayList points;
    public Function2 onPointClick;
    public final DateTimeFormatter timeFormatter;

    public TempPointAdapter() {
        final ArrayList list = new ArrayList();
        this.points = list;
        // Formats start times as 24-hour hour and minute, so a 14:05 start shows 14:05.
        final DateTimeFormatter ofPattern = DateTimeFormatter.ofPattern("HH:mm");
        this.timeFormatter = ofPattern;
    }

    @Override
    public final int getItemCount() {
        return this.points.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        final MarkerUserViewHolder owner = (MarkerUserViewHolder) viewHolder;
        final Object item = this.points.get(i);
        Intrinsics.checkNotNullExpressionValue(item, "get(...)");

        final TempPointBean point = (TempPointBean) item;
        final View itemView = owner.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        final TempPointAdapter this_ = this;
        // A new MapListClicks with variant 2 is attached on every bind, bound to this adapter and
        // this holder, and it replaces the handler from an earlier bind of a reused view.
        ClickListeners.setClickListenerWithDefaults(
            itemView, "point",
            new MapListClicks(this_, 2, owner), 2);

        // Children are found by index, relying on the order onCreateViewHolder adds them, with 0
        // as the label and 1 as the icon; any other structure makes the bind stop without error.
        final ViewGroup group = itemView instanceof ViewGroup ? (ViewGroup) itemView : null;
        if (group != null) {
            final View childAt = group.getChildAt(0);
            final GradientTextView labelView = childAt instanceof GradientTextView ? (GradientTextView) childAt : null;
            if (labelView != null) {
                if (point.isNow()) {
                    labelView.setText("现在");
                    // Both branches set text and a gradient, so a reused label never keeps the
                    // previous point's time or colors.
                    labelView.setGradient(-7012612, -4025089, 45);
                } else {
                    labelView.setText(DateFormatFactory.toDateTime(point.getStartTime()).format(this_.timeFormatter));
                    labelView.setGradient(-1, -1, -45);
                }
                // Look up the icon of the point's type.
                Object next;
                Iterator it = PointTypeInfo.TYPES.iterator();
                // Linear search that stops at the first type whose typeId matches; if TYPES runs
                // out, including when it is empty, next is null and the unknown icon is used.
                do {
                    if (!it.hasNext()) {
                        next = null;
                        break;
                    }
                    next = it.next();
                } while (((PointTypeInfo) next).typeId != point.getLocType());

                final PointTypeInfo pointTypeInfo = (PointTypeInfo) next;
                int iconRes;
                if (pointTypeInfo != null) {
                    iconRes = pointTypeInfo.drawableRes;
                } else {
                    iconRes = R.drawable.ic_point_type_unknown_24;
                }

                final View iconChild = group.getChildAt(1);
                final AppCompatImageView iconView = iconChild instanceof AppCompatImageView ? (AppCompatImageView) iconChild : null;
                if (iconView != null) {
                    // The icon is set as the background of the 18dp view, not as its image source.
                    iconView.setBackgroundResource(iconRes);
                    return;
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        // Sizes are given in dp and scaled by the display density, so at density 3 the card is 156
        // by 180 pixels with 12-pixel side margins.
        final float density = viewGroup.getContext().getResources().getDisplayMetrics().density;
        final Context context = viewGroup.getContext();
        final LinearLayout thisGroup = new LinearLayout(context);
        // 1 is LinearLayout.VERTICAL, which stacks the label above the icon.
        thisGroup.setOrientation(1);
        thisGroup.setBackgroundResource(R.drawable.bg_round_8r);
        thisGroup.setGravity(Gravity.CENTER);
        thisGroup.setLayoutParams(new ViewGroup.MarginLayoutParams(
            MathKt.roundToInt(density * 52.0f),
            MathKt.roundToInt(density * 60.0f)
        ));

        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) thisGroup.getLayoutParams();
        layoutParams.setMarginStart(MathKt.roundToInt(density * 4.0f));
        // The end margin copies the start margin, so the spacing on both sides of each card is
        // equal.
        layoutParams.setMarginEnd(layoutParams.getMarginStart());

        final GradientTextView textView = new GradientTextView(viewGroup.getContext(), null, 6);
        textView.setTextAppearance(R.style.AppText_Label11);
        textView.setGravity(Gravity.CENTER);
        int size = MathKt.roundToInt(density * 16.0f);
        // -2 is WRAP_CONTENT, so the label's width follows its text while its height stays at
        // 16dp.
        thisGroup.addView(textView, new LinearLayout.LayoutParams(-2, size));
        final AppCompatImageView iconView = new AppCompatImageView(viewGroup.getContext(), null);
        size = MathKt.roundToInt(18 * density);
        final LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(size, size);
        iconParams.topMargin = MathKt.roundToInt(density * 6.0f);

        thisGroup.addView(iconView, iconParams);

        // The label must be added before the icon, because onBindViewHolder reads them by child
        // index.
        return new MarkerUserViewHolder(thisGroup);
    }
}
