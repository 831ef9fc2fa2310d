package image;

import android.media.ImageReader;
import androidx.camera.core.impl.ImageReaderProxy;
import java.util.concurrent.Executor;

/**
 * Stand-in for the listener lambda of CameraX's AndroidImageReaderProxy.setOnImageAvailableListener
 * (camera-core, not public): each image the platform reader makes available is announced to the
 * CameraX listener on the given executor, with the proxy as its reader.
 */
public class ImageListenerAdapter implements ImageReader.OnImageAvailableListener {
    private final ImageReaderProxy proxy;
    private final Executor executor;
    private final ImageReaderProxy.OnImageAvailableListener listener;

    public ImageListenerAdapter(ImageReaderProxy proxy, Executor executor,
            ImageReaderProxy.OnImageAvailableListener listener) {
        this.proxy = proxy;
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        executor.execute(() -> listener.onImageAvailable(proxy));
    }
}
