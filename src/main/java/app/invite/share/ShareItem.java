package app.invite.share;

import android.widget.TextView;

/** A shared text row; UiCallback kind 11 lays its text view out again. */
public final class ShareItem {
    public final TextView textView;

    public ShareItem(TextView textView) {
        this.textView = textView;
    }
}
