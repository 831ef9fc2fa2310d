/*
 * A Function0 that wraps another one. Kind 0 runs the delegate and returns Unit. Any other kind
 * returns the delegate's result as a List and turns an SSLPeerUnverifiedException into an empty
 * list.
 */
package app.flow;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class ListFallbackLambda implements Function0 {
    public final int kind;
    public final Function0 delegate;

    public ListFallbackLambda(int i, Function0 function) {
        this.kind = i;
        this.delegate = function;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Function0 function = this.delegate;
        switch (i) {
            case 0:
                function.invoke();
                return Unit.INSTANCE;
            default:
                try {
                    // the delegate can throw this checked exception without declaring it
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    // A result that is not a List throws ClassCastException here, and that
                    // exception is not caught.
                    return (List) function.invoke();
                } catch (SSLPeerUnverifiedException unused) {
                    return EmptyList.INSTANCE;
                }
        }
    }
}
