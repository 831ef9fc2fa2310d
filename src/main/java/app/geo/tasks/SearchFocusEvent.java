/*
 * Immutable search event holding one focus flag. Equality compares only that flag, and the hash
 * uses Boolean.hashCode. It differs from CreateFocusEvent only by type, which equals checks with
 * instanceof.
 */
package app.geo.tasks;

public final class SearchFocusEvent implements SearchEvent {
    public final boolean focus;

    public SearchFocusEvent(final boolean focus) {
        this.focus = focus;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SearchFocusEvent)) {
            return false;
        }
        final SearchFocusEvent clickRetry = (SearchFocusEvent)o;
        return this.focus == clickRetry.focus;
    }
    
    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.focus);
    }
    
    @Override
    public final String toString() {
        return "SearchFocus(focus=" + this.focus + ")";
    }
}
