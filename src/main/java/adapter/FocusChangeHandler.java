/*
 * Reacts only when the input gains focus: it scrolls messageList to position 0, then dispatches
 * SwitchKeyboard(true) so the view model is forced into the keyboard state. Losing focus does
 * nothing.
 */
package adapter;

import android.view.View;

import app.friend.binding.ChatBinding;

import fun.calrovel.app.ui.message.ChatFragment;

public final class FocusChangeHandler
implements View.OnFocusChangeListener {
    public final ChatBinding inputState;
    public final ChatFragment fragment;

    public FocusChangeHandler(ChatBinding chatBinding, ChatFragment chatFragment) {
        this.inputState = chatBinding;
        this.fragment = chatFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean bl2) {
        if (bl2) {
            this.inputState.messageList.scrollToPosition(0);
            // A forced switch, so repeated focus gains keep the same state instead of toggling it.
            this.fragment.getChatViewModel().dispatch(new SwitchKeyboard(true));
        }
    }
}
