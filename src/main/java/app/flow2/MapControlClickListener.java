/*
 * Two View click handlers for MainFragment, chosen by kind. Kind 0 toggles mist mode: it flips the
 * view model's mistMode flow, saves the new value to MMKV under "mist_mode", and flashes a tip
 * image that fades out after two seconds. Any other kind, while the fragment has no popupWindow,
 * builds a black rounded help text inside a FrameLayout, shows it below the locationHelp view and
 * launches MainFragmentTask kind 0.
 */
package app.flow2;

import android.graphics.drawable.PaintDrawable;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.core.UserStore;
import util.Density;
import app.friend.binding.MainLayoutBinding;
import app.location.DispatchTask;
import app.location.OverlayHideTask;
import app.work.CoroutineLauncher;
import com.tencent.mmkv.MMKV;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.main.MainFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class MapControlClickListener implements Function1 {
    public final int kind;
    public final MainFragment fragment;
    /**
     * Holds a MainLayoutBinding, which supplies the mist tip image and the help popup's anchor
     * view.
     */
    public final MainLayoutBinding viewModel;

    public MapControlClickListener(MainFragment mainFragment, MainLayoutBinding mainLayoutBinding, int kind) {
        this.kind = kind;
        this.fragment = mainFragment;
        this.viewModel = mainLayoutBinding;
    }

    @Override
    public final Object invoke(Object p0) {
        int i = this.kind;
        View it = (View) p0;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(it, "it");
                MainFragment mainFragment = this.fragment;
                // booleanValue is the state before the tap; enabled is the state that is stored
                // and saved.
                boolean booleanValue = (Boolean) mainFragment.getMainViewModel().mistMode.getValue();
                boolean enabled = !booleanValue;
                Boolean valueOf = Boolean.valueOf(enabled);
                MutableStateFlow mistMode = mainFragment.getMainViewModel().mistMode;
                mistMode.getClass();
                mistMode.setValue(valueOf);
                ((MMKV) UserStore.USER_STORE.mmkv).encode("mist_mode", enabled);
                MainLayoutBinding mainLayoutBinding = this.viewModel;
                AppCompatImageView appCompatImageView = mainLayoutBinding.mistTips;
                // The image follows the old state: img_mist_tips_n when mist mode was on and is
                // now turning off, img_mist_tips_y when it is turning on.
                appCompatImageView.setImageResource(booleanValue ? R.drawable.img_mist_tips_n : R.drawable.img_mist_tips_y);
                // 0 is View.VISIBLE; with alpha reset to 1, a tip hidden by an earlier fade shows
                // again.
                appCompatImageView.setVisibility(0);
                appCompatImageView.setAlpha(1.0f);
                ViewPropertyAnimator animate = appCompatImageView.animate();
                // Cancelling first stops a fade from an earlier tap, so rapid toggles restart the
                // two-second delay at full opacity.
                animate.cancel();
                animate.alpha(0.0f);
                animate.setStartDelay(2000L);
                // OverlayHideTask runs with the binding after the fade completes.
                animate.withEndAction(new OverlayHideTask(mainLayoutBinding));
                animate.start();
                break;
            default:
                Intrinsics.checkNotNullParameter(it, "it");
                MainFragment mainFragment2 = this.fragment;
                // Nothing happens on later taps while the popupWindow field stays set.
                if (mainFragment2.popupWindow == null) {
                    AppCompatTextView helpView = new AppCompatTextView(mainFragment2.requireContext(), null);
                    int margin = Density.dp(16);
                    // -16777216 is opaque black, with the corner radius equal to the 16 dp margin.
                    PaintDrawable paintDrawable = new PaintDrawable(-16777216);
                    paintDrawable.setCornerRadius(margin);
                    helpView.setBackgroundDrawable(paintDrawable);
                    helpView.setPadding(margin, margin, margin, margin);
                    helpView.setText(R.string.tip_location_help);
                    // -2 is WRAP_CONTENT for both width and height.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
                    layoutParams.leftMargin = margin;
                    layoutParams.rightMargin = margin;
                    helpView.setLayoutParams(layoutParams);
                    FrameLayout frameLayout = new FrameLayout(helpView.getContext());
                    frameLayout.addView(helpView);
                    mainFragment2.popupWindow = new PopupWindow(frameLayout, -2, -2);
                    // Drops below locationHelp, shifted 16 dp to the right.
                    mainFragment2.popupWindow.showAsDropDown(this.viewModel.locationHelp, margin, 0);
                    CoroutineLauncher.launch(mainFragment2, null, new MainFragmentTask(mainFragment2, null, 0), 3);
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
