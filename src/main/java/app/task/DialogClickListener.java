/*
 * Handles a dialog button press by launching a coroutine task from one of three login fragments.
 * The kind picks the fragment type: 0 for code input, 1 for login, and any other value for other
 * login. Each launch passes the stored text, the dialog and the fragment, with task codes 3, 5 and
 * 6 respectively.
 */
package app.task;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import app.coroutine.CoroutineTask;
import app.work.CoroutineLauncher;

import fun.calrovel.app.ui.login.CodeInputFragment;
import fun.calrovel.app.ui.login.LoginFragment;
import fun.calrovel.app.ui.login.OtherLoginFragment;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public final Fragment fragment;

    public final String text;

    public DialogClickListener(Fragment fragment, String text, int i) {

        this.kind = i;

        this.fragment = fragment;

        this.text = text;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface p1, int p2) {

        // The pressed button index p2 is ignored, so every button of the dialog starts the same
        // task.
        switch (this.kind) {

            case 0:

                CodeInputFragment this$0 = (CodeInputFragment) this.fragment;

                CoroutineLauncher.launch(this$0, null, new CoroutineTask(this.text, p1, this$0, null, 3), 3);

                return;

            case 1:

                LoginFragment this$0_2 = (LoginFragment) this.fragment;

                CoroutineLauncher.launch(this$0_2, null, new CoroutineTask(this.text, p1, this$0_2, null, 5), 3);

                return;

            default:

                OtherLoginFragment this$0_3 = (OtherLoginFragment) this.fragment;

                CoroutineLauncher.launch(this$0_3, null, new CoroutineTask(this.text, p1, this$0_3, null, 6), 3);

                return;
        }
    }
}
