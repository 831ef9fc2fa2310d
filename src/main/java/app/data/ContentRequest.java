/*
 * Declares a BaseRequest subtype that adds no fields or behavior.
 */
package app.data;

public class ContentRequest extends BaseRequest {
}
