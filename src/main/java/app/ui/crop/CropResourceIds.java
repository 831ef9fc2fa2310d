/*
 * Holds two fixed arrays of attribute resource ids, one with three entries and one with thirteen,
 * read by position.
 */
package app.ui.crop;

/** Attribute resource id arrays. */
public abstract class CropResourceIds {

    public static final int[] ratioIds = {2130970067, 2130970068, 2130970069};

    public static final int[] toolIds = {2130970070, 2130970071, 2130970072, 2130970073, 2130970074, 2130970075,
            2130970076, 2130970077, 2130970078, 2130970079, 2130970080, 2130970081, 2130970082};
}
