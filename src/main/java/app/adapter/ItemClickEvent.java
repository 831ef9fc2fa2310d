/*
 * Value object for a click on an item, holding the item's index and the x and y of the touch.
 * Equality and hashing both use those three fields. toString assembles text from the labels
 * "Click(index=", ", x=", ", y=" and ")" through BitUtil helpers.
 */
package app.adapter;

import gl.egl.BitUtil;
import strings.Strings;

public final class ItemClickEvent extends MomentEvent {
   public final int index;
   public final int x;
   public final int y;

   public ItemClickEvent(int index, int x, int y) {
      this.index = index;
      this.x = x;
      this.y = y;
   }

   @Override
   public final String toString() {
      return BitUtil.endToString(this.y, ")", BitUtil.startToString(this.index, this.x, "Click(index=", ", x=", ", y="));
   }

   @Override
   public final int hashCode() {
      // The hash uses only the three fields that equals compares: index times 31, mixed with x by
      // Strings.combineHash, plus y.
      int result = Integer.hashCode(this.index) * 31;
      int combined = Strings.combineHash(this.x, result, 31);
      return Integer.hashCode(this.y) + combined;
   }

   @Override
   public final boolean equals(Object other) {
      // The same instance is equal at once; otherwise the type and all three fields must match.
      if (this != other) {
         if (!(other instanceof ItemClickEvent)) {
            return false;
         }

         ItemClickEvent event = (ItemClickEvent)other;
         if (this.index != event.index) {
            return false;
         }

         if (this.x != event.x) {
            return false;
         }

         if (this.y != event.y) {
            return false;
         }
      }

      return true;
   }
}
