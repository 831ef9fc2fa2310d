package app.invite.share;

/**
 * What a description text view shows once its expand or collapse transition has ended: the text
 * and the line limit that TextLayoutTask (kind 0) puts back on the view.
 */
public final class FlagCommand {
    public final CharSequence text;
    public final int maxLines;

    public FlagCommand(CharSequence text, int maxLines) {
        this.text = text;
        this.maxLines = maxLines;
    }
}
