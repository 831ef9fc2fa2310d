/*
 * Holds chat-screen state for one conversation, whose id comes from the saved-state key "id". The
 * draft text lives in SavedStateHandle under "message", is read back through messageField and
 * drives the initial InputState in mutableState. The constructor also wires a paged message flow,
 * a chat-status StateFlow and a second StateFlow derived from it, and launches one coroutine in
 * the view-model scope. dispatch is the single entry point for UI actions. It writes the draft,
 * toggles the input state, or launches send coroutines on the Default dispatcher.
 */
package adapter;

import androidx.lifecycle.ViewModel;

import fun.calrovel.app.R;

import app.adapter.MessageAdapter;
import app.coroutine.ChatMessageSource;
import app.core.ToastUtil;
import app.flow.ChatTasks;
import app.flow.SourceFlow;
import app.flow2.FlowCaseCollector;
import app.task.SuspendTask;
import app.work.CoroutineLauncher;

import kotlin.jvm.internal.Intrinsics;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import app.model2.MessageEntity;
import fun.calrovel.app.bean.FriendChatStatusBean;

import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.lifecycle.SavedStateHandle;
import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ChatViewModel
extends ViewModel {
    public final SavedStateHandle savedState;
    public final long conversationId;
    public final StateFlow messageField;
    public final MutableStateFlow mutableState;
    public final StateFlow stateFlow;
    public final String draft;
    public final MessageAdapter repository;
    public final Flow messagesFlow;
    public final StateFlow chatStatusFlow;
    public final StateFlow unreadFlow;
    /** The names the Kotlin and hub readers use for the same values. */
    public final long chatId;
    /**
     * adapter, refresher and repository all point to the one MessageAdapter created in the
     * constructor.
     */
    public final MessageAdapter adapter;
    public final MessageAdapter refresher;
    public final Flow<PagingData<MessageEntity>> messageFlow;
    public final StateFlow<FriendChatStatusBean> chatSession;
    public final StateFlow<Object> pagingFlow;

    @SuppressWarnings("unchecked")
    public ChatViewModel(SavedStateHandle savedState) {
        Intrinsics.checkNotNullParameter(savedState, "savedState");
        this.savedState = savedState;
        Long id = (Long) savedState.get("id");
        // A missing "id" leaves conversationId at 0.
        this.conversationId = id != null ? id.longValue() : 0L;
        // The flow is backed by the saved state, so each savedState.set("message", ...) in
        // dispatch updates it, and the draft survives the saved-state restore.
        this.messageField = savedState.getStateFlow("message", "");
        // The second flag is true only when the saved draft is empty at construction, for example
        // a restored draft of "hi" gives false.
        this.mutableState = StateFlowKt.MutableStateFlow(new InputState(true, ((CharSequence) this.messageField.getValue()).length() == 0, false));
        this.stateFlow = FlowKt.asStateFlow(this.mutableState);
        // A one-time snapshot; later edits to "message" do not change draft.
        this.draft = (String) this.messageField.getValue();
        this.repository = new MessageAdapter();
        // androidx PagingConfig with page size 20, prefetch distance 5, placeholders enabled,
        // initial load size 20 and max size 200 items.
        PagingConfig pagingConfig = new PagingConfig(20, 5, true, 20, 200);
        // A null initial key lets the first load start from the source's own default key.
        Integer initialKey = null;
        ChatMessageSource sourceFactory = new ChatMessageSource(8, this);
        Pager pager = new Pager(pagingConfig, initialKey, sourceFactory);
        FlowCaseCollector pagingFlow = new FlowCaseCollector(pager.getFlow(), 2);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        // Page loading upstream of messagesFlow runs on the IO dispatcher.
        this.messagesFlow = FlowKt.flowOn(pagingFlow, dispatcher);
        ChatStatusBlock statusBlock = new ChatStatusBlock(this, null);
        // WhileSubscribed(5000, Long.MAX_VALUE) keeps the status upstream running for 5 seconds
        // after the last collector leaves and never expires the cached value; the initial value is
        // null until the first emission.
        this.chatStatusFlow = FlowKt.stateIn(FlowKt.flowOn(FlowKt.flow(statusBlock), dispatcher), CoroutineLauncher.scopeOf(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), null);
        SourceFlow statusSource = new SourceFlow(1, this.chatStatusFlow);
        FlowCaseCollector statusCollector = new FlowCaseCollector(statusSource, 5);
        this.chatId = this.conversationId;
        this.adapter = this.repository;
        this.refresher = this.repository;
        this.messageFlow = (Flow<PagingData<MessageEntity>>) this.messagesFlow;
        // Derived from chatStatusFlow through the SourceFlow and FlowCaseCollector wrappers, and
        // shared under the same 5-second policy with a null start value.
        this.unreadFlow = FlowKt.stateIn(FlowKt.flowOn(new SourceFlow(2, statusCollector), dispatcher), CoroutineLauncher.scopeOf(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), null);
        this.chatSession = (StateFlow<FriendChatStatusBean>) this.chatStatusFlow;
        this.pagingFlow = (StateFlow<Object>) this.unreadFlow;
        // Started at construction, so it runs for the view model's lifetime in its scope.
        CoroutineLauncher.launch(this, null, new ChatStatusBlock(this, null, null, 3), 3);
    }

    /**
     * Actions are matched in a fixed order; any type other than the five handled here throws
     * NoWhenBranchMatchedException.
     */
    public final void dispatch(LogManager action) {
        boolean isInput = action instanceof InputMessage;
        SavedStateHandle savedState = this.savedState;
        if (isInput) {
            savedState.set("message", ((InputMessage) action).message);
            return;
        }
        if (action instanceof SwitchKeyboard) {
            MutableStateFlow state = this.mutableState;
            InputState value = (InputState) state.getValue();
            // A forced switch and a switch from a hidden keyboard both produce copy(value, true,
            // false, false, 2); only a switch while keyboardVisible is true produces copy(value,
            // false, false, true, 2).
            if (((SwitchKeyboard) action).forceKeyboard) {
                InputState next = InputState.copy(value, true, false, false, 2);
                state.setValue(next);
                return;
            }
            if (value.keyboardVisible) {
                InputState next = InputState.copy(value, false, false, true, 2);
                state.setValue(next);
                return;
            }
            InputState next = InputState.copy(value, true, false, false, 2);
            state.setValue(next);
            return;
        }
        if (action instanceof SendEmoji) {
            // SendEmoji and SendMedia both run SendActionCoroutine; the fourth argument, 0 here
            // and 1 for media, selects its mode.
            CoroutineLauncher.launch(this, Dispatchers.getDefault(), new SendActionCoroutine(this, action, null, 0), 2);
            return;
        }
        // The singleton LogConfig.INSTANCE is the send-typed-text action.
        if (action.equals(LogConfig.INSTANCE)) {
            // Leading and trailing whitespace is trimmed, and the draft is cleared before the
            // emptiness check. For example, "  hi " sends "hi", while "   " is cleared, shows the
            // empty-message tip and launches nothing.
            String text = StringsKt.trim((CharSequence) this.messageField.getValue()).toString();
            savedState.set("message", "");
            if (text.length() == 0) {
                ToastUtil.showToastRes(R.string.tip_empty_message);
                return;
            }
            CoroutineLauncher.launch(this, Dispatchers.getDefault(), new ChatTasks(this, text, null, 11), 2);
            return;
        }
        if (!(action instanceof SendMedia)) {
            throw new NoWhenBranchMatchedException();
        }
        CoroutineLauncher.launch(this, Dispatchers.getDefault(), new SendActionCoroutine(this, action, null, 1), 2);
    }
}
