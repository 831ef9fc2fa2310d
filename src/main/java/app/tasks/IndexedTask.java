package app.tasks;

import app.camera.CipherBuffers;
import app.context.ContextProvider;
import ni.PlatformType;
import share.auth.AuthCallback;
import share.callback.ShareCallbackAdapter;
import share.stats.StatsReporter;

/**
 * A runnable of the share SDK copy that carries an int (the request code) besides its kind. Kind 1
 * runs on the Dispatcher for ShareCallbackAdapter.onCancel: the request's AuthCallback is looked
 * up again from the adapter's config and channelId and told of the cancel, then a "cancel" result
 * is reported when an application context is there. Failures are printed and swallowed.
 */
public final class IndexedTask implements Runnable {
    public final int index;
    public final int kind;
    public final Object owner;
    public final Object payload;

    public IndexedTask(int index, int kind, Object owner, Object payload) {
        this.index = index;
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        if (kind != 1) {
            throw new IllegalStateException("IndexedTask kind " + kind + " is not written");
        }
        ShareCallbackAdapter adapter = (ShareCallbackAdapter) owner;
        PlatformType platform = (PlatformType) payload;
        try {
            AuthCallback authCallback = CipherBuffers.getAuthCallback(adapter.config, adapter.channelId);
            if (authCallback != null) {
                authCallback.onCancel(platform, index);
            }
            if (ContextProvider.getContext() != null) {
                StatsReporter.report(ContextProvider.getContext(), platform, "cancel", "", adapter.tag, null);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
