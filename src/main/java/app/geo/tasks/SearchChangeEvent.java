/*
 * Search event holding a name string, compared by value through Intrinsics.areEqual, which also
 * treats two null names as equal.
 */
package app.geo.tasks;

import kotlin.jvm.internal.Intrinsics;

public final class SearchChangeEvent implements SearchEvent {
    public final String name;

    public SearchChangeEvent(final String name) {
        this.name = name;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SearchChangeEvent)) {
            return false;
        }
        final SearchChangeEvent clickRetry = (SearchChangeEvent)o;
        return Intrinsics.areEqual((Object)this.name, (Object)clickRetry.name);
    }

    @Override
    public final int hashCode() {
        // This assumes a non-null name: with a null name, name.hashCode() throws
        // NullPointerException.
        return this.name.hashCode();
    }

    @Override
    public final String toString() {
        return "SearchChange(name=" + this.name + ")";
    }
}
