/*
 * Feeds WebView events to a target chosen by mode. Modes 0 and 1 copy each non-empty page title
 * into an AppCompatTextView. Mode 2 logs console messages through the SDK log and passes the
 * ConsoleMessage text on to the callback. The callback field is typed KeyEvent.Callback so it can
 * hold either kind of target.
 */
package app.start;

import android.view.KeyEvent;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatTextView;
import com.tencent.open.log.SLog;

public final class WebChromeClientAdapter extends WebChromeClient {
    public final int mode;
    /**
     * Its real type must match the mode: modes 0 and 1 cast it to AppCompatTextView and mode 2
     * casts it to f_2, so a mismatch fails with ClassCastException.
     */
    public final KeyEvent.Callback callback;

    public WebChromeClientAdapter(KeyEvent.Callback callback, int i) {
        this.mode = i;
        this.callback = callback;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        switch (this.mode) {
            case 2:
                // A null message is reported as unhandled. Otherwise the method returns true to
                // mark the message handled.
                if (consoleMessage == null) {
                    return false;
                }
                SLog.i("openSDK_LOG.JsDialog", "WebChromeClient onConsoleMessage" + consoleMessage.message() + " -- From  111 line " + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId());
                ((com.tencent.open.f_2) this.callback).a(consoleMessage.message());
                return true;
            default:
                return super.onConsoleMessage(consoleMessage);
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String str) {
        switch (this.mode) {
            case 0:
                super.onReceivedTitle(webView, str);
                // A null or empty title leaves the current text in place.
                if (str == null || str.length() == 0) {
                    return;
                }
                AppCompatTextView appCompatTextView = (AppCompatTextView) this.callback;
                appCompatTextView.setText(str);
                return;
            case 1:
                super.onReceivedTitle(webView, str);
                if (str == null || str.length() == 0) {
                    return;
                }
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) this.callback;
                appCompatTextView2.setText(str);
                return;
            default:
                super.onReceivedTitle(webView, str);
                return;
        }
    }

    /**
     * This older console callback only logs in mode 2 and does not forward anything to the
     * callback.
     */
    @Override
    public void onConsoleMessage(String str, int i, String str2) {
        switch (this.mode) {
            case 2:
                SLog.i("openSDK_LOG.JsDialog", "WebChromeClient onConsoleMessage" + str + " -- From 222 line " + i + " of " + str2);
                return;
            default:
                super.onConsoleMessage(str, i, str2);
                return;
        }
    }
}
