/*
 * Turns two-finger touches into map zoom and rotation. onGestureBegin records the geo point under
 * the fingers' midpoint, the zoom and the heading. Each onGestureMove then derives zoom and
 * heading from those baselines, keeps that point under the fingers, pushes the status, logs the
 * step in history and stamps lastTouchTime. onGestureUpdate reads that history, the move vectors
 * and the timestamp, so it depends on at least one move having run. It can apply an animated zoom
 * fling, or only a rotation taken from history.
 */
package app.gesture2;

import android.graphics.Point;
import android.util.Pair;
import android.view.MotionEvent;

import com.baidu.mapsdkplatform.comapi.map.j;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.map.MapController;
import com.baidu.platform.comapi.util.SysOSUtil;

import handler.BaseGestureHandler;

import app.camera.CameraInfoProvider;
import app.map.marker2.MapEventDispatcher;
import app.map.marker2.StatusDispatcher;

import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArrayList;

import mapview.MapStatus;
import mapview.MapViewport;
import mapview.ProjectionAdapter;
import mapview.Projection;

import event.GestureEvent;

import touch.GestureState;
import touch.GeoPoint2;
import touch.TouchSample;
import touch.Vector2;

import tracking.ZoomController;

public final class TwoFingerGestureListener extends BaseGestureHandler {
    /**
     * Geo position under the start midpoint; onGestureMove makes it the map center so it stays
     * under the fingers.
     */
    public GeoPoint anchorGeo;
    /**
     * Heading at gesture start; when the heading locks it is rebased so that later headings
     * continue from the lock moment.
     */
    public int baseHeading;
    /**
     * Zoom at gesture start; each move sets zoom to this plus log2 of the pinch scale.
     */
    public float baseZoom;
    /**
     * Per-step GestureStates, oldest first, capped at 10 in onGestureMove and drained by polling
     * in onGestureUpdate.
     */
    public LinkedList history = new LinkedList();
    /**
     * State from the gesture's start sample to its current sample.
     */
    public GestureState currentVector;
    /**
     * State from the previous sample to the current one, which is a single step.
     */
    public GestureState lastVector;
    public boolean zoomingIn;
    public GestureEvent gestureEvent;
    public boolean headingLocked;
    /**
     * Despite its name, holds the previous step's scale (set in onGestureMove), and begins at 0; a
     * negative product with the current scale means their signs differ.
     */
    public double lastAngle;
    /**
     * Wall-clock millis of the last move; onGestureUpdate acts only within 100 ms of it.
     */
    public long lastTouchTime;

    public TwoFingerGestureListener(int i, Object obj) {
        super(i, obj);
    }

    /**
     * Resets per-gesture state and captures baselines; with no viewport from g() nothing is
     * recorded, so a previous gesture's anchor is left in place.
     */
    @Override // handler.BaseGestureHandler
    public final void onGestureBegin(GestureEvent gestureEvent) {
        MapController controller = (MapController) this.target;
        MapViewport mapView = controller.g();
        if (mapView == null) {
            return;
        }
        MapStatus mapStatus = controller.b(true);
        // The midpoint of the first two-finger sample is projected to geo coordinates and becomes
        // the anchor.
        GeoPoint2 center = ((TouchSample) gestureEvent.start).midpoint();
        Projection projection = mapView.getProjection();
        this.anchorGeo = ((ProjectionAdapter) projection).screenToGeo((int) center.x, (int) center.y);
        this.baseZoom = controller.j();
        this.baseHeading = mapStatus.rotation;
        // Clearing these keeps a heading lock or stored scale from an earlier gesture out of this
        // one.
        this.lastAngle = 0.0d;
        this.headingLocked = false;
    }

