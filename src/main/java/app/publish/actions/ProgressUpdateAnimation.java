/*
 * Moves a progress indicator to a point inside one phase of a staged progress scale, from inside a
 * coroutine. Step 0 spreads a 0-to-1 fraction across 10..100, and steps 1 and 2 spread it across
 * 100..950, which lines up with the fixed milestones in ProgressAnimation. invoke follows the
 * suspend-lambda protocol: create copies the binding, fraction and step onto a new instance with
 * the caller's continuation, and invokeSuspend then sets the value once. UploadProgressListener
 * builds these instances and launches them on each progress callback.
 */
package app.publish.actions;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.friend.binding.FlexibleBinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;

import kotlinx.coroutines.CoroutineScope;

public final class ProgressUpdateAnimation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int step;
    public final FlexibleBinding binding;
    /**
     * Share of the current phase that is done, expected in 0..1; values outside that range push
     * the indicator past the phase bounds.
     */
    public final float fraction;

    public ProgressUpdateAnimation(FlexibleBinding binding, float fraction, Continuation completion, int step) {
        super(2, completion);
        this.step = step;
        this.binding = binding;
        this.fraction = fraction;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        int step = this.step;
        CoroutineScope scope2 = (CoroutineScope) scope;
        Continuation completion2 = (Continuation) completion;
        // All branches are identical; step only affects the range chosen in invokeSuspend.
        switch (step) {
            case 0: {
                ProgressUpdateAnimation updater = (ProgressUpdateAnimation) create(scope2, completion2);
                Unit unit = Unit.INSTANCE;
                updater.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                ProgressUpdateAnimation updater = (ProgressUpdateAnimation) create(scope2, completion2);
                Unit unit = Unit.INSTANCE;
                updater.invokeSuspend(unit);
                return unit;
            }
            default: {
                ProgressUpdateAnimation updater = (ProgressUpdateAnimation) create(scope2, completion2);
                Unit unit = Unit.INSTANCE;
                updater.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        int step = this.step;
        switch (step) {
            case 0: {
                float weight = this.fraction;
                return new ProgressUpdateAnimation(binding, weight, completion, 0);
            }
            case 1: {
                float weight = this.fraction;
                return new ProgressUpdateAnimation(binding, weight, completion, 1);
            }
            // Any step other than 0 or 1 is normalized to 2, which uses the same range as 1.
            default: {
                float weight = this.fraction;
                return new ProgressUpdateAnimation(binding, weight, completion, 2);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object value) {
        int step = this.step;
        Unit unit = Unit.INSTANCE;
        float fraction = this.fraction;
        FlexibleBinding binding = this.binding;
        switch (step) {
            case 0: {
                ResultKt.throwOnFailure(value);
                CircularProgressIndicator progressIndicator = (CircularProgressIndicator) binding.rightView;
                // Maps 0..1 onto 10..100; for example, a fraction of 0.5 gives roundToInt(45.0) +
                // 10 = 55, and 1.0 gives 100.
                progressIndicator.setProgress(MathKt.roundToInt(fraction * 90) + 10);
                break;
            }
            case 1: {
                ResultKt.throwOnFailure(value);
                CircularProgressIndicator progressIndicator2 = (CircularProgressIndicator) binding.rightView;
                // Maps 0..1 onto 100..950; for example, a fraction of 0.5 gives roundToInt(425.0)
                // + 100 = 525, and 1.0 gives 950.
                progressIndicator2.setProgress(MathKt.roundToInt(fraction * 850) + 100);
                break;
            }
            default: {
                ResultKt.throwOnFailure(value);
                CircularProgressIndicator progressIndicator3 = (CircularProgressIndicator) binding.rightView;
                // Same range as step 1, so these two steps differ only in the value they carry.
                progressIndicator3.setProgress(MathKt.roundToInt(fraction * 850) + 100);
                break;
            }
        }
        return unit;
    }
}
