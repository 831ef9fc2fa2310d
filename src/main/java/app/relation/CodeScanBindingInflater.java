/*
 * Builds the code-scan view binding. It inflates frag_code_scan, adds it to the given parent only
 * when the attach flag is set, and then checks the required children in a fixed order. If all of
 * them are found, it returns a CodeScanBinding wrapping the root, the close button, the camera
 * preview, the scan overlay and four labels. Otherwise it throws an exception naming the first
 * missing id. INSTANCE is the single shared inflate function.
 */
package app.relation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.widget.GradientTextView;
import fun.calrovel.app.ui.widget.ScanView;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import app.friend.binding.CodeScanBinding;

public final class CodeScanBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * The arity and the name and signature strings only describe this reference to the Kotlin
     * runtime; invoke does not use them.
     */
    public static final CodeScanBindingInflater INSTANCE = new CodeScanBindingInflater(3, CodeScanBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lfun/calrovel/app/databinding/FragCodeScanBinding;", 0);

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // Inflating with attachToRoot set to false returns the layout root itself, which the
        // ConstraintLayout cast at the end depends on; when the flag is true the parent must be
        // non-null for addView.
        View inflate = layoutInflater.inflate(R.layout.frag_code_scan, viewGroup, false);
        if (booleanValue) {
            viewGroup.addView(inflate);
        }
        // i tracks the id being looked up, so the exception names the first missing child; if
        // scanView is absent, for example, lookups stop there and the message carries scanView's
        // resource name.
        int i = R.id.ivClose;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivClose);
        if (appCompatImageView != null) {
            i = R.id.preview;
            // The preview card must be present, but only its previewView child is kept in the
            // binding.
            if (((CardView) ViewBindings.findChildViewById(inflate, R.id.preview)) != null) {
                i = R.id.previewView;
                PreviewView previewView = (PreviewView) ViewBindings.findChildViewById(inflate, R.id.previewView);
                if (previewView != null) {
                    i = R.id.scanView;
                    ScanView scanView = (ScanView) ViewBindings.findChildViewById(inflate, R.id.scanView);
                    if (scanView != null) {
                        i = R.id.tvFlashlight;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvFlashlight);
                        if (appCompatTextView != null) {
                            i = R.id.tvGrant;
                            // tvGrant is the grant prompt that the permission flow later shows and
                            // hides.
                            GradientTextView gradientTextView = (GradientTextView) ViewBindings.findChildViewById(inflate, R.id.tvGrant);
                            if (gradientTextView != null) {
                                i = R.id.tvMyCode;
                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvMyCode);
                                if (appCompatTextView2 != null) {
                                    i = R.id.tvPhoto;
                                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvPhoto);
                                    if (appCompatTextView3 != null) {
                                        // The layout root must be a ConstraintLayout, otherwise
                                        // this cast throws ClassCastException.
                                        return new CodeScanBinding((ConstraintLayout) inflate, appCompatImageView, previewView, scanView, appCompatTextView, gradientTextView, appCompatTextView2, appCompatTextView3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public CodeScanBindingInflater(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
