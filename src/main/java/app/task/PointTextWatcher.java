package app.task;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.friend.binding.FlexibleBinding;
import app.geo.tasks.PointSearchViewModel;
import app.geo.tasks.SearchChangeEvent;

import fun.calrovel.app.ui.point.CreatePointFragment;

import kotlin.text.StringsKt;

import androidx.transition.TransitionManager;

/**
 * The create-point screen's kinds 3 and 4 of TextChangeWatcher, moved to a class of their own: the
 * search field's text goes to the view model (3), and the new place's name field shows its next
 * button only while it holds text (4). Constructor as TextChangeWatcher's.
 */
public final class PointTextWatcher implements TextWatcher {

    public final int kind;

    public final Object target;

    public PointTextWatcher(int i, Object obj) {

        this.kind = i;

        this.target = obj;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {

        switch (this.kind) {

            case 3:

                PointSearchViewModel pointSearchViewModel = ((CreatePointFragment) this.target).getViewModel();

                String keyword;

                if (s == null || (keyword = s.toString()) == null) {

                    keyword = "";
                }

                pointSearchViewModel.handleEvent(new SearchChangeEvent(keyword));

                return;

            case 4:

                FlexibleBinding flexibleBinding = (FlexibleBinding) this.target;

                boolean blank = s == null || StringsKt.isBlank(s);

                View ivNext = (AppCompatImageView) flexibleBinding.ivNext;

                // True when the wanted visibility differs from the current one; only then is it
                // changed and animated.
                if (!blank != (ivNext.getVisibility() == 0)) {

                    View ivNext2 = (AppCompatImageView) flexibleBinding.ivNext;

                    ivNext2.setVisibility(blank ? 8 : 0);

                    TransitionManager.beginDelayedTransition((LinearLayout) flexibleBinding.container, null);
                }

                return;

            default:

                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int i, int i2, int i3) {
    }
}
