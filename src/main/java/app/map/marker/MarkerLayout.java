package app.map.marker;

/** Marker layer measures: how far off screen a marker still counts as visible. */
public abstract class MarkerLayout {
    /** Half a marker: a marker whose centre is this close outside the screen still shows in part. */
    public static final int margin = MarkerDimens.defaultSize / 2;
}
