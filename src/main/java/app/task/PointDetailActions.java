package app.task;

import app.executor.LogConfig;
import app.friend.binding.PointDetailBinding;
import fun.calrovel.app.ui.point.PointDetailFragment;
import java.util.Collection;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Kind 12 of PointActions (PointDetailFragment: fetch the installed map apps), moved to a class of
 * its own so the point detail sheet does not reach CreatePointFragment. Kind and constructor are
 * those of PointActions.
 */
public final class PointDetailActions extends SuspendLambda implements Function2<Object, Object, Object> {
    /** The kind, numbered as in SuspendActionLambda. */
    public final int _id;
    public Object receiver;
    public final Object arg1;
    public final Object arg2;

    public PointDetailActions(Object arg1, Object arg2, Continuation continuation, int i) {
        super(2, continuation);
        this._id = i;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((PointDetailActions) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this._id) {
            case 12: {
                PointDetailActions lambda = new PointDetailActions((PointDetailFragment) this.arg1, (PointDetailBinding) this.arg2, continuation, 12);
                lambda.receiver = obj;
                return lambda;
            }
            default:
                throw new IllegalStateException("PointDetailActions has no kind " + this._id);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this._id) {
            case 12: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(obj);
                PointDetailFragment fragment = (PointDetailFragment) this.arg1;
                Collection collection;
                // Any exception from fetchAll is replaced by uk.p_2.a, so the fragment never sees
                // a failure.
                try {
                    collection = LogConfig.fetchAll();
                } catch (Exception e) {
                    collection = EmptyList.INSTANCE;
                }
                // The field is assigned even when the collection is empty; the UI update runs only
                // when it is not.
                fragment.sentinel = collection;
                if (!collection.isEmpty()) {
                    PointDetailBinding binding = (PointDetailBinding) this.arg2;
                    BuildersKt.launch(scope, MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT, new UiActionContinuation(binding, fragment, null, 11));
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("PointDetailActions has no kind " + this._id);
        }
    }
}
