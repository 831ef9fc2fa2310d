package app.core;

import kotlin.collections.builders.MapBuilder;
import kotlin.jvm.functions.Function0;

/**
 * Kind 4 of IntSetting, moved to a class of its own: the mime type to file extension map behind
 * MimeTypes.getExtension (a lazy's initializer). Constructor as IntSetting's.
 */
public final class MimeExtensionMap implements Function0<Object> {
    public final int kind;

    public MimeExtensionMap(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 4: {
                // A capacity of 64 leaves room for the 35 entries below. Keys must stay unique,
                // since a repeated put replaces the earlier extension. Values may repeat, as jpg
                // and 3g2 do, so the map cannot be inverted one to one.
                MapBuilder<String, String> mimeTypes = new MapBuilder<>(64);
                mimeTypes.put("audio/3gpp2", "3g2");
                mimeTypes.put("audio/aac", "aac");
                mimeTypes.put("audio/aiff", "aiff");
                mimeTypes.put("audio/flac", "flac");
                mimeTypes.put("audio/midi", "mid");
                mimeTypes.put("audio/mp4", "m4a");
                mimeTypes.put("audio/mpeg", "mp3");
                mimeTypes.put("audio/ogg", "oga");
                mimeTypes.put("audio/opus", "opus");
                mimeTypes.put("audio/webm", "weba");
                mimeTypes.put("audio/x-matroska", "mka");
                mimeTypes.put("audio/x-ms-wax", "wax");
                mimeTypes.put("audio/x-ms-wma", "wma");
                mimeTypes.put("image/avif", "avif");
                mimeTypes.put("image/bmp", "bmp");
                mimeTypes.put("image/gif", "gif");
                mimeTypes.put("image/heic", "heic");
                mimeTypes.put("image/jpeg", "jpg");
                mimeTypes.put("image/pjpeg", "jpg");
                mimeTypes.put("image/png", "png");
                mimeTypes.put("image/tiff", "tiff");
                mimeTypes.put("image/webp", "webp");
                mimeTypes.put("video/3gpp", "3gp");
                mimeTypes.put("video/3gpp2", "3g2");
                mimeTypes.put("video/mp2t", "ts");
                mimeTypes.put("video/mp4", "mp4");
                mimeTypes.put("video/mpeg", "mpeg");
                mimeTypes.put("video/ogg", "ogv");
                mimeTypes.put("video/quicktime", "mov");
                mimeTypes.put("video/webm", "webm");
                mimeTypes.put("video/x-f4v", "f4v");
                mimeTypes.put("video/x-flv", "flv");
                mimeTypes.put("video/x-m4v", "m4v");
                mimeTypes.put("video/x-matroska", "mkv");
                mimeTypes.put("video/x-msvideo", "avi");
                // build() returns a read-only map, so callers cannot add types to it.
                return mimeTypes.build();
            }
            default:
                throw new IllegalStateException("MimeExtensionMap kind " + this.kind);
        }
    }
}
