package app.ui.crop;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.yalantis.ucrop.UCropActivity;

import events.InsetsListener;

import graphics.Insets;

import insets.OnApplyInsetsListener;
import insets.WindowInsetsCompat;

import mapper.ViewApplier;

import media.PositionInfo;
import media.ProgressSink;

import state.CropImageState;
import state.CropOptions;

/**
 * Multi-purpose listener: forwards its value to a listener or state, returns it as a mapping result,
 * or pads a view by the window insets and grows its height by the value plus the bottom inset.
 */
public final class InsetsPaddingListener implements OnApplyInsetsListener, InsetsListener, ViewApplier {

    /** Selects which body [apply] runs. */
    public final int mode;
    /** The value forwarded, returned or added to the bottom inset. */
    public final int value;

    /**
     * The arguments are swapped relative to the fields: the first becomes value and the second
     * becomes mode.
     */
    public InsetsPaddingListener(int type, int kind) {
        this.mode = kind;
        this.value = type;
    }

    /**
     * Modes 1 and 2 forward value to a ProgressSink. Any other mode, including 4, writes value
     * into a CropImageState.
     */
    @Override public void apply(Object view) {
        switch (mode) {
            case 1: {
                ((ProgressSink) view).onStateChanged(this.value);
                return;
            }
            case 2: {
                ((ProgressSink) view).onModeChanged(this.value);
                return;
            }
            default: {
                CropImageState state = (CropImageState) view;
                int target = this.value;
                // Once sawValueOne is set it stays true, because later values never clear it.
                if (target == 1) state.sawValueOne = true;
                state.currentValue = target;
                return;
            }
        }
    }

    /**
     * Returns value whatever the input and whatever the mode.
     */
    @Override public Object map(Object progress) {
        return this.value;
    }

    @Override
    public WindowInsetsCompat applyInsets(View view, WindowInsetsCompat windowInsets) {
        Bitmap.CompressFormat format = UCropActivity.DEFAULT_COMPRESS_FORMAT;
        // Insets for the inset type mask 519
        Insets insets = windowInsets.impl.getInsets(519);
        // Top padding is set to 0 rather than to the top inset.
        view.setPaddingRelative(insets.left, 0, insets.right, insets.bottom);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Example: value 56 with a bottom inset of 24 gives a height of 80.
        int wantedHeight = this.value + insets.bottom;
        // Layout params are reassigned only when the height actually changes, so repeated inset
        // dispatches do not request layout each time.
        if (lp.height != wantedHeight) {
            lp.height = wantedHeight;
            view.setLayoutParams(lp);
        }
        // The insets are returned unchanged.
        return windowInsets;
    }

    /** Mode-4 instance that keeps only the given value. */
    public InsetsPaddingListener(CropOptions options, int margin,
                                 PositionInfo barColor, PositionInfo contrastWatcher) {
        this.mode = 4;
        this.value = margin;
    }
}
