package token;

/**
 * Stands in for the QQ open SDK's token helper QQAuth keeps beside its QQToken (not served).
 */
public final class QqTokenHelper {
    public final int kind;
    public final QqSession session;

    public QqTokenHelper(int kind, QqSession session) {
        this.kind = kind;
        this.session = session;
    }
}
