/*
 * Map item wrapping one stay point. Two instances with equal beans count as the same item for
 * equals and hashCode.
 */
package app.map.marker;

import kotlin.jvm.internal.Intrinsics;

import fun.calrovel.app.bean.StayPointBean;

public final class CenterPoint extends MapItem {
    public final StayPointBean bean;

    public CenterPoint(StayPointBean stayPointBean) {
        this.bean = stayPointBean;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CenterPoint)) {
            return false;
        }
        CenterPoint centerPoint = (CenterPoint) obj;
        if (!Intrinsics.areEqual(this.bean, centerPoint.bean)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException when bean is null, although equals accepts a null bean
        // through areEqual.
        return this.bean.hashCode();
    }

    @Override
    public final String toString() {
        return "CenterPoint(bean=" + this.bean + ")";
    }
}
