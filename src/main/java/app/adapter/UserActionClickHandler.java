/*
 * Click callback for a BlacklistAdapter row. It is invoked with the clicked View, passes the row's
 * user to the adapter's onItemClick or onRemoveClick callback, and returns Unit. The user and mode
 * are fixed at construction, so one instance serves one row and one action.
 */
package app.adapter;

import android.view.View;

import fun.calrovel.app.bean.UserLiteBean;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class UserActionClickHandler implements Function1 {
   public final UserLiteBean user;
   public final int mode;
   public final BlacklistAdapter adapter;

   public UserActionClickHandler(BlacklistAdapter adapter, UserLiteBean user, int mode) {
      this.mode = mode;
      this.adapter = adapter;
      this.user = user;
   }

   @Override
   public final Object invoke(Object arg) {
      int mode = this.mode;
      // The view must be non-null but is otherwise unused; only the captured user is forwarded.
      View view = (View)arg;
      // Mode 0 forwards to onItemClick, any other mode to onRemoveClick.
      switch (mode) {
         case 0:
            Intrinsics.checkNotNullParameter(view, "it");
            this.adapter.onItemClick.invoke(this.user);
            break;
         default:
            Intrinsics.checkNotNullParameter(view, "it");
            this.adapter.onRemoveClick.invoke(this.user);
      }

      return Unit.INSTANCE;
   }
}
