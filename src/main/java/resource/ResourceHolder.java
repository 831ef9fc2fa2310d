package resource;

import java.io.Closeable;

/**
 * A fetched resource that is not an HttpURLConnection (FetchResponse type other than 0): closing
 * it releases what it holds and cannot fail.
 */
public interface ResourceHolder extends Closeable {
    @Override
    void close();
}
