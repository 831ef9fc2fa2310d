/*
 * Converts upload progress callbacks into indicator updates on the publish screen. Each callback
 * computes the done fraction and launches a ProgressUpdateAnimation with the phase given by kind,
 * using the fragment as the launch owner.
 */
package app.publish.actions;

import app.work.CoroutineLauncher;

import app.friend.binding.FlexibleBinding;
import fun.calrovel.app.ui.publish.PublishFragment;

public final class UploadProgressListener {
    public final int kind;
    public final PublishFragment fragment;
    public final FlexibleBinding binding;

    public UploadProgressListener(PublishFragment fragment, FlexibleBinding binding, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.binding = binding;
    }

    /**
     * target is not used; only the byte counts matter.
     */
    public final void onProgress(Object target, long current, long total) {
        switch (kind) {
            case 0:
                {
                    // Float division; for example, current 512 and total 1024 give 0.5, which
                    // phase 0 shows as 55 of 1000.
                    float fraction = (float) current / total;
                    ProgressUpdateAnimation render = new ProgressUpdateAnimation(binding, fraction, null, 0);
                    // A new coroutine is launched for every callback, so frequent callbacks queue
                    // many small updates.
                    CoroutineLauncher.launch(fragment, null, render, 3);
                    break;
                }
            case 1:
                {
                    float fraction = (float) current / total;
                    ProgressUpdateAnimation render = new ProgressUpdateAnimation(binding, fraction, null, 1);
                    CoroutineLauncher.launch(fragment, null, render, 3);
                    break;
                }
            default:
                {
                    float fraction = (float) current / total;
                    // kind values other than 0 and 1 use phase 2, which has the same 100..950
                    // range as phase 1.
                    ProgressUpdateAnimation render = new ProgressUpdateAnimation(binding, fraction, null, 2);
                    CoroutineLauncher.launch(fragment, null, render, 3);
                    break;
                }
        }
    }
}
