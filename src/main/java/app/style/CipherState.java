package app.style;

/**
 * How one edge of a StyleSnapshot is drawn (the shape model's edge treatment). The base draws a
 * straight edge.
 */
public class CipherState {
}
