package app.core2;

import coroutine.ContinuationMarker;
import kotlin.coroutines.Continuation;

/**
 * A suspending step that takes a text: returns its result, or COROUTINE_SUSPENDED when it
 * suspended and resumes the continuation later.
 */
public interface Transformer {
    Object transform(String text, ContinuationMarker marker, Continuation continuation);
}
