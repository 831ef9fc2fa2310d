/*
 * Immutable search event holding one focus flag, with value equality: two instances are equal
 * exactly when their flags match, and the hash comes from Boolean.hashCode, so equal events hash
 * alike.
 */
package app.geo.tasks;

public final class CreateFocusEvent implements SearchEvent {
    public final boolean focus;

    public CreateFocusEvent(final boolean focus) {
        this.focus = focus;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CreateFocusEvent)) {
            return false;
        }
        // instanceof has already excluded null and other event types, so this cast cannot fail.
        final CreateFocusEvent clickRetry = (CreateFocusEvent)o;
        return this.focus == clickRetry.focus;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.focus);
    }
    
    @Override
    public final String toString() {
        return "CreateFocus(focus=" + this.focus + ")";
    }
}
