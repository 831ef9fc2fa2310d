package n2;

import android.media.MediaCodecInfo;

/**
 * Stands in for media3's decoder performance-point check helper (package-private in media3, under
 * the name the tree's copy uses): the performance point a capable device must cover, 1280x720 at
 * 60 frames per second. init() has nothing to set up here.
 */
public final class PerformanceHelper {
    private static MediaCodecInfo.VideoCapabilities.PerformancePoint point;

    private PerformanceHelper() {
    }

    public static synchronized void init() {
        if (point == null) {
            point = new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
        }
    }

    public static synchronized MediaCodecInfo.VideoCapabilities.PerformancePoint currentPoint() {
        init();
        return point;
    }
}
