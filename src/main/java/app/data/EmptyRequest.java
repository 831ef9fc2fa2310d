/*
 * Declares a BaseRequest subtype with no fields or behavior of its own.
 */
package app.data;

public class EmptyRequest extends BaseRequest {
}
