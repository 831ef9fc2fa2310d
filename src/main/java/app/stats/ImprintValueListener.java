/*
 * Callback told when a keyed value changes, given both as strings.
 */
package app.stats;

public interface ImprintValueListener {
    void onImprintValueChanged(String key, String value);
}
