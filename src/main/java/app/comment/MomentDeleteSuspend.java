/*
 * Coroutine body that takes a CoroutineScope and a Continuation and adds one marker overlay,
 * described by MarkerOptions, to a BaiduMap. invoke asks create for a fresh copy bound to the
 * given continuation and runs it at once. create carries the map, the options and the label into
 * that copy. Both label values follow the same path.
 */
package app.comment;

import kotlin.ResultKt;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MarkerOptions;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class MomentDeleteSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int label;
    public final BaiduMap upstream;
    public final MarkerOptions collector;

    /**
     * super(2, ...) declares an arity of two, matching Function2; label is kept so that create can
     * copy it.
     */
    public MomentDeleteSuspend(BaiduMap controller2, MarkerOptions markerBuilder, Continuation continuation, int i) {
        super(2, continuation);
        this.label = i;
        this.upstream = controller2;
        this.collector = markerBuilder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.label) {
            case 0:
                // Each invocation runs on a new instance from create rather than on this one, so
                // the same object can be launched repeatedly.
                return ((MomentDeleteSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((MomentDeleteSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.label) {
            case 0:
                MarkerOptions collector = this.collector;
                return new MomentDeleteSuspend(this.upstream, collector, continuation, 0);
            default:
                MarkerOptions collector2 = this.collector;
                return new MomentDeleteSuspend(this.upstream, collector2, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.label) {
            case 0:
                // Rethrows if the resumed value is a failure result, before any map work is done.
                ResultKt.throwOnFailure(obj);
                // There is no suspension point, so the overlay is added in one step and Unit is
                // returned immediately.
                this.upstream.addOverlay(this.collector);
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                this.upstream.addOverlay(this.collector);
                return Unit.INSTANCE;
        }
    }
}
