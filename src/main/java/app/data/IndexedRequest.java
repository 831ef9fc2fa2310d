/*
 * A BaseRequest subtype whose two constructors do nothing beyond the implicit super call.
 */
package app.data;

public class IndexedRequest
extends BaseRequest {
    public IndexedRequest() {
    }

    public IndexedRequest(int i) {
    }
}
