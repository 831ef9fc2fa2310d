package app.style;

/**
 * The size of one corner of a StyleSnapshot (the shape model's corner size).
 */
public interface AnimatableValue {
    float getValue();
}
