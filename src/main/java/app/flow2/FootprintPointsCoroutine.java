package app.flow2;

import android.graphics.PointF;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import fun.calrovel.app.bean.GeoPoint;
import fun.calrovel.app.ui.widget.FootprintMaskView;
import app.map.marker.MapViewState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Kind 3 of MapMarkerCoroutine, moved to a class of its own: projects each point of a footprint onto
 * the footprint mask, one task per point, and returns the list of their screen positions. Kinds and
 * constructor are those of MapMarkerCoroutine, so callers only change the class name.
 */
public final class FootprintPointsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public Object receiver;

    public FootprintPointsCoroutine(Object first, Object second, Object third, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        Continuation completion = (Continuation) p2;
        switch (this.kind) {
            default:
            case 3:
                // Kinds 3, 5 and 6 pass q's result straight through. For kind 3 this is the
                // positions list, not unit.
                return ((FootprintPointsCoroutine) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (this.kind) {
            default:
            case 3: {
                FootprintPointsCoroutine coroutine = new FootprintPointsCoroutine((List) first, (MapViewState) second, (FootprintMaskView) third, completion, 3);
                coroutine.receiver = value;
                return coroutine;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        Object first = this.first;
        Object second = this.second;
        Object third = this.third;
        switch (this.kind) {
            default:
            case 3: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(result);
                List points = (List) first;
                // One placeholder PointF is added per point, in the same order as index. Slot
                // index therefore belongs to the task launched for that point.
                ArrayList positions = new ArrayList<>(points.size());
                Iterator it = points.iterator();
                int index = 0;
                while (it.hasNext()) {
                    GeoPoint point = (GeoPoint) it.next();
                    positions.add(new PointF());
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new FootprintPointTask(point, (MapViewState) second, (FootprintMaskView) third, positions, index,
                            null));
                    index++;
                }
                return positions;
            }
        }
    }
}
