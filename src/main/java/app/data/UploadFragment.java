/*
 * Describes one upload on a fragment built with argument 5: a file name plus a MIME type, raw
 * bytes or a URI, and a progress listener that can be set later.
 */
package app.data;

import android.net.Uri;

import app.publish.actions.UploadProgressListener;

public final class UploadFragment
extends androidx.fragment.app.g_2 {
    public UploadProgressListener result;
    public String appName = "qiyuapp";
    public String fileName;
    public Uri uri;
    public String mimeType;
    public byte[] bytes;

    /**
     * Each constructor sets only the file name and one other field, leaving the rest null.
     */
    public UploadFragment(String fileName, String mimeType) {
        super(5);
        this.fileName = fileName;
        this.mimeType = mimeType;
    }

    public UploadFragment(String fileName, byte[] bytes) {
        super(5);
        this.fileName = fileName;
        this.bytes = bytes;
    }

    public UploadFragment(Uri uri, String fileName) {
        super(5);
        this.fileName = fileName;
        this.uri = uri;
    }
}
