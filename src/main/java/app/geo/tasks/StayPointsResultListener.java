/*
 * Fragment-result callback for the stay-points screen. When the result bundle's info_result flag
 * is true, it launches a StayPointDeleteTask with the stored token and NavController on the
 * fragment; otherwise it does nothing. The request key is checked for null but never read.
 */
package app.geo.tasks;

import android.os.Bundle;

import androidx.navigation.NavController;

import app.flow2.StayPointDeleteTask;
import app.work.CoroutineLauncher;
import fun.calrovel.app.ui.point.StayPointsFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class StayPointsResultListener implements Function2 {
    public final StayPointsFragment fragment;
    public final long token;
    public final NavController session;
    
    public StayPointsResultListener(final StayPointsFragment fragment, final long token, final NavController session) {
        this.fragment = fragment;
        this.token = token;
        this.session = session;
    }

    @Override
    public final Object invoke(Object str, Object bundle) {
        final String requestKey = (String)str;
        final Bundle bindItem = (Bundle)bundle;
        Intrinsics.checkNotNullParameter((Object)requestKey, "<unused var>");
        Intrinsics.checkNotNullParameter((Object)bindItem, "bundle");
        // Bundle.getBoolean returns false for an absent key, so a bundle without info_result
        // launches nothing.
        if (bindItem.getBoolean("info_result")) {
            // The token and NavController captured at construction are passed to the task
            // unchanged, so the delete acts on the values current when the listener was
            // registered.
            final StayPointDeleteTask fragmentActionTask = new StayPointDeleteTask(this.token, this.session, this.fragment, null);
            CoroutineLauncher.launch(this.fragment, null, fragmentActionTask, 3);
        }
        return Unit.INSTANCE;
    }
}
