package app.geo.tasks;

import android.view.View;

import app.friend.binding.CreatePointBinding;

/**
 * A tap on the create-point header's name field (the merged click listener's kind 1, written from
 * its caller PointHeadInflater): the list goes back to its top, where the header with the field
 * is, so the field stays in view while the user types.
 */
public final class PointNameClickListener implements View.OnClickListener {
    public final CreatePointBinding binding;

    public PointNameClickListener(CreatePointBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onClick(View view) {
        binding.recyclerView.scrollToPosition(0);
    }
}
