package ac;

import android.graphics.drawable.Drawable;

import coil.target.Target;

import fun.calrovel.app.ui.widget.AnimMarkerView;

/**
 * Image targets of the app's views, selected by kind. Kind 8: the avatar of an AnimMarkerView; the
 * nickname shows until, or unless, a picture loads.
 */
public final class ImageCallback implements Target {
    public final int kind;
    public final Object owner;

    public ImageCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onStart(Drawable placeholder) {
        show(placeholder, false);
    }

    @Override
    public void onError(Drawable error) {
        show(error, false);
    }

    @Override
    public void onSuccess(Drawable result) {
        show(result, true);
    }

    private void show(Drawable drawable, boolean loaded) {
        switch (this.kind) {
            case 8: {
                AnimMarkerView view = (AnimMarkerView) this.owner;
                view.ivAvatar.setImageDrawable(drawable);
                // 0 is VISIBLE, 8 is GONE: the name is the fallback of a missing picture.
                view.tvAvatar.setVisibility(loaded ? 8 : 0);
                return;
            }
            default:
                throw new IllegalStateException("ImageCallback kind " + this.kind + " is not written yet");
        }
    }
}
