package fun.calrovel.app.bean;

/** A place near a reverse-geocoded point; the app reads none of its fields. */
public class Poi {
}
