/*
 * Click callback for the create-point screen that runs one of three view actions, chosen by a
 * fixed action code and applied to the clicked view passed as its single argument. Code 0 scrolls
 * the bottom sheet to its first position and opens the more menu. Code 1 swaps the title bar for
 * the search icon and input, expands the bottom sheet when it exists, and launches a
 * SearchInputFocusJob on the fragment. Any other code reverses that swap, clears the search text
 * and focus, and drops focus from the menu's text view. Every path returns Unit.INSTANCE.
 */
package app.geo.tasks;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.flow2.ObjectFactory;
import app.friend.binding.CreatePointBinding;
import app.friend.binding.FlexibleBinding;
import app.work.CoroutineLauncher;
import fun.calrovel.app.ui.point.CreatePointFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CreatePointClickHandler implements Function1 {
    // 0: open the menu, 1: show the search input, anything else: hide it
    public final int action;
    public final CreatePointBinding binding;
    public final CreatePointFragment fragment;

    public CreatePointClickHandler(final CreatePointBinding binding, final CreatePointFragment fragment, final int n) {
        this.action = n;
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        final int action = this.action;
        // The argument is cast to View before the switch, so a non-View argument throws
        // ClassCastException whatever the action code.
        final View outgoingView = (View)o;
        switch (action) {
            case 0: {
                Intrinsics.checkNotNullParameter((Object)outgoingView, "it");
                // The list goes back to the top before the menu opens, so the menu is shown over
                // the start of the sheet.
                this.binding.bottomSheet.scrollToPosition(0);
                final ObjectFactory objectFactory = new ObjectFactory(3);
                this.fragment.showMoreMenu(objectFactory);
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter((Object)outgoingView, "it");
                final CreatePointBinding binding = this.binding;
                binding.titleBar.setVisibility(View.GONE);
                binding.searchIcon.setVisibility(View.VISIBLE);
                final AppCompatEditText searchInput = binding.searchInput;
                searchInput.setVisibility(View.VISIBLE);
                final CreatePointFragment fragment = this.fragment;
                final BottomSheetBehavior bottomSheetBehavior = fragment.bottomSheetBehavior;
                // When the fragment has no BottomSheetBehavior, the sheet state is left unchanged,
                // but the focus job below still launches.
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                final SearchInputFocusJob inputFocusJob = new SearchInputFocusJob(binding, fragment, null);
                CoroutineLauncher.launch(fragment, null, inputFocusJob, 3);
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter((Object)outgoingView, "it");
                final CreatePointBinding binding3 = this.binding;
                binding3.titleBar.setVisibility(View.VISIBLE);
                binding3.searchIcon.setVisibility(View.GONE);
                final AppCompatEditText searchInput2 = binding3.searchInput;
                searchInput2.setVisibility(View.GONE);
                // The text is emptied as well as hidden, so the next time code 1 shows the field
                // it starts blank.
                searchInput2.setText((CharSequence)"");
                searchInput2.clearFocus();
                final FlexibleBinding menuBinding = this.fragment.menuBinding;
                // Either the menu binding or its text view may be null; in that case the menu
                // focus step is skipped.
                if (menuBinding != null) {
                    final View textView = (AppCompatEditText) menuBinding.textView;
                    if (textView != null) {
                        textView.clearFocus();
                    }
                }
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
