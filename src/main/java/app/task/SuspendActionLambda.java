/*
 * Runs the bodies of the suspend lambdas used by the login screens, choosing the body by the kind
 * number given at construction. A caller builds one instance that holds the captured values.
 * invoke then asks create for a copy that has the lambda's first argument as receiver and the new
 * continuation, and runs invokeSuspend on that copy with Unit. Kind 0 reacts to LoginActivity's
 * navigation entries, kind 1 checks which share apps are installed before the login options are
 * built, and kind 2 sets up phone number formatting and the country label of PhoneInputFragment.
 */
package app.task;

import com.google.common.collect.ImmutableList;

import android.util.Log;

import app.executor.LogConfig;
import app.core.LogLevel;
import app.friend.binding.LoginBinding;
import app.friend.binding.PhoneInputBinding;

import com.umeng.socialize.UMShareAPI;
import ni.PlatformType;
import android.telephony.PhoneNumberFormattingTextWatcher;

import fun.calrovel.app.R;
import fun.calrovel.app.bean.TempPointBean;
import fun.calrovel.app.ui.login.LoginActivity;
import fun.calrovel.app.ui.login.LoginFragment;
import fun.calrovel.app.ui.login.PhoneInputFragment;

import androidx.navigation.NavBackStackEntry;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.fragment.app.FragmentActivity;
import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import kotlinx.coroutines.channels.ChannelResult;

/**
 * Suspend lambdas of several screens, selected by {@link #_id}.
 * Only the start and sign-in kinds stay here: 0 (LoginActivity's back stack, SignInSteps),
 * 1 (LoginFragment) and 2 (PhoneInputFragment). The other kinds of the merged class were split
 * out with their numbers into classes of this package named for their screens (the home map,
 * messages, moment detail, update, points, ID code, publish, contacts) and, for kind 16, for the
 * kotlinx sample operator it copies. invoke() still lists them all.
 */
