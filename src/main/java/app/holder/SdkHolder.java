/*
 * Creates one AppUtils when the class is first loaded and shares it through a static final field.
 */
package app.holder;

import app.util4.AppUtils;

import java.util.concurrent.ConcurrentHashMap;

public abstract class SdkHolder {
    public static final AppUtils instance;

    static {
        AppUtils utils = new AppUtils();
        new ConcurrentHashMap<>();
        instance = utils;
    }
}
