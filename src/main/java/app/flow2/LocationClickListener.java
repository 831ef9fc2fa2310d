/*
 * Three MainFragment handlers, chosen by kind. Kind 0 takes a View and either requests location
 * permissions behind an explanation overlay, or animates the map to LocationStore's last location
 * at zoom 16. Kind 1 takes a friend id, hides the filter bottom sheet and sends a CenterFriend
 * switch event. Any other kind takes a Long and navigates to the invite screen for Long.MIN_VALUE,
 * or to chat otherwise.
 */
package app.flow2;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;

import app.map.marker.CenterFriend;
import app.map.marker.SwitchEvent;
import app.map.marker2.MapViewWrapper;
import app.model2.LocationBean;
import app.net3.LocationStore;
import app.permission.PermissionChecker;
import app.util.CommonUtils;
import app.utils.ImageSurfaceWrapper;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import fun.calrovel.app.R;
import fun.calrovel.app.ui.main.MainFragment;
import androidx.core.os.BundleKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class LocationClickListener implements Function1 {
    /**
     * Selects the branch in invoke; the argument is a View for kind 0 and a Long for the others.
     */
    public final int kind;
    public final MainFragment fragment;

    public LocationClickListener(MainFragment mainFragment, int kind) {
        this.kind = kind;
        this.fragment = mainFragment;
    }

    @Override
    public final Object invoke(Object p0) {
        int i = this.kind;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter((View) p0, "it");
                MainFragment mainFragment = this.fragment;
                Context context = mainFragment.requireContext();
                if (!PermissionChecker.hasPermissions(context, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")) {
                    // The overlay is created once and stored on the fragment, so repeated taps
                    // reuse it.
                    ImageSurfaceWrapper imageSurfaceWrapper = mainFragment.permissionDialog;
                    if (imageSurfaceWrapper == null) {
                        imageSurfaceWrapper = new ImageSurfaceWrapper(context);
                        mainFragment.permissionDialog = imageSurfaceWrapper;
                    }
                    // checkNotNull throws if the fragment has no window at this point.
                    Window windowOf = CommonUtils.getWindowOf(mainFragment);
                    Intrinsics.checkNotNull(windowOf);
                    String explanation = mainFragment.getString(R.string.permission_location_explain);
                    Intrinsics.checkNotNullExpressionValue(explanation, "getString(...)");
                    imageSurfaceWrapper.showText(windowOf, explanation);
                    // On API 29 background location is requested along with coarse and fine; every
                    // other API level asks only for the two foreground permissions.
                    mainFragment.permissionLauncher.launch(Build.VERSION.SDK_INT != 29 ? new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"} : new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION"});
                } else {
                    // With permission held, the map moves only once LocationStore has a location;
                    // a null value leaves it unchanged.
                    LocationBean locationBean = (LocationBean) LocationStore.locationState.getValue();
                    if (locationBean != null) {
                        MapViewWrapper mapViewWrapper = mainFragment.mapView;
                        if (mapViewWrapper != null) {
                            mapViewWrapper.getMap().animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(locationBean.latitude, locationBean.longitude), 16.0f));
                        } else {
                            // An unassigned mapView throws here rather than silently skipping the
                            // animation.
                            Intrinsics.throwUninitializedPropertyAccessException("mapView");
                            throw null;
                        }
                    }
                }
                return Unit.INSTANCE;
            case 1:
                long longValue = ((Long) p0).longValue();
                MainFragment mainFragment2 = this.fragment;
                BottomSheetBehavior bottomSheetBehavior = mainFragment2.filterSheetBehavior;
                if (bottomSheetBehavior != null) {
                    // State 5 is BottomSheetBehavior.STATE_HIDDEN, so the filter sheet closes
                    // before the map recentres on the friend.
                    bottomSheetBehavior.setState(5);
                }
                // Recentring is left to the view model; this only wraps the id in a SwitchEvent.
                mainFragment2.getMainViewModel().onEvent(new SwitchEvent(new CenterFriend(longValue, null)));
                return Unit.INSTANCE;
            default:
                Long id = (Long) p0;
                long longValue2 = id.longValue();
                NavController navController = FragmentKt.findNavController(this.fragment);
                // Long.MIN_VALUE marks the invite entry rather than a chat id.
                if (longValue2 == Long.MIN_VALUE) {
                    navController.navigate(R.id.destInvite, null, null);
                } else {
                    // The boxed id is passed under the key "id" for the chat destination.
                    navController.navigate(R.id.action_destMain_to_destChat, BundleKt.bundleOf(new Pair("id", id)), null);
                }
                return Unit.INSTANCE;
        }
    }
}
