package image;

import callback.ImageShareCallback;

/**
 * Stands in for the QQ open SDK's com.tencent.open.utils.AsynLoadImg (not served): the image load
 * whose handler reports the result to the callback.
 */
public class ImageLoadTask {
    public Object callback;
    public String url;

    public ImageLoadTask(ImageShareCallback callback) {
        this.callback = callback;
    }
}
