package adapter;

import app.adapter.MomentEvent;
import app.flow2.ChatStatusViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * The map screen's kind 12 of ActionHandler, moved to a class of its own: the reference to
 * ChatStatusViewModel.dispatch that the map's user pager (MapChatAdapter) hands its touch
 * listener; an event goes on to the view model's event flow.
 */
public final class ChatStatusEventHandler extends FunctionReferenceImpl implements Function1 {
    public final int $arity;

    public ChatStatusEventHandler(int a, Object receiver, Class p, String s2, String str, int i, int i2, int i3) {
        super(a, receiver, p, s2, str, i);
        this.$arity = i3;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$arity) {
            default:
            case 12: {
                MomentEvent momentEvent3 = (MomentEvent) obj;
                Intrinsics.checkNotNullParameter(momentEvent3, "p0");
                ChatStatusViewModel chatStatusViewModel = (ChatStatusViewModel) this.receiver;
                chatStatusViewModel.events.tryEmit(momentEvent3);
                return Unit.INSTANCE;
            }
        }
    }
}
