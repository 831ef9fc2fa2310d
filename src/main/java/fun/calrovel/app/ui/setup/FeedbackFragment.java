/*
 * Backs the feedback sheet: a three-column image grid with 10dp spacing, a text watcher on the
 * content input, and back and submit buttons. Images are chosen through a multiple visual media
 * picker whose result goes to ChatReferenceBinder. The grid is drawn by a MultiTypeAdapter over
 * the image list. A loading dialog is created on demand through the itemTouchHelper lazy.
 */
package fun.calrovel.app.ui.setup;

import app.flow.ViewActionHandler;

import adapter.ChatReferenceBinder;
import adapter.MultiTypeAdapter;

import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import app.dialog.LoadingDialog;

import app.friend.binding.SingleFieldBinding;

import app.dialog.BaseBindingBottomSheet;
import app.dialog.ClickListeners;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.adapter.SpacingDecoration;

import app.feedback.FeedbackBindingInflater;

import app.task.TextChangeWatcher;
import app.task.UiCallback;

import util.Density;

public final class FeedbackFragment extends BaseBindingBottomSheet {
    public final MultiTypeAdapter imageAdapter;
    public final ArrayList imageList;
    public final Lazy itemTouchHelper;
    public final ActivityResultLauncher pickImageLauncher;
    /** The names the picker result (ChatReferenceBinder) and the hubs use for the same objects. */
    public final ActivityResultLauncher imagePicker;
    public final MultiTypeAdapter pictureAdapter;
    public final ArrayList pictures;

    @Override
    public final void onViewBound(ViewBinding viewBinding, Bundle bundle) {
        SingleFieldBinding binding = (SingleFieldBinding) viewBinding;
        RecyclerView recyclerView = binding.recyclerView;
        Object layoutManager = GridLayoutManager.DEFAULT_SPAN_COUNT;
        requireContext();
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        recyclerView.setAdapter(this.imageAdapter);
        recyclerView.addItemDecoration(new SpacingDecoration(Density.dp(10)));
        binding.contentInput.addTextChangedListener(new TextChangeWatcher(7, binding));
        ClickListeners.setClickListenerWithDefaults(binding.backButton, "feedback", new ViewActionHandler(this, 27, binding), 2);
        ClickListeners.setClickListenerWithDefaults(binding.submitButton, "feedback", new UiCallback(27, this), 2);
    }

    public FeedbackFragment() {
        super(FeedbackBindingInflater.INSTANCE);
        // 9 is only the starting capacity, and the list can still grow past it.
        this.imageList = new ArrayList(9);
        this.imageAdapter = new MultiTypeAdapter(this, 2);
        // registerForActivityResult has to run before the fragment is created, so the launcher is
        // registered in the constructor and not when the view is bound.
        this.pickImageLauncher = registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(), new ChatReferenceBinder(this, 2));
        this.imagePicker = this.pickImageLauncher;
        this.pictureAdapter = this.imageAdapter;
        this.pictures = this.imageList;
        // The dialog needs a context, and requireContext() only returns one once the fragment is
        // attached. Creating the dialog lazily defers that until the first read.
        kotlin.jvm.functions.Function0 switchTask = () -> new LoadingDialog(requireContext(), fun.calrovel.app.R.style.LoadingDialog);
        this.itemTouchHelper = LazyKt.lazy(switchTask);
    }
}
