package app.style;

/**
 * A fixed corner size in pixels.
 */
public final class FloatValue implements AnimatableValue {
    public final float value;

    public FloatValue(float value) {
        this.value = value;
    }

    @Override
    public float getValue() {
        return value;
    }
}
