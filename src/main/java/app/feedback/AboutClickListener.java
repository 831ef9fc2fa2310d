/*
 * Handles the about screen's clicks as a one-argument function whose behaviour is picked by kind.
 * Two kinds open policy pages inside the app's web destination, one starts an update check, and
 * any other value opens an external web page. The click argument is ignored and Unit is always
 * returned.
 */
package app.feedback;

import android.content.Intent;
import android.net.Uri;

import androidx.core.os.BundleKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.fragment.FragmentKt;

import app.task.SuspendTask;
import app.task.UpdateCheckTask;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.setup.AboutFragment;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AboutClickListener implements Function1 {
    // Selects which click handler this instance runs.
    public final int kind;
    public final AboutFragment fragment;

    public AboutClickListener(AboutFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
                // Navigates to the in-app web destination, passing the page address under the
                // "url" key of the arguments bundle.
                FragmentKt.findNavController(this.fragment)
                        .navigate(R.id.destWebAct,
                                BundleKt.bundleOf(new Pair<>("url", "https://www.product.example/policy/userAgreement")),
                                null);
                break;
            case 1:
                FragmentKt.findNavController(this.fragment)
                        .navigate(R.id.destWebAct,
                                BundleKt.bundleOf(new Pair<>("url", "https://www.product.example/policy/privacy")),
                                null);
                break;
            case 2: {
                AboutFragment fragment = this.fragment;
                // Runs the update check in the fragment's lifecycle scope, so it is cancelled when
                // that lifecycle is destroyed; DEFAULT start schedules it at once.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, new UpdateCheckTask(fragment, null, 5));
                break;
            }
            default: {
                // Hands the address to whichever app handles ACTION_VIEW for it, outside this
                // app's navigation graph.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://beian.miit.gov.cn"));
                this.fragment.startActivity(intent);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
