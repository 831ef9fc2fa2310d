/*
 * Immutable command that carries a map status. Equality and hash both delegate to that status, so
 * two changes with equal statuses compare equal and hash alike, and toString wraps the status
 * text.
 */
package app.flow2;

import kotlin.jvm.internal.Intrinsics;
import com.baidu.mapapi.map.MapStatus;

public final class MapStatusChange implements FlagCommand {
   public final MapStatus status;

   public MapStatusChange(MapStatus status) {
      // A null status is rejected here with an exception, which is why hashCode can call
      // status.hashCode without a null check.
      Intrinsics.checkNotNullParameter(status, "status");
      this.status = status;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MapStatusChange)) {
         return false;
      } else {
         MapStatusChange change = (MapStatusChange)other;
         // Intrinsics.areEqual compares the statuses with their own equals, not by reference.
         if (!Intrinsics.areEqual(this.status, change.status)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      return this.status.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("MapStatusChange(status=");
      builder.append(this.status);
      builder.append(')');
      return builder.toString();
   }
}
