/*
 * Deferred action that, when invoked, asks MainFragment to request location permission and then
 * stores the timestamp given at construction in MMKV under "last_req_loc_perm", returning Unit.
 */
package app.flow2;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import app.core.Storage;
import fun.calrovel.app.ui.main.MainFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LocationPermissionAction implements Function0 {
   public final Context context;
   public final MainFragment fragment;
   /**
    * Captured when the action is built, not when it runs, so a delayed invocation still records
    * the earlier time.
    */
   public final long timestamp;

   public LocationPermissionAction(MainFragment fragment, Context context, long timestamp) {
      this.fragment = fragment;
      this.context = context;
      this.timestamp = timestamp;
   }

   @Override
   public final Object invoke() {
      // The request is started before the write, so the time is recorded only if this call returns
      // normally.
      MainFragment.requestLocationPermission(this.fragment, this.context);
      // Remembers when the location permission was last requested.
      ((MMKV)Storage.STORAGE.mmkv).encode("last_req_loc_perm", this.timestamp);
      return Unit.INSTANCE;
   }
}
