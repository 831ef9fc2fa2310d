/*
 * Holds attribute id arrays that are passed to styled-attribute lookups. Two come from the app's
 * generated styleable arrays and the rest are written inline.
 */
package app.init;

// Attribute resource id arrays for styled-attribute lookups.
public abstract class StyleableIds {
    public static final int[] colorAttrs = fun.calrovel.app.R.styleable.DescriptionSwitch;
    /**
     * A TypedArray read with one of these arrays is indexed by position, so reordering an array
     * shifts every index that reads it. The inline arrays are kept in ascending order.
     */
    public static final int[] iconAttrs = {2130969674};
    public static final int[] menuAttrs = {2130969636, 2130969638, 2130969639, 2130969640, 2130969641, 2130969726, 2130969737, 2130969801, 2130969805};
    public static final int[] motionAttrs = fun.calrovel.app.R.styleable.PermissionStatusText;
    public static final int[] shapeAttrs = {2130968631, 2130968843, 2130968844};
    public static final int[] textAttrs = {2130969253, 2130969254, 2130969257, 2130969259, 2130969260, 2130969262, 2130969264};
}
