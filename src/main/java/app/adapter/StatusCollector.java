package app.adapter;

import fun.calrovel.app.bean.ChatStatusBean;

import app.report.ReportTypesLoader;

import app.task.SuspendTask;
import app.task.ChatStatusTask;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * One class holds two coroutine bodies, chosen by type: 0 handles a ChatStatusBean and 1 a
 * coroutine scope. o copies the type into each new instance, so a body never runs with the other
 * kind of value.
 */
public final class StatusCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MapChatAdapter adapter;
    public Object value;
    public final int type;

    public StatusCollector(MapChatAdapter mapChatAdapter, Continuation continuation, int type) {
        super(2, continuation);
        this.type = type;
        this.adapter = mapChatAdapter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                ChatStatusBean chatStatusBean = (ChatStatusBean) obj;
                Continuation completion = (Continuation) obj2;
                // Each call builds a fresh instance through o and runs it at once. The result is
                // always tk.r_2.a.
                StatusCollector statusCollector = (StatusCollector) create(chatStatusBean, completion);
                Unit unit = Unit.INSTANCE;
                statusCollector.invokeSuspend(unit);
                return unit;
            default:
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                Continuation completion2 = (Continuation) obj2;
                StatusCollector statusCollector2 = (StatusCollector) create(coroutineScope, completion2);
                Unit unit2 = Unit.INSTANCE;
                statusCollector2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.type) {
            case 0:
                StatusCollector statusCollector = new StatusCollector(this.adapter, continuation, 0);
                statusCollector.value = obj;
                return statusCollector;
            default:
                StatusCollector statusCollector2 = new StatusCollector(this.adapter, continuation, 1);
                statusCollector2.value = obj;
                return statusCollector2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int type = this.type;
        Unit unit = Unit.INSTANCE;
        MapChatAdapter mapChatAdapter = this.adapter;
        switch (type) {
            case 0:
                // Refresh the item of the user this status belongs to
                ChatStatusBean statusBean = (ChatStatusBean) this.value;
                ResultKt.throwOnFailure(obj);
                long userId = statusBean.getUid();
                // Statuses whose userId is below 1 are skipped. Otherwise the status goes to g
                // with its row position, and MapChatAdapter.m applies the last ChatStatusBean
                // among its payloads.
                if (userId >= 1) {
                    mapChatAdapter.notifyItemChanged(mapChatAdapter.findPositionById(userId), statusBean);
                }
                break;
            default:
                CoroutineScope scope = (CoroutineScope) this.value;
                ResultKt.throwOnFailure(obj);
                // Both child jobs are launched in the given scope and not awaited here.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new ReportTypesLoader(mapChatAdapter, null, 1));
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChatStatusTask(mapChatAdapter, null, 7));
                break;
        }
        return unit;
    }
}
