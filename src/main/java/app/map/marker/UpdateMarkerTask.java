package app.map.marker;

import fun.calrovel.app.bean.UserStatusBean;
import fun.calrovel.app.ui.widget.MarkerLayerLayout;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Coroutine body that projects one user's cached status to the screen (off the main thread) and
 * hands the position to MarkerRefreshTask on the main thread, which stores it in posMap and moves
 * the user's marker view. It never suspends.
 */
public final class UpdateMarkerTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MarkerLayerLayout layout;
    public final UserStatusBean bean;
    public final ClusterData data;
    public final long id;
    public Object receiver;

    public UpdateMarkerTask(MarkerLayerLayout layout, UserStatusBean bean, ClusterData data, long id, Continuation continuation) {
        super(2, continuation);
        this.layout = layout;
        this.bean = bean;
        this.data = data;
        this.id = id;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        UpdateMarkerTask task = new UpdateMarkerTask(this.layout, this.bean, this.data, this.id, continuation);
        task.receiver = value;
        return task;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((UpdateMarkerTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.receiver;
        // A bean the map cannot project gives null, which MarkerRefreshTask shows as not visible.
        MarkerScreenInfo info = this.layout.viewModel.getScreenInfo(this.bean);
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new MarkerRefreshTask(info, this.data, this.id, this.layout, null));
        return Unit.INSTANCE;
    }
}
