package app.util;

import java.util.Iterator;

/**
 * Errors for list entries of a type that cannot be used where they are read.
 */
public abstract class CastErrors {
    /**
     * Takes the iterator's next entry and returns (does not throw) the ClassCastException for it,
     * for the caller to throw: such an entry can never be cast to the type the caller needs.
     */
    public static ClassCastException fromIterator(Iterator iterator) {
        Object item = iterator.next();
        return new ClassCastException(item == null ? "null" : item.getClass().getName() + " cannot be used here");
    }
}