    /**
     * Post-move step. It first sends the touch point and the projected view center to MapProc when
     * c() holds, and logs the zoom direction. Then it may fling. It does so only if the last move
     * was under 100 ms ago, x is set and pair is non-null.
     */
    @Override // handler.BaseGestureHandler
    public final void onGestureUpdate(GestureEvent gestureEvent, Pair pair) {
        MapController controller = (MapController) this.target;
        MapViewport mapView = controller.g();
        if (mapView == null) {
            return;
        }
        MapStatus mapStatus = controller.b(true);
        int x = (int) ((MotionEvent) gestureEvent.motionEvent).getX();
        int y = (int) ((MotionEvent) gestureEvent.motionEvent).getY();
        // Negative coordinates are clamped to 0 so that the sign bits of x cannot spill into the y
        // half when packed below.
        int clampedX = x < 0 ? 0 : x;
        int clampedY = y < 0 ? 0 : y;
        Projection projection = mapView.getProjection();
        // If projection yields null, longitude and latitude stay 0.
        GeoPoint geoPoint = ((ProjectionAdapter) projection).screenToGeo((int) (controller.i() / 2 + mapStatus.bounds.left + mapStatus.screenOffsetX), (int) (controller.h() / 2 + mapStatus.bounds.top + mapStatus.screenOffsetY));
        double longitude = 0.0d;
        double latitude = 0.0d;
        if (geoPoint != null) {
            longitude = geoPoint.getLongitude();
            latitude = geoPoint.getLatitude();
        }
        // screen point packed as y in the high 16 bits and x in the low 16 bits
        int packedPoint = clampedY << 16 | clampedX;
        if (controller.c()) {
            MapController.MapProc(controller.e, 5, 1, packedPoint, 0, 0, longitude, latitude, 0.0d, 0.0d);
        }
        ZoomController zoomController = controller.e();
        float zoom = controller.j();
        // Records 1 when zoom rose since the last call and 2 when it fell; an unchanged zoom
        // records nothing.
        if (zoom > zoomController.lastZoom) {
            zoomController.record(1);
        }
        if (zoom < zoomController.lastZoom) {
            zoomController.record(2);
        }
        zoomController.lastZoom = zoom;
        if (System.currentTimeMillis() - this.lastTouchTime > 100 || !controller.x) {
            return;
        }
        MapStatus targetStatus = controller.b(true);
        LinkedList history = this.history;
        if (pair == null) {
            return;
        }
        int rotationDelta = 0;
        // Only a locked heading contributes rotation. The second-newest history step's rotation is
        // amplified eightfold and clamped to ±179. For example, 5 gives 40, and 30 gives 240,
        // which becomes 179.
        if (this.headingLocked) {
            LinkedList recent = new LinkedList();
            recent.addAll(history);
            if (recent.size() >= 2) {
                rotationDelta = (int) (((GestureState) recent.get(recent.size() - 2)).rotation * 8.0d);
                if (rotationDelta >= 180) {
                    rotationDelta = 179;
                } else if (rotationDelta <= -180) {
                    rotationDelta = -179;
                }
            }
        }
        Vector2 first = (Vector2) pair.first;
        double firstX = first.x;
        Vector2 second = (Vector2) pair.second;
        double secondX = second.x;
        // both fingers moving the same way: no pinch, only apply pending rotation
        if (firstX * secondX > 0.0d && first.y * second.y > 0.0d) {
            applyRotation(targetStatus, rotationDelta);
            return;
        }
        // The fling path needs the two vectors to differ by at least 1 in both x and y. Otherwise
        // only the rotation is applied, after the branch.
        if (!(Math.abs(firstX - secondX) < 1.0d) && !(Math.abs(((Vector2) pair.first).y - ((Vector2) pair.second).y) < 1.0d)) {
            TouchSample previousSample = (TouchSample) gestureEvent.previous;
            GeoPoint2 previousFirst = previousSample.first;
            GeoPoint2 currentFirst = ((TouchSample) gestureEvent.current).first;
            double previousFirstX = previousFirst.x;
            double previousFirstY = previousFirst.y;
            double currentFirstX = currentFirst.x;
            double currentFirstY = currentFirst.y;
            previousSample.midpoint();
            previousSample.distance();
            double firstDx = previousFirstX - currentFirstX;
            double firstDy = previousFirstY - currentFirstY;
            Math.sqrt((firstDy * firstDy) + (firstDx * firstDx));
            Vector2 previousVector = previousSample.vector();
            // Measures the angle between this finger's latest movement and the previous sample's
            // vector, wrapped into [-π, π]. For example, 170° minus -170° is 340°, which wraps to
            // -20° and becomes 20°.
            double firstTurn = Math.atan2(currentFirstY - previousFirstY, currentFirstX - previousFirstX) - Math.atan2(previousVector.y, previousVector.x);
            if (firstTurn > 3.141592653589793d) {
                firstTurn -= 6.283185307179586d;
            } else if (firstTurn < -3.141592653589793d) {
                firstTurn += 6.283185307179586d;
            }
            double firstAngle = Math.abs((firstTurn * 180.0d) / 3.141592653589793d);
            TouchSample previousSample2 = (TouchSample) gestureEvent.previous;
            GeoPoint2 previousSecond = previousSample2.second;
            GeoPoint2 currentSecond = ((TouchSample) gestureEvent.current).second;
            double previousSecondX = previousSecond.x;
            double previousSecondY = previousSecond.y;
            double currentSecondX = currentSecond.x;
            double currentSecondY = currentSecond.y;
            previousSample2.midpoint();
            previousSample2.distance();
            double secondDx = previousSecondX - currentSecondX;
            double secondDy = previousSecondY - currentSecondY;
            Math.sqrt((secondDy * secondDy) + (secondDx * secondDx));
            Vector2 previousVector2 = previousSample2.vector();
            double secondTurn = Math.atan2(currentSecondY - previousSecondY, currentSecondX - previousSecondX) - Math.atan2(previousVector2.y, previousVector2.x);
            if (secondTurn > 3.141592653589793d) {
                secondTurn -= 6.283185307179586d;
            } else if (secondTurn < -3.141592653589793d) {
                secondTurn += 6.283185307179586d;
            }
            double secondAngle = Math.abs((secondTurn * 180.0d) / 3.141592653589793d);
            double lastAngle = this.lastAngle;
            // If the previous step's scale and this step's scale differ in sign, the step counts
            // as unstable and only the rotation is applied.
            if (lastAngle != 0.0d && lastAngle * this.lastVector.scale < 0.0d) {
                applyRotation(targetStatus, rotationDelta);
                return;
            }
            Vector2 firstMove = (Vector2) pair.first;
            double firstMoveX = firstMove.x;
            Vector2 secondMove = (Vector2) pair.second;
            double secondMoveX = secondMove.x;
            double firstMoveY = firstMove.y;
            double secondMoveY = secondMove.y;
            // The span is twice the combined length of both vectors. For example, (3,4) and (0,0)
            // give 2*5 = 10.
            float span = (float) Math.sqrt((secondMoveY * secondMoveY) + ((firstMoveY * firstMoveY) + ((secondMoveX * secondMoveX) + (firstMoveX * firstMoveX)))) * 2.0f;
            // The threshold scales with density using integer division: 100 at 320 dpi and 150 at
            // 480 dpi. A shorter span returns without changing anything.
            if (span > (SysOSUtil.getInstance().getDensityDPI() * 100) / 320) {
                targetStatus.animationType = 1;
                targetStatus.animationDuration = 600;
                GestureState dominantState = null;
                GestureState shrinkState = null;
                int growCount = 0;
                int shrinkCount = 0;
                // The size is captured first because each poll shrinks the list, so this loop
                // empties the history. If the newest entry's scale is within 0.01 of 1, only the
                // rotation is applied.
                for (int k = 0, n = history.size(); k < n; k++) {
                    GestureState state = (GestureState) history.poll();
                    if (state != null) {
                        double scale = state.scale;
                        if (history.isEmpty() && Math.abs(scale - 1.0d) < 0.01d) {
                            applyRotation(targetStatus, rotationDelta);
                            return;
                        } else if (scale > 1.0d) {
                            dominantState = state;
                            growCount++;
                        } else {
                            shrinkState = state;
                            shrinkCount++;
                        }
                    }
                }
                // The majority direction wins. On a tie the last growing state is kept.
                if (growCount < shrinkCount) {
                    dominantState = shrinkState;
                }
                // If the chosen state is within 0.01 of 1, it is treated as no pinch.
                if (dominantState != null && Math.abs(dominantState.scale - 1.0d) < 0.01d) {
                    applyRotation(targetStatus, rotationDelta);
                    return;
                }
                double scale = dominantState.scale;
                // Checks whether a finger veered over 60° off the pinch direction. For the first
                // finger that is its previous vector when shrinking and the reverse of it when
                // growing. The second finger uses the opposite pairing. If either finger veered
                // and total rotation exceeds 15, the gesture is handled as a rotation.
                boolean firstTurned = (scale < 1.0d && firstAngle > 60.0d) || (scale > 1.0d && Math.abs(firstAngle - 180.0d) > 60.0d);
                boolean secondTurned = (scale > 1.0d && secondAngle > 60.0d) || (scale < 1.0d && Math.abs(secondAngle - 180.0d) > 60.0d);
                if ((firstTurned || secondTurned) && Math.abs(this.currentVector.rotation) > 15) {
                    applyRotation(targetStatus, rotationDelta);
                    return;
                }
                this.zoomingIn = scale > 1.0d;
                // The divisor uses integer division and gives 2500 at 320 dpi, so a span of 1000
                // steps the zoom by 0.4. The step is capped at 2 levels.
                float zoomStep = span / (800000 / SysOSUtil.getInstance().getDensityDPI());
                if (zoomStep > 2.0f) {
                    zoomStep = 2.0f;
                }
                if (!this.zoomingIn) {
                    targetStatus.zoomLevel -= zoomStep;
                } else {
                    targetStatus.zoomLevel += zoomStep;
                }
                // keep the zoom level within 4..22
                float level = targetStatus.zoomLevel;
                if (level < 4.0f) {
                    level = 4.0f;
                }
                targetStatus.zoomLevel = level;
                targetStatus.zoomLevel = level > 22.0f ? 22.0f : level;
                // Java's % keeps the sign, so for example 10 plus -40 gives -30, not 330.
                if (rotationDelta != 0) {
                    targetStatus.rotation = (targetStatus.rotation + rotationDelta) % 360;
                }
                // Pushes the status with animation type 1 and the 600 set above.
                controller.s(targetStatus);
                controller.G = true;
                return;
            }
            return;
        }
        applyRotation(targetStatus, rotationDelta);
    }

