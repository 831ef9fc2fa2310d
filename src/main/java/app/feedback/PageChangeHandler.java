/*
 * Handles ViewPager2 page events in one of two modes fixed by the constructor used. Mode 0 is
 * built from a FogyModeFragment and its binding. It records the selected page on the fragment and
 * plays that page's animation when the selection changes. Mode 1 is built from a
 * LinearLayoutManager. It applies the PageTransformer held in target to each laid-out child while
 * the pager scrolls. Each callback returns at once for the mode it does not handle.
 */
package app.feedback;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.friend.binding.FogyModeBinding;
import fun.calrovel.app.ui.setup.FogyModeFragment;

public final class PageChangeHandler extends ViewPager2.OnPageChangeCallback {
    /**
     * Set to 0 or 1 by the constructors; onPageSelected acts only for 0 and onPageScrolled only
     * for 1.
     */
    public final int type;
    public final Object host;
    /**
     * In mode 1 this must hold a ViewPager2.PageTransformer before scrolling has any effect; while
     * it is null, onPageScrolled does nothing.
     */
    public Object target;

    public PageChangeHandler(FogyModeFragment fogyModeFragment, FogyModeBinding binding) {
        this.type = 0;
        this.host = fogyModeFragment;
        this.target = binding;
    }

    public PageChangeHandler(LinearLayoutManager layoutManager) {
        this.type = 1;
        this.host = layoutManager;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        switch (this.type) {
            case 1:
                RecyclerView.LayoutManager recyclerLayoutManager = (LinearLayoutManager) this.host;
                ViewPager2.PageTransformer transformer = (ViewPager2.PageTransformer) this.target;
                if (transformer != null) {
                    // position minus this negated offset is the fractional scroll position, for
                    // example 2 + 0.25 = 2.25 when a quarter of the way from page 2 to page 3.
                    float offset = -positionOffset;
                    for (int index = 0; index < recyclerLayoutManager.getChildCount(); index++) {
                        View child = recyclerLayoutManager.getChildAt(index);
                        if (child != null) {
                            // Each child gets its adapter position minus the scroll position: at
                            // 2.25, the child at position 2 gets -0.25 and the child at position 3
                            // gets 0.75.
                            transformer.transformPage(child, recyclerLayoutManager.getPosition(child) - (position - offset));
                        } else {
                            // Every index below getChildCount must give a child, so a null here
                            // ends the pass with an exception instead of skipping.
                            throw new IllegalStateException("LayoutManager returned a null child at pos " + index + "/"
                                    + recyclerLayoutManager.getChildCount() + " while transforming pages");
                        }
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onPageSelected(int position) {
        switch (this.type) {
            case 0:
                FogyModeFragment fogyModeFragment = (FogyModeFragment) this.host;
                // Reselecting the current page neither updates the field nor replays an animation.
                if (fogyModeFragment.currentPage != position) {
                    fogyModeFragment.currentPage = position;
                    // Page 0 plays the first animation and any other position plays the second; a
                    // null animation is skipped.
                    if (position == 0) {
                        if (fogyModeFragment.firstPageAnimation != null) fogyModeFragment.firstPageAnimation.play();
                    } else {
                        if (fogyModeFragment.secondPageAnimation != null) fogyModeFragment.secondPageAnimation.play();
                    }
                }
                ViewPager2 viewPager2 = ((FogyModeBinding) this.target).viewPager;
                return;
            default:
                return;
        }
    }

    private final void onPageScrolledInternal(int position) {
    }

    private final void onPageSelectedInternal(int position) {
    }
}
