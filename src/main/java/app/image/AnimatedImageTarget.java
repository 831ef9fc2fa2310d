/*
 * Shows drawables from image loads in one ImageView and keeps an animatable drawable running only
 * while the observed lifecycle is started. Every load callback goes through setDrawable, which
 * stops the outgoing drawable before swapping in the new one. onStart and onStop flip isStarted
 * and reapply it to the current drawable. Equality and hashing follow the ImageView, so two
 * targets for the same view are equal.
 */
package app.image;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

public class AnimatedImageTarget
implements DefaultLifecycleObserver,
DrawableTarget {
    /**
     * Set by onStart and cleared by onStop; it starts false, so a drawable set before onStart
     * stays stopped.
     */
    public boolean isStarted;
    public final ImageView imageView;

    public AnimatedImageTarget(ImageView imageView) {
        this.imageView = imageView;
    }

    // Starts or stops the current drawable, if it is animatable, to match the lifecycle state.
    public final void updateAnimation() {
        Drawable drawable = this.imageView.getDrawable();
        Animatable animatable = drawable instanceof Animatable ? (Animatable)drawable : null;
        if (animatable == null) {
            return;
        }
        if (this.isStarted) {
            animatable.start();
            return;
        }
        animatable.stop();
    }

    /**
     * Stopping the old animatable first keeps it from running after it leaves the view;
     * updateAnimation then starts the new one only if isStarted is true.
     */
    public final void setDrawable(Drawable drawable) {
        Animatable animatable;
        ImageView imageView = this.imageView;
        Drawable drawable2 = imageView.getDrawable();
        if (drawable2 instanceof Animatable) {
            animatable = (Animatable)drawable2;
        } else {
            animatable = null;
        }
        if (animatable != null) {
            animatable.stop();
        }
        imageView.setImageDrawable(drawable);
        this.updateAnimation();
    }

    public final boolean equals(Object object) {
        return this == object || object instanceof AnimatedImageTarget && Intrinsics.areEqual((Object)this.imageView, (Object)((AnimatedImageTarget)object).imageView);
    }

    public final int hashCode() {
        return this.imageView.hashCode();
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        this.setDrawable(drawable);
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
        this.setDrawable(drawable);
    }

    @Override
    public void onLoadStarted(Drawable drawable) {
        this.setDrawable(drawable);
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        this.isStarted = true;
        this.updateAnimation();
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        this.isStarted = false;
        this.updateAnimation();
    }
}
