/*
 * Changes the overlook value of a MapStatus in response to gestures. A toggle sets overlook to
 * zero if it is positive, or otherwise to the status's default. A two-pointer move compares each
 * pointer's coordinate between the previous and current samples, picks one delta, and steps
 * overlook down by 4 or up by 2. It then calls onStatusChange for each dispatcher of kind 0 and
 * passes the changed status to s. The mapController field must be set before either callback runs.
 */
package app.gesture2;

import android.graphics.Point;
import android.util.Pair;
import android.view.MotionEvent;

import com.baidu.mapsdkplatform.comapi.map.j;
import com.baidu.platform.comapi.map.MapController;

import gesture.BaseGestureHandler;

import java.util.concurrent.CopyOnWriteArrayList;

import mapstate.MapStatus;

import input.GestureEvent;

import app.map.marker2.MapEventDispatcher;
import mapevent.MapStatusCallbacks;

import touch.TouchSample;

public final class OverlookGestureHandler extends BaseGestureHandler {

    /**
     * Both callbacks use this without a null check.
     */
    public MapController mapController;
    
    /**
     * Set from System.currentTimeMillis on every adjustOverlook call, even when the delta is too
     * small to apply.
     */
    public long lastTapTime;
    
    /**
     * When true, the next two-pointer move clears it and calls a(8) on the object from e() once.
     */
    public boolean pendingReset;

    public OverlookGestureHandler(int priority, Object target) {
        super(priority, target);
    }

    @Override
    public final void toggleOverlook(GestureEvent event, Pair locations) {
        MapController mapController = this.mapController;
        // The status is changed in place and passed to u with 200 only when overlook is enabled;
        // otherwise nothing happens.
        MapStatus status = mapController.b(true);

        if (status.overlookEnabled) {
            // A negative overlook also falls through to the default; for example, 30 becomes 0 and
            // 0 becomes defaultOverlook.
            if (status.overlook > 0.0d) {
                // Disable overlook
                status.overlook = 0.0d;
            } else {
                // Enable overlook with default values
                status.overlook = status.defaultOverlook;
            }
            mapController.u(status, 200);
        }
    }

    @Override
    public final void onTwoPointerMove(GestureEvent event, MotionEvent motionEvent) {
        TouchSample first = (TouchSample) event.previous;
        TouchSample second = (TouchSample) event.current;
        MapController mapController = this.mapController;
        MapStatus status = mapController.b(true);
        
        // Despite the names, xDelta is how far the first pointer moved and yDelta how far the
        // second pointer moved; the sign of their product shows whether the pointers moved the
        // same way.
        double xDelta = second.firstPointer.coordinate - first.firstPointer.coordinate;
        double yDelta = second.secondPointer.coordinate - first.secondPointer.coordinate;
        double determinant = xDelta * yDelta;
        
        if (determinant > 0) {
            // Same direction movement
            adjustOverlook(xDelta, status);
        } else if (determinant == 0) {
            // At least one pointer did not move
            if (xDelta != 0) {
                adjustOverlook(xDelta, status);
            } else if (yDelta != 0) {
                adjustOverlook(yDelta, status);
            }
        } else {
            // Opposite direction
            if (Math.abs(xDelta) <= Math.abs(yDelta)) {
                adjustOverlook(yDelta, status);
            } else {
                adjustOverlook(xDelta, status);
            }
        }

        // This is the offset from pointer 0 to pointer 1, added to the event's raw position to
        // form endPoint.
        float xCoord = motionEvent.getX(1) - motionEvent.getX(0);
        float yCoord = motionEvent.getY(1) - motionEvent.getY(0);
        Point startPoint = new Point((int) motionEvent.getRawX(), (int) motionEvent.getRawY());
        Point endPoint = new Point((int) (motionEvent.getRawX() + xCoord), (int) (motionEvent.getRawY() + yCoord));
        
        CopyOnWriteArrayList listeners = mapController.J;
        if (listeners != null) {
            // This is fetched once, so every dispatcher of kind 0 gets the same data; null entries
            // and other kinds are skipped.
            j statusData = mapController.f();
            for (int i = 0; i < listeners.size(); i++) {
                MapEventDispatcher dispatcher = (MapEventDispatcher) listeners.get(i);
                if (dispatcher != null) {
                    switch (dispatcher.kind) {
                        case 0:
                            MapStatusCallbacks.onStatusChange(statusData);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        
        // Unlike toggleOverlook, no duration is passed here.
        mapController.s(status);
        
        if (pendingReset) {
            pendingReset = false;
            mapController.e().a(8);
        }
    }

    /**
     * Deltas under 4 in magnitude are ignored; a positive delta subtracts 4 and a negative delta
     * adds 2, whatever the size. For example, from 20, delta 10 gives 16, delta -6 gives 22 and
     * delta 3 leaves 20. No range limit is applied.
     */
    public final void adjustOverlook(double delta, MapStatus status) {
        if (lastTapTime == 0) {
            lastTapTime = System.currentTimeMillis();
        }
        
        lastTapTime = System.currentTimeMillis();
        if (Math.abs(delta) < 4.0d) {
            return;
        }
        
        if (delta > 0.0d) {
            status.overlook -= 4.0d;
        } else {
            status.overlook += 2.0d;
        }
    }
}
