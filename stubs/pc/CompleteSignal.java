package pc;

import android.graphics.Bitmap;

/**
 * Stand-in, under the tree's name, for the Baidu map SDK's internal snapshot listener (not
 * served): the map engine hands the drawn map to it as a bitmap.
 */
public interface CompleteSignal {
    void onSnapshot(Bitmap bitmap);
}
