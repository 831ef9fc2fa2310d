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

/**
 * View binding for a camera screen: a PreviewView, a CaptureView, a card, a play button, and a
 * group of three icons with count labels and a title. ivReadIcon1-3 map to iconOne-Three, and
 * tvReadCount1-3 plus tvReadTitle map to labelOne-Four.
 */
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
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
