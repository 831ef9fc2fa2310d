/*
 * Holds a user id as a value: two instances are equal exactly when their uid matches, and toString
 * prints, for uid 42, "Current(uid=42)".
 */
package app.flow2;

import utils.CommonUtils;

public final class CurrentUser extends CommonUtils {
   public final long uid;

   public CurrentUser(long uid) {
      this.uid = uid;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CurrentUser)) {
         return false;
      } else {
         CurrentUser user = (CurrentUser)other;
         return this.uid == user.uid;
      }
   }

   @Override
   public final int hashCode() {
      // Long.hashCode XORs the upper and lower 32 bits, so uid 42 hashes to 42, and equal uids
      // always give equal hashes.
      return Long.hashCode(this.uid);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Current(uid=");
      builder.append(this.uid);
      builder.append(')');
      return builder.toString();
   }
}
