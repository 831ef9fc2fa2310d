package event;

/** Server settings as app.net.MapAdapter reads them: the channel its events are recorded to. */
public final class ServerConfig {
    public final EventChannel callFactory;

    public ServerConfig(EventChannel callFactory) {
        this.callFactory = callFactory;
    }
}
