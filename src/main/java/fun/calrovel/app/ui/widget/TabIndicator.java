/*
 * Draws a horizontal row of tabCount dots in normalColor and a rounded pill of width tabWidth in
 * selectedColor. The pill sits at selectedIndex, shifted right by startOffset dot pitches. Sizes
 * and colors come from styled attributes read once in the constructor, each defaulting to 4dp.
 * setup(ViewPager2) copies the page count and current page into tabCount and selectedIndex and
 * registers helper as the pager's page-change callback. onMeasure and onDraw derive the row width
 * from the same formula, so a change to one must be mirrored in the other. The position setters
 * only store values; a redraw has to be requested separately.
 */
package fun.calrovel.app.ui.widget;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.flow2.PageChangeDispatcher;

import app.init.StyleableIds;

public final class TabIndicator extends View {

    public static final int NO_STYLE = 0;

    /**
     * Page-change callback built with kind 2 and this view; setup registers it on the pager.
     */
    public final PageChangeDispatcher helper;

    /**
     * Radius of each dot: circles are drawn with radius dotSize, so a dot is 2 * dotSize wide and
     * the row is 2 * dotSize tall.
     */
    public float dotSize;

    /**
     * Width of the selected pill; the constructor raises it to at least one dot diameter.
     */
    public float tabWidth;

    /**
     * Horizontal gap between neighbouring dots, and between the pill and the dot after it.
     */
    public float spacing;

    public int normalColor = 0xff888888;

    public int selectedColor = 0xffffffff;

    /**
     * Number of tabs; 0 makes onMeasure size the content to padding only and makes onDraw draw
     * nothing.
     */
    public int tabCount = 0;

    public int selectedIndex = 0;

    /**
     * Added to selectedIndex to place the selected tab.
     */
    public float startOffset = 0;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // 4dp in pixels; at density 2.0 each default is 8px.
        float defaultSize = context.getResources().getDisplayMetrics().density * 4;
        dotSize = defaultSize;
        tabWidth = defaultSize;
        spacing = defaultSize;

