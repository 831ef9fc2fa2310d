/*
 * Immutable record of twelve strings copied from a TextStyleBuilder. Each builder slot is cast to
 * String, so every slot must hold a string or null, not the value objects from the builder's
 * mode-1 constructor, or construction throws ClassCastException.
 */
package app.location2;

public final class TextStyle {
    public final String caption;
    public final String alternateText;
    public final String fallbackText;
    public final String hint;
    public final String label;
    public final String number;
    public final String prefix;
    public final String rootText;
    public final String suffix;
    public final String symbol;
    public final String text;
    public final String trailer;

    public TextStyle(TextStyleBuilder textStyleBuilder) {
        this.prefix = (String) textStyleBuilder.prefix;
        this.suffix = (String) textStyleBuilder.suffix;
        this.text = (String) textStyleBuilder.text;
        this.alternateText = (String) textStyleBuilder.alternateText;
        this.hint = (String) textStyleBuilder.hint;
        this.fallbackText = (String) textStyleBuilder.fallbackText;
        this.trailer = (String) textStyleBuilder.trailer;
        this.rootText = (String) textStyleBuilder.rootText;
        // symbol holds the text composed by TextStyleBuilder.build when that text was non-empty.
        this.symbol = (String) textStyleBuilder.symbol;
        this.number = (String) textStyleBuilder.number;
        this.label = (String) textStyleBuilder.label;
        this.caption = (String) textStyleBuilder.caption;
    }
}
