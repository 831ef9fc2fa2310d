package app.adapter;

import fun.calrovel.app.bean.ChatStatusBean;

import app.report.ReportTypesLoader;

import app.task.SuspendTask;

/**
 * One class holds two coroutine bodies, chosen by type: 0 handles a ChatStatusBean and 1 a
 * coroutine scope. o copies the type into each new instance, so a body never runs with the other
 * kind of value.
 */
public final class StatusCollector extends zk.h_2 implements hl.p_2 {
    public final MapChatAdapter adapter;
    public Object value;
    public final int type;

    public StatusCollector(MapChatAdapter mapChatAdapter, xk.c_2 continuation, int type) {
        super(2, continuation);
        this.type = type;
        this.adapter = mapChatAdapter;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                ChatStatusBean chatStatusBean = (ChatStatusBean) obj;
                xk.c_2 completion = (xk.c_2) obj2;
                // Each call builds a fresh instance through o and runs it at once. The result is
                // always tk.r_2.a.
                StatusCollector statusCollector = (StatusCollector) o(chatStatusBean, completion);
                tk.r_2 unit = tk.r_2.a;
                statusCollector.q(unit);
                return unit;
            default:
                sl.x_2 coroutineScope = (sl.x_2) obj;
                xk.c_2 completion2 = (xk.c_2) obj2;
                StatusCollector statusCollector2 = (StatusCollector) o(coroutineScope, completion2);
                tk.r_2 unit2 = tk.r_2.a;
                statusCollector2.q(unit2);
                return unit2;
        }
    }

    @Override
    public final xk.c_2 o(Object obj, xk.c_2 continuation) {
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
    public final Object q(Object obj) {
        int type = this.type;
        tk.r_2 unit = tk.r_2.a;
        MapChatAdapter mapChatAdapter = this.adapter;
        switch (type) {
            case 0:
                // Refresh the item of the user this status belongs to
                ChatStatusBean statusBean = (ChatStatusBean) this.value;
                ag.a_2.y(obj);
                long userId = statusBean.userId;
                // Statuses whose userId is below 1 are skipped. Otherwise the status goes to g
                // with its row position, and MapChatAdapter.m applies the last ChatStatusBean
                // among its payloads.
                if (userId >= 1) {
                    mapChatAdapter.g(mapChatAdapter.findPositionById(userId), statusBean);
                }
                break;
            default:
                sl.x_2 scope = (sl.x_2) this.value;
                ag.a_2.y(obj);
                // Both child jobs are launched in the given scope and not awaited here.
                sl.a0_2.u(scope, null, null, new ReportTypesLoader(mapChatAdapter, null, 1), 3);
                sl.a0_2.u(scope, null, null, new SuspendTask(mapChatAdapter, null, 7), 3);
                break;
        }
        return unit;
    }
}
