package um;

import android.content.Context;

/**
 * Stand-in, under the tree's name, for okhttp-android's ContextAwarePlatform (the Android artifact
 * is not on this class path; okhttp-jvm is): a platform that knows the application context (b).
 */
public interface e_2 {
    Context b();
}
