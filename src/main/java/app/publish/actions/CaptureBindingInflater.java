/*
 * Builds the capture screen's view binding from the frag_capture layout, as a three-argument
 * Kotlin function reference, so INSTANCE can be passed wherever an (inflater, parent, attach)
 * function is expected. invoke inflates the layout and attaches it if asked. It then looks up each
 * required child by ID in a fixed order and builds a CameraBinding only once every lookup
 * succeeds. A missing view stops the chain and becomes a NullPointerException that names the first
 * absent ID.
 */
package app.publish.actions;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.friend.binding.CameraBinding;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.widget.CaptureView;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * FragCaptureBinding 的 inflate 函数引用
 */
public final class CaptureBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * Shared stateless instance. The arity 3 and the JVM signature string are reference metadata
     * that the Kotlin runtime reports for this function reference, and the arity must match the
     * three arguments of invoke.
     */
    public static final CaptureBindingInflater INSTANCE = new CaptureBindingInflater(3, CameraBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lfun/calrovel/app/databinding/FragCaptureBinding;", 0);

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Arguments arrive untyped: obj is the LayoutInflater, obj2 the parent ViewGroup and obj3
        // the attach flag. A non-Boolean obj3 fails this cast, and a null parent works only when
        // attach is false, because addView is called on it otherwise.
        boolean booleanValue = (Boolean) obj3;
        // Inflating with attachToRoot false still uses the parent for layout params, but it
        // returns the layout root itself rather than the parent, and the binding needs that root.
        View inflate = ((LayoutInflater) obj).inflate(R.layout.frag_capture, (ViewGroup) obj2, false);
        // Attaching by hand afterwards keeps the returned view as the root while still honoring
        // the caller's attach request.
        if (booleanValue) {
            ((ViewGroup) obj2).addView(inflate);
        }
        // missingId is set to each ID just before its lookup, so when a lookup returns null the
        // throw at the end reports exactly that view. For example, if btnPick and captureView
        // exist but groupLock does not, the message names groupLock.
        int missingId = R.id.btnPick;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(inflate, R.id.btnPick);
        if (appCompatButton != null) {
            missingId = R.id.captureView;
            CaptureView captureView = (CaptureView) ViewBindings.findChildViewById(inflate, R.id.captureView);
            if (captureView != null) {
                missingId = R.id.groupLock;
                Group group = (Group) ViewBindings.findChildViewById(inflate, R.id.groupLock);
                if (group != null) {
                    missingId = R.id.iv1;
                    // iv1 and iv2 are only checked for presence and are not passed into the
                    // binding, yet if either is absent, inflation still fails.
                    if (((AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.iv1)) != null) {
                        missingId = R.id.iv2;
                        if (((AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.iv2)) != null) {
                            missingId = R.id.ivClose;
                            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivClose);
                            if (appCompatImageView != null) {
                                missingId = R.id.ivFlash;
                                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivFlash);
                                if (appCompatImageView2 != null) {
                                    missingId = R.id.ivSwitch;
                                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivSwitch);
                                    if (appCompatImageView3 != null) {
                                        missingId = R.id.preview;
                                        CardView cardView = (CardView) ViewBindings.findChildViewById(inflate, R.id.preview);
                                        if (cardView != null) {
                                            missingId = R.id.previewView;
                                            PreviewView previewView = (PreviewView) ViewBindings.findChildViewById(inflate, R.id.previewView);
                                            if (previewView != null) {
                                                missingId = R.id.tvCaptureTips;
                                                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvCaptureTips);
                                                if (appCompatTextView != null) {
                                                    missingId = R.id.tvScale1;
                                                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvScale1);
                                                    if (appCompatTextView2 != null) {
                                                        missingId = R.id.tvScale2;
                                                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvScale2);
                                                        if (appCompatTextView3 != null) {
                                                            missingId = R.id.tvTip;
                                                            AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvTip);
                                                            if (appCompatTextView4 != null) {
                                                                // Thirteen views reach the constructor in this
                                                                // order. The root cast assumes the layout's top
                                                                // element is a ConstraintLayout; if it is not, a
                                                                // ClassCastException is raised here instead of the
                                                                // NullPointerException below.
                                                                return new CameraBinding((ConstraintLayout) inflate, appCompatButton, captureView, group, appCompatImageView, appCompatImageView2, appCompatImageView3, cardView, previewView, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the ID into its
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    /**
     * Passes the reference metadata through unchanged; INSTANCE is the only place this constructor
     * is called.
     */
    public CaptureBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
