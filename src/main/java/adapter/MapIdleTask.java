/*
 * Resets the map view model's point source to the idle state, written as a two-argument suspend
 * lambda. invoke builds a fresh task through create and runs its body at once with Unit.
 * invokeSuspend then writes IdleState into pointSource. The kind field picks the body, and any
 * kind but 12 throws in all three methods.
 */
package adapter;

import app.map.marker.IdleState;
import app.map.marker.MapViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The map's cluster step (kind 12 of UiSuspendTask, moved out of it): MapViewModel runs it on each
 * settled bounds list (onEach) and it puts the view model's point source back to IdleState.
 */
public final class MapIdleTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object captured;

    @Override
    public final Object invoke(Object argOne, Object argTwo) {
        switch (kind) {
            case 12:
                // The bounds list is dropped; the new task keeps only the captured view model and
                // the continuation.
                MapIdleTask task12 = (MapIdleTask) create((java.util.List) argOne, (Continuation) argTwo);
                Unit unit12 = Unit.INSTANCE;
                // The body never suspends, so Unit is returned straight away.
                task12.invokeSuspend(unit12);
                return unit12;
            default:
                throw new IllegalStateException("MapIdleTask has no kind " + kind);
        }
    }

    @Override
    public final Continuation create(Object argOne, Continuation argTwo) {
        switch (kind) {
            case 12:
                return new MapIdleTask((MapViewModel) captured, argTwo, 12);
            default:
                throw new IllegalStateException("MapIdleTask has no kind " + kind);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 12:
                // A failure result is rethrown here, before the state flow changes.
                ResultKt.throwOnFailure(result);
                MutableStateFlow stateFlow = ((MapViewModel) captured).pointSource;
                IdleState state = IdleState.INSTANCE;
                stateFlow.setValue(state);
                return unit;
            default:
                throw new IllegalStateException("MapIdleTask has no kind " + kind);
        }
    }

    public MapIdleTask(Object obj, Continuation continuation, int i) {
        // Arity 2 matches the two-argument Function2 signature of invoke.
        super(2, continuation);
        kind = i;
        captured = obj;
    }
}
