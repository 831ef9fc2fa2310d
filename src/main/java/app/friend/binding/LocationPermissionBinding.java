package app.friend.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import fun.calrovel.app.ui.widget.PermissionStatusText;

/**
 * View binding for frag_location_permission. Its readers name the same views three ways, all
 * kept here: LocationPermissionFragment by role (headerView = close button, contentView = grabber,
 * primaryButton / primaryLabel = coarse / fine location, backgroundItem, secondaryButton = battery
 * optimisation, tertiaryButton = background run, detailItem = notifications), the permission
 * refresh by permission (coarseLocationItem ... notificationItem, permissionGroup = the items
 * shown once location is granted) and the notification click by notificationSwitch.
 */
public final class LocationPermissionBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View contentView;
    public final AppCompatImageView headerView;
    public final LinearLayout permissionGroup;
    public final PermissionStatusText backgroundItem;
    public final PermissionStatusText backgroundLocationItem;
    public final PermissionStatusText secondaryButton;
    public final PermissionStatusText batteryItem;
    public final PermissionStatusText tertiaryButton;
    public final PermissionStatusText primaryButton;
    public final PermissionStatusText coarseLocationItem;
    public final PermissionStatusText primaryLabel;
    public final PermissionStatusText fineLocationItem;
    public final PermissionStatusText detailItem;
    public final PermissionStatusText notificationItem;
    public final PermissionStatusText notificationSwitch;

    public LocationPermissionBinding(ConstraintLayout constraintLayout, View grabber, AppCompatImageView ivClose, LinearLayout llExtra, PermissionStatusText permBackgroundLocation, PermissionStatusText permBatteryOptimization, PermissionStatusText permBgRun, PermissionStatusText permCoarseLocation, PermissionStatusText permFineLocation, PermissionStatusText permNotification) {
        this.root = constraintLayout;
        this.contentView = grabber;
        this.headerView = ivClose;
        this.permissionGroup = llExtra;
        this.backgroundItem = permBackgroundLocation;
        this.backgroundLocationItem = permBackgroundLocation;
        this.secondaryButton = permBatteryOptimization;
        this.batteryItem = permBatteryOptimization;
        this.tertiaryButton = permBgRun;
        this.primaryButton = permCoarseLocation;
        this.coarseLocationItem = permCoarseLocation;
        this.primaryLabel = permFineLocation;
        this.fineLocationItem = permFineLocation;
        this.detailItem = permNotification;
        this.notificationItem = permNotification;
        this.notificationSwitch = permNotification;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
