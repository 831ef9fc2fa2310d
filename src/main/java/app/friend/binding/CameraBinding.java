/*
 * Binds the views of a camera capture screen: a CameraX PreviewView, a CaptureView, a card, a
 * group, three icons, four labels and a button, all under a ConstraintLayout root. Several views
 * are reachable under two field names, the generic names set first and the names CaptureView
 * reads. Both names point at the same object, so a view configured through one name is the same
 * view seen through the other.
 */
package app.friend.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import fun.calrovel.app.ui.widget.CaptureView;

public final class CameraBinding implements ViewBinding {
    public final AppCompatButton button;
    public final CaptureView captureView;
    public final CardView cardView;
    public final Group group;
    public final AppCompatImageView iconOne;
    public final AppCompatImageView iconThree;
    public final AppCompatImageView iconTwo;
    public final AppCompatTextView labelFour;
    public final AppCompatTextView labelOne;
    public final AppCompatTextView labelThree;
    public final AppCompatTextView labelTwo;
    public final PreviewView previewView;
    public final ConstraintLayout root;
    // The names CaptureView reads (CaptureBindingInflater's views): recordHintGroup = groupLock,
    // backButton = ivClose, topBar = ivFlash, switchButton = ivSwitch, galleryButton = btnPick,
    // tipView = tvTip (the tap/hold hint).
    public final Group recordHintGroup;
    public final AppCompatImageView backButton;
    public final AppCompatImageView switchButton;
    public final AppCompatButton galleryButton;
    public final AppCompatImageView topBar;
    public final AppCompatTextView tipView;

    /**
     * Parameters arrive in a fixed positional order. Swapping two of the same type, such as the
     * three icons, still compiles but binds the wrong view under both of its names.
     */
    public CameraBinding(ConstraintLayout root, AppCompatButton btnPreviewPlay, CaptureView captureView, Group flReadGroup, AppCompatImageView ivReadIcon1, AppCompatImageView ivReadIcon2, AppCompatImageView ivReadIcon3, CardView cardView, PreviewView previewView, AppCompatTextView tvReadCount1, AppCompatTextView tvReadCount2, AppCompatTextView tvReadCount3, AppCompatTextView tvReadTitle) {
        this.root = root;
        this.button = btnPreviewPlay;
        this.captureView = captureView;
        this.group = flReadGroup;
        this.iconOne = ivReadIcon1;
        this.iconTwo = ivReadIcon2;
        this.iconThree = ivReadIcon3;
        this.cardView = cardView;
        this.previewView = previewView;
        this.labelOne = tvReadCount1;
        this.labelTwo = tvReadCount2;
        this.labelThree = tvReadCount3;
        this.labelFour = tvReadTitle;
        // These assignments reuse the objects stored above rather than new views. For example,
        // backButton and iconOne are the same AppCompatImageView, so hiding one hides the other.
        this.recordHintGroup = flReadGroup;
        this.backButton = ivReadIcon1;
        this.switchButton = ivReadIcon3;
        this.galleryButton = btnPreviewPlay;
        this.topBar = ivReadIcon2;
        this.tipView = tvReadTitle;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
