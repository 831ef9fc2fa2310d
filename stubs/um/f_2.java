package um;

/**
 * Stand-in, under the tree's name, for OkHttp's Platform holder as the tree's copies read it: the
 * installed platform (a). okhttp-jvm installs no Android platform, so a stays null unless the host
 * sets one that knows the application context (um.e_2); readers then report that the context is
 * missing, as OkHttp does.
 */
public final class f_2 {
    public static volatile Object a;

    private f_2() {
    }
}
