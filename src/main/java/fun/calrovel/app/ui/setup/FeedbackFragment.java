package fun.calrovel.app.ui.setup;

import app.flow.ViewActionHandler;

import adapter.ChatReferenceBinder;
import adapter.MultiTypeAdapter;

import android.os.Bundle;

import androidx.fragment.app.s0_2;
import androidx.fragment.app.t_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bind.Binding;

import app.coroutine.SwitchTask;

import app.friend.binding.SingleFieldBinding;

import app.dialog.BaseBindingBottomSheet;
import app.dialog.ClickListeners;

import java.util.ArrayList;

import lazyinit.Lazy2;

import app.adapter.SpacingDecoration;

import app.feedback.FeedbackBindingInflater;

import app.task.TextChangeWatcher;
import app.task.UiCallback;

import util.Density;

/**
 * Feedback sheet with a text field, an image grid and back and submit buttons, all reporting under
 * the "feedback" tag.
 */
public final class FeedbackFragment extends BaseBindingBottomSheet {
    public final MultiTypeAdapter imageAdapter;
    public final ArrayList imageList;
    public final Lazy2 itemTouchHelper;
    public final t_2 pickImageLauncher;

    @Override
    public final void onViewBound(Binding viewBinding, Bundle bundle) {
        SingleFieldBinding binding = (SingleFieldBinding) viewBinding;
        RecyclerView recyclerView = binding.recyclerView;
        Object layoutManager = GridLayoutManager.P;
        K();
        // Attached images are laid out three per row, with 10dp spacing added by the decoration
        // below.
        recyclerView.setLayoutManager(new GridLayoutManager(3));
        recyclerView.setAdapter(this.imageAdapter);
        recyclerView.i(new SpacingDecoration(Density.dp(10)));
        binding.contentInput.addTextChangedListener(new TextChangeWatcher(7, binding));
        ClickListeners.setClickListenerWithDefaults(binding.backButton, "feedback", new ViewActionHandler(this, 27, binding), 2);
        ClickListeners.setClickListenerWithDefaults(binding.submitButton, "feedback", new UiCallback(27, this), 2);
    }

    public FeedbackFragment() {
        super(FeedbackBindingInflater.INSTANCE);
        // The capacity of 9 only sizes the backing array. It does not limit how many entries the
        // list can hold.
        this.imageList = new ArrayList(9);
        this.imageAdapter = new MultiTypeAdapter(this, 2);
        this.pickImageLauncher = (t_2) H(new s0_2(1), new ChatReferenceBinder(this, 2));
        SwitchTask switchTask = new SwitchTask(26, this);
        // itemTouchHelper is wrapped in Lazy2 and built from switchTask, not created directly in
        // the constructor.
        this.itemTouchHelper = new Lazy2(switchTask);
    }
}
