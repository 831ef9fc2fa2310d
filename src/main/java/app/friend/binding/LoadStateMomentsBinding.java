package app.friend.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binding of the list footers load_state_moments and load_state (same views): a progress
 * indicator, the state text and a retry button. MomentLoadStateAdapter builds it.
 */
public final class LoadStateMomentsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final CircularProgressIndicator progressIndicator;
    public final AppCompatTextView tvContent;
    public final AppCompatTextView tvRetry;

    public LoadStateMomentsBinding(ConstraintLayout root, CircularProgressIndicator progressIndicator, AppCompatTextView tvContent, AppCompatTextView tvRetry) {
        this.root = root;
        this.progressIndicator = progressIndicator;
        this.tvContent = tvContent;
        this.tvRetry = tvRetry;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
