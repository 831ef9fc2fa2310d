/*
 * Holds a manufacturer name and a model; the one-argument constructor leaves the model as an empty
 * string.
 */
package app.core;

/**
 * 表示手机品牌。
 */
public abstract class Brand {
    public final String manufacturer;
    public final String model;

    public Brand(String manufacturer, String model) {
        this.manufacturer = manufacturer;
        this.model = model;
    }

    public Brand(String manufacturer) {
        this(manufacturer, "");
    }
}
