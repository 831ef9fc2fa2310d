package app.map.marker;

/**
 * The default selection of the map: nothing centred, nothing previewed. One instance; callers name
 * it INSTANCE, DEFAULT or Default.
 */
public final class MessageType extends MapItem {
    public static final MessageType INSTANCE = new MessageType();
    public static final MessageType DEFAULT = INSTANCE;
    public static final MessageType Default = INSTANCE;

    private MessageType() {
    }

    @Override
    public String toString() {
        return "Default";
    }
}
