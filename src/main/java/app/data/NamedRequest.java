/*
 * A BaseRequest subtype that adds a single title string.
 */
package app.data;

public class NamedRequest
extends BaseRequest {
    public String title;
}
