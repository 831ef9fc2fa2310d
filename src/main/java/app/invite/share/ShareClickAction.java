/*
 * The constructor fixes kind, and with it how content, callback and mode are read. For kind 0,
 * mode is a max line count and callback a ViewActionHandler. For kind 1, mode is an item position
 * in the RecyclerView that also picks the action, and content is the share fragment. Every call
 * returns Unit.
 */
package app.invite.share;

import android.content.ClipData;
import android.content.ClipboardManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ToastUtil;
import app.flow.CoroutineTask;
import app.flow.InviteImageShareTask;
import app.flow.ViewActionHandler;
import app.work.CoroutineLauncher;

import kotlin.jvm.functions.Function1;

import fun.calrovel.app.ui.relation.InviteShareFragment;

import kotlin.math.MathKt;

import kotlin.Unit;

/**
 * Kind 0 puts the full text back into the view; kind 1 handles a click on a share item:
 * scrolls to it unless it is already the current one, else copies the link or starts the share task.
 */
public final class ShareClickAction implements Function1
{
    public final int kind;
    public final AppCompatTextView view;
    public final Object content;
    public final int mode;
    public final Object callback;

    public ShareClickAction(final InviteShareFragment content, final int mode, final RecyclerView callback, final AppCompatTextView view) {
        this.kind = 1;
        this.content = content;
        this.mode = mode;
        this.callback = callback;
        this.view = view;
    }

    public ShareClickAction(final AppCompatTextView view, final CharSequence content, final int mode, final ViewActionHandler callback) {
        this.kind = 0;
        this.view = view;
        this.content = content;
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.kind) {
            case 0: {
                final CharSequence charSequence = (CharSequence)this.content;
                final ViewActionHandler viewActionHandler = (ViewActionHandler)this.callback;
                final AppCompatTextView view = this.view;
                // The full text is set before the line limit, and the handler then receives that
                // same text.
                view.setText(charSequence);
                view.setMaxLines(this.mode);
                viewActionHandler.invoke(charSequence);
                return Unit.INSTANCE;
            }
            default: {
                final InviteShareFragment inviteShareFragment = (InviteShareFragment)this.content;
                final RecyclerView recyclerView = (RecyclerView)this.callback;
                // The fragment's scale rounded to the nearest int is taken as the current item.
                // For example, 1.6 gives 2, so a click on item 2 acts while a click on item 1
                // scrolls. A NaN scale makes roundToInt throw.
                final int currentIndex = MathKt.roundToInt(inviteShareFragment.scale);
                final int mode = this.mode;
                if (currentIndex != mode) {
                    // A click on any item that is not current only scrolls to it; a later click
                    // once it is current performs the action.
                    recyclerView.smoothScrollToPosition(mode);
                }
                else {
                    final AppCompatTextView view2 = this.view;
                    final int mode2 = this.mode;
                    ClipboardManager clipboardManager = null;
                    // Position 1 copies the invite code; any other position starts the image share
                    // task instead.
                    if (mode2 == 1) {
                        final Object systemService = view2.getContext().getSystemService("clipboard");
                        // If the service is missing or not a ClipboardManager, nothing is copied
                        // and no toast is shown.
                        if (systemService instanceof ClipboardManager) {
                            clipboardManager = (ClipboardManager)systemService;
                        }
                        if (clipboardManager != null) {
                            // A failing setPrimaryClip is caught, and a different toast is shown.
                            try {
                                clipboardManager.setPrimaryClip(ClipData.newPlainText((CharSequence)"\u9080\u8bf7\u94fe\u63a5", inviteShareFragment.inviteCode));
                                ToastUtil.showToast("\u590d\u5236\u6210\u529f");
                            }
                            catch (final Exception ex) {
                                ToastUtil.showToast("\u590d\u5236\u5931\u8d25");
                            }
                        }
                    }
                    else {
                        // Starts an InviteImageShareTask built from the fragment and the view
                        // through CoroutineLauncher.
                        CoroutineLauncher.launch(inviteShareFragment, null, new InviteImageShareTask(inviteShareFragment, view2, null, 28), 3);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
