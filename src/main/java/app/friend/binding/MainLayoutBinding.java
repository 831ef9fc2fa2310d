/*
 * Gives the home screen code typed, final handles to every view of the map layer, found once by
 * bind. bind looks each id up under the inflated root and fails fast on the first one absent. It
 * then casts the results by position into the constructor, which also fills the three alias
 * fields. After that the binding only hands out references and never looks views up again.
 */
package app.friend.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.widget.FootprintMaskView;
import fun.calrovel.app.ui.widget.MarkerLayerLayout;
import fun.calrovel.app.ui.widget.PasterAnimView;
import fun.calrovel.app.ui.widget.PointsLayout;
import fun.calrovel.app.ui.widget.TabIndicator;

/**
 * View binding for layout_map, the home screen's map layer (inflated into frag_main once the map
 * is set up; MainFragment.locationPermissionHelper holds it). Readers' names: content = the map
 * container (mapContainer), avatarImage = profileTab (the profile tab shows the signed-in user's
 * avatar), labelText = the address line, state = the sticker layer (its activated flag follows
 * the fragment's resume/pause), pointsLayout = pointsPanel. The home chrome (homeHeader,
 * homeSearch, homeMenu, homeFab), the user and map action rows, the sheet coordinator and the
 * friend card indicator are the views the markers-state sync switches; they start gone.
 */
public final class MainLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final Guideline guideline;
    public final FrameLayout content;
    public final FrameLayout mapContainer;
    public final FootprintMaskView footprintMask;
    public final MarkerLayerLayout markerLayer;
    public final View overlay;
    public final ShapeableImageView avatarImage;
    public final ShapeableImageView profileTab;
    public final AppCompatTextView labelText;
    public final AppCompatTextView messageBadge;
    public final AppCompatImageView mistIcon;
    public final AppCompatImageView mistTips;
    public final AppCompatImageView locationHelp;
    public final PointsLayout pointsPanel;
    public final PasterAnimView state;
    public final View emptyView;
    public final PointsLayout pointsLayout;
    public final View userActions;
    public final View mapActions;
    public final View homeHeader;
    public final View homeSearch;
    public final View homeMenu;
    public final View homeFab;
    public final CoordinatorLayout coordinator;
    public final TabIndicator friendIndicator;

    /**
     * Takes root and then 22 views in the order of bind's id array. content, avatarImage and
     * pointsPanel are each stored twice, also under their alias names.
     */
    public MainLayoutBinding(ConstraintLayout root, Guideline guideline, FrameLayout content, FootprintMaskView footprintMask, MarkerLayerLayout markerLayer, View overlay, ShapeableImageView avatarImage, AppCompatTextView labelText, AppCompatTextView messageBadge, AppCompatImageView mistIcon, AppCompatImageView mistTips, AppCompatImageView locationHelp, PointsLayout pointsPanel, PasterAnimView state, View emptyView, View userActions, View mapActions, View homeHeader, View homeSearch, View homeMenu, View homeFab, CoordinatorLayout coordinator, TabIndicator friendIndicator) {
        this.root = root;
        this.guideline = guideline;
        this.content = content;
        this.mapContainer = content;
        this.footprintMask = footprintMask;
        this.markerLayer = markerLayer;
        this.overlay = overlay;
        this.avatarImage = avatarImage;
        this.profileTab = avatarImage;
        this.labelText = labelText;
        this.messageBadge = messageBadge;
        this.mistIcon = mistIcon;
        this.mistTips = mistTips;
        this.locationHelp = locationHelp;
        this.pointsPanel = pointsPanel;
        this.state = state;
        this.emptyView = emptyView;
        this.pointsLayout = pointsPanel;
        this.userActions = userActions;
        this.mapActions = mapActions;
        this.homeHeader = homeHeader;
        this.homeSearch = homeSearch;
        this.homeMenu = homeMenu;
        this.homeFab = homeFab;
        this.coordinator = coordinator;
        this.friendIndicator = friendIndicator;
    }

    /** Binds an inflated layout_map; throws naming the first view it lacks. */
    public static MainLayoutBinding bind(View view) {
        // Order is load-bearing: views[i] becomes the constructor's (i + 2)th argument, after the
        // root. For example ids[5], R.id.ivProfile, lands in views[5], is cast to
        // ShapeableImageView and becomes avatarImage and profileTab. Inserting an id without the
        // matching constructor parameter and cast shifts every later view, giving a
        // ClassCastException or a view under the wrong field.
        int[] ids = {R.id.guideline, R.id.content, R.id.footprintMask, R.id.markerLayer, R.id.overlay, R.id.ivProfile, R.id.tvAddress, R.id.tvMessageBadge, R.id.ivMist, R.id.ivMistTips, R.id.ivLocationHelp, R.id.pointsPanel, R.id.pasterView, R.id.emptyView, R.id.userActions, R.id.mapActions, R.id.homeHeader, R.id.homeSearch, R.id.homeMenu, R.id.homeFab, R.id.coordinator, R.id.friendIndicator};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findViewById searches view and its descendants, so a child with the same id deeper
            // in the tree can satisfy the lookup; the first match it finds wins.
            views[i] = view.findViewById(ids[i]);
            // Stops at the first missing id in array order, so a layout lacking several views
            // reports only the earliest. getResourceName turns the int id into its
            // package:type/name form for the message.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
        // Eight entries, views[4] and views[13] to views[19], are passed uncast because their
        // fields are plain View.
        return new MainLayoutBinding((ConstraintLayout) view, (Guideline) views[0], (FrameLayout) views[1], (FootprintMaskView) views[2], (MarkerLayerLayout) views[3], views[4], (ShapeableImageView) views[5], (AppCompatTextView) views[6], (AppCompatTextView) views[7], (AppCompatImageView) views[8], (AppCompatImageView) views[9], (AppCompatImageView) views[10], (PointsLayout) views[11], (PasterAnimView) views[12], views[13], views[14], views[15], views[16], views[17], views[18], views[19], (CoordinatorLayout) views[20], (TabIndicator) views[21]);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
