package app.flow;

import app.work.CoroutineLauncher;

import fun.calrovel.app.ui.point.CreatePointFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The create-point screen's kind 4 of TaskLambda, moved to a class of its own: once a type is
 * picked for a place named by the user (argument), the place opens on the stay-points screen
 * (CreatePointTask kind 19). Constructor as TaskLambda's: target, kind, argument.
 */
public final class PointTypePickedTask implements Function0 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public PointTypePickedTask(Object obj, int i, Object obj2) {
        this.target = obj;
        this.kind = i;
        this.argument = obj2;
    }

    @Override
    public final Object invoke() {
        CreatePointFragment createPointFragment = (CreatePointFragment) this.target;
        String str = (String) this.argument;
        CoroutineLauncher.launch(createPointFragment, null, new CreatePointTask(createPointFragment, str, null, 19), 3);
        return Unit.INSTANCE;
    }
}
