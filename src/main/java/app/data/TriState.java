/*
 * Enumerates three states, NULL, YES and NO, in that declaration order.
 */
package app.data;

public enum TriState {
    NULL,
    YES,
    NO;
}
