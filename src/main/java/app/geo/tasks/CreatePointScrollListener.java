package app.geo.tasks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.friend.binding.CreatePointBinding;

/**
 * The create-point screen's kind 0 of RecyclerScrollListener, moved to a class of its own: a drag
 * of the place list takes the focus off the field that has it (closing the keyboard's field).
 * Constructor as RecyclerScrollListener's.
 */
public final class CreatePointScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object target;

    public CreatePointScrollListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        View findViewById;
        // State 1 is SCROLL_STATE_DRAGGING: a user drag drops focus from the focused
        // child.
        if (i == 1 && (findViewById = ((CreatePointBinding) this.target).root.getFocusedChild()) != null) {
            findViewById.clearFocus();
            return;
        }
        return;
    }
}
