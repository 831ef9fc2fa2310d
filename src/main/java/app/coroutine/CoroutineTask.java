package app.coroutine;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.NavOptions;

import app.flow2.ChatStatusViewModel;
import app.flow2.MapChatCardKt;
import app.start.LaunchFragmentCoroutine;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.login.LoginActivity;
import fun.calrovel.app.ui.start.LaunchFragment;
import fun.calrovel.app.ui.widget.PasterAnimView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Suspend blocks of several screens, selected by kind; first, second and third carry what the
 * block needs, typed by kind (the launch's scope arrives as the receiver). Kinds written so far:
 * 3, 5, 6 - the "abort deletion" button of a sign-in refused for a pending deletion (first the
 *      cancel token, second the dialog, third the CodeInputFragment, LoginFragment or
 *      OtherLoginFragment): SignInSteps.abortAccountDeletion.
 * 4 - LoginActivity's back-stack watch (first its NavHostFragment, second the activity).
 * 28 - LaunchFragment once the privacy agreement is accepted (first the fragment, second its
 *      NavController): the SDKs start off the main thread and the launch screen is entered again,
 *      so it routes as on a start with consent.
 * 29 - the map chat card's touch events (first the map's sticker layer, second the card's view
 *      model, the event as the receiver): MapChatCard's chatCardTouched.
 * Kinds 18 and 24 (the done-animation screens) are split out to this package's done-animation task.
 */
public final class CoroutineTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public Object receiver;
    public int label;

    public CoroutineTask(Object first, Object second, Object third, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public CoroutineTask(Object first, Object second, Continuation continuation, int kind) {
        this(first, second, null, continuation, kind);
    }

    public CoroutineTask(Object first, Continuation continuation, int kind) {
        this(first, null, null, continuation, kind);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((CoroutineTask) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        CoroutineTask copy = new CoroutineTask(this.first, this.second, this.third, completion, this.kind);
        copy.receiver = value;
        return copy;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        switch (this.kind) {
            case 28: {
                LaunchFragment fragment = (LaunchFragment) this.first;
                NavController navController = (NavController) this.second;
                BuildersKt.launch((CoroutineScope) this.receiver, Dispatchers.getIO(), CoroutineStart.DEFAULT, new LaunchFragmentCoroutine(fragment, null, 0));
                // The launch screen replaces itself: its onViewCreated reads the consent again.
                navController.navigate(R.id.destLaunch, null, new NavOptions.Builder().setPopUpTo(R.id.destLaunch, true).build());
                return Unit.INSTANCE;
            }
            case 3:
            case 5:
            case 6: {
                if (this.label == 0) {
                    this.label = 1;
                    Object done = SignInStepsKt.abortAccountDeletion((String) this.first, (DialogInterface) this.second, (Fragment) this.third, this);
                    if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return done;
                    }
                }
                return Unit.INSTANCE;
            }
            case 4: {
                if (this.label == 0) {
                    this.label = 1;
                    Object done = SignInStepsKt.watchLoginBackStack((CoroutineScope) this.receiver, (NavHostFragment) this.first, (LoginActivity) this.second, this);
                    if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return done;
                    }
                }
                return Unit.INSTANCE;
            }
            case 29: {
                // The map chat card's touch events (PasterLoadRoutine state 0: the event flow's
                // collectLatest body; the event is the receiver, first the sticker layer, second
                // the card's view model).
                if (this.label == 0) {
                    this.label = 1;
                    Object done = MapChatCardKt.chatCardTouched(this.receiver, (PasterAnimView) this.first, (ChatStatusViewModel) this.second, this);
                    if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return done;
                    }
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("CoroutineTask kind " + this.kind + " is not written yet");
        }
    }
}
