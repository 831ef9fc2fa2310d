package app.start;

import androidx.core.os.BundleKt;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.FragmentKt;

import app.net3.LoginFailed;
import app.net3.PhoneAuthManager;
import app.net3.SuccessResult;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.start.LaunchFragment;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Runs on the launch screen while nobody is signed in, beside PhoneAuthManager.startLogin (mode 1):
 * it follows PhoneAuthManager.state and leaves the launch screen once the one-key login settles.
 * A failure (no carrier number, the page refused or left) opens the login screen; a success goes
 * on to the phone binding, the registration or the map, as the flags of the result say.
 */
public final class LaunchLoginTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int mode;
    public final LaunchFragment fragment;
    public int label;

    public LaunchLoginTask(LaunchFragment launchFragment, Continuation continuation, int i) {
        super(2, continuation);
        this.mode = i;
        this.fragment = launchFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LaunchLoginTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LaunchLoginTask(this.fragment, continuation, this.mode);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                this.label = 1;
                // Collecting a StateFlow never completes: this ends with the fragment's scope.
                if (PhoneAuthManager.state.collect(new Router(this.fragment), this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(obj);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }

    /** Navigates from the launch screen on the first settled state; pending states wait. */
    static final class Router implements FlowCollector<Object> {
        final LaunchFragment fragment;
        boolean done;

        Router(LaunchFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public Object emit(Object value, Continuation<? super Unit> continuation) {
            if (done || fragment.getView() == null) {
                return Unit.INSTANCE;
            }
            NavController navController = FragmentKt.findNavController(fragment);
            if (navController.getCurrentDestination() == null || navController.getCurrentDestination().getId() != R.id.destLaunch) {
                return Unit.INSTANCE;
            }
            if (value instanceof LoginFailed) {
                done = true;
                // The launch screen leaves the stack, so Back on the login screen leaves the app.
                navController.navigate(R.id.destLogin, null, new NavOptions.Builder().setPopUpTo(R.id.destLaunch, true).build());
            } else if (value instanceof SuccessResult) {
                done = true;
                SuccessResult result = (SuccessResult) value;
                if (result.bindPhone) {
                    navController.navigate(R.id.action_destLaunch_to_destPhoneInput, BundleKt.bundleOf(new Pair[]{new Pair("action", 1)}), null);
                } else if (result.register) {
                    navController.navigate(R.id.action_destLaunch_to_destRegister, null, null);
                } else {
                    navController.navigate(R.id.action_launch_to_main, null, null);
                }
            }
            return Unit.INSTANCE;
        }
    }
}
