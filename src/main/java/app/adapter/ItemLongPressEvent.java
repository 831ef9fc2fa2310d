/*
 * Value object for a long press on an item, holding the index and the x and y of the press. It
 * mirrors the click event but is a separate final type, so a click and a long press with the same
 * numbers are never equal.
 */
package app.adapter;

import gl.egl.BitUtil;
import strings.Strings;

public final class ItemLongPressEvent extends MomentEvent {
   public final int index;
   public final int x;
   public final int y;

   public ItemLongPressEvent(int index, int x, int y) {
      this.index = index;
      this.x = x;
      this.y = y;
   }

   @Override
   public final String toString() {
      return BitUtil.endToString(this.y, ")", BitUtil.startToString(this.index, this.x, "LongPress(index=", ", x=", ", y="));
   }

   @Override
   public final int hashCode() {
      // Built only from the fields equals compares, so equal events always hash alike.
      int result = Integer.hashCode(this.index) * 31;
      int combined = Strings.combineHash(this.x, result, 31);
      return Integer.hashCode(this.y) + combined;
   }

   @Override
   public final boolean equals(Object other) {
      // An identical reference returns true straight away; otherwise index, x and y are compared
      // in turn.
      if (this != other) {
         if (!(other instanceof ItemLongPressEvent)) {
            return false;
         }

         ItemLongPressEvent event = (ItemLongPressEvent)other;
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
