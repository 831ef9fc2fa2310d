package app.map.marker;

import fun.calrovel.app.ui.widget.MarkerLayerLayout;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Body 0 of the map's merged CoroutineTask, moved out: in the marker layer's scope it starts the
 * four live-update subscriptions (MarkerTaskCoroutine types 0 to 3: map zoom events, the user's own
 * location, websocket channels 50 and 51).
 */
public final class MarkerUpdatesTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object owner;
    public Object value;

    public MarkerUpdatesTask(Object owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Object invoke(final Object first, final Object second) {
        MarkerUpdatesTask task = (MarkerUpdatesTask) create((CoroutineScope) first, (Continuation) second);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(final Object arg, final Continuation continuation) {
        var task = new MarkerUpdatesTask((MarkerLayerLayout) this.owner, continuation);
        task.value = arg;
        return task;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        var scope = (CoroutineScope) this.value;
        ResultKt.throwOnFailure(result);
        var defaultDispatcher = Dispatchers.getDefault();
        MarkerLayerLayout layout = (MarkerLayerLayout) this.owner;
        // The first child is launched on the main dispatcher. The other three pass no
        // dispatcher.
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new MarkerTaskCoroutine(layout, null, 0));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MarkerTaskCoroutine(layout, null, 1));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MarkerTaskCoroutine(layout, null, 2));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MarkerTaskCoroutine(layout, null, 3));
        return Unit.INSTANCE;
    }
}
