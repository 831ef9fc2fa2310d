package event;

/** An event that carries the result of a call: the call's code (0 = success) and message. */
public class ResultEvent extends Event {
    public final int code;
    public final String message;

    public ResultEvent(String name, int code, String message) {
        super(name);
        this.code = code;
        this.message = message;
    }
}
