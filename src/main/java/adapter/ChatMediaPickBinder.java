package adapter;

import android.content.Context;
import android.net.Uri;

import app.dialog.LoadingDialog;
import fun.calrovel.app.R;
import fun.calrovel.app.ui.message.ChatFragment;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.flow2.SaveMediaBlock;
import kotlin.Function;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Kind 0 of the merged ChatReferenceBinder, moved to a class of its own: the chat's media picker
 * result (the reference to ChatFragment.onPickMedia). A picked Uri is uploaded and sent by
 * SaveMediaBlock while a loading dialog shows. Constructor as ChatReferenceBinder's.
 */
public final class ChatMediaPickBinder implements ActivityResultCallback, FunctionAdapter {
    public final int kind;
    public final AppCompatDialogFragment target;

    public ChatMediaPickBinder(AppCompatDialogFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean equals(Object other) {
        switch (this.kind) {
            case 0:
                if (other instanceof ActivityResultCallback) {
                    if (!(other instanceof FunctionAdapter)) {
                        return false;
                    }
                    break;
                } else {
                    return false;
                }
            default:
                return false;
        }
        return getFunctionDelegate().equals(((FunctionAdapter) other).getFunctionDelegate());
    }

    @Override
    public final Function getFunctionDelegate() {
        switch (this.kind) {
            case 0:
                return new FunctionReferenceImpl(1, (ChatFragment) this.target, ChatFragment.class, "onPickMedia", "onPickMedia(Landroid/net/Uri;)V", 0);
            default:
                throw new IllegalStateException("ChatMediaPickBinder kind " + this.kind);
        }
    }

    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                return getFunctionDelegate().hashCode();
            default:
                return 0;
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0:
                Uri uri = (Uri) obj;
                ChatFragment chatFragment = (ChatFragment) this.target;
                // A null Uri or a null e() ends the call silently, and no dialog is shown.
                if (uri != null) {
                    Context context = chatFragment.getContext();
                    if (context != null) {
                        LoadingDialog loadingDialog = new LoadingDialog(context, R.style.LoadingDialog);
                        // The dialog is shown before the save block starts, and the block receives
                        // it.
                        loadingDialog.show();
                        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(chatFragment), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SaveMediaBlock(context, uri, chatFragment, loadingDialog, null));
                        return;
                    }
                    return;
                }
                return;
            default:
                throw new IllegalStateException("ChatMediaPickBinder kind " + this.kind);
        }
    }
}
