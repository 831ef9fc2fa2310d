/*
 * Converts one input value into the form chosen by the fixed kind. Kind 0 wraps a byte array in a
 * ByteBuffer, 1 turns a file path or file URI into a File, and 2 unwraps a Wrapper. Kind 3 turns a
 * resource id into an android.resource URI, 4 rewrites a name-based android.resource URI into its
 * id-based form, and any other kind parses a string as a Uri. A null result means the input does
 * not fit the kind, and failures propagate unchanged through rethrow.
 */
package app.uri;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import runtime.Intrinsics;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.List;

import model.Wrapper;

import text.StringsKt;

import snapshot.SnapshotHolder;

import collections.ListUtils;

import util.UriFilters;

public final class UriMapper {
    public final int kind;

    public UriMapper(int kind) {
        this.kind = kind;
    }

    /**
     * Data must have the type its kind expects, or the cast throws ClassCastException; holder
     * supplies the Context for kinds 3 and 4.
     */
    public final Object map(final Object data, final SnapshotHolder holder) {
        try {
            String name;
            switch (this.kind) {
                case 0: {
                    return ByteBuffer.wrap((byte[]) data);
                }
                case 1: {
                    Uri uri = (Uri) data;
                    if (UriFilters.isExcluded(uri)) {
                        return null;
                    }
                    final String scheme = uri.getScheme();
                    // A missing scheme is accepted, so a bare path passes, while content or http
                    // URIs yield null.
                    if (scheme != null) {
                        if (!scheme.equals("file")) {
                            return null;
                        }
                    }
                    String path = uri.getPath();
                    if (path == null) {
                        path = "";
                    }
                    if (!StringsKt.startsWith('/', path)) {
                        return null;
                    }
                    // Rejects a lone "/", which has no path segments.
                    if ((String) ListUtils.firstOrNull(uri.getPathSegments()) == null) {
                        return null;
                    }
                    if (!Intrinsics.areEqual(uri.getScheme(), "file")) {
                        return new File(uri.toString());
                    }
                    String path2 = uri.getPath();
                    if (path2 != null) {
                        return new File(path2);
                    }
                    return null;
                }
                case 2: {
                    return ((Wrapper) data).value;
                }
                case 3: {
                    int intValue = ((Number) data).intValue();
                    Context context = holder.context;
                    try {
                        // Looking up the entry name checks that the id exists in this app; a
                        // missing id returns null rather than building a URI.
                        name = context.getResources().getResourceEntryName(intValue);
                    } catch (Resources.NotFoundException e) {
                        return null;
                    }
                    if (name == null) {
                        return null;
                    }
                    // The result has a single path segment, the numeric id, so kind 4 would return
                    // null for it.
                    return Uri.parse("android.resource://" + context.getPackageName() + '/' + intValue);
                }
                case 4: {
                    Uri uri2 = (Uri) data;
                    if (!Intrinsics.areEqual(uri2.getScheme(), "android.resource")) {
                        return null;
                    }
                    String authority = uri2.getAuthority();
                    if (authority == null || StringsKt.isBlank(authority)) {
                        return null;
                    }
                    List<String> pathSegments = uri2.getPathSegments();
                    final int size = pathSegments.size();
                    if (size != 2) {
                        return null;
                    }
                    String authority2 = uri2.getAuthority();
                    if (authority2 == null) {
                        authority2 = "";
                    }
                    Context context2 = holder.context;
                    // Throws a checked NameNotFoundException for a package that is not installed,
                    // which leaves through rethrow.
                    Resources resources = context2.getPackageManager().getResourcesForApplication(authority2);
                    String type = pathSegments.get(0);
                    final int identifier = resources.getIdentifier(pathSegments.get(1), type, authority2);
                    if (identifier == 0) {
                        throw new IllegalStateException(("Invalid android.resource URI: " + uri2).toString());
                    }
                    return Uri.parse("android.resource://" + authority2 + '/' + identifier);
                }
                default: {
                    return Uri.parse((String) data);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
