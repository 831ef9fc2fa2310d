/*
 * A BaseRequest subtype that adds a single label string.
 */
package app.data;

public class LabeledRequest
extends BaseRequest {
    public String label;
}
