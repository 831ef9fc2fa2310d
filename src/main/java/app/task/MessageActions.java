package app.task;

import android.util.Log;
import androidx.constraintlayout.widget.ConstraintLayout;
import adapter.ChatPagingCoroutine;
import adapter.ChatSetupCoroutine;
import adapter.ConversationPagingCoroutine;
import app.executor.LogConfig;
import app.core.LogLevel;
import app.friend.binding.ChatBinding;
import fun.calrovel.app.ui.message.ChatFragment;
import fun.calrovel.app.ui.message.ConversationFragment;
import androidx.core.view.WindowInsetsCompat;
import kotlinx.coroutines.Dispatchers;
import androidx.core.view.ViewCompat;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The message screens' suspend lambdas of the merged SuspendActionLambda, split into a class of their
 * own: kind 5 (ChatFragment while resumed). Kind 7 (PreviewFragment's media item) moved on to
 * PreviewActions.
 */
public final class MessageActions extends SuspendLambda implements Function2<Object, Object, Object> {
    /** The kind, numbered as in SuspendActionLambda. */
    public final int _id;
    public Object receiver;
    public final Object arg1;
    public final Object arg2;

    /** The receiver stays null here until create() assigns the resume argument. */
    public MessageActions(Object arg1, Object arg2, Continuation continuation, int i) {
        super(2, continuation);
        this._id = i;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((MessageActions) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this._id) {
            case 5: {
                MessageActions lambda = new MessageActions((ChatFragment) this.arg1, (ChatBinding) this.arg2, continuation, 5);
                lambda.receiver = obj;
                return lambda;
            }
            default:
                throw new IllegalStateException("MessageActions has no kind " + this._id);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this._id) {
            case 5: {
                ChatBinding binding = (ChatBinding) this.arg2;
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(obj);
                ChatFragment fragment = (ChatFragment) this.arg1;
                // The first run only sets the flag; every later run refreshes the chat view model.
                if (fragment.keyboardVisible) {
                    if (LogLevel.Debug.compareTo(LogConfig.level) >= 0) {
                        Log.d("FLog." + "Chat", "refresh");
                    }
                    fragment.getChatViewModel().refresher.refresh();
                } else {
                    fragment.keyboardVisible = true;
                }
                BuildersKt.launch(scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new ChatPagingCoroutine(fragment, null, 1));
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChatSetupCoroutine(fragment, binding, null, 1));
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChatSetupCoroutine(fragment, binding, null, 2));
                ConstraintLayout root = binding.root;
                WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(root);
                // Insets are applied only when the root view can supply them; otherwise the
                // fragment keeps its previous value.
                if (insets != null) {
                    fragment.insets = insets;
                    fragment.applyWindowInsets(insets);
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("MessageActions has no kind " + this._id);
        }
    }
}
