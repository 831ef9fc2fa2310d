/*
 * Public holder pairing a captured Bitmap with an extras Bundle.
 */
package app.map.marker2;

import android.graphics.Bitmap;
import android.os.Bundle;

public final class ScreenshotResult
{
    public Bitmap bitmap;
    public Bundle extras;

    public ScreenshotResult() {}
}
