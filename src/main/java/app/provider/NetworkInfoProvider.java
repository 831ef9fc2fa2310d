package app.provider;

/**
 * How one corner of a StyleSnapshot is drawn (the shape model's corner treatment). The base draws a
 * square corner; subclasses choose another shape.
 */
public class NetworkInfoProvider {
}
