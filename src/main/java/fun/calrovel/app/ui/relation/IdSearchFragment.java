/*
 * Bottom sheet for finding a user by id. The id field gets a text watcher and an editor-action
 * listener, and the request and search rows get click handlers. A lazily built loading dialog is
 * reachable through viewModel.
 */
package fun.calrovel.app.ui.relation;

import app.dialog.LoadingDialog;

import app.flow.ViewActionHandler;

import app.task.UiCallback;

import app.task.TextChangeWatcher;

import android.os.Bundle;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.dialog.ClickListeners;
import app.dialog.BindingBottomSheetFragment;

import app.geo.tasks.EditorActionListener;

import app.friend.binding.IdSearchBinding;

import app.relation.IdSearchBindingInflater;

import util.Density;

import kotlin.Lazy;
import kotlin.LazyKt;


public final class IdSearchFragment extends BindingBottomSheetFragment {

    public final Lazy viewModelLazy;
    /** The same loading dialog, typed, for the search click handler (ViewActionHandler kind 23). */
    public final Lazy<LoadingDialog> viewModel;

    public IdSearchFragment() {
        super(IdSearchBindingInflater.INSTANCE);
        // requireContext runs only when the dialog is first needed, after the fragment is
        // attached, not during construction.
        kotlin.jvm.functions.Function0 factory = () -> new LoadingDialog(requireContext(), fun.calrovel.app.R.style.LoadingDialog);
        this.viewModelLazy = LazyKt.lazy(factory);
        // Same Lazy object as viewModelLazy, cast to its element type.
        this.viewModel = (Lazy<LoadingDialog>) this.viewModelLazy;
    }

    @Override
    public final void onBindingReady(ViewBinding viewBinding, Bundle bundle) {
        IdSearchBinding idSearchBinding = (IdSearchBinding) viewBinding;
        ConstraintLayout root = idSearchBinding.root;
        // With a null content container, only the root and the grabber are adjusted, using a -24
        // dp offset.
        this.updateSheetInsets(root, null, idSearchBinding.grabberView, Density.dp(-24));
        // UiCallback kind 23 reacts to inset changes using the binding.
        this.setInsetsListener(new UiCallback(23, idSearchBinding));

        final TextView tvId = idSearchBinding.tvId;
        // TextChangeWatcher kind 6 and EditorActionListener kind 1 both receive the binding, not
        // the fragment.
        tvId.addTextChangedListener(new TextChangeWatcher(6, idSearchBinding));
        tvId.setOnEditorActionListener(new EditorActionListener(idSearchBinding, 1));

        // The request row gets ViewActionHandler kind 23 with the fragment, and the search row
        // gets UiCallback kind 24.
        ClickListeners.setClickListenerWithDefaults(idSearchBinding.idRequestLayout, "id", new ViewActionHandler(idSearchBinding, 23, this), 2);
        ClickListeners.setClickListenerWithDefaults(idSearchBinding.idSearchLayout, "id", new UiCallback(24, this), 2);
    }
}
