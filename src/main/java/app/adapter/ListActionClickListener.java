package app.adapter;

import android.view.View;

import app.flow2.ResultListener;
import app.model2.MessageEntity;

import hl.l_2;

/**
 * Wraps one message row's click target. The kind only records which view it was built for.
 */
public final class ListActionClickListener implements l_2 {
    public final int kind;
    public final MessageAdapter adapter;
    public final MessageEntity item;

    public ListActionClickListener(MessageAdapter adapter, MessageEntity messageEntity, int i) {
        this.kind = i;
        this.adapter = adapter;
        this.item = messageEntity;
    }

    // Every kind forwards the clicked view and the item to the adapter's callback
    @Override
    public final Object a(Object p0) {
        // The argument must be a View, otherwise the cast throws ClassCastException.
        View view = (View) p0;
        // All four kinds behave the same: with no chatSession set the click is ignored, otherwise
        // the view and its message go to chatSession.
        switch (this.kind) {
            case 0:
                ResultListener chatSession = this.adapter.chatSession;
                if (chatSession == null) return tk.r_2.a;
                chatSession.invoke(view, this.item);
                return tk.r_2.a;

            case 1:
                ResultListener chatSession2 = this.adapter.chatSession;
                if (chatSession2 == null) return tk.r_2.a;
                chatSession2.invoke(view, this.item);
                return tk.r_2.a;

            case 2:
                ResultListener chatSession3 = this.adapter.chatSession;
                if (chatSession3 == null) return tk.r_2.a;
                chatSession3.invoke(view, this.item);
                return tk.r_2.a;

            default:
                ResultListener chatSession4 = this.adapter.chatSession;
                if (chatSession4 == null) return tk.r_2.a;
                chatSession4.invoke(view, this.item);
                return tk.r_2.a;
        }

    }
}
