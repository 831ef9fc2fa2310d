/*
 * Click callback on the share-to-chat dialog that starts the share for one chat. On the first
 * click it clears the positive button's label, shows the progress indicator, sets the fragment's
 * cancelable flag, and launches a FragmentActionTask with the contact and chat id.
 */
package app.geo.tasks;

import android.view.View;

import model.ContactInfo;
import app.flow2.FragmentActionTask;
import app.friend.binding.FragShareToChatBinding;
import app.work.CoroutineLauncher;
import fun.calrovel.app.ui.point.ShareToChatFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ShareToChatClickAction implements Function1 {
    public final ShareToChatFragment fragment;
    public final long chatId;
    public final ContactInfo contact;

    public ShareToChatClickAction(final ShareToChatFragment fragment, final long chatId, final ContactInfo contact) {
        super();
        this.fragment = fragment;
        this.chatId = chatId;
        this.contact = contact;
    }

    @Override
    public final Object invoke(Object o) {
        final View it = (View)o;
        Intrinsics.checkNotNullParameter((Object)it, "it");
        // Only the first click starts sending; later clicks are ignored.
        if (!this.fragment.cancelable) {
            final FragShareToChatBinding binding = (FragShareToChatBinding) this.fragment.getBinding();
            // If the fragment has no binding, the button and progress updates are skipped, but the
            // task still launches.
            if (binding != null) {
                binding.btnPositive.setText((CharSequence)null);
                binding.progress.setVisibility(0);
            }
            // The flag is set on the click before the coroutine starts, so a second click arriving
            // while the task runs already sees it.
            this.fragment.cancelable = true;
            final ShareToChatFragment fragment3 = this.fragment;
            final FragmentActionTask fragmentActionTask = new FragmentActionTask(fragment3, this.contact, this.chatId, null);
            CoroutineLauncher.launch(fragment3, null, fragmentActionTask, 3);
        }
        return Unit.INSTANCE;
    }
}
