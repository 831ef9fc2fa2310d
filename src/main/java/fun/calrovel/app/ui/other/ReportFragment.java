/*
 * Bottom sheet for reporting one object, whose id and type come from the fragment arguments. The
 * constructor registers a multi-image picker that hands its results to ChatReferenceBinder, and it
 * sets up a loading dialog that is created on first use. Once the binding is ready, the sheet is
 * fully expanded and the text input is wired. Picked images show in a three-column grid, driven by
 * one adapter and one list, each of which is also reachable under a second field name. Submit and
 * close clicks go to separate handlers, and report-type rows are produced by a coroutine tied to
 * the fragment.
 */
package fun.calrovel.app.ui.other;

import app.dialog.LoadingDialog;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import adapter.ChatReferenceBinder;
import adapter.MultiTypeAdapter;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputEditText;

import app.report.ReportTypesLoader;
import app.report.ReportTypeRows;
import app.report.ReportBindingInflater;
import app.report.TouchBlocker;

import app.dialog.BindingBottomSheetFragment;
import app.dialog.ClickListeners;

import java.util.ArrayList;
import java.util.WeakHashMap;

import app.adapter.SpacingDecoration;

import app.friend.binding.ReportBinding;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.work.CoroutineLauncher;

import app.task.UiCallback;
import app.task.ReportTextWatcher;

import app.flow.ViewActionHandler;

import util.Density;

public final class ReportFragment extends BindingBottomSheetFragment {
    public long objectId;
    public final Lazy viewModel;
    public final MultiTypeAdapter reportAdapter = new MultiTypeAdapter(this, 1);
    public final ActivityResultLauncher imagePicker;
    public final ArrayList selectedItems = new ArrayList(9);
    /** The names the picker result (ChatReferenceBinder) uses for the same objects. */
    public final MultiTypeAdapter pictureAdapter = this.reportAdapter;
    /**
     * The two field pairs point to the same objects, so a change made through either name is seen
     * through the other.
     */
    public final ArrayList pictures = this.selectedItems;
    public int selectedPosition = -1;
    public int objectType;

    public ReportFragment() {
        super(ReportBindingInflater.INSTANCE);
        // AndroidX requires result launchers to be registered before the fragment is created,
        // which is why this happens in the constructor and not in onBindingReady.
        this.imagePicker = registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(), new ChatReferenceBinder(this, 1));
        // The dialog is built lazily because requireContext() throws while the fragment is still
        // being constructed and not yet attached.
        this.viewModel = LazyKt.lazy(() -> new LoadingDialog(requireContext(), fun.calrovel.app.R.style.LoadingDialog));
    }

    @Override
    public final void onBindingReady(ViewBinding binding, Bundle savedInstanceState) {
        ReportBinding reportBinding = (ReportBinding) binding;
        TextInputEditText editText = reportBinding.contentInput;
        RecyclerView imageList = reportBinding.imageList;
        BaseBundle args = this.getArguments();
        // Both values fall back to 0 when there are no arguments, and getLong/getInt also return 0
        // when the key is absent.
        this.objectId = args != null ? args.getLong("objectId") : 0L;
        BaseBundle typeArgs = this.getArguments();
        this.objectType = typeArgs != null ? typeArgs.getInt("objectType") : 0;
        View contentView = requireActivity().getWindow().getDecorView();
        // Root insets are null while the decor view is not attached, so the initial insets are
        // only applied when they exist.
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(contentView);
        if (insets != null) {
            applyWindowInsets(insets);
        }

        if (this.bottomSheetBehavior != null) {
            // State 3 is STATE_EXPANDED, so the sheet opens fully. Skipping the collapsed state
            // makes a downward drag hide the sheet instead of leaving it half open.
            this.bottomSheetBehavior.setState(3);
            this.bottomSheetBehavior.setSkipCollapsed(true);
        }

        editText.setOnTouchListener(new TouchBlocker());
        // static read that forces class initialization
        Object gridDefaults = GridLayoutManager.DEFAULT_SPAN_COUNT;
        requireContext();
        imageList.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        imageList.setAdapter(this.reportAdapter);
        // Items are spaced 10 dp apart, converted to pixels for the current density.
        imageList.addItemDecoration(new SpacingDecoration(Density.dp(10)));
        setInsetsListener(new UiCallback(7, reportBinding));
        CoroutineLauncher.launch(this, null, new ReportTypeRows(this, null, 0), 3);
        editText.addTextChangedListener(new ReportTextWatcher(reportBinding, 1, this));
        ClickListeners.setClickListenerWithDefaults(reportBinding.submitButton, "report", new ViewActionHandler(this, 16, reportBinding), 2);
        ClickListeners.setClickListenerWithDefaults(reportBinding.closeButton, "report", new UiCallback(8, this), 2);
    }
}
