/*
 * Stand-in for libpag's org.libpag.PAGComposition (com.tencent.tav:libpag; its native renderer
 * cannot load on this JVM). Only the members the app calls. A composition here only names the
 * file it came from; nothing is rendered.
 */
package org.libpag;

public class PAGComposition {
    final String path;

    PAGComposition(String path) {
        this.path = path;
    }
}
