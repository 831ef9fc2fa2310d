/*
 * Applies a boolean to one of three targets chosen by variant: the hub's active flag, a player
 * flag reached through a MapStatusListener, or a SheetBehavior's autoReopen setting. For the hub,
 * turning active flushes an options update left pending by CaptureOptionsTask. Turning inactive
 * passes a ControlException to the outstanding completer's d and drops it. The hub and player
 * branches ignore a value equal to the current one.
 */
package app.location;

import camera.ControlException;

import map.MapStatusListener;

import gl.egl.CameraHandle;
import gl.egl.OpenTask;
import gl.egl.SheetBehavior;

import media.AudioUtil;

import player.ListenerEvent;
import player.PlayerHolder;

import futures.FutureFactory;

import app.concurrent.SerialExecutor;

public final class StateTask implements Runnable {
    public final int variant;
    public final Object target;
    public final boolean value;

    public StateTask(Object obj, int variant, boolean value) {
        this.variant = variant;
        this.target = obj;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                LocationHub locationHub = (LocationHub) this.target;
                boolean active = this.value;
                // Equal values return at once, so repeated calls neither resubmit options nor call
                // d on the completer again.
                if (locationHub.gpsEnabled != active) {
                    locationHub.gpsEnabled = active;
                    if (active) {
                        // Submit options that changed while the control was inactive.
                        if (locationHub.pendingUpdate) {
                            CameraHandle cameraHandle = (CameraHandle) locationHub.listeners;
                            cameraHandle.getClass();
                            l0.j.f(FutureFactory.create(new OpenTask(cameraHandle, 1))).a(new DispatchTask(0, locationHub), (SerialExecutor) locationHub.lastLocation);
                            locationHub.pendingUpdate = false;
                            return;
                        }
                        return;
                    }
                    // Deactivating does not touch pendingUpdate; only the pending completer is
                    // dropped.
                    Throwable controlException = new ControlException("The camera control has became inactive.");
                    p1.i completer = (p1.i) locationHub.pendingCompleter;
                    if (completer != null) {
                        completer.d(controlException);
                        locationHub.pendingCompleter = null;
                        return;
                    }
                    return;
                }
                return;
            case 1:
                MapStatusListener mapStatusListener = (MapStatusListener) this.target;
                boolean enabled = this.value;
                String str = AudioUtil.TAG;
                PlayerHolder playerHolder = (PlayerHolder) mapStatusListener.playerHolder;
                p3.a0_2 player = playerHolder.player;
                // Only a change is stored and announced; event id 23 and a ListenerEvent carrying
                // the new value go to player.r.e.
                if (player.k1 != enabled) {
                    player.k1 = enabled;
                    player.r.e(23, new ListenerEvent(1, enabled));
                    return;
                }
                return;
            default:
                SheetBehavior sheetBehavior = (SheetBehavior) this.target;
                // true enables autoReopen and, when the sheet is in state 4 or 5, calls
                // forceReopen(false) at once; false only clears the flag.
                if (true == this.value) {
                    sheetBehavior.autoReopen = true;
                    if (sheetBehavior.state == 4 || sheetBehavior.state == 5) {
                        sheetBehavior.forceReopen(false);
                        return;
                    }
                    return;
                }
                sheetBehavior.autoReopen = false;
                return;
        }
    }
}
