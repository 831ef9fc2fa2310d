/*
 * Handles touches on the moment cover image. It first collapses an expanded hint popup, then
 * raises or lowers the cover's z-order by gesture phase. Finally it forwards every event to the
 * photo view's attacher so that zoom and pan keep working. During a move it calls two optional
 * reflected methods on the fragment's extra data and lifts the cover above its siblings if either
 * returns true.
 */
package app.comment;

import android.view.MotionEvent;
import android.view.View;

import app.friend.binding.FragMomentDetailBinding;
import app.invite.share.ExpandableText;
import fun.calrovel.app.ui.moment.DetailFragment;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

public final class DetailTouchListener implements View.OnTouchListener {
    public final DetailFragment fragment;
    public final FragMomentDetailBinding binding;

    public DetailTouchListener(DetailFragment fragment, FragMomentDetailBinding commentInputBinding) {
        this.fragment = fragment;
        this.binding = commentInputBinding;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        DetailFragment detailFragment = this.fragment;
        ExpandableText hintPopup = detailFragment.pendingBinding;
        FragMomentDetailBinding commentInputBinding = this.binding;
        // Collapsing is skipped when there is no popup or it is already collapsed; the foreground
        // overlay is hidden together with it.
        if (hintPopup != null && !hintPopup.collapsed) {
            hintPopup.animateCollapse(false);
            commentInputBinding.ivForeground.setAlpha(0.0f);
        }
        int actionMasked = motionEvent.getActionMasked();
        // The action codes are MotionEvent's: 1 is up, 2 is move and 3 is cancel. Up and cancel
        // both reset z to 0.
        if (actionMasked != 1) {
            if (actionMasked == 2) {
                try {
                    Method method = detailFragment.refreshMethod;
                    Object invoke = method != null ? method.invoke(detailFragment.extraData, (Object[]) null) : null;
                    Method method2 = detailFragment.loadMethod;
                    Object invoke2 = method2 != null ? method2.invoke(detailFragment.extraData, (Object[]) null) : null;
                    // Either method returning Boolean.TRUE lifts the cover to z 100. Null methods
                    // or non-boolean results leave z unchanged, and any reflection exception is
                    // swallowed so the event is still forwarded.
                    if (Intrinsics.areEqual(invoke, Boolean.TRUE) || Intrinsics.areEqual(invoke2, Boolean.TRUE)) {
                        commentInputBinding.ivCover.setZ(100.0f);
                    }
                } catch (Exception unused) {
                }
            } else if (actionMasked == 3) {
                commentInputBinding.ivCover.setZ(0.0f);
            }
        } else {
            commentInputBinding.ivCover.setZ(0.0f);
        }
        return commentInputBinding.ivCover.getAttacher().onTouch(view, motionEvent);
    }
}
