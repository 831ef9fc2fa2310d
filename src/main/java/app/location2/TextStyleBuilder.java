/*
 * Mutable builder whose twelve untyped slots serve two exclusive uses. The string setters feed
 * build(), which joins several slots into symbol and returns a TextStyle. The mode-1 constructor
 * fills the slots with vector, float and cipher value objects, which buildSnapshot() casts into a
 * StyleSnapshot. build() needs strings or nulls in every slot, and buildSnapshot() needs the typed
 * objects untouched by the setters.
 */
package app.location2;

import app.provider.NetworkInfoProvider;
import app.style.AnimatableValue;
import app.style.CipherState;
import app.style.FloatValue;
import app.style.StyleSnapshot;
import app.style.Vector2Value;

public final class TextStyleBuilder {
    public Object alternateText;
    public Object caption;
    public Object fallbackText;
    public Object hint;
    public Object label;
    public Object number;
    public Object prefix;
    public Object rootText;
    public Object suffix;
    public Object symbol;
    public Object text;
    public Object trailer;

    /**
     * Any value other than 1 leaves every slot null. The value 1 installs four Vector2Value, four
     * FloatValue(0) and four CipherState objects.
     */
    public TextStyleBuilder(int i) {
        if (i != 1) {
            this.prefix = null;
            this.suffix = null;
            this.text = null;
            this.alternateText = null;
            this.hint = null;
            this.fallbackText = null;
            this.trailer = null;
            this.rootText = null;
            this.symbol = null;
            this.number = null;
            this.label = null;
            this.caption = null;
            return;
        }
        this.prefix = new Vector2Value();
        this.suffix = new Vector2Value();
        this.text = new Vector2Value();
        this.alternateText = new Vector2Value();
        this.hint = new FloatValue(0.0f);
        this.fallbackText = new FloatValue(0.0f);
        this.trailer = new FloatValue(0.0f);
        this.rootText = new FloatValue(0.0f);
        this.symbol = new CipherState();
        this.number = new CipherState();
        this.label = new CipherState();
        this.caption = new CipherState();
    }

    public void setNumber(String str) {
        this.number = str;
    }

    /**
     * Joins slots with no separator: prefix, text, alternateText only when both it and text are
     * set and differ, fallbackText unless it equals alternateText, then label, trailer and
     * rootText. Suffix, hint, number and caption are left out. Example: prefix "A", text "B",
     * alternateText "B", fallbackText "C", label "D" gives "ABCD". fallbackText is compared with
     * alternateText even when alternateText was skipped.
     */
    public TextStyle build() {
        StringBuffer stringBuffer = new StringBuffer();
        String str = (String) this.prefix;
        if (str != null) {
            stringBuffer.append(str);
        }
        String str2 = (String) this.text;
        if (str2 != null) {
            stringBuffer.append(str2);
        }
        String str3 = (String) this.alternateText;
        if (str2 != null && str3 != null && !str2.equals(str3)) {
            stringBuffer.append(str3);
        }
        String str4 = (String) this.fallbackText;
        if (str4 != null) {
            if (str3 != null) {
                if (!str3.equals(str4)) {
                    stringBuffer.append(str4);
                }
            } else {
                stringBuffer.append(str4);
            }
        }
        String str5 = (String) this.label;
        if (str5 != null) {
            stringBuffer.append(str5);
        }
        String str6 = (String) this.trailer;
        if (str6 != null) {
            stringBuffer.append(str6);
        }
        String str7 = (String) this.rootText;
        if (str7 != null) {
            stringBuffer.append(str7);
        }
        // An empty result leaves symbol as it was, for example null on a builder from the
        // no-argument constructor.
        if (stringBuffer.length() > 0) {
            this.symbol = stringBuffer.toString();
        }
        return new TextStyle(this);
    }

    /**
     * Each slot is cast to its snapshot type, so this works only on a mode-1 builder that no
     * string setter has changed. The snapshot holds references to the same value objects.
     */
    public StyleSnapshot buildSnapshot() {
        StyleSnapshot styleSnapshot = new StyleSnapshot(0);
        styleSnapshot.prefix = (NetworkInfoProvider) this.prefix;
        styleSnapshot.suffix = (NetworkInfoProvider) this.suffix;
        styleSnapshot.text = (NetworkInfoProvider) this.text;
        styleSnapshot.alternateText = (NetworkInfoProvider) this.alternateText;
        styleSnapshot.hint = (AnimatableValue) this.hint;
        styleSnapshot.fallbackText = (AnimatableValue) this.fallbackText;
        styleSnapshot.trailer = (AnimatableValue) this.trailer;
        styleSnapshot.rootText = (AnimatableValue) this.rootText;
        styleSnapshot.symbol = (CipherState) this.symbol;
        styleSnapshot.number = (CipherState) this.number;
        styleSnapshot.label = (CipherState) this.label;
        styleSnapshot.caption = (CipherState) this.caption;
        return styleSnapshot;
    }

    public void setAlternateText(String str) {
        this.alternateText = str;
    }

    public void setHint(String str) {
        this.hint = str;
    }

    public void setPrefix(String str) {
        this.prefix = str;
    }

    public void setSuffix(String str) {
        this.suffix = str;
    }

    public void setFallbackText(String str) {
        this.fallbackText = str;
    }

    public void setText(String str) {
        this.text = str;
    }

    public void setTrailer(String str) {
        this.trailer = str;
    }

    public void setRootText(String str) {
        this.rootText = str;
    }

    public void setLabel(String str) {
        this.label = str;
    }

    public void setCaption(String str) {
        this.caption = str;
    }

    /**
     * Leaves all slots null, just like any mode other than 1.
     */
    public TextStyleBuilder() {
    }
}
