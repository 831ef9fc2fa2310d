package app.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import app.main.MapInflateListener;
import fun.calrovel.app.R;
import fun.calrovel.app.bean.UserStatusBean;
import fun.calrovel.app.ui.main.MainFragment;
import java.util.ArrayList;
import java.util.Iterator;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The home map's suspend lambdas of the merged SuspendActionLambda, split into a class of their own:
 * kind 4 (MainFragment: inflate layout_map asynchronously and finish the map with MapInflateListener)
 * and kind 3 (one child coroutine per user status of a list, UiActionContinuation kind 2). No caller
 * in the tree names kind 3; it sits here because user statuses are what the home map shows.
 */
public final class MainMapActions extends SuspendLambda implements Function2<Object, Object, Object> {
    /** The kind, numbered as in SuspendActionLambda. */
    public final int _id;
    public Object receiver;
    public final Object arg1;
    public final Object arg2;

    /** Used where the receiver is fixed when the instance is created. */
    public MainMapActions(Object receiver, Object arg1, Object arg2, Continuation continuation, int i) {
        super(2, continuation);
        this._id = i;
        this.receiver = receiver;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /** The receiver stays null here until create() assigns the resume argument. */
    public MainMapActions(Object arg1, Object arg2, Continuation continuation, int i) {
        super(2, continuation);
        this._id = i;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((MainMapActions) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this._id) {
            case 3: {
                MainMapActions lambda = new MainMapActions((ArrayList) this.arg1, this.arg2, continuation, 3);
                lambda.receiver = obj;
                return lambda;
            }
            case 4:
                // The argument obj is ignored; the new instance keeps this instance's receiver.
                return new MainMapActions((MainFragment) this.receiver, (ConstraintLayout) this.arg1, (View) this.arg2, continuation, 4);
            default:
                throw new IllegalStateException("MainMapActions has no kind " + this._id);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this._id) {
            case 3: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(obj);
                Iterator iterator = ((ArrayList) this.arg1).iterator();
                // One child coroutine per bean, all sharing arg2; an empty list launches none.
                while (iterator.hasNext()) {
                    UserStatusBean bean = (UserStatusBean) iterator.next();
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UiActionContinuation(bean, this.arg2, null, 2));
                }
                return Unit.INSTANCE;
            }
            case 4: {
                ResultKt.throwOnFailure(obj);
                MainFragment fragment = (MainFragment) this.receiver;
                Context context = fragment.requireContext();
                // Inflate the map layout asynchronously
                AsyncLayoutInflater asyncInflater = new AsyncLayoutInflater(context);
                Looper looper = Looper.myLooper();
                // Looper.myLooper() is the looper of the thread running this body, so that thread
                // must have one; the Handler then delivers the inflate result back to it.
                ConstraintLayout layout = (ConstraintLayout) this.arg1;
                View view = (View) this.arg2;
                MapInflateListener listener = new MapInflateListener(layout, fragment, view);
                asyncInflater.inflate(R.layout.layout_map, layout, listener);
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("MainMapActions has no kind " + this._id);
        }
    }
}
