/*
 * Forwards the host lifecycle's resume, pause and destroy events to the MainFragment's map view
 * wrapper, so the map follows the observed owner's lifecycle. Each callback logs first when the
 * configured level allows debug output, then reads fragment.mapView at the moment of the event. If
 * that property is still unset, Kotlin's uninitialized-property exception is thrown, so mapView
 * must be assigned before the first event reaches this observer.
 */
package app.flow2;

import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.executor.LogConfig;
import app.core.LogLevel;
import fun.calrovel.app.ui.main.MainFragment;
import kotlin.jvm.internal.Intrinsics;
import app.map.marker2.MapViewWrapper;

public final class MapViewLifecycleObserver implements DefaultLifecycleObserver {
   public final MainFragment fragment;

   public MapViewLifecycleObserver(MainFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onDestroy(LifecycleOwner owner) {
      // Logs only when Debug does not rank below the configured LogConfig.level in LogLevel's
      // ordering.
      if (LogLevel.Debug.compareTo(LogConfig.level) >= 0) {
         Log.d("FLog.Main", "mapView.onDestroy");
      }

      MapViewWrapper mapView = this.fragment.mapView;
      if (mapView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mapView");
         // Never reached, because the call above always throws; it marks the branch as ending for
         // the compiler.
         throw null;
      }
      // After destroy the wrapper receives no further calls from this observer unless the owner's
      // lifecycle restarts.
      mapView.onDestroy();
   }

   @Override
   public final void onPause(LifecycleOwner owner) {
      if (LogLevel.Debug.compareTo(LogConfig.level) >= 0) {
         Log.d("FLog.Main", "mapView.onPause");
      }

      MapViewWrapper mapView = this.fragment.mapView;
      if (mapView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mapView");
         throw null;
      }
      mapView.onPause();
   }

   @Override
   public final void onResume(LifecycleOwner owner) {
      // Only onResume checks owner for null; the pause and destroy handlers do not.
      Intrinsics.checkNotNullParameter(owner, "owner");
      if (LogLevel.Debug.compareTo(LogConfig.level) >= 0) {
         Log.d("FLog.Main", "mapView.onResume");
      }

      MapViewWrapper mapView = this.fragment.mapView;
      if (mapView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mapView");
         throw null;
      }
      mapView.onResume();
   }
}