public final class SuspendActionLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Kind number that every switch in this class branches on; create passes it unchanged to the
     * copy it builds.
     */
    public final int _id;
    /**
     * First argument of the lambda: a NavBackStackEntry for kind 0 and a CoroutineScope for kinds
     * 1 and 2. It is not final because create sets it after construction.
     */
    public Object receiver;
    /**
     * arg1 and arg2 hold the captured values: the scope and activity for kind 0, and the fragment
     * and its view binding for kinds 1 and 2.
     */
    public final Object arg1;
    public final Object arg2;

    /**
     * The arity passed to SuspendLambda is 2, matching Function2: the receiver value plus the
     * completion continuation.
     */
    public SuspendActionLambda(Object receiver, Object arg1, Object arg2, Continuation continuation, int i) {
        super(2, continuation);
        this._id = i;
        this.receiver = receiver;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Leaves receiver null; create uses this form and assigns receiver right after.
     */
    public SuspendActionLambda(Object arg1, Object arg2, Continuation continuation, int i) {
        super(2, continuation);
        this._id = i;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Each case builds a fresh copy through create and starts it with Unit as the resumed value,
     * so this instance is never run itself. The cases differ only in the cast applied to value.
     * create handles kinds 0 to 2 only, so any other kind ends in its IllegalStateException.
     */
    @Override
    public final Object invoke(Object value, Object completion) {
        switch (this._id) {
            case 0:
                return ((SuspendActionLambda) this.create((NavBackStackEntry) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((SuspendActionLambda) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((SuspendActionLambda) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((SuspendActionLambda) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((SuspendActionLambda) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((SuspendActionLambda) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((SuspendActionLambda) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 7:
                return ((SuspendActionLambda) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 8:
                return ((SuspendActionLambda) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 9:
                return ((SuspendActionLambda) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 10:
                return ((SuspendActionLambda) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 11:
                return ((SuspendActionLambda) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 12:
                return ((SuspendActionLambda) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 13:
                return ((SuspendActionLambda) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 14:
                return ((SuspendActionLambda) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 15:
                return ((SuspendActionLambda) this.create((TempPointBean) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 16:
                return ((SuspendActionLambda) this.create((ChannelResult) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((SuspendActionLambda) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * Copies the captured arguments into a new instance of the same kind and stores obj as its
     * receiver, so the same template can be started many times, each run with its own
     * continuation.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this._id) {
            case 0: {
                SuspendActionLambda lambda = new SuspendActionLambda((CoroutineScope) this.arg1, (LoginActivity) this.arg2, continuation, 0);
                lambda.receiver = obj;
                return lambda;
            }
            case 1: {
                SuspendActionLambda lambda = new SuspendActionLambda((LoginFragment) this.arg1, (LoginBinding) this.arg2, continuation, 1);
                lambda.receiver = obj;
                return lambda;
            }
            case 2: {
                SuspendActionLambda lambda = new SuspendActionLambda((PhoneInputFragment) this.arg1, (PhoneInputBinding) this.arg2, continuation, 2);
                lambda.receiver = obj;
                return lambda;
            }
            default:
                throw new IllegalStateException("SuspendActionLambda has no kind " + this._id);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this._id) {
            case 0: {
                NavBackStackEntry entryState = (NavBackStackEntry) this.receiver;
                // Rethrows if the value this lambda resumed with is a failure result, before any
                // work is done.
                ResultKt.throwOnFailure(obj);
                // Logs only when Info does not come before the configured LogConfig.level in
                // LogLevel's declaration order.
                if (LogLevel.Info.compareTo(LogConfig.level) >= 0) {
                    Log.i("FLog." + "Nav", "currentEntry: " + entryState.getDestination());
                }
                // Only an entry whose destination id is R.id.none starts the SuspendTask for the
                // activity. It is launched in the captured scope with an empty extra context, so
                // the task runs with that scope's own context.
                if (entryState.getDestination().getId() == R.id.none) {
                    BuildersKt.launch((CoroutineScope) this.arg1, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendTask((LoginActivity) this.arg2, null, 0));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(obj);
                LoginFragment fragment = (LoginFragment) this.arg1;
                FragmentActivity activity = fragment.requireActivity();
                // Both install checks run before the launch, on whatever dispatcher runs this
                // lambda. The main-dispatcher coroutine receives them as two plain booleans.
                boolean wechatInstalled = UMShareAPI.get(activity).isInstall(activity, PlatformType.WEIXIN);
                boolean qqInstalled = UMShareAPI.get(activity).isInstall(activity, PlatformType.QQ);
                BuildersKt.launch(scope, MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT, new LoginTypeCoroutine(wechatInstalled, fragment, (LoginBinding) this.arg2, qqInstalled, null));
                return Unit.INSTANCE;
            }
            case 2: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(obj);
                PhoneInputFragment fragment = (PhoneInputFragment) this.arg1;
                // Resolves the region from the fragment's numeric country code. The same
                // PhoneNumberUtil, fetched again below, then supplies an as-you-type formatter for
                // that region.
                String region = PhoneInputFragment.presenterOf(fragment).getRegionCodeForCountryCode(fragment.country);
                PhoneNumberUtil phoneUtil = PhoneInputFragment.presenterOf(fragment);
                AsYouTypeFormatter formatter = phoneUtil.getAsYouTypeFormatter(region);
                PhoneInputBinding binding = (PhoneInputBinding) this.arg2;
                // Two listeners are added in order: the platform formatter for the region first,
                // then BaseOverlayItem with the fragment and region. Each run of this lambda adds
                // another pair to the same field.
                binding.phoneField.addTextChangedListener(new PhoneNumberFormattingTextWatcher(region));
                binding.phoneField.addTextChangedListener(new BaseOverlayItem(fragment, 0, region));
                String flag = "";
                // Only a two-letter region gets a flag; for any other length, flag stays empty and
                // the label starts with a space.
                if (region.length() == 2) {
                    // Country flag emoji made of two regional indicator symbols
                    int first = Character.toUpperCase(region.charAt(0)) + 127397;
                    int second = Character.toUpperCase(region.charAt(1)) + 127397;
                    // Each letter is shifted into the regional indicator range: 'U' (85) becomes
                    // 127482. Every such code point lies above U+FFFF, so toChars writes a
                    // two-char surrogate pair, which is why the array has four slots and the
                    // second letter starts at index 2.
                    char[] chars = new char[4];
                    Character.toChars(first, chars, 0);
                    Character.toChars(second, chars, 2);
                    flag = new String(chars);
                }
                // For region "US" and country 1, the label is the US flag followed by " +1".
                String label = flag + " +" + fragment.country;
                // The label is handed to UiActionContinuation on the main dispatcher, together
                // with the binding.
                BuildersKt.launch(scope, MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT, new UiActionContinuation(binding, label, null, 0));
                return Unit.INSTANCE;
            }
            default:
                // Kinds without a body here fail loudly instead of returning a result.
                throw new IllegalStateException("SuspendActionLambda has no kind " + this._id);
        }
    }
}
