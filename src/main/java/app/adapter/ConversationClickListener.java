/*
 * Click callback handed to ClickListeners for a conversation row. It keeps the adapter and the
 * row's ConversationBean and, when invoked, passes that bean to the adapter's onItemClick. Both
 * kind branches do the same thing, and the clicked view argument is ignored.
 */
package app.adapter;

import fun.calrovel.app.bean.ConversationBean;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ConversationClickListener implements Function1 {
    public final int kind;
    public final ConversationAdapter adapter;
    public final ConversationBean bean;

    public ConversationClickListener(ConversationAdapter adapter, ConversationBean conversationBean, int i) {
        this.kind = i;
        this.adapter = adapter;
        this.bean = conversationBean;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
                adapter.onItemClick.invoke(bean);
                return Unit.INSTANCE;

            default:
                adapter.onItemClick.invoke(bean);
                return Unit.INSTANCE;
        }

    }
}