    /**
     * Handles each two-finger move. It rebuilds both gesture states, notifies listeners of kind 0,
     * and sets zoom and anchor-pinned center. It may lock or drive the heading, then pushes the
     * status. It ends by recording the step in history and the time.
     */
    @Override // handler.BaseGestureHandler
    public final void onGestureMove(GestureEvent gestureEvent, MotionEvent motionEvent) {
        LinkedList history = this.history;
        this.gestureEvent = gestureEvent;
        this.currentVector = new GestureState((TouchSample) gestureEvent.start, (TouchSample) gestureEvent.current);
        this.lastVector = new GestureState((TouchSample) gestureEvent.previous, (TouchSample) gestureEvent.current);
        MapController controller = (MapController) this.target;
        // Each dispatcher of kind 0 triggers a dispatch of the status from f(); null entries and
        // other kinds are skipped.
        CopyOnWriteArrayList listeners = controller.J;
        if (listeners != null) {
            j status = controller.f();
            float dx = motionEvent.getX(1) - motionEvent.getX(0);
            float dy = motionEvent.getY(1) - motionEvent.getY(0);
            new Point((int) motionEvent.getRawX(), (int) motionEvent.getRawY());
            new Point((int) (motionEvent.getRawX() + dx), (int) (motionEvent.getRawY() + dy));
            for (int i = 0; i < listeners.size(); i++) {
                MapEventDispatcher mapEventDispatcher = (MapEventDispatcher) listeners.get(i);
                if (mapEventDispatcher != null && mapEventDispatcher.kind == 0) {
                    StatusDispatcher.dispatch(status);
                }
            }
        }
        MapStatus mapStatus = controller.b(true);
        if (controller.x) {
            // Doubling the finger spread adds one zoom level. For example, baseZoom 15 becomes 16
            // at scale 2 and 14 at scale 0.5, then the result is clamped to 4..22.
            float level = this.baseZoom + ((float) (Math.log(this.currentVector.scale) / Math.log(2.0d)));
            mapStatus.zoomLevel = level;
            if (level < 4.0f) {
                level = 4.0f;
            }
            mapStatus.zoomLevel = level;
            mapStatus.zoomLevel = level > 22.0f ? 22.0f : level;
        }
        // Anchor pinning and heading handling run only when v is set and M is not 3.
        if (controller.v && controller.M != 3) {
            // Pinning requires zero tilt, the y flag, a recorded anchor and some translation in
            // the last step.
            if (mapStatus.tilt == 0.0d && controller.y && this.anchorGeo != null && (Math.abs(this.lastVector.translation.x) > 0.0d || Math.abs(this.lastVector.translation.y) > 0.0d)) {
                GeoPoint2 startCenter = ((TouchSample) this.gestureEvent.start).midpoint();
                GeoPoint2 currentCenter = ((TouchSample) this.gestureEvent.current).midpoint();
                double dx = currentCenter.x - startCenter.x;
                double dy = currentCenter.y - startCenter.y;
                Math.sqrt((dy * dy) + (dx * dx));
                if (controller.g() != null) {
                    // keep the anchor point under the fingers while zooming
                    GeoPoint2 focus = ((TouchSample) this.gestureEvent.current).midpoint();
                    mapStatus.centerLongitude = this.anchorGeo.getLongitude();
                    mapStatus.centerLatitude = this.anchorGeo.getLatitude();
                    // The offsets are the focus point minus the same view-center point that
                    // onGestureUpdate projects. The Y offset has its sign flipped.
                    mapStatus.offsetX = (float) (focus.x - (controller.i() / 2 + mapStatus.bounds.left + mapStatus.screenOffsetX));
                    mapStatus.offsetY = ((float) (focus.y - (controller.h() / 2 + mapStatus.bounds.top + mapStatus.screenOffsetY))) * (-1.0f);
                }
            }
            GestureEvent event1 = this.gestureEvent;
            TouchSample previousSample = (TouchSample) event1.previous;
            GeoPoint2 previousFirst = previousSample.first;
            GeoPoint2 currentFirst = ((TouchSample) event1.current).first;
            double previousFirstX = previousFirst.x;
            double previousFirstY = previousFirst.y;
            double currentFirstX = currentFirst.x;
            double currentFirstY = currentFirst.y;
            previousSample.midpoint();
            previousSample.distance();
            double firstDx = previousFirstX - currentFirstX;
            double firstDy = previousFirstY - currentFirstY;
            Math.sqrt((firstDy * firstDy) + (firstDx * firstDx));
            Vector2 previousVector = previousSample.vector();
            double firstTurn = Math.atan2(currentFirstY - previousFirstY, currentFirstX - previousFirstX) - Math.atan2(previousVector.y, previousVector.x);
            if (firstTurn > 3.141592653589793d) {
                firstTurn -= 6.283185307179586d;
            } else if (firstTurn < -3.141592653589793d) {
                firstTurn += 6.283185307179586d;
            }
            double firstAngle = Math.abs((firstTurn * 180.0d) / 3.141592653589793d);
            GestureEvent event2 = this.gestureEvent;
            TouchSample previousSample2 = (TouchSample) event2.previous;
            GeoPoint2 previousSecond = previousSample2.second;
            GeoPoint2 currentSecond = ((TouchSample) event2.current).second;
            double previousSecondX = previousSecond.x;
            double previousSecondY = previousSecond.y;
            double currentSecondX = currentSecond.x;
            double currentSecondY = currentSecond.y;
            previousSample2.midpoint();
            previousSample2.distance();
            double secondDx = previousSecondX - currentSecondX;
            double secondDy = previousSecondY - currentSecondY;
            Math.sqrt((secondDy * secondDy) + (secondDx * secondDx));
            Vector2 previousVector2 = previousSample2.vector();
            double secondTurn = Math.atan2(currentSecondY - previousSecondY, currentSecondX - previousSecondX) - Math.atan2(previousVector2.y, previousVector2.x);
            if (secondTurn > 3.141592653589793d) {
                secondTurn -= 6.283185307179586d;
            } else if (secondTurn < -3.141592653589793d) {
                secondTurn += 6.283185307179586d;
            }
            double secondAngle = Math.abs((secondTurn * 180.0d) / 3.141592653589793d);
            double lastAngle = this.lastAngle;
            // This is skipped when the previous and current step scales differ in sign.
            if (lastAngle == 0.0d || !(lastAngle * this.lastVector.scale < 0.0d)) {
                if (this.headingLocked) {
                    // Once locked, heading follows total rotation since the start. For example, a
                    // base of 30 rebased at a lock rotation of 12 becomes 18, so a later rotation
                    // of 20 gives 38.
                    mapStatus.rotation = (int) ((this.baseHeading + this.currentVector.rotation) % 360.0d);
                } else {
                    double scale = this.lastVector.scale;
                    boolean firstTurned = (scale < 1.0d && firstAngle > 60.0d) || (scale > 1.0d && Math.abs(firstAngle - 180.0d) > 60.0d);
                    double scale2 = this.lastVector.scale;
                    boolean secondTurned = (scale2 > 1.0d && secondAngle > 60.0d) || (scale2 < 1.0d && Math.abs(secondAngle - 180.0d) > 60.0d);
                    // This lock threshold of 10 is lower than the 15 onGestureUpdate uses. Locking
                    // records 5 and subtracts the rotation so far from baseHeading, so the heading
                    // does not jump.
                    if ((firstTurned || secondTurned) && Math.abs(this.currentVector.rotation) > 10) {
                        this.headingLocked = true;
                        controller.e().record(5);
                        this.baseHeading = (int) (this.baseHeading - this.currentVector.rotation);
                    }
                }
                this.lastAngle = this.lastVector.scale;
            }
        }
        controller.s(mapStatus);
        controller.o();
        controller.p();
        // The oldest entry is dropped before adding, so at most 10 steps are kept.
        if (history.size() >= 10) {
            history.poll();
        }
        history.offer(this.lastVector);
        com.baidu.platform.comapi.util.a_2.b.a(new CameraInfoProvider());
        // onGestureUpdate compares against this stamp to decide whether the fling is still live.
        this.lastTouchTime = System.currentTimeMillis();
    }

    /**
     * A zero delta does nothing. Otherwise the delta is added modulo 360 (a negative result keeps
     * its sign) and the status goes to u with 600.
     */
    public final void applyRotation(MapStatus mapStatus, int delta) {
        if (delta != 0) {
            mapStatus.rotation = (mapStatus.rotation + delta) % 360;
            ((MapController) this.target).u(mapStatus, 600);
        }
    }
}
