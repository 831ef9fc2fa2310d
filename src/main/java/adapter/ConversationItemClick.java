package adapter;

import androidx.core.os.BundleKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import fun.calrovel.app.R;
import fun.calrovel.app.bean.ConversationBean;
import fun.calrovel.app.ui.message.ConversationFragment;

/**
 * The conversation list's kind 0 of ActionHandler, moved to a class of its own: the reference to
 * ConversationFragment.onItemClick that a conversation row calls when tapped.
 * Constructor as ActionHandler's, so the caller only changes the class name.
 */
public final class ConversationItemClick extends FunctionReferenceImpl implements Function1 {
    public final int $arity;

    public ConversationItemClick(int a, Object receiver, Class p, String s2, String str, int i, int i2, int i3) {
        super(a, receiver, p, s2, str, i);
        this.$arity = i3;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$arity) {
            case 0: {
                Pair[] arr = new Pair[1];
                ConversationBean conversation = (ConversationBean) obj;
                Intrinsics.checkNotNullParameter(conversation, "p0");
                ConversationFragment conversationFragment = (ConversationFragment) this.receiver;
                NavController controller = NavHostFragment.findNavController(conversationFragment);
                arr[0] = new Pair("id", conversation.id);
                // Opens the chat with the conversation id under "id".
                controller.navigate(R.id.action_destConversation_to_destChat, BundleKt.bundleOf(arr), null);
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalArgumentException("ConversationItemClick kind " + this.$arity);
        }
    }
}
