/*
 * Creates a snackbar attached to a suitable ancestor view and adjusts its display timeout for
 * accessibility. make walks up from the given view to pick a parent, chooses the content layout
 * from two theme attributes, and sets the message text and duration. updateTimeout computes the
 * effective timeout and, while holding the ReportManager's storage lock, writes it either into the
 * current timeout record, which is then rescheduled, or into the queued next record, after which
 * the manager may move on to the next record.
 */
package snackbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.SnackbarContentLayout;

import app.handler.ReportManager;

import fun.calrovel.app.R;

public final class Snackbar extends BaseTransientBottomBar {
    /**
     * Order matters: index 0 is read as the button style and index 1 as the text style.
     */
    public static final int[] snackbarStyleAttrs = {R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};
    public final AccessibilityManager accessibilityManager;
    /**
     * When false, API 29+ leaves out the controls flag, and older APIs never switch to an
     * indefinite timeout.
     */
    public boolean touchExplorationEnabled;

    public Snackbar(Context context, ViewGroup parent, SnackbarContentLayout content, SnackbarContentLayout contentViewCallback) {
        super(context, parent, content, contentViewCallback);
        this.accessibilityManager = (AccessibilityManager) parent.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    public static Snackbar make(View view, int resId, int snackbarDuration) {
        CharSequence text = view.getResources().getText(resId);

        ViewGroup parentView = null;

        View currentView = view;
        // A CoordinatorLayout ends the search at once, as does the decor content FrameLayout. Any
        // other FrameLayout is kept only as a fallback, and each higher FrameLayout replaces it.
        // Example: view → FrameLayout → CoordinatorLayout chooses the CoordinatorLayout.
        while (true) {
            if (currentView instanceof CoordinatorLayout) {
                // We've found a CoordinatorLayout, use it
                parentView = (ViewGroup) currentView;
                break;
            }
            else if (currentView instanceof FrameLayout) {
                if (currentView.getId() == android.R.id.content) {
                    // If we've hit the decor content view, then we didn't find a CoL in the
                    // hierarchy, so use it.
                    parentView = (ViewGroup) currentView;
                    break;
                } else {
                    // It's not the content view but we'll use it as our fallback
                    parentView = (ViewGroup) currentView;
                }
            }
            final ViewParent currentViewParent = currentView.getParent();
            if (currentViewParent instanceof View) {
                currentView = (View) currentViewParent;
            } else {
                // Reached the top of the view hierarchy
                currentView = null;
            }
            // The walk stops when the parent is not a View, which happens at the root or when the
            // view is detached.
            if(currentView == null) break;
        }

        // This is reached only when the chain contains neither a CoordinatorLayout nor a
        // FrameLayout.
        if (parentView == null) {
            throw new IllegalArgumentException(
                    "No suitable parent found from the given view. Please provide a valid view.");
        }

        final Context context = parentView.getContext();
        final LayoutInflater inflater = LayoutInflater.from(context);

        // -1 marks an attribute the theme does not define; the newer layout is used only when both
        // attributes resolve.
        final TypedArray array = context.obtainStyledAttributes(snackbarStyleAttrs);
        final int snackbarButtonStyleResId = array.getResourceId(0, -1);
        final int snackbarTextViewStyleResId = array.getResourceId(1, -1);
        array.recycle();

        // Inflate the content layout that matches the theme's snackbar styles
        final SnackbarContentLayout contentViewCallback =
                (SnackbarContentLayout)
                        inflater.inflate(
                                snackbarButtonStyleResId != -1 && snackbarTextViewStyleResId != -1
                                        ? R.layout.mtrl_layout_snackbar_include
                                        : R.layout.design_layout_snackbar_include,
                                parentView,
                                false);
        // The inflated layout serves as both the content view and the content callback.
        final Snackbar snackbar = new Snackbar(context, parentView, contentViewCallback, contentViewCallback);
        ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getMessageView().setText(text);
        snackbar.duration = snackbarDuration;

        return snackbar;
    }

    public final void updateTimeout() {
        ReportManager manager = ReportManager.getHandlerInstance();
        final AccessibilityManager accessibilityManager = this.accessibilityManager;
        int timeout = this.duration;
        // -2 is the indefinite duration; an indefinite snackbar stays indefinite regardless of
        // accessibility.
        final int indefinite = -2;
        if(timeout != indefinite) {
            // Example on API 29+: flags are 3 without touch exploration and 7 with it, and the
            // system may return a longer timeout than requested.
            if (Build.VERSION.SDK_INT >= 29) {
                // 3 = icons and text, 4 = controls
                final int contentFlags = (!touchExplorationEnabled) ? 0 : 4;
                timeout = accessibilityManager.getRecommendedTimeoutMillis(timeout, contentFlags | 3);
            } else if (touchExplorationEnabled && accessibilityManager.isTouchExplorationEnabled()) {
                timeout = indefinite;
            }
        } else {
            timeout = indefinite;
        }
        final Callback2 callback2 = this.managerCallback;
        synchronized (manager.storage) {
            // If this bar owns the current record, its pending handler messages are dropped before
            // rescheduling, so the old timeout cannot fire.
            if (manager.isCurrentCallback(callback2)) {
                TimeoutRecord timeoutRecord = (TimeoutRecord) manager.contextRef;
                timeoutRecord.timeoutMillis = timeout;
                ((Handler) manager.editor).removeCallbacksAndMessages(timeoutRecord);
                manager.scheduleTimeout((TimeoutRecord) manager.contextRef);
                return;
            }
            boolean isNextCallback = false;
            TimeoutRecord timeoutRec = (TimeoutRecord) manager.callbackTarget;
            // The weak reference can return null once the callback has been collected; such a
            // record does not match.
            if (timeoutRec != null && timeoutRec.target.get() == callback2) {
                isNextCallback = true;
            }
            // A queued record for this bar is updated in place; otherwise a new record replaces
            // whatever was queued.
            if (isNextCallback) {
                ((TimeoutRecord) manager.callbackTarget).timeoutMillis = timeout;
            } else {
                manager.callbackTarget = new TimeoutRecord(timeout, callback2);
            }
            TimeoutRecord passTimeoutRecord = (TimeoutRecord) manager.contextRef;
            // The current record is cleared and the next one dispatched only when there is no
            // current record or dispatchCallback with 4 returns false.
            if (passTimeoutRecord != null && manager.dispatchCallback(passTimeoutRecord, 4)) {
                return;
            }
            manager.contextRef = null;
            manager.dispatchNext();
        }
    }
}
