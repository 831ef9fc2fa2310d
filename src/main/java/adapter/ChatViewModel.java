package adapter;

import androidx.lifecycle.ViewModel;

import fun.calrovel.app.R;

import app.adapter.MessageAdapter;
import app.coroutine.SwitchTask;
import app.core.ToastUtil;
import app.flow.LaunchBlock;
import app.flow.SourceFlow;
import app.flow2.FlowCaseCollector;
import app.task.SuspendTask;
import app.work.CoroutineLauncher;

import kotlin.jvm.internal.Intrinsics;

import s5.d1_2;
import s5.w1_2;

import vl.b1_2;
import vl.j1_2;

/**
 * Holds input state, paged messages and friend status for the conversation whose id comes from
 * saved state.
 */
public final class ChatViewModel
extends ViewModel {
    public final androidx.lifecycle.v0_2 savedState;
    public final long conversationId;
    public final vl.s0_2 messageField;
    public final j1_2 mutableState;
    public final vl.s0_2 stateFlow;
    public final String draft;
    public final MessageAdapter repository;
    public final vl.h_2 messagesFlow;
    public final vl.s0_2 chatStatusFlow;
    public final vl.s0_2 unreadFlow;

    public ChatViewModel(androidx.lifecycle.v0_2 savedState) {
        Intrinsics.checkNotNullParameter(savedState, "savedState");
        this.savedState = savedState;
        Long id = (Long) savedState.a("id");
        // A missing id falls back to 0.
        this.conversationId = id != null ? id.longValue() : 0L;
        this.messageField = savedState.b("", "message");
        // The second InputState flag starts true when the saved message is empty.
        this.mutableState = vl.y0_2.c(new InputState(true, ((CharSequence) this.messageField.getValue()).length() == 0, false));
        this.stateFlow = new vl.s0_2(this.mutableState);
        // draft captures the message once at construction and does not follow later edits.
        this.draft = (String) this.messageField.getValue();
        this.repository = new MessageAdapter();
        r9.f0_2 pagingConfig = new r9.f0_2(20, 5, 20, 200);
        l4.c_2 initialKey = new l4.c_2(this.conversationId);
        SwitchTask sourceFactory = new SwitchTask(8, this);
        d1_2 pager = new d1_2(new w1_2(sourceFactory, null), pagingConfig, initialKey);
        FlowCaseCollector pagingFlow = new FlowCaseCollector(pager.e, 2);
        zl.e_2 defaultDispatcher = sl.k0_2.a;
        zl.d_2 dispatcher = zl.d_2.c;
        this.messagesFlow = vl.y0_2.q(pagingFlow, dispatcher);
        InviteQrCoroutine statusBlock = new InviteQrCoroutine(this, null);
        // Both flows are shared from the view model's scope. unreadFlow is derived from
        // chatStatusFlow, so the order matters.
        this.chatStatusFlow = vl.y0_2.u(vl.y0_2.q(new vl.t0_2(statusBlock), dispatcher), CoroutineLauncher.scopeOf(this), b1_2.a(2, 5000L), null);
        SourceFlow statusSource = new SourceFlow(1, this.chatStatusFlow);
        FlowCaseCollector statusCollector = new FlowCaseCollector(statusSource, 5);
        this.unreadFlow = vl.y0_2.u(vl.y0_2.q(new SourceFlow(2, statusCollector), dispatcher), CoroutineLauncher.scopeOf(this), b1_2.a(2, 5000L), null);
        CoroutineLauncher.launch(this, null, new SuspendTask(this, null, 1), 3);
    }

    /**
     * Routes by action type. LogConfig.INSTANCE is matched by equals before the SendMedia test,
     * and any unhandled type throws.
     */
    public final void dispatch(LogManager action) {
        boolean isInput = action instanceof InputMessage;
        androidx.lifecycle.v0_2 savedState = this.savedState;
        if (isInput) {
            // Input only updates the saved message and sends nothing.
            savedState.c(((InputMessage) action).message, "message");
            return;
        }
        if (action instanceof SwitchKeyboard) {
            j1_2 state = this.mutableState;
            InputState value = (InputState) state.getValue();
            // A forced switch always sets the first flag. Otherwise the flags flip based on
            // keyboardVisible.
            if (((SwitchKeyboard) action).forceKeyboard) {
                InputState next = InputState.copy(value, true, false, false, 2);
                state.m(null, next);
                return;
            }
            if (value.keyboardVisible) {
                InputState next = InputState.copy(value, false, false, true, 2);
                state.m(null, next);
                return;
            }
            InputState next = InputState.copy(value, true, false, false, 2);
            state.m(null, next);
            return;
        }
        if (action instanceof SendEmoji) {
            CoroutineLauncher.launch(this, sl.k0_2.a, new SendActionCoroutine(this, action, null, 0), 2);
            return;
        }
        if (action.equals(LogConfig.INSTANCE)) {
            String text = ql.j.m0((String) ((j1_2) this.messageField.a).getValue()).toString();
            // The saved message is cleared before the emptiness check, so an empty result still
            // wipes the field and then shows a toast.
            savedState.c("", "message");
            if (text.length() == 0) {
                ToastUtil.showToastRes(R.string.tip_empty_message);
                return;
            }
            CoroutineLauncher.launch(this, sl.k0_2.a, new LaunchBlock(this, text, null, 11), 2);
            return;
        }
        if (!(action instanceof SendMedia)) {
            // Any action type not handled above throws.
            throw new androidx.fragment.app.y_2();
        }
        CoroutineLauncher.launch(this, sl.k0_2.a, new SendActionCoroutine(this, action, null, 1), 2);
    }
}
