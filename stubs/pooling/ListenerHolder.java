package pooling;

import java.util.ArrayList;

/**
 * Stand-in for androidx.customview.poolingcontainer's PoolingContainerListenerHolder (internal to
 * that library; merged into the app under this name): the listeners kept in a view's
 * pooling_container_listener_holder_tag.
 */
public class ListenerHolder {
    public final ArrayList<Object> listeners = new ArrayList<>();
}
