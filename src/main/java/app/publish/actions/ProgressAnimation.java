/*
 * Sets a progress indicator to a fixed milestone value from inside a coroutine, with the step
 * chosen at construction selecting 10, 100 or 950. invoke follows the suspend-lambda protocol:
 * create builds a fresh instance carrying the same binding and step with the caller's
 * continuation, then invokeSuspend runs the body once with Unit. On an indicator whose max is
 * 1000, these milestones are 1%, 10% and 95%.
 */
package app.publish.actions;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.friend.binding.FlexibleBinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ProgressAnimation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the milestone; 0, 1 and 2 are distinct, and any other value behaves like 2.
     */
    public final int step;
    /**
     * Source of the indicator; its rightView is read at run time, not when the lambda is built.
     */
    public final FlexibleBinding binding;

    public ProgressAnimation(FlexibleBinding binding, Continuation completion, int step) {
        super(2, completion);
        this.step = step;
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        int step = this.step;
        CoroutineScope scope2 = (CoroutineScope) scope;
        Continuation completion2 = (Continuation) completion;
        // Every branch does the same thing; step only matters in create and invokeSuspend, so the
        // switch changes nothing here.
        switch (step) {
            case 0: {
                // A fresh instance is needed because the suspend machinery runs the body on a
                // lambda bound to this call's continuation, not on the stored template.
                ProgressAnimation animator = (ProgressAnimation) create(scope2, completion2);
                Unit unit = Unit.INSTANCE;
                animator.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                ProgressAnimation animator = (ProgressAnimation) create(scope2, completion2);
                Unit unit = Unit.INSTANCE;
                animator.invokeSuspend(unit);
                return unit;
            }
            case 2: {
                ProgressAnimation animator = (ProgressAnimation) create(scope2, completion2);
                Unit unit = Unit.INSTANCE;
                animator.invokeSuspend(unit);
                return unit;
            }
            default: {
                ProgressAnimation animator = (ProgressAnimation) create(scope2, completion2);
                Unit unit = Unit.INSTANCE;
                animator.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        int step = this.step;
        switch (step) {
            case 0:
                return new ProgressAnimation(binding, completion, 0);
            case 1:
                return new ProgressAnimation(binding, completion, 1);
            case 2:
                return new ProgressAnimation(binding, completion, 2);
            default:
                // Any step other than 0, 1 or 2 is normalized to 3, which invokeSuspend treats the
                // same as 2.
                return new ProgressAnimation(binding, completion, 3);
        }
    }

    @Override
    public final Object invokeSuspend(Object value) {
        int step = this.step;
        Unit unit = Unit.INSTANCE;
        FlexibleBinding binding = this.binding;
        switch (step) {
            case 0: {
                // Rethrows if the resumed value is a failed Result; with the Unit passed by invoke
                // it returns normally.
                ResultKt.throwOnFailure(value);
                // Throws ClassCastException if rightView is not a CircularProgressIndicator.
                CircularProgressIndicator progressIndicator = (CircularProgressIndicator) binding.rightView;
                progressIndicator.setProgress(10);
                break;
            }
            case 1: {
                ResultKt.throwOnFailure(value);
                CircularProgressIndicator progressIndicator = (CircularProgressIndicator) binding.rightView;
                progressIndicator.setProgress(100);
                break;
            }
            case 2: {
                ResultKt.throwOnFailure(value);
                CircularProgressIndicator progressIndicator = (CircularProgressIndicator) binding.rightView;
                progressIndicator.setProgress(950);
                break;
            }
            // Shares the 950 value with case 2, so steps 2, 3 and any normalized value all end at
            // 95% of a 1000 max.
            default: {
                ResultKt.throwOnFailure(value);
                CircularProgressIndicator progressIndicator = (CircularProgressIndicator) binding.rightView;
                progressIndicator.setProgress(950);
                break;
            }
        }
        return unit;
    }
}
