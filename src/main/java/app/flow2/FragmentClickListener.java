/*
 * Click listener that ignores which view was clicked and asks the stored MainFragment to request
 * location permission with the context captured when the listener was built.
 */
package app.flow2;

import android.content.Context;
import android.view.View;

import fun.calrovel.app.ui.main.MainFragment;

public final class FragmentClickListener implements View.OnClickListener {
   public final Context context;
   public final MainFragment fragment;

   public FragmentClickListener(MainFragment fragment, Context context) {
      this.fragment = fragment;
      this.context = context;
   }

   @Override
   public final void onClick(View view) {
      MainFragment.requestLocationPermission(this.fragment, this.context);
   }
}
