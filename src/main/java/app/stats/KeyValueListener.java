/*
 * Callback that receives a single key and its value as strings.
 */
package app.stats;

public interface KeyValueListener {
    void onKeyValue(String key, String value);
}
