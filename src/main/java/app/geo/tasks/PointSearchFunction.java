package app.geo.tasks;

import fun.calrovel.app.bean.GeoPoint;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlin.coroutines.Continuation;

/**
 * The place search's kind of PointSuspendLambda (its default branch), moved to a class of its own:
 * the reference to PointSearchViewModel.searchPoints(query, place) that the view model's
 * suggestions combine; it searches in a scope of its own (PointSearchBlock). Constructor as
 * PointSuspendLambda's.
 */
public final class PointSearchFunction extends FunctionReferenceImpl implements Function3 {
    public final int kind;

    public PointSearchFunction(int i, Object obj, Class cls, String str, String str2, int i2, int i3, int i4) {
        super(i, obj, cls, str, str2, i2);
        this.kind = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Object obj4 = this.receiver;
        String str = (String) obj;
        GeoPoint geoPoint = (GeoPoint) obj2;
        Continuation continuation2 = (Continuation) obj3;
        PointSearchViewModel pointSearchViewModel = (PointSearchViewModel) obj4;
        // getClass() acts as a null check: a null view model throws here, before it is
        // captured in the new lambda.
        pointSearchViewModel.getClass();
        return CoroutineScopeKt.coroutineScope(new PointSearchBlock(geoPoint, str, pointSearchViewModel, null), continuation2);
    }
}
