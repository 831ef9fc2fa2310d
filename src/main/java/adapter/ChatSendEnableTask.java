package adapter;

import fun.calrovel.app.ui.message.ChatFragment;

import app.friend.binding.ChatBinding;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

/**
 * Kind 0 of the merged FadeAnimTask, moved to a class of its own: after the keyboard shows or
 * hides, the chat's send control is enabled again; a shown keyboard resets the positive bottom
 * inset, a hidden one takes the focus from the input.
 */
public final class ChatSendEnableTask extends SuspendLambda implements Function2<Object, Object, Object> {
    // Selects which of the merged lambda bodies this instance runs.
    public final int kind;
    public final Object owner;
    /** Fixed at construction: whether the keyboard is now shown. */
    public boolean visible;

    public final Object target;

    @Override
    public final Object invoke(Object argOne, Object argTwo) {
        switch (kind) {
            case 0:
                ChatSendEnableTask task = (ChatSendEnableTask) create((CoroutineScope) argOne, (Continuation) argTwo);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            default:
                throw new IllegalStateException("ChatSendEnableTask kind " + kind);
        }
    }

    @Override
    public final Continuation create(Object argOne, Continuation argTwo) {
        switch (kind) {
            case 0:
                // Kind 0 ignores argOne and keeps the visible value it was built with.
                return new ChatSendEnableTask((ChatBinding) owner, visible, (ChatFragment) target, argTwo);
            default:
                throw new IllegalStateException("ChatSendEnableTask kind " + kind);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int switchId = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (switchId) {
            // Re-enables send; kind 0 of UiSuspendTask is what disables it.
            case 0:
                ResultKt.throwOnFailure(result);
                ChatBinding b = (ChatBinding) owner;
                b.sendView.setEnabled(true);
                if (this.visible) {
                    ChatFragment chatFragment = (ChatFragment) target;
                    // Only a positive inset is reset; zero or negative values are left as they
                    // are.
                    if (chatFragment.bottomInset > 0) {
                        chatFragment.bottomInset = 0;
                    }
                } else {
                    b.inputView.clearFocus();
                }
                return unit;
            default:
                throw new IllegalStateException("ChatSendEnableTask kind " + kind);
        }
    }

    public ChatSendEnableTask(ChatBinding argOne, boolean argTwo, ChatFragment argTwo2, Continuation argFour) {
        super(2, argFour);
        kind = 0;
        owner = argOne;
        visible = argTwo;
        target = argTwo2;
    }
}
