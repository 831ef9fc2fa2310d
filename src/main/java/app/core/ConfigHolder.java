package app.core;

import app.geocode.ReverseGeocodeService;
import app.init.InstanceFactory;

/**
 * Created once on first class use; every caller shares this instance.
 */
public abstract class ConfigHolder {
    public static final ReverseGeocodeService config;

    static {
        InstanceFactory factory = new InstanceFactory(4);
        config = new ReverseGeocodeService(factory);
    }
}
