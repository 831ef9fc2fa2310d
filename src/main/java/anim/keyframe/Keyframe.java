package anim.keyframe;

import android.graphics.PointF;
import android.view.animation.BaseInterpolator;
import android.view.animation.Interpolator;

import geometry.Vec2;
import scene.Composition;

/**
 * Holds one animation segment from startValue to endValue, starting at startFrame; progress values
 * are fractions of the composition's frame span.
 */
public class Keyframe {
   public final Composition composition;
   public final Object startValue;
   public Object endValue;
   public final float startFrame;
   public final Interpolator startInterpolator;
   public final Interpolator xInterpolator;
   public final Interpolator yInterpolator;
   public float cachedStartValue = -3.9876458E06F;
   public float cachedEndValue = -3.9876458E06F;
   public int cachedStartValueInt = 784923401;
   public int cachedEndValueInt = 784923401;
   public Float endFrame;
   /**
    * Float.MIN_VALUE marks a progress value as not yet computed; the getters fill these in on
    * first use and then reuse them.
    */
   public float startProgress = Float.MIN_VALUE;
   public float endProgress = Float.MIN_VALUE;
   public PointF cachedStartPoint = null;
   public PointF cachedEndPoint = null;

   public Keyframe(Composition composition, Object startValue, Object endValue, BaseInterpolator interpolator, float startFrame, Float endFrame) {
      this.composition = composition;
      this.startValue = startValue;
      this.endValue = endValue;
      this.startInterpolator = interpolator;
      this.xInterpolator = null;
      this.yInterpolator = null;
      this.startFrame = startFrame;
      this.endFrame = endFrame;
   }

   /**
    * Per-axis form with only x and y interpolators and no end frame, so end progress comes out as
    * 1.
    */
   public Keyframe(Composition composition, Object startValue, Object endValue, BaseInterpolator xInterpolator, BaseInterpolator yInterpolator, float startFrame) {
      this.composition = composition;
      this.startValue = startValue;
      this.endValue = endValue;
      this.startInterpolator = null;
      this.xInterpolator = xInterpolator;
      this.yInterpolator = yInterpolator;
      this.startFrame = startFrame;
      this.endFrame = null;
   }

   public Keyframe(Composition composition, Object startValue, Object endValue, Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
      this.composition = composition;
      this.startValue = startValue;
      this.endValue = endValue;
      this.startInterpolator = interpolator;
      this.xInterpolator = xInterpolator;
      this.yInterpolator = yInterpolator;
      this.startFrame = startFrame;
      this.endFrame = endFrame;
   }

   /**
    * Static keyframe holding one value across the widest frame range; with no composition,
    * progress is always 0 to 1.
    */
   public Keyframe(Object value) {
      this.composition = null;
      this.startValue = value;
      this.endValue = value;
      this.startInterpolator = null;
      this.xInterpolator = null;
      this.yInterpolator = null;
      this.startFrame = Float.MIN_VALUE;
      this.endFrame = Float.MAX_VALUE;
   }

   public Keyframe(Vec2 startValue, Vec2 endValue) {
      this.composition = null;
      this.startValue = startValue;
      this.endValue = endValue;
      this.startInterpolator = null;
      this.xInterpolator = null;
      this.yInterpolator = null;
      this.startFrame = Float.MIN_VALUE;
      this.endFrame = Float.MAX_VALUE;
   }

   /**
    * Example: composition frames 0 to 100, startFrame 25 and endFrame 75 give 0.25 + 50 / 100 =
    * 0.75. A null endFrame gives 1.
    */
   public final float getEndProgress() {
      if (this.composition == null) {
         return 1.0F;
      } else {
         if (this.endProgress == Float.MIN_VALUE) {
            if (this.endFrame == null) {
               this.endProgress = 1.0F;
            } else {
               float startProgress = this.getStartProgress();
               float frames = this.endFrame - this.startFrame;
               float duration = this.composition.endFrame - this.composition.startFrame;
               // the division is done in double precision before narrowing back
               this.endProgress = (float) (startProgress + (double) frames / duration);
            }
         }

         return this.endProgress;
      }
   }

   /**
    * Example: composition frames 10 to 110 and startFrame 35 give (35 - 10) / 100 = 0.25. A
    * composition spanning zero frames gives infinity or NaN.
    */
   public final float getStartProgress() {
      if (this.composition == null) {
         return 0.0F;
      } else {
         if (this.startProgress == Float.MIN_VALUE) {
            this.startProgress = (this.startFrame - this.composition.startFrame) / (this.composition.endFrame - this.composition.startFrame);
         }

         return this.startProgress;
      }
   }

   /**
    * Always true for keyframes built from a single value or a Vec2 pair, since those constructors
    * set no interpolator.
    */
   public final boolean isStatic() {
      return this.startInterpolator == null && this.xInterpolator == null && this.yInterpolator == null;
   }

   /**
    * Only the single interpolator is printed; the x and y interpolators are left out.
    */
   public final String toString() {
      return "Keyframe{startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.startInterpolator + '}';
   }
}
