package app.style;

import app.provider.NetworkInfoProvider;

/**
 * A finished shape appearance: the treatment of each of the four corners (prefix, suffix, text,
 * alternateText), the size of each corner (hint, fallbackText, trailer, rootText) and the treatment
 * of each of the four edges (symbol, number, label, caption), as TextStyleBuilder.buildSnapshot
 * fills them.
 */
public final class StyleSnapshot {
    public final int kind;
    public NetworkInfoProvider prefix;
    public NetworkInfoProvider suffix;
    public NetworkInfoProvider text;
    public NetworkInfoProvider alternateText;
    public AnimatableValue hint;
    public AnimatableValue fallbackText;
    public AnimatableValue trailer;
    public AnimatableValue rootText;
    public CipherState symbol;
    public CipherState number;
    public CipherState label;
    public CipherState caption;

    public StyleSnapshot(int kind) {
        this.kind = kind;
    }
}
