package app.flow2;

import com.google.zxing.qrcode.QRCodeReader;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Merged object producers (lazy initializers), selected by kind. Kinds written so far:
 * 8 - the scan screen's ZXing QR reader (CodeScanFragment.codeReader);
 * 9 - BlacklistFragment's pages of blocked users;
 * 10, 11 - FogyModeFragment's precise and frozen friend pages;
 * 12 - MapChatAdapter's gray paint of the locked sticker panels;
 * 3 - the create-point screen's callback after a type is picked from the head's type menu
 *     (CreatePointClickHandler action 0): it captures nothing, so it does nothing.
 * Other kinds (0 MapAreaViewModel, 1 ConversationFragment, 3 CreatePointClickHandler, 9
 * BlacklistFragment, 10/11 FogyModeFragment, 12 MapChatAdapter) are added by their owners.
 */
public final class ObjectFactory extends Lambda implements Function0 {
    public final int kind;

    public ObjectFactory(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 8:
                return new QRCodeReader();
            case 1:
                // ConversationFragment's conversation pages (api/chat/pageConversation).
                return adapter.PageLoadPaging.pageLoadPagingSource(0);
            case 9:
                // BlacklistFragment's blocked users (api/blacklist/page).
                return adapter.PageLoadPaging.pageLoadPagingSource(1);
            case 10:
                // FogyModeFragment's precise tab: friends with locStatus 0 (PageLoadCoroutine 2).
                return adapter.PageLoadPaging.pageLoadPagingSource(2);
            case 11:
                // FogyModeFragment's frozen tab: friends with locStatus 1 (PageLoadCoroutine 3).
                return adapter.PageLoadPaging.pageLoadPagingSource(3);
            case 3:
                return kotlin.Unit.INSTANCE;
            case 12: {
                // MapChatAdapter's locked sticker panels (EmojiGroupDelegate): the layer paint that
                // draws a panel's grid in gray.
                android.graphics.ColorMatrix gray = new android.graphics.ColorMatrix();
                gray.setSaturation(0f);
                android.graphics.Paint paint = new android.graphics.Paint();
                paint.setColorFilter(new android.graphics.ColorMatrixColorFilter(gray));
                return paint;
            }
            default:
                throw new IllegalStateException("ObjectFactory kind " + this.kind + " is not written yet");
        }
    }
}
