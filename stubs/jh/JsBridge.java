package jh;

import java.util.HashMap;

/**
 * Stands in for the QQ open SDK's com.tencent.open.web.security JS bridge (not served): the objects
 * registered for the login page's scripts.
 */
public class JsBridge {
    public final HashMap<String, Object> objects = new HashMap<>();

    public void register(String name, Object target) {
        objects.put(name, target);
    }
}
