package app.tasks;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * Stand-in, under the tree's name, for androidx.core's ContentInfoCompat.Compat (private in the
 * served library, so the tree's copy of its API 31 implementation cannot name it): the platform
 * ContentInfo it wraps and the parts of it that ContentInfoCompat reads.
 */
public interface DelayCommand {
    ContentInfo getContentInfo();

    ClipData getClip();

    int getSource();

    int getFlags();
}
