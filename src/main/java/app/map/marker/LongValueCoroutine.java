package app.map.marker;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class LongValueCoroutine extends SuspendLambda
    implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {

    public MapItem state;
    public boolean ready;
    public long value;

    public LongValueCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }

    /**
     * The combine transform over (selected item, closest marker id, zoomed in), as MapViewModel
     * combines its enlarge-id sources: each call runs on a fresh instance holding the three values.
     */
    @Override
    public final Object invoke(Object state, Object value, Object ready, Object continuation) {
        LongValueCoroutine coroutine = new LongValueCoroutine(4, (Continuation) continuation);
        coroutine.state = (MapItem) state;
        coroutine.value = ((Number) value).longValue();
        coroutine.ready = (Boolean) ready;
        return coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    // Picks the id for the current state; -1 when there is none.
    @Override
    public final Object invokeSuspend(Object result) {
        // state, value and ready must be set on this instance before it runs.
        final MapItem state = this.state;
        final long value = this.value;
        final boolean ready = this.ready;
        ResultKt.throwOnFailure(result);

        long box;
        // A friend or group center always yields its id, whatever ready is. A point center yields
        // -1 even when ready.
        if (state instanceof CenterFriend) {
            final CenterFriend centerFriend = (CenterFriend) state;
            box = centerFriend.id;
        } else {
            if (state instanceof CenterGroup) {
                final CenterGroup centerGroup = (CenterGroup) state;

                box = centerGroup.id;
            } else
            if (state instanceof CenterPoint || !ready) {
                box = -1L;
            } else {
                box = value;
            }
        }

        return new Long(box);
    }
}
