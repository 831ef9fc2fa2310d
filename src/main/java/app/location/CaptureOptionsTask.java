/*
 * Replaces the hub's outstanding options request with a new one and, while the hub is active,
 * submits the update at once. run reads and writes the hub's pendingUpdate, pendingCompleter and
 * gpsEnabled fields. OptionsCallback posts this task to the serial executor held in lastLocation,
 * the same executor the follow-up DispatchTask is given. StateTask changes the same fields. Both
 * variants run identical steps.
 */
package app.location;

import camera.ControlException;

import gl.egl.CameraHandle;
import gl.egl.OpenTask;

import futures.FutureFactory;

import app.concurrent.SerialExecutor;

public final class CaptureOptionsTask implements Runnable {
    public final int variant;
    public final LocationHub hub;
    public final p1.i completer;

    public CaptureOptionsTask(LocationHub locationHub, p1.i completer, int variant) {
        this.variant = variant;
        this.hub = locationHub;
        this.completer = completer;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                LocationHub locationHub = this.hub;
                // Set before the active check so that, if the hub is inactive, the flag survives
                // and StateTask submits the options once the hub becomes active again.
                locationHub.pendingUpdate = true;
                // A request still waiting is failed, the new one takes its place.
                p1.i completer = (p1.i) locationHub.pendingCompleter;
                Throwable controlException = new ControlException("Camera2CameraControl was updated with new options.");
                // With no earlier request nothing is passed to d; otherwise the field is cleared,
                // and the next step overwrites it with this task's completer.
                if (completer != null) {
                    completer.d(controlException);
                    locationHub.pendingCompleter = null;
                }
                locationHub.pendingCompleter = this.completer;
                if (locationHub.gpsEnabled) {
                    CameraHandle cameraHandle = (CameraHandle) locationHub.listeners;
                    // getClass() throws NullPointerException when listeners is null, so a missing
                    // handle fails here before any future is built.
                    cameraHandle.getClass();
                    // Builds a future around a new OpenTask for the handle, then hands
                    // DispatchTask variant 0 and the hub's serial executor to the a method of the
                    // object returned for it.
                    l0.j.f(FutureFactory.create(new OpenTask(cameraHandle, 1))).a(new DispatchTask(0, locationHub), (SerialExecutor) locationHub.lastLocation);
                    // Cleared only on this active path; while the hub is inactive the flag stays
                    // true as the marker that an update is owed.
                    locationHub.pendingUpdate = false;
                    return;
                }
                return;
            // Same steps as variant 0; OptionsCallback uses variant 1 for the add path and variant
            // 0 for the clear path.
            default:
                LocationHub locationHub2 = this.hub;
                locationHub2.pendingUpdate = true;
                p1.i completer2 = (p1.i) locationHub2.pendingCompleter;
                Throwable controlException2 = new ControlException("Camera2CameraControl was updated with new options.");
                if (completer2 != null) {
                    completer2.d(controlException2);
                    locationHub2.pendingCompleter = null;
                }
                locationHub2.pendingCompleter = this.completer;
                if (locationHub2.gpsEnabled) {
                    CameraHandle cameraHandle2 = (CameraHandle) locationHub2.listeners;
                    cameraHandle2.getClass();
                    l0.j.f(FutureFactory.create(new OpenTask(cameraHandle2, 1))).a(new DispatchTask(0, locationHub2), (SerialExecutor) locationHub2.lastLocation);
                    locationHub2.pendingUpdate = false;
                    return;
                }
                return;
        }
    }
}
