/*
 * Stand-in for libpag's org.libpag.PAGFile (com.tencent.tav:libpag; native code cannot load on this
 * JVM). Only the members the app calls: a "file" is the path of an asset that exists; loading one
 * that does not exist gives null, as libpag does.
 */
package org.libpag;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class PAGFile extends PAGComposition {

    /** Receives the result of an asynchronous load (null when the file could not be read). */
    public interface LoadListener {
        void onLoad(PAGFile result);
    }

    PAGFile(String path) {
        super(path);
    }

    /** Loads an asset; null when it is missing. */
    public static PAGFile Load(AssetManager manager, String fileName) {
        if (manager == null || fileName == null) {
            return null;
        }
        try (InputStream in = manager.open(fileName)) {
            return new PAGFile(fileName);
        } catch (IOException e) {
            return null;
        }
    }

    /** Loads a file path; null when it does not exist. */
    public static PAGFile Load(String path) {
        if (path == null) {
            return null;
        }
        return new java.io.File(path).isFile() ? new PAGFile(path) : null;
    }

}
