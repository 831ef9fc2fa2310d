/*
 * Suspend-lambda body with three variants chosen by label, used to start marker work for a list of
 * moments. Variants 0 and 1 launch one MarkerPositionCoroutine per bean, passing on the same
 * variant number, and every other label launches a single MultiSuspendLambda for the whole list.
 * create copies beans, layout and label into a fresh instance and stores the scope, and invoke
 * runs that instance's body once. The body only starts child jobs and never suspends; each
 * MarkerPositionCoroutine later writes its bean's pointF, which MarkerSyncCoroutine reads.
 */
package app.map.marker;

import app.feedback.MultiSuspendLambda;
import fun.calrovel.app.bean.MomentMiniBean;
import fun.calrovel.app.ui.widget.MarkerLayerLayout;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import java.util.Iterator;
import java.util.List;

public final class MarkerLoadCoroutine2 extends SuspendLambda
    implements Function2<Object, Object, Object> {

    /**
     * The CoroutineScope handed to create; invokeSuspend casts it to launch the children, so it is
     * set only on instances built through create.
     */
    public Object scope;
    /**
     * Selects the variant rather than a suspension state: 0 and 1 mean per-bean jobs, any other
     * value means one job for the whole list.
     */
    public int label;
    public final List beans;
    public final MarkerLayerLayout layout;

    /**
     * Builds the whole-list variant, fixing label at 2.
     */
    public MarkerLoadCoroutine2(MarkerLayerLayout layout, List list, Continuation continuation) {
        super(2, continuation);
        this.label = 2;
        this.layout = layout;
        this.beans = list;
    }

    /**
     * Builds a variant with an explicit label; create uses it for labels 0 and 1.
     */
    public MarkerLoadCoroutine2(List list, MarkerLayerLayout layout, Continuation continuation, int i) {
        super(2, continuation);
        this.label = i;
        this.beans = list;
        this.layout = layout;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The receiver acts as a template; the default branch goes through the first constructor,
        // so any label other than 0 or 1 becomes 2 in the copy.
        switch (this.label) {
            case 0:
                final MarkerLoadCoroutine2 renderer = new MarkerLoadCoroutine2(this.beans, this.layout, continuation, 0);
                renderer.scope = value;
                return renderer;
            case 1:
                final MarkerLoadCoroutine2 markerLoadCoroutine2 = new MarkerLoadCoroutine2(this.beans, this.layout, continuation, 1);
                markerLoadCoroutine2.scope = value;
                return markerLoadCoroutine2;
            default:
                final MarkerLoadCoroutine2 markerLoadCoroutine2_default = new MarkerLoadCoroutine2(this.layout, this.beans, continuation);
                markerLoadCoroutine2_default.scope = value;
                return markerLoadCoroutine2_default;
        }
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        switch (this.label) {
            case 0:
                // Returning Unit without checking invokeSuspend's result holds because the body
                // never suspends.
                final MarkerLoadCoroutine2 renderer = (MarkerLoadCoroutine2) create((CoroutineScope) value, (Continuation<? super Unit>) completion);
                Unit unit = Unit.INSTANCE;
                renderer.invokeSuspend(unit);
                return unit;
            case 1:
                final MarkerLoadCoroutine2 markerLoadCoroutine2 = (MarkerLoadCoroutine2) create((CoroutineScope) value, (Continuation<? super Unit>) completion);
                Unit unit2 = Unit.INSTANCE;
                markerLoadCoroutine2.invokeSuspend(unit2);
                return unit2;
            default:
                final MarkerLoadCoroutine2 markerLoadCoroutine2_default = (MarkerLoadCoroutine2) create((CoroutineScope) value, (Continuation<? super Unit>) completion);
                Unit unit3 = Unit.INSTANCE;
                markerLoadCoroutine2_default.invokeSuspend(unit3);
                return unit3;
        }
    }

    // Launches one position job per moment, or a single job for the whole list.
    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                final CoroutineScope scope = (CoroutineScope) this.scope;
                ResultKt.throwOnFailure(result);
                // launch does not wait, so this loop only starts the jobs, one per bean; an empty
                // list launches nothing.
                final Iterator iterator = this.beans.iterator();
                while (iterator.hasNext()) {
                    final MomentMiniBean bean = (MomentMiniBean) iterator.next();
                    // The null continuation is fine because launch calls create on this lambda
                    // with its own completion before running it.
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new MarkerPositionCoroutine(bean, this.layout, null, 0));
                }
                return Unit.INSTANCE;
            case 1:
                final CoroutineScope scope2 = (CoroutineScope) this.scope;
                ResultKt.throwOnFailure(result);
                final Iterator iterator2 = this.beans.iterator();
                while (iterator2.hasNext()) {
                    final MomentMiniBean bean2 = (MomentMiniBean) iterator2.next();
                    BuildersKt.launch(scope2, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new MarkerPositionCoroutine(bean2, this.layout, null, 1));
                }
                return Unit.INSTANCE;

            default:
                final CoroutineScope scope3 = (CoroutineScope) this.scope;
                ResultKt.throwOnFailure(result);
                // Unlike the per-bean branches, this launches a job even when the list is empty.
                BuildersKt.launch(scope3, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new MultiSuspendLambda(this.layout, this.beans, null, 10));

                return Unit.INSTANCE;
        }
    }
}
