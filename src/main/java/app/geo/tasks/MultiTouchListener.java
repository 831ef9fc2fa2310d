/*
 * Handles raw touch events per kind, with target cast to a different type in each. Kind 0 clears
 * text focus when a touch starts outside the two text fields, kind 1 forwards to a
 * GestureDetector, kind 2 times releases on an AlphaTarget, and any other kind runs a captcha
 * slider. The slider keeps its state in the dialog: statusState moves from idle to dragging on
 * press, then from dragging to released or idle on lift. lastPosition holds the tracked pointer id
 * or -1, and dragDistance holds the last raw X. Kinds 0 and 2 never consume an event.
 */
package app.geo.tasks;

import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import fun.calrovel.app.R;

import app.captcha.CaptchaDialog;
import app.captcha.CaptchaJob;
import app.captcha.SliderDragging;
import app.captcha.SliderIdle;
import app.captcha.SliderReleased;
import model.SlideCaptcha;
import app.friend.binding.ActionSheetBinding;
import app.friend.binding.CreatePointBinding;
import app.ui.AlphaTarget;
import androidx.core.math.MathUtils;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class MultiTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public MultiTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean z = false;
        switch (this.kind) {
            case 0:
                CreatePointBinding createPointBinding = (CreatePointBinding) this.target;
                // Action 0 is ACTION_DOWN; touches that start on R.id.etSearch or R.id.etName keep
                // their focus.
                if (motionEvent.getActionMasked() == 0 && view.getId() != R.id.etSearch && view.getId() != R.id.etName) {
                    // getFocusedChild returns the direct child that holds or contains focus, and
                    // clearing it drops the focus inside it; if nothing is focused, nothing
                    // changes.
                    View focusedChild = createPointBinding.root.getFocusedChild();
                    if (focusedChild != null) {
                        focusedChild.clearFocus();
                        break;
                    }
                }
                break;
            case 1:
                // The detector's result is returned, so the view consumes exactly what the
                // detector handled.
                z = ((GestureDetector) this.target).onTouchEvent(motionEvent);
                break;
            case 2:
                AlphaTarget alphaTarget = (AlphaTarget) this.target;
                // Only ACTION_UP is timed; presses and moves are ignored.
                if (motionEvent.getAction() == 1) {
                    // a release more than 300 ms after the previous one starts a new tap sequence
                    long uptimeMillis = SystemClock.uptimeMillis() - alphaTarget.lastTapTime;
                    // A negative gap also resets the sequence, while a gap of exactly 300 ms still
                    // continues it.
                    if (uptimeMillis < 0 || uptimeMillis > 300) {
                        alphaTarget.repeatedTap = false;
                    }
                    // onTap sees repeatedTap as false on the first release of a sequence and true
                    // on later ones. For example, releases at 1000 and 1250 ms share a sequence,
                    // but a release at 1600 ms starts a new one.
                    alphaTarget.onTap();
                    alphaTarget.repeatedTap = true;
                    alphaTarget.lastTapTime = SystemClock.uptimeMillis();
                    break;
                }
                break;
            default:
                CaptchaDialog captchaDialog = (CaptchaDialog) this.target;
                // A null event throws here, before any state is read.
                Intrinsics.checkNotNull(motionEvent);
                MutableStateFlow statusState = captchaDialog.statusState;
                int actionMasked = motionEvent.getActionMasked();
                int actionIndex = motionEvent.getActionIndex();
                // These singletons are the expected values for compareAndSet, so each transition
                // happens only from the exact state it expects, and a repeated lift cannot fire
                // twice.
                Object idle = SliderIdle.INSTANCE;
                SliderDragging dragging = SliderDragging.INSTANCE;
                switch (actionMasked) {
                    case 0:
                        // A press starts a drag only when a captcha image is loaded and the status
                        // is idle; otherwise the press is not consumed.
                        SlideCaptcha captchaData = (SlideCaptcha) captchaDialog.captchaState.getValue();
                        Object str = captchaData != null ? captchaData.image : null;
                        if (!(str == null)) {
                            if (statusState.compareAndSet(idle, dragging)) {
                                captchaDialog.dragging = false;
                                captchaDialog.dragDistance = motionEvent.getRawX();
                                // The id of the pointer at index 0 is tracked, so moves and lifts
                                // of other pointers do not drive the slider.
                                captchaDialog.lastPosition = motionEvent.getPointerId(0);
                                ActionSheetBinding actionSheetBinding = captchaDialog.binding;
                                if (actionSheetBinding != null) {
                                    // Stops the parent from intercepting, so a scrolling container
                                    // cannot take the drag away; this is released again on lift.
                                    actionSheetBinding.container.getParent().requestDisallowInterceptTouchEvent(true);
                                    z = true;
                                    break;
                                } else {
                                    // If the dialog's binding was never set, this throws the
                                    // lateinit error rather than a plain NullPointerException.
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                        } else if (captchaDialog.loadFailed) {
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(captchaDialog), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CaptchaJob(captchaDialog, null, 0));
                        }
                        z = false;
                        break;
                    case 1:
                    case 3:
                        // Lift or cancel ends tracking. A drag that passed the slop becomes
                        // SliderReleased with the last offset, and a mere tap returns to idle; the
                        // compareAndSet leaves any other status untouched.
                        captchaDialog.lastPosition = -1;
                        statusState.compareAndSet(dragging, captchaDialog.dragging ? new SliderReleased(captchaDialog.dragOffset) : idle);
                        captchaDialog.dragging = false;
                        ActionSheetBinding actionSheetBinding2 = captchaDialog.binding;
                        if (actionSheetBinding2 != null) {
                            actionSheetBinding2.container.getParent().requestDisallowInterceptTouchEvent(false);
                            z = true;
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    case 2:
                        int i = captchaDialog.lastPosition;
                        // -1 means no drag is tracked, so the move is not consumed.
                        if (i == -1) {
                            z = false;
                            break;
                        }
                        // If the tracked pointer is missing from this event, the event is consumed
                        // without moving anything.
                        if (motionEvent.findPointerIndex(i) == -1) {
                            z = true;
                            break;
                        }
                        // This is the delta from the last stored raw X. Before the slop is passed,
                        // that is still the press point, because dragDistance is only updated
                        // after a move is applied.
                        float rawX = motionEvent.getRawX() - captchaDialog.dragDistance;
                        if (!captchaDialog.dragging) {
                            // Example with touchSlop 8: a 5 px move is ignored, while a 9 px move
                            // starts the drag and is applied in full.
                            if (Math.abs(rawX) < captchaDialog.touchSlop) {
                                z = true;
                                break;
                            }
                            captchaDialog.dragging = true;
                        }
                        ActionSheetBinding actionSheetBinding3 = captchaDialog.binding;
                        if (actionSheetBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        int width = actionSheetBinding3.firstIcon.getWidth();
                        ActionSheetBinding actionSheetBinding4 = captchaDialog.binding;
                        if (actionSheetBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The travel range is the first icon's width minus the container's width.
                        int width2 = width - actionSheetBinding4.container.getWidth();
                        ActionSheetBinding actionSheetBinding5 = captchaDialog.binding;
                        if (actionSheetBinding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Example: an icon of 600 and a container of 100 give a range of 500. A
                        // translation of 200 plus a 60 px delta gives 260 and a fraction of 0.52;
                        // a move past either end is clamped to 0 or 500.
                        float translation = MathUtils.clamp(actionSheetBinding5.container.getTranslationX() + rawX, 0.0f, width2);
                        float fraction = translation / width2;
                        ActionSheetBinding actionSheetBinding6 = captchaDialog.binding;
                        if (actionSheetBinding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        actionSheetBinding6.container.setTranslationX(translation);
                        ActionSheetBinding actionSheetBinding7 = captchaDialog.binding;
                        if (actionSheetBinding7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View view2 = actionSheetBinding7.secondIcon;
                        int width3 = actionSheetBinding7.firstIcon.getWidth();
                        ActionSheetBinding actionSheetBinding8 = captchaDialog.binding;
                        if (actionSheetBinding8 != null) {
                            // The second icon travels the same fraction of the first icon's width
                            // minus its own; for example, with a second icon of 100, (600 - 100) *
                            // 0.52 = 260.
                            view2.setTranslationX((width3 - actionSheetBinding8.secondIcon.getWidth()) * fraction);
                            // The offset reported on release is the fraction scaled to 0..250,
                            // here round(0.52 * 250) = 130.
                            captchaDialog.dragOffset = MathKt.roundToInt(fraction * 250);
                            // Storing the current raw X makes the next move's delta incremental.
                            captchaDialog.dragDistance = motionEvent.getRawX();
                            z = true;
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    // Action 6 is ACTION_POINTER_UP. Only the tracked pointer's lift ends the
                    // drag, as in the up case; other pointers lifting are consumed without effect.
                    case 6:
                        if (motionEvent.getPointerId(actionIndex) == captchaDialog.lastPosition) {
                            captchaDialog.lastPosition = -1;
                            statusState.compareAndSet(dragging, captchaDialog.dragging ? new SliderReleased(captchaDialog.dragOffset) : idle);
                            captchaDialog.dragging = false;
                            ActionSheetBinding actionSheetBinding9 = captchaDialog.binding;
                            if (actionSheetBinding9 != null) {
                                actionSheetBinding9.container.getParent().requestDisallowInterceptTouchEvent(false);
                                z = true;
                                break;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            z = true;
                            break;
                        }
                    default:
                        // Every other action, such as a second pointer going down, is consumed.
                        z = true;
                        break;
                }
        }
        return z;
    }
}
