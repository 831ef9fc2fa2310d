package app.main;

import android.view.View;
import android.view.ViewGroup;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.fragment.FragmentKt;
import androidx.viewpager2.widget.ViewPager2;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.platform.comjni.map.basemap.AppBaseMap;
import com.baidu.mapapi.model.LatLng;

import androidx.navigation.NavController;

import app.dialog.ClickListeners;
import app.flow2.LocationClickListener;
import app.flow2.MapControlClickListener;
import app.flow2.MainViewModel;
import app.flow2.MapChatCard;
import app.flow2.MapMarkerCoroutine;
import app.flow2.MapStatusChange;
import app.flow2.NavActionClickListener;
import app.flow2.PageChangeDispatcher;
import app.flow2.ProfileTabClick;
import app.friend.binding.MainLayoutBinding;
import app.map.marker.MapStatusChangedEvent;
import app.map.marker.MapStatusChangingEvent;
import app.map.marker.MapViewModel;
import app.map.marker2.MapStatusInfo;
import app.map.marker2.MapViewWrapper;
import app.model2.LocationBean;
import app.net3.LocationStore;
import app.task.UiActionContinuation;
import fun.calrovel.app.R;
import fun.calrovel.app.ui.main.MainFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Finishes the home screen once layout_map is inflated (SuspendActionLambda kind 4): binds the
 * layer, puts it under the skeleton in the fragment's layout, creates the map view (centred on the
 * last stored location, zoom 15), hands the map to the marker view model, the marker layer and the
 * footprint mask, binds the map's controls and the friend card's pager, reports map status changes to the view model, and launches the map screen's
 * collectors (MapMarkerCoroutine kind 0) and the friend card (MapChatCard). Nothing happens when the fragment's view is already gone.
 */
public final class MapInflateListener implements AsyncLayoutInflater.OnInflateFinishedListener {
    private final ConstraintLayout layout;
    private final MainFragment fragment;
    private final View skeleton;

    public MapInflateListener(ConstraintLayout layout, MainFragment fragment, View skeleton) {
        this.layout = layout;
        this.fragment = fragment;
        this.skeleton = skeleton;
    }

    @Override
    public void onInflateFinished(View view, int resid, ViewGroup parent) {
        if (fragment.getView() == null || !fragment.isAdded()) {
            return;
        }
        MainLayoutBinding binding = MainLayoutBinding.bind(view);
        layout.addView(view, 0, new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        MapStatus.Builder status = new MapStatus.Builder().zoom(15f);
        LocationBean last = LocationStore.getLastLocation();
        if (last != null) {
            status.target(new LatLng(last.latitude, last.longitude));
        }
        MapViewWrapper mapView = new MapViewWrapper(fragment.requireContext(), new BaiduMapOptions().mapStatus(status.build()).zoomControlsEnabled(false).compassEnabled(false));
        binding.content.addView(mapView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        fragment.mapView = mapView;
        fragment.locationPermissionHelper = binding;

        BaiduMap map = mapView.getMap();
        MapViewModel viewModel = fragment.getMainViewModel();
        viewModel.attachMap(map);
        binding.footprintMask.baseMap = new AppBaseMap(map);
        binding.markerLayer.setupViewModel(viewModel);
        // The map's controls: locate me, the mist toggle and its help, and the bottom bar.
        ClickListeners.setThrottledClickListener(view.findViewById(R.id.tvLocate), "main", 500L, new LocationClickListener(fragment, 0));
        ClickListeners.setThrottledClickListener(binding.mistIcon, "main", 500L, new MapControlClickListener(fragment, binding, 0));
        ClickListeners.setThrottledClickListener(binding.locationHelp, "main", 500L, new MapControlClickListener(fragment, binding, 1));
        NavController navController = FragmentKt.findNavController(fragment);
        // A tapped moment photo opens the moments of the map's area (the moment id first).
        binding.markerLayer.setOnPhotoClick(new app.flow.MainMapViewActions(fragment, 4, navController));
        int[] navIds = {R.id.navSetup, R.id.navAddFriends, R.id.navSearch, R.id.navConversation, R.id.navPublish};
        for (int i = 0; i < navIds.length; i++) {
            ClickListeners.setThrottledClickListener(view.findViewById(navIds[i]), "main", 500L, new NavActionClickListener(navController, i));
        }
        // The avatar (the profile tab) opens the own profile; the address line opens the profile of
        // the friend the map is centred on (PointListParser kind 0).
        ClickListeners.setThrottledClickListener(binding.profileTab, "main", 500L, new ProfileTabClick(0, fragment, binding, navController));
        ClickListeners.setThrottledClickListener(binding.labelText, "main", 500L, new ProfileTabClick(0, fragment, binding, navController));
        // The friend card over the map's bottom (a centred friend's chat card: the poke, stickers and
        // the way to the chat); its page selection centres that friend (PageChangeDispatcher kind 0).
        ViewPager2 friendPager = view.findViewById(R.id.friendPager);
        fragment.viewPager = friendPager;
        friendPager.registerOnPageChangeCallback(new PageChangeDispatcher(0, fragment));
        map.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                viewModel.dispatch(new MapStatusChangingEvent(new MapStatusInfo(mapStatus)));
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                MapStatusInfo info = new MapStatusInfo(mapStatus);
                viewModel.dispatch(new MapStatusChangedEvent(info));
                ((MainViewModel) fragment.permissionViewModel.getValue()).dispatch(new MapStatusChange(info));
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new UiActionContinuation(binding.footprintMask, info, null, 28));
            }
        });
        if (skeleton != null) {
            skeleton.bringToFront();
        }
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new MapMarkerCoroutine(fragment, binding, FragmentKt.findNavController(fragment), null, 0));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new MapChatCard(fragment, friendPager, binding.state, null));
    }
}
