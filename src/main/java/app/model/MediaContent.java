package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * The media of a photo or video message (types 2 and 3) or of a post being published: its size,
 * the picture (the cover of a video) and, for a video, the video itself (null or empty for a
 * photo).
 */
public final class MediaContent implements Parcelable {

    public static final Parcelable.Creator<MediaContent> CREATOR = new androidx.fragment.app.b_2(7);

    public final int width;

    public final int height;

    public final String url;

    public final String caption;

    public MediaContent(int width, int height, String url, String caption) {
        Intrinsics.checkNotNullParameter(url, "url");
        this.width = width;
        this.height = height;
        this.url = url;
        this.caption = caption;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The two strings are written before the two ints; the creator reads them in that order. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(url);
        parcel.writeString(caption);
        parcel.writeInt(width);
        parcel.writeInt(height);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaContent)) {
            return false;
        }
        MediaContent other = (MediaContent) obj;
        return width == other.width && height == other.height && url.equals(other.url)
                && Intrinsics.areEqual(caption, other.caption);
    }

    @Override
    public int hashCode() {
        int hash = width * 31 + height;
        hash = hash * 31 + url.hashCode();
        return hash * 31 + (caption == null ? 0 : caption.hashCode());
    }

    @Override
    public String toString() {
        return "MediaContent(width=" + width + ", height=" + height + ", url=" + url + ", caption=" + caption + ")";
    }
}
