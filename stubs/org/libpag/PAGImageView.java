/*
 * Stand-in for libpag's org.libpag.PAGImageView (com.tencent.tav:libpag; native renderer cannot
 * load on this JVM). A plain View that draws nothing; it keeps the composition and repeat count it
 * is given. Only the members the app calls.
 */
package org.libpag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PAGImageView extends View {
    private PAGComposition composition;
    private int repeatCount = 1;
    private boolean playing;

    public PAGImageView(Context context) {
        super(context);
    }

    public PAGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setComposition(PAGComposition composition) {
        this.composition = composition;
    }

    public PAGComposition getComposition() {
        return composition;
    }

    public void setRepeatCount(int count) {
        this.repeatCount = count;
    }

    /** Loads path ("assets://name" for an asset) off the main thread, then hands it to listener. */
    public void setPathAsync(String path, PAGFile.LoadListener listener) {
        String assetPrefix = "assets://";
        new Thread(() -> {
            PAGFile file = path != null && path.startsWith(assetPrefix)
                    ? PAGFile.Load(getContext().getAssets(), path.substring(assetPrefix.length()))
                    : PAGFile.Load(path);
            post(() -> {
                composition = file;
                if (listener != null) {
                    listener.onLoad(file);
                }
            });
        }, "PAGImageView-load").start();
    }

    public void play() {
        playing = true;
    }

}
