package app.locstate;

/**
 * Time split into whole seconds and the remaining fraction of a second.
 */
public final class GpsTime {
    /*时间，单位：秒*/
    public int seconds = 0;
    /*秒的小数部分*/
    public double fraction = 0.0;
}
