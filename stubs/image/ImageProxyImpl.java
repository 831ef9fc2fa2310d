/*
 * Wraps a platform Image as a CameraX ImageProxy: planes are adapted once at construction (an
 * empty array when the image reports none), image info is fixed then from the image's timestamp,
 * and other calls go straight to the image.
 */
package image;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.Image;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.ImmutableImageInfo;
import androidx.camera.core.impl.TagBundle;
import java.nio.ByteBuffer;

/**
 * Stand-in for CameraX's AndroidImageProxy (camera-core, package-private): an ImageProxy over a
 * platform android.media.Image, with the image's planes, crop rect and timestamp.
 */
public class ImageProxyImpl implements ImageProxy {
    private final Image image;
    private final PlaneProxy[] planes;
    private final ImageInfo imageInfo;

    public ImageProxyImpl(Image image) {
        this.image = image;
        Image.Plane[] src = image.getPlanes();
        if (src != null) {
            planes = new PlaneProxy[src.length];
            for (int i = 0; i < src.length; i++) {
                final Image.Plane p = src[i];
                planes[i] = new PlaneProxy() {
                    @Override
                    public int getRowStride() {
                        return p.getRowStride();
                    }

                    @Override
                    public int getPixelStride() {
                        return p.getPixelStride();
                    }

                    @Override
                    public ByteBuffer getBuffer() {
                        return p.getBuffer();
                    }
                };
            }
        } else {
            planes = new PlaneProxy[0];
        }
        imageInfo = ImmutableImageInfo.create(TagBundle.emptyBundle(), image.getTimestamp(), 0, new Matrix(), 0);
    }

    @Override
    public void close() {
        image.close();
    }

    @Override
    public Rect getCropRect() {
        return image.getCropRect();
    }

    @Override
    public void setCropRect(Rect rect) {
        image.setCropRect(rect);
    }

    @Override
    public int getFormat() {
        return image.getFormat();
    }

    @Override
    public int getHeight() {
        return image.getHeight();
    }

    @Override
    public int getWidth() {
        return image.getWidth();
    }

    @Override
    public PlaneProxy[] getPlanes() {
        return planes;
    }

    @Override
    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    @Override
    public Image getImage() {
        return image;
    }
}
