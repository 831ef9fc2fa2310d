/*
 * A three-argument function object whose g dispatches on kind. Kind 0 reads the inherited field b
 * as a LocalDataSource. It passes that source's DAO database, the flags true and false, and a
 * QueryLambda wrapping the SQL statement to wa.a_2.I, and returns that call's result. Any other
 * kind throws IllegalStateException naming the kind.
 */
package app.coroutine;

import androidx.lifecycle.q0_2;

import app.data.LocalDataSource;
import app.geo.tasks.PointSearchViewModel;
import app.query.QueryLambda;


import hl.q_2;

import il.g_2;

import sl.a0_2;

import app.core2.x_2;

import xk.c_2;

public final class PointSuspendLambda extends g_2 implements q_2 {
    public final int kind;

    public PointSuspendLambda(int i, Object obj, Class cls, String str, String str2, int i2, int i3, int i4) {
        super(i, obj, cls, str, str2, i2, i3);
        this.kind = i4;
    }

    @Override
    public final Object g(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        Object obj4 = this.b;
        switch (i) {
            case 0:
                x_2 sqlStatement = (x_2) obj;
                ((Number) obj2).intValue();
                c_2 continuation = (c_2) obj3;
                LocalDataSource dataSource = (LocalDataSource) obj4;
                // The continuation from the third argument is handed straight through, so
                // wa.a_2.I's return value, suspended or not, is the lambda's result.
                return wa.a_2.I(dataSource.dao.database, true, false, new QueryLambda(sqlStatement, 1), continuation);
            default:
                // The place search's kind moved to app.geo.tasks.PointSearchFunction.
                throw new IllegalStateException("PointSuspendLambda kind " + i);
        }
    }
}
