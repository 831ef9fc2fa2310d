/*
 * Routes gesture callbacks to per-kind behaviour, with target cast to a different type in each
 * kind, so a mismatched kind and target pair throws ClassCastException on the first gesture that
 * reaches its case. Kind 2 drives a crop image view (double-tap rescale and scroll). Kind 3
 * forwards long presses to a handler's long-click listener and refuses flings. Kinds 4 and 5 turn
 * a long press on a map view into an object lookup and report the outcome to the map controller's
 * listener list. Kind 6 serves a bottom sheet drag handle. Every other case falls back to
 * SimpleOnGestureListener, whose defaults do nothing and return false.
 */
package app.geo.tasks;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.bmsdk.BmLayer;
import com.baidu.platform.comapi.bmsdk.BmObject;
import com.baidu.platform.comapi.map.MapController;
import com.baidu.platform.comjni.map.basemap.AppBaseMap;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.yalantis.ucrop.view.GestureCropImageView;


import kotlin.jvm.internal.Intrinsics;
import vl.j1_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final int kind;
    /**
     * Cast per kind: GestureCropImageView for 2, od.n_2 for 3, pc.r_2 for 4, pc.s_2 for 5 and
     * BottomSheetDragHandleView for 6. Kinds 0 and 1 never read it.
     */
    public final Object target;

    public GestureListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                return super.onDoubleTap(motionEvent);
            case 1:
                // Kind 1 consumes every double tap once the event is checked to be non-null.
                Intrinsics.checkNotNullParameter(motionEvent, "e");
                motionEvent.getX();
                motionEvent.getY();
                return true;
            case 2:
                GestureCropImageView gestureCropImageView = (GestureCropImageView) this.target;
                float doubleTapTargetScale = gestureCropImageView.getDoubleTapTargetScale();
                float x2 = motionEvent.getX();
                float y2 = motionEvent.getY();
                // The requested scale is capped at the view's maximum; for example, a target of
                // 3.0 with a maximum of 2.5 becomes 2.5.
                if (doubleTapTargetScale > gestureCropImageView.getMaxScale()) {
                    doubleTapTargetScale = gestureCropImageView.getMaxScale();
                }
                float currentScale = gestureCropImageView.getCurrentScale();
                // The posted runnable gets the starting scale, the remaining change and the tap
                // point; for example, current 1.0 with a capped target of 2.5 gives a change of
                // 1.5. The runnable is also kept in the view's field A.
                gestureCropImageView.post(gestureCropImageView.A = new jj.b_2(gestureCropImageView, currentScale, doubleTapTargetScale - currentScale, x2, y2));
                // Even after starting the rescale, the double tap is reported as unhandled through
                // the default false.
                return super.onDoubleTap(motionEvent);
            case 3:
                return super.onDoubleTap(motionEvent);
            case 4:
                return super.onDoubleTap(motionEvent);
            case 5:
                return super.onDoubleTap(motionEvent);
            case 6:
                BottomSheetBehavior bottomSheetBehavior = ((BottomSheetDragHandleView) this.target).e;
                // A double tap is consumed, after calling L(5), only when the handle has an
                // attached behaviour whose H flag is set; otherwise the default applies.
                if (bottomSheetBehavior != null && bottomSheetBehavior.H) {
                    bottomSheetBehavior.L(5);
                    return true;
                }
                return super.onDoubleTap(motionEvent);
            default:
                return super.onDoubleTap(motionEvent);
        }
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
            case 1:
                return super.onDown(motionEvent);
            case 2:
                return super.onDown(motionEvent);
            case 3:
                return super.onDown(motionEvent);
            case 4:
                return super.onDown(motionEvent);
            case 5:
                return super.onDown(motionEvent);
            case 6:
                // GestureDetector returns this value from onTouchEvent for the down event, so a
                // non-clickable handle reports the gesture as not handled.
                return ((BottomSheetDragHandleView) this.target).isClickable();
            default:
                return super.onDown(motionEvent);
        }
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        int size;
        switch (this.kind) {
            case 0:
            case 1:
                return super.onFling(motionEvent, motionEvent2, f, f2);
            case 2:
                return super.onFling(motionEvent, motionEvent2, f, f2);
            case 3:
                ((od.n_2) this.target).getClass();
                // The getClass call above throws if target is null; otherwise every fling is
                // refused.
                return false;
            case 4:
                return super.onFling(motionEvent, motionEvent2, f, f2);
            case 5:
                return super.onFling(motionEvent, motionEvent2, f, f2);
            default:
                return super.onFling(motionEvent, motionEvent2, f, f2);
        }
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                super.onLongPress(motionEvent);
                return;
            case 1:
                super.onLongPress(motionEvent);
                return;
            case 2:
                super.onLongPress(motionEvent);
                return;
            case 3:
                od.n_2 touchHandler = (od.n_2) this.target;
                // Long presses are reported with the handler's view h as the source; with no
                // listener set, nothing happens.
                View.OnLongClickListener onLongClickListener = touchHandler.p;
                if (onLongClickListener != null) {
                    onLongClickListener.onLongClick(touchHandler.h);
                    return;
                }
                return;
            case 4: {
                super.onLongPress(motionEvent);
                // Kind 4 first asks the base map for an object near the press, and a hit is
                // offered to each listener's c. With no hit, only the first layer is hit-tested
                // and matching overlays set E. In both paths, listeners get U once a geo point can
                // be projected (in the hit path, only those that do not claim the object).
                pc.r_2 surfaceMapRenderer = (pc.r_2) this.target;
                ArrayList layers = surfaceMapRenderer.l;
                MapController mapController = surfaceMapRenderer.f;
                if (mapController == null) {
                    return;
                }
                AppBaseMap appBaseMap = mapController.d;
                // Nothing happens without a controller or a base map, or while the controller's C
                // flag is false.
                if (appBaseMap == null || !mapController.C) {
                    return;
                }
                // The press coordinates are truncated to whole pixels and passed with the
                // controller's field i; -1L is passed unchanged.
                String objId = appBaseMap.GetNearlyObjID(-1L, (int) motionEvent.getX(), (int) motionEvent.getY(), surfaceMapRenderer.f.i);
                GeoPoint geoPoint = null;
                // A null or empty id counts as no object hit, and control falls through to the
                // layer test below.
                if (objId != null && !objId.equals("")) {
                    if (surfaceMapRenderer.f.J != null) {
                        // Without a projection, geoPoint stays null, so listeners that do not
                        // claim the id get no U call.
                        if (surfaceMapRenderer.getProjection() != null) {
                            geoPoint = ((pc.h0_2) surfaceMapRenderer.getProjection()).a((int) motionEvent.getX(), (int) motionEvent.getY());
                        }
                        // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or
                        // removed by these callbacks do not disturb the loop.
                        for (r9.e_2 listener : (CopyOnWriteArrayList<r9.e_2>) surfaceMapRenderer.f.J) {
                            if (listener == null) {
                                continue;
                            }
                            if (listener.c(objId)) {
                                // A listener whose c returns true sets D on the controller and
                                // skips U. Later listeners are still asked, so several can claim
                                // the same id.
                                surfaceMapRenderer.f.D = true;
                                continue;
                            }
                            if (geoPoint != null) {
                                listener.U();
                            }
                        }
                    }
                    // An object hit returns here, so the layer test below never runs for it.
                    return;
                }
                if (layers != null && !layers.isEmpty()) {
                    // Only layer 0 is hit-tested, at the same truncated coordinates; a null or
                    // empty layer list skips straight to the U notifications.
                    BmObject bmObject = ((BmLayer) layers.get(0)).a((int) motionEvent.getX(), (int) motionEvent.getY(), surfaceMapRenderer.f.i);
                    if (bmObject != null) {
                        CopyOnWriteArrayList listeners = surfaceMapRenderer.f.J;
                        if (listeners != null) {
                            for (r9.e_2 listener : (CopyOnWriteArrayList<r9.e_2>) listeners) {
                                if (listener == null) {
                                    continue;
                                }
                                boolean booleanValue;
                                // Only listeners whose a equals 0 can match the layer object; any
                                // other value counts as no match.
                                switch (listener.a) {
                                    case 0: {
                                        r9.f_2 overlayHost = (r9.f_2) listener.b;
                                        Boolean found = Boolean.FALSE;
                                        for (r9.x_2 overlay : (CopyOnWriteArrayList<r9.x_2>) overlayHost.f) {
                                            // An overlay matches when it is an r9.u_2 and its
                                            // field a equals the hit object's name; the first
                                            // match ends the search.
                                            if (overlay instanceof r9.u_2 && overlay.a.equals(bmObject.getName())) {
                                                found = Boolean.TRUE;
                                                break;
                                            }
                                        }
                                        booleanValue = found;
                                        break;
                                    }
                                    default:
                                        booleanValue = false;
                                        break;
                                }
                                if (booleanValue) {
                                    // E is only ever set here, never cleared, and the loop goes on
                                    // so every listener is checked.
                                    surfaceMapRenderer.f.E = true;
                                }
                            }
                        }
                    }
                }
                // Whether or not a layer object matched, every non-null listener gets U when the
                // press can be projected.
                if (surfaceMapRenderer.f.J != null) {
                    if (surfaceMapRenderer.getProjection() != null) {
                        geoPoint = ((pc.h0_2) surfaceMapRenderer.getProjection()).a((int) motionEvent.getX(), (int) motionEvent.getY());
                    }
                    if (geoPoint != null) {
                        for (r9.e_2 listener : (CopyOnWriteArrayList<r9.e_2>) surfaceMapRenderer.f.J) {
                            if (listener != null) {
                                listener.U();
                            }
                        }
                    }
                }
                return;
            }
            case 5: {
                super.onLongPress(motionEvent);
                // Kind 5 repeats kind 4's object lookup on the controller held in field o, but
                // with no layer test: a null or empty id goes straight to the U notifications.
                pc.s_2 mapGLSurfaceView = (pc.s_2) this.target;
                MapController mapController2 = mapGLSurfaceView.o;
                if (mapController2 == null) {
                    return;
                }
                AppBaseMap appBaseMap2 = mapController2.d;
                if (appBaseMap2 == null || !mapController2.C) {
                    return;
                }
                String objId = appBaseMap2.GetNearlyObjID(-1L, (int) motionEvent.getX(), (int) motionEvent.getY(), mapGLSurfaceView.o.i);
                GeoPoint geoPoint = null;
                if (objId != null && !objId.equals("")) {
                    if (mapGLSurfaceView.o.J != null) {
                        if (mapGLSurfaceView.getProjection() != null) {
                            geoPoint = ((pc.h0_2) mapGLSurfaceView.getProjection()).a((int) motionEvent.getX(), (int) motionEvent.getY());
                        }
                        for (r9.e_2 listener : (CopyOnWriteArrayList<r9.e_2>) mapGLSurfaceView.o.J) {
                            if (listener == null) {
                                continue;
                            }
                            if (listener.c(objId)) {
                                mapGLSurfaceView.o.D = true;
                                continue;
                            }
                            if (geoPoint != null) {
                                listener.U();
                            }
                        }
                    }
                } else if (mapGLSurfaceView.o.J != null) {
                    if (mapGLSurfaceView.getProjection() != null) {
                        geoPoint = ((pc.h0_2) mapGLSurfaceView.getProjection()).a((int) motionEvent.getX(), (int) motionEvent.getY());
                    }
                    if (geoPoint != null) {
                        for (r9.e_2 listener : (CopyOnWriteArrayList<r9.e_2>) mapGLSurfaceView.o.J) {
                            if (listener != null) {
                                listener.U();
                            }
                        }
                    }
                }
                return;
            }
            default:
                super.onLongPress(motionEvent);
                return;
        }
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        switch (this.kind) {
            case 0:
                return super.onScroll(motionEvent, motionEvent2, f, f2);
            case 1:
                return super.onScroll(motionEvent, motionEvent2, f, f2);
            // GestureDetector reports scroll distance as previous minus current position, so kind
            // 2 negates it. For example, a finger moving 10 px right arrives as -10, and d
            // receives 10.
            case 2:
                ((GestureCropImageView) this.target).d(-f, -f2);
                return true;
            case 3:
                return super.onScroll(motionEvent, motionEvent2, f, f2);
            case 4:
                return super.onScroll(motionEvent, motionEvent2, f, f2);
            case 5:
                return super.onScroll(motionEvent, motionEvent2, f, f2);
            default:
                return super.onScroll(motionEvent, motionEvent2, f, f2);
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                return super.onSingleTapConfirmed(motionEvent);
            case 1:
                return super.onSingleTapConfirmed(motionEvent);
            case 2:
                return super.onSingleTapConfirmed(motionEvent);
            case 3:
                return super.onSingleTapConfirmed(motionEvent);
            case 4:
                return super.onSingleTapConfirmed(motionEvent);
            case 5:
                return super.onSingleTapConfirmed(motionEvent);
            case 6:
                BottomSheetDragHandleView bottomSheetDragHandleView = (BottomSheetDragHandleView) this.target;
                int i = BottomSheetDragHandleView.m;
                // Kind 6 reports a single tap as handled exactly when a() returns true.
                return bottomSheetDragHandleView.a();
            default:
                return super.onSingleTapConfirmed(motionEvent);
        }
    }
}
