package app.flow2;

import android.view.View;

import util.Density;

/**
 * Applies a horizontal parallax offset that grows with the page position and is scaled by scale.
 */
public final class TranslationXAnimator implements t6.h_2, i3.l_2 {
   public final float scale;

   public TranslationXAnimator(float scale) {
      this.scale = scale;
   }

   @Override
   public void a(Object listener) {
      float scale = this.scale;
      ((f3.n0_2) listener).g(scale);
   }

   @Override
   public void b(View view, float position) {
      // With position 1 and scale 1 the offset is Density.toPx(-36), and position 0 leaves the
      // view in place.
      view.setTranslationX(position * Density.toPx(-36) * this.scale);
   }
}
