package app.net;

import com.airbnb.lottie.network.FileExtension;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Cache of downloaded Lottie files (the parts of Lottie's NetworkCache that the fetcher in
 * MapAdapter uses; the library keeps them package-private): a download is written to a temporary
 * file named after its url, and renamed once it parsed.
 */
public final class CallFactory {
    private final File cacheDir;

    public CallFactory(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /** The cache folder, made when missing. */
    public File getCacheDir() {
        if (!this.cacheDir.isDirectory()) {
            this.cacheDir.mkdirs();
        }
        return this.cacheDir;
    }

    /** Writes stream to the temporary cache file of url and returns that file. */
    public File writeCacheFile(String url, InputStream stream, FileExtension extension) throws IOException {
        File file = new File(getCacheDir(), cacheFileName(url, extension, true));
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = stream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } finally {
            stream.close();
        }
        return file;
    }

    /**
     * lottie_cache_ + the url's word characters + the extension (".temp" added while temporary).
     * A long url is cut and followed by its hash, so the name stays within file-name limits.
     */
    public static String cacheFileName(String url, FileExtension extension, boolean temporary) {
        String prefix = "lottie_cache_";
        String suffix = temporary ? extension.tempExtension() : extension.extension;
        String sanitized = url.replaceAll("\\W+", "");
        int maxLength = 242 - prefix.length() - suffix.length();
        if (sanitized.length() > maxLength) {
            String hash = Integer.toHexString(url.hashCode());
            sanitized = sanitized.substring(0, Math.max(0, maxLength - hash.length())) + hash;
        }
        return prefix + sanitized + suffix;
    }
}
