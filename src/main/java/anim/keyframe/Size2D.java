package anim.keyframe;

public final class Size2D {
   public float width;
   public float height;

   /**
    * Defaults to 1 by 1; toString prints for example "2.0x3.0".
    */
   public Size2D() {
      this(1.0F, 1.0F);
   }

   public Size2D(float width, float height) {
      this.width = width;
      this.height = height;
   }

   public final String toString() {
      return this.width + "x" + this.height;
   }
}
