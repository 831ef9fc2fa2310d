package app.flow;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Wraps another callback. Kind 0 runs it and returns unit. Any other kind returns its result as a
 * List.
 */
public final class ListFallbackLambda implements hl.a_2 {
    public final int kind;
    public final hl.a_2 delegate;

    public ListFallbackLambda(int i, hl.a_2 function) {
        this.kind = i;
        this.delegate = function;
    }

    @Override
    public final Object c() {
        int i = this.kind;
        hl.a_2 function = this.delegate;
        switch (i) {
            case 0:
                function.c();
                return tk.r_2.a;
            default:
                try {
                    // the delegate can throw this checked exception without declaring it
                    if (false) {
                        // This unreachable throw only lets Java accept the catch below for the
                        // undeclared checked exception.
                        throw (SSLPeerUnverifiedException) null;
                    }
                    return (List) function.c();
                } catch (SSLPeerUnverifiedException unused) {
                    return uk.p_2.a;
                }
        }
    }
}
