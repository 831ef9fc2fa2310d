package app.friend.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import fun.calrovel.app.ui.widget.RoundFrameLayout;

/**
 * View binding for frag_stay_points (the stay-point sheet), built by
 * app.geo.tasks.StayPointsBindingInflater. Readers' names for the same views are kept as aliases:
 * btnSave = tvAction ("I'm here" / "I've been here"), container = mapWrapper = pointArea (the
 * rounded map box, the map view goes in at index 0), viewContainer = mapContainer (the overlay in
 * the box that holds the marker), ivShare = shareBtn, ivDelete = deleteBtn, ivClose = closeBtn,
 * ivNow = nowBadge, tabs = tabContainer = pointsContainer, touchView = touchArea, tvTitle = tvType
 * = etName (place name with its type icon), tvDesc = tvFromTo = etDesc (the time range), tvStayDesc
 * = tvStay, tvAddress = address.
 */
public final class FragStayPointsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView btnSave;
    public final AppCompatTextView tvAction;
    public final RoundFrameLayout container;
    public final RoundFrameLayout mapWrapper;
    public final RoundFrameLayout pointArea;
    public final AppCompatImageView ivClose;
    public final AppCompatImageView closeBtn;
    public final AppCompatImageView ivDelete;
    public final AppCompatImageView deleteBtn;
    public final View ivNow;
    public final View nowBadge;
    public final AppCompatImageView ivShare;
    public final AppCompatImageView shareBtn;
    public final LinearLayout tabs;
    public final LinearLayout tabContainer;
    public final LinearLayout pointsContainer;
    public final View touchView;
    public final View touchArea;
    public final AppCompatTextView tvAddress;
    public final AppCompatTextView address;
    public final AppCompatTextView tvDesc;
    public final AppCompatTextView tvFromTo;
    public final AppCompatTextView etDesc;
    public final AppCompatTextView tvStayDesc;
    public final AppCompatTextView tvStay;
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView tvType;
    public final AppCompatTextView etName;
    public final FrameLayout viewContainer;
    public final FrameLayout mapContainer;

    public FragStayPointsBinding(ConstraintLayout root, AppCompatTextView btnSave, RoundFrameLayout container, AppCompatImageView ivClose, AppCompatImageView ivDelete, View ivNow, AppCompatImageView ivShare, LinearLayout tabs, View touchView, AppCompatTextView tvAddress, AppCompatTextView tvDesc, AppCompatTextView tvStayDesc, AppCompatTextView tvTitle, FrameLayout viewContainer) {
        this.root = root;
        this.btnSave = btnSave;
        this.tvAction = btnSave;
        this.container = container;
        this.mapWrapper = container;
        this.pointArea = container;
        this.ivClose = ivClose;
        this.closeBtn = ivClose;
        this.ivDelete = ivDelete;
        this.deleteBtn = ivDelete;
        this.ivNow = ivNow;
        this.nowBadge = ivNow;
        this.ivShare = ivShare;
        this.shareBtn = ivShare;
        this.tabs = tabs;
        this.tabContainer = tabs;
        this.pointsContainer = tabs;
        this.touchView = touchView;
        this.touchArea = touchView;
        this.tvAddress = tvAddress;
        this.address = tvAddress;
        this.tvDesc = tvDesc;
        this.tvFromTo = tvDesc;
        this.etDesc = tvDesc;
        this.tvStayDesc = tvStayDesc;
        this.tvStay = tvStayDesc;
        this.tvTitle = tvTitle;
        this.tvType = tvTitle;
        this.etName = tvTitle;
        this.viewContainer = viewContainer;
        this.mapContainer = viewContainer;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
