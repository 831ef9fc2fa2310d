/*
 * Builds an IndexedRequest through its integer constructor, always passing zero.
 */
package app.data;

public final class DefaultIndexedRequest
extends IndexedRequest {
    public DefaultIndexedRequest() {
        super(0);
    }
}
