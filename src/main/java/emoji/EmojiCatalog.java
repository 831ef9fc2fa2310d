package emoji;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import fun.calrovel.app.R;

/**
 * The chat's emoji set. codes is what a type 1 message carries as its content; images (message
 * rows) and icons (the emoji panel) are the drawables at the same positions; items is the panel's
 * list (one entry per code). The art is placeholder shapes.
 */
public final class EmojiCatalog {
    public static final List<String> codes = Collections.unmodifiableList(Arrays.asList(
            "[微笑]", "[大笑]", "[爱心]", "[点赞]", "[哭泣]", "[生气]",
            "[惊讶]", "[害羞]", "[晚安]", "[加油]", "[拥抱]", "[再见]"));

    public static final Integer[] images = {
            R.drawable.emoji_01, R.drawable.emoji_02, R.drawable.emoji_03, R.drawable.emoji_04,
            R.drawable.emoji_05, R.drawable.emoji_06, R.drawable.emoji_07, R.drawable.emoji_08,
            R.drawable.emoji_09, R.drawable.emoji_10, R.drawable.emoji_11, R.drawable.emoji_12};

    public static final Integer[] icons = images;

    public static final List<String> items = codes;

    private EmojiCatalog() {
    }
}
