/*
 * Event that replaces the current selection: onEvent writes target into the selected state flow as
 * given. Equality follows target, and hashCode needs a non-null target.
 */
package app.map.marker;

import kotlin.jvm.internal.Intrinsics;

public final /* data */ class SwitchEvent implements MapEvent {
    public final MapItem target;

    public SwitchEvent(MapItem target) {
        this.target = target;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SwitchEvent) && Intrinsics.areEqual(this.target, ((SwitchEvent) obj).target);
    }

    @Override
    public final int hashCode() {
        return this.target.hashCode();
    }

    @Override
    public final String toString() {
        return "Switch(target=" + this.target + ")";
    }
}
