/*
 * Click callback bound to one MessageEntity that forwards clicks to the MessageAdapter's
 * chatSession listener. The kind value is stored, but every branch runs the same code, so it has
 * no effect on the outcome.
 */
package app.adapter;

import android.view.View;

import app.flow2.ResultListener;
import app.model2.MessageEntity;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ListActionClickListener implements Function1 {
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
    public final Object invoke(Object p0) {
        // The argument must be a View, or this cast throws ClassCastException before any branch
        // runs.
        View view = (View) p0;
        switch (this.kind) {
            case 0:
                // chatSession is read when the click happens, not when the listener is made. A
                // listener assigned after binding still receives the click, and a null one means
                // the click is dropped and Unit is returned.
                ResultListener chatSession = this.adapter.chatSession;
                if (chatSession == null) return Unit.INSTANCE;
                chatSession.invoke(view, this.item);
                return Unit.INSTANCE;

            case 1:
                ResultListener chatSession2 = this.adapter.chatSession;
                if (chatSession2 == null) return Unit.INSTANCE;
                chatSession2.invoke(view, this.item);
                return Unit.INSTANCE;

            case 2:
                ResultListener chatSession3 = this.adapter.chatSession;
                if (chatSession3 == null) return Unit.INSTANCE;
                chatSession3.invoke(view, this.item);
                return Unit.INSTANCE;

            default:
                ResultListener chatSession4 = this.adapter.chatSession;
                if (chatSession4 == null) return Unit.INSTANCE;
                chatSession4.invoke(view, this.item);
                return Unit.INSTANCE;
        }

    }
}
