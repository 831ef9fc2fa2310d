/*
 * One stored scale value serves two roles. As a ViewPager2 page transformer, it shifts each page
 * sideways in proportion to its position. As a player listener event, it reports the same scale as
 * the new volume.
 */
package app.flow2;

import android.view.View;

import util.Density;
import androidx.viewpager2.widget.ViewPager2;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class TranslationXAnimator implements ViewPager2.PageTransformer, ListenerSet.Event {
   public final float scale;

   public TranslationXAnimator(float scale) {
      this.scale = scale;
   }

   @Override
   public void invoke(Object listener) {
      // Each listener in the set receives the same volume value held since construction.
      float scale = this.scale;
      ((Player.Listener) listener).onVolumeChanged(scale);
   }

   @Override
   public void transformPage(View view, float position) {
      // At position 0 the page stays put; at position 1 with scale 0.5 it moves by half of
      // Density.toPx(-36), and negative positions move it the other way.
      view.setTranslationX(position * Density.toPx(-36) * this.scale);
   }
}
