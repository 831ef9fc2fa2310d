/*
 * A Function0 whose invoke runs one of four unrelated actions chosen by kind, using its three
 * constructor arguments as state, context and payload and casting them per branch. Kind 0
 * unregisters a network callback when a boolean flag is set. Kind 1 checks a teenager-mode
 * password of four characters and stores its hash. Kind 2 detaches a navigation listener and
 * launches a coroutine task, and any other kind cleans a peer certificate chain for a host.
 * Arguments whose types do not match the kind fail with ClassCastException in the casts.
 */
package app.flow;

import android.net.ConnectivityManager;
import android.text.Editable;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.navigation.NavController;

import app.coroutine.CoroutineTask;
import app.core.Storage;
import app.core.ToastUtil;
import app.friend.binding.DialogTeenagerPasswordBinding;
import app.start.PrivacyNavListener;
import app.work.CoroutineLauncher;

import com.tencent.mmkv.MMKV;

import fun.calrovel.app.ui.other.TeenagerActivity;
import fun.calrovel.app.ui.start.LaunchFragment;

import java.util.List;

import androidx.work.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import okhttp3.Address;
import okhttp3.CertificatePinner;
import okhttp3.Handshake;
import okhttp3.internal.tls.CertificateChainCleaner;

public final class ActionLambda implements Function0 {
    public final int kind;
    public final Object state;
    public final Object context;
    public final Object payload;

    public ActionLambda(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.state = obj;
        this.context = obj2;
        this.payload = obj3;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        String obj;
        int i = this.kind;
        Object obj2 = this.payload;
        Object obj3 = this.context;
        Object obj4 = this.state;
        switch (i) {
            case 0:
                Ref.BooleanRef mutableRef = (Ref.BooleanRef) obj4;
                ConnectivityManager connectivityManager = (ConnectivityManager) obj3;
                TrackerNetworkCallback networkCallback = (TrackerNetworkCallback) obj2;
                // The callback is unregistered only while the shared flag is true;
                // ConnectivityManager throws IllegalArgumentException when asked to unregister a
                // callback that is not registered.
                if (mutableRef.element) {
                    Logger.get().debug(WorkConstraintsTrackerKt.TAG, "NetworkRequestConstraintController unregister callback");
                    connectivityManager.unregisterNetworkCallback(networkCallback);
                }
                return unit;
            case 1:
                DialogTeenagerPasswordBinding dialogTeenagerPasswordBinding = (DialogTeenagerPasswordBinding) obj4;
                TeenagerActivity teenagerActivity = (TeenagerActivity) obj3;
                AppCompatDialog alertDialog = (AlertDialog) obj2;
                int i2 = TeenagerActivity.MAX_LENGTH;
                Editable text = ((AppCompatEditText) dialogTeenagerPasswordBinding.passwordInput).getText();
                // A null Editable and a null string both become the empty string, which then fails
                // the length check and shows the prompt toast.
                if (text == null || (obj = text.toString()) == null) {
                    obj = "";
                }
                // Only the length is checked, so any four characters pass; for example "123" or
                // "12345" reach the else branch and nothing is stored or dismissed.
                if (obj.length() == 4) {
                    // The hash of the text is stored, never the text itself; the hash is written
                    // before the mode flag, and the dialog is dismissed before the activity
                    // finishes.
                    Storage.STORAGE.putString("teenager_password", TeenagerActivity.hashPassword(obj));
                    ((MMKV) Storage.STORAGE.mmkv).encode("teenager_mode", 1);
                    ToastUtil.showToast("已开启青少年模式");
                    alertDialog.dismiss();
                    teenagerActivity.finish();
                } else {
                    ToastUtil.showToast("请输入4位密码");
                }
                return unit;
            case 2:
                NavController navController = (NavController) obj4;
                PrivacyNavListener privacyNavListener = (PrivacyNavListener) obj3;
                LaunchFragment launchFragment = (LaunchFragment) obj2;
                // The listener is removed from the controller before the launch, so the launched
                // CoroutineTask starts with that listener already detached.
                navController.removeOnDestinationChangedListener(privacyNavListener);
                CoroutineLauncher.launch(launchFragment, null, new CoroutineTask(launchFragment, navController, null, 28), 3);
                return unit;
            default:
                CertificatePinner certificatePinner = (CertificatePinner) obj4;
                Handshake handshake = (Handshake) obj3;
                Address address = (Address) obj2;
                // checkNotNull throws NullPointerException when the pinner has no chain cleaner,
                // so this branch needs one to be set.
                CertificateChainCleaner chainCleaner = certificatePinner.getCertificateChainCleaner$okhttp();
                Intrinsics.checkNotNull(chainCleaner);
                List list = handshake.peerCertificates();
                try {
                    // The cleaned chain for the handshake's peer certificates and the address's
                    // host name is returned as the lambda's result.
                    return chainCleaner.clean(list, address.url().host());
                } catch (javax.net.ssl.SSLPeerUnverifiedException unverified) {
                    // clean() declares it; Function0.invoke cannot, so it is rethrown unchanged,
                    // as the Kotlin lambda this branch was does.
                    throw sneakyThrow(unverified);
                }
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original exception object propagates
        // unchanged while the compiler treats it as unchecked; the RuntimeException return type
        // only lets callers write throw.
        throw (T) thrown;
    }
}