        // attribute indices within StyleableIds.textAttrs
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.textAttrs);
        {
            dotSize = a.getDimension(3, dotSize);
            tabWidth = a.getDimension(6, tabWidth);
            // Keeps the pill at least as wide as one dot, e.g. dotSize 8 with tabWidth 10 gives
            // tabWidth 16.
            if (tabWidth < 2 * dotSize) {
                tabWidth = 2 * dotSize;
            }
            spacing = a.getDimension(5, spacing);
            normalColor = a.getColor(0, normalColor);
            selectedColor = a.getColor(4, selectedColor);

            // In the layout editor an unset tab count falls back to 3 so the preview shows dots;
            // at runtime it falls back to 0.
            if (isInEditMode()) {
                tabCount = a.getInt(1, 3);
                selectedIndex = a.getInt(2, 0);
            } else {
                tabCount = a.getInt(1, 0);
                selectedIndex = a.getInt(2, 0);
            }
        }
        // The TypedArray must be recycled once all values are read; no reads from it may follow.
        a.recycle();

        helper = new PageChangeDispatcher(2, this);
    }

    /**
     * Follows a pager: one tab per page of its adapter, the selected tab moving with the pages
     * (PageChangeDispatcher kind 2).
     */
    public final void setup(ViewPager2 pager) {
        RecyclerView.Adapter adapter = pager.getAdapter();
        // A pager without an adapter yields zero tabs.
        tabCount = adapter == null ? 0 : adapter.getItemCount();
        selectedIndex = pager.getCurrentItem();
        startOffset = 0;
        pager.registerOnPageChangeCallback(helper);
        // Width depends on tabCount, so a fresh measure is needed as well as a redraw.
        requestLayout();
        invalidate();
    }

    /** The selected page (ViewPager2 position); the same value as selectedIndex. */
    public final int getPosition() {
        return selectedIndex;
    }

    public final void setPosition(int position) {
        this.selectedIndex = position;
    }

    /** How far the pager is scrolled past the selected page (0..1); drawn as startOffset. */
    public final float getPositionOffset() {
        return startOffset;
    }

    /**
     * Stored without invalidate(); onDraw only picks up the new value on the next redraw.
     */
    public final void setPositionOffset(float offset) {
        this.startOffset = offset;
    }

    /**
     * Desired size is the dot row plus padding, then adjusted to the parent's constraint: EXACTLY
     * takes the given size, AT_MOST clamps to it, and any other mode keeps the desired size.
     */
    @Override
    public final void onMeasure(int widthResSpec, int heightResSpec) {
        final int tabCount = this.tabCount;
        final float dotSize = this.dotSize;

        final float tabsColumnWidth;
        if (tabCount == 0) {
            tabsColumnWidth = 0;
        } else {
            final float gap = 2 * dotSize + spacing;
            // Pitch is one dot diameter plus spacing; the last slot is tabWidth wide. With dotSize
            // 8, spacing 8, tabWidth 16 and 3 tabs: gap 24, width 2 * 24 + 16 = 64.
            tabsColumnWidth = (tabCount - 1) * gap + tabWidth;
        }
        final float tabsColumnHeight = dotSize * 2;

        int width = (int) Math.ceil(tabsColumnWidth) + getPaddingLeft() + getPaddingRight();
        {
            int widthSpecMode = MeasureSpec.getMode(widthResSpec);
            int widthSpecSize = MeasureSpec.getSize(widthResSpec);
            switch (widthSpecMode) {
                case MeasureSpec.EXACTLY: {
                    width = widthSpecSize;
                    break;
                }
                case MeasureSpec.AT_MOST: {
                    width = Math.min(width, widthSpecSize);
                    break;
                }
                case MeasureSpec.UNSPECIFIED: {
                    // do nothing
                    break;
                }
                default: {
                    // do nothing
                    break;
                }
            }
        }

        int height = (int) Math.ceil(tabsColumnHeight) + getPaddingTop() + getPaddingBottom();
        {
            int heightSpecMode = MeasureSpec.getMode(heightResSpec);
            int heightSpecSize = MeasureSpec.getSize(heightResSpec);
            switch (heightSpecMode) {
                case MeasureSpec.EXACTLY: {
                    height = heightSpecSize;
                    break;
                }
                case MeasureSpec.AT_MOST: {
                    height = Math.min(height, heightSpecSize);
                    break;
                }
                case MeasureSpec.UNSPECIFIED: {
                    // do nothing
                    break;
                }
                default: {
                    // do nothing
                    break;
                }
            }
        }

        setMeasuredDimension(width, height);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (tabCount == 0) {
            return;
        }

        final float width = getWidth();
        final float height = getHeight();

        final float dotSize = this.dotSize;
        final float spacing = this.spacing;
        final float tabWidth = this.tabWidth;

        final float tabsColumnWidth = (2 * dotSize + spacing) * (tabCount - 1) + tabWidth;

        // Centers the row horizontally inside the padding; when the view is narrower than the row
        // this goes negative and the row overflows both sides equally.
        final float originStartX = (width - getPaddingLeft() - getPaddingRight() - tabsColumnWidth) / 2;
        // Centers vertically; subtracting dotSize moves from the center line up to the top of the
        // circles.
        final float originStartY = (height - getPaddingTop() - getPaddingBottom()) / 2 - dotSize;
        // These translations are not saved, so they also position the pill drawn after the loop.
        canvas.translate(getPaddingLeft(), getPaddingTop());
        canvas.translate(originStartX, originStartY);

        final Paint paint = this.paint;
        paint.setColor(normalColor);
        paint.setStyle(Paint.Style.FILL);
        {
            int normalDotCount = tabCount - 1;
            final int layerCount = canvas.save();
            try {
                // Each dot is drawn at the current origin. After the selected dot the origin
                // advances by tabWidth + spacing instead of the dot pitch, which leaves room for
                // the pill drawn over that dot. With dotSize 8, spacing 8, tabWidth 32 and
                // selectedIndex 1, dots start at x 0, 24 and 64.
                for (int i = 0; i <= normalDotCount; i++) {
                    canvas.drawCircle(dotSize, dotSize, dotSize, paint);
                    if (i == selectedIndex) {
                        canvas.translate(tabWidth + spacing, 0);
                    } else {
                        canvas.translate(2 * dotSize + spacing, 0);
                    }
                }
            } finally {
                // Undoes the loop's translations so the pill is positioned from the row origin.
                canvas.restoreToCount(layerCount);
            }
        }

        paint.setColor(selectedColor);
        {
            // The pill's left edge moves in whole dot pitches. With selectedIndex 1, startOffset
            // 0.5 and pitch 24 it starts at x 36. At startOffset 0 it lines up with the selected
            // dot.
            float rectLeftTopX = (selectedIndex + startOffset) * (2 * dotSize + spacing);
            float rectLeftTopY = 0;
            float rectRightBottomX = rectLeftTopX + tabWidth;
            float rectRightBottomY = 2 * dotSize;
            // A corner radius equal to dotSize, with height 2 * dotSize, gives fully rounded ends.
            float cornerRadius = dotSize;
            canvas.drawRoundRect(rectLeftTopX, rectLeftTopY, rectRightBottomX, rectRightBottomY, cornerRadius, cornerRadius, paint);
        }
    }
}
