/*
 * Holds a media item's URI, type, duration and display strings, boxed autoplay and volume values
 * that may be null, and an upload progress listener on a fragment subclass.
 */
package app.data;

import android.net.Uri;

import app.publish.actions.UploadProgressListener;

public final class MediaFragment
extends androidx.fragment.app.g_2 {
    public Boolean autoPlay;
    public long duration;
    public int mediaType;
    public UploadProgressListener result;
    public String subtitle;
    public String title;
    public Uri uri;
    public Integer volume;
    public String description;

    public MediaFragment(int i) {
        super(i);
    }
}
