package app.location3;

import app.device.ReportUtils;
import app.monitor.Monitor;

import java.util.TimerTask;

/**
 * Type 0 stops the shared tracker; any other type initialises the reporter.
 */
public final class DelayedTask extends TimerTask {
   public final int taskType;

   public DelayedTask(int taskType) {
      this.taskType = taskType;
      // Type 1 never touches the tracker, so it skips creating it.
      switch(this.taskType) {
      case 1:
         break;
      default: {
         // touching the holder makes sure the shared tracker is created
         LocationTracker tracker = LocationStateHolder.defaultState;
      }
      }
   }

   public final void run() {
      switch(this.taskType) {
      case 0:
         LocationStateHolder.defaultState.stop();
         break;
      case 1:
      default:
         ReportUtils.initReporter(Monitor.appContext);
      }

   }
}
