package app.overlay;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in, under the tree's name, for the Baidu mshield SDK's task runner (an SDK class, not
 * served; not the map layer holder overlay.OverlayLayerManager): submit(task) runs a task on one
 * background thread.
 */
public final class OverlayLayerManager {
    private static final OverlayLayerManager INSTANCE = new OverlayLayerManager();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "mshield-task");
        thread.setDaemon(true);
        return thread;
    });

    private OverlayLayerManager() {
    }

    public static OverlayLayerManager getInstance() {
        return INSTANCE;
    }

    public void submit(Runnable task) {
        executor.execute(task);
    }
}
