package app.model2;

import app.flow.StringUtils;

import android.text.SpannableString;

import kotlin.jvm.internal.Intrinsics;

public final class UserSearchInfo {
   public final String avatar;
   public final SpannableString spannable;
   public final String name;

   public final boolean starred;
   public final long userId;

   public UserSearchInfo(long userId, String avatar, boolean starred, String name, SpannableString spannable) {
      Intrinsics.checkNotNullParameter(avatar, "avatar");
      Intrinsics.checkNotNullParameter(name, "name");
      this.userId = userId;
      this.avatar = avatar;
      this.starred = starred;
      this.name = name;
      this.spannable = spannable;
   }

   @Override
   public final boolean equals(Object obj) {
      if (this != obj) {
         // The fields compared here are the same five that hashCode combines, so equal instances
         // always hash alike. avatar and name, checked non-null in the constructor, are compared
         // through Intrinsics.areEqual; spannable, which may be null, is compared the same way.
         return (obj instanceof UserSearchInfo) && userId == ((UserSearchInfo) obj).userId && Intrinsics.areEqual(avatar, ((UserSearchInfo) obj).avatar) && starred == ((UserSearchInfo) obj).starred && Intrinsics.areEqual(name, ((UserSearchInfo) obj).name) && Intrinsics.areEqual(spannable, ((UserSearchInfo) obj).spannable);
      }
      return true;
   }

   @Override
   public final int hashCode() {
      // Each earlier field result is scaled by 31 before the next is mixed in, so field order
      // affects the hash.
      return (spannable == null ? 0 : spannable.hashCode()) + StringUtils.hashString(StringUtils.hashBoolean(StringUtils.hashString(Long.hashCode(userId) * 31, 31, avatar), 31, starred), 31, name);
   }

   @Override
   public final String toString() {
      return "UserSearchInfo(id=" + userId + ", avatar=" + avatar + ", starred=" + starred + ", name=" + name + ", spannable=" + spannable + ')';
   }


}
