/*
 * Drives the main map screen inflated from frag_main. The constructor wires four lazily resolved
 * view models, a multiple-permission launcher, a back-press callback and a marker user adapter.
 * onViewCreated pads the loading skeleton below the status bar and starts a main-thread coroutine
 * with the layout and skeleton. It then registers the back callback against the view lifecycle.
 * requestLocationPermission shows a rationale in the window before launching the system request,
 * and onMapStateChanged hides the skeleton once the map state is active.
 */
package fun.calrovel.app.ui.main;

import app.flow.MainMapViewActions;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwnerKt;
import app.util.CommonUtils;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;


import app.flow2.ActivityOwnerProvider;
import common.AttachStateListener;
import app.flow2.ChatStatusViewModel;
import app.flow2.MainOwnerLookup;
import app.flow2.MainViewModel;
import app.flow2.MapMarkerCoroutine;
import app.flow2.MainPermissionResultCallback;
import app.flow2.ViewModelFactoryProvider;
import app.flow2.ViewModelStoreLambda;

import androidx.core.graphics.Insets;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.profile.support.ViewModelState;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.collections.EmptyList;

import java.util.WeakHashMap;

import app.util5.MapApiRequest;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.adapter.MarkerUserAdapter;

import app.map.marker.MapViewModel;

import app.map.marker2.MapViewWrapper;

import app.friend.binding.MainLayoutBinding;
import app.friend.binding.StayPointSheetBinding;


import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import app.util.CommonUtils;

import app.utils.ImageSurfaceWrapper;





import util.Density;

public final class MainFragment extends Fragment {

  public BottomSheetBehavior bottomSheet;
  public BottomSheetBehavior filterSheetBehavior;
  public BottomSheetBehavior moreSheetBehavior;
  public TextView statusView;
  public ViewPager2 viewPager;
  public RecyclerView recyclerView;

  public PopupWindow popupWindow;
  /**
   * Created in the constructor with users set to EmptyList, so it starts with no entries rather
   * than a null list.
   */
  public final MarkerUserAdapter config;
  public MapViewWrapper mapView;
  /**
   * Registered in the constructor, before the fragment is created, as the Activity Result API
   * requires; results go to MainPermissionResultCallback, and requestLocationPermission launches
   * it.
   */
  public final ActivityResultLauncher permissionLauncher;
  /**
   * Built on the first permission request and reused by later ones, so repeated requests show the
   * rationale through one wrapper.
   */
  public ImageSurfaceWrapper permissionDialog;
  /**
   * Uptime in milliseconds from SystemClock.uptimeMillis(), stamped when the last request was
   * launched; 0 until the first request.
   */
  public long permissionRequestTime;

  /**
   * Yields the MainViewModel, resolved on first getValue() from an owner that is itself looked up
   * lazily in the constructor.
   */
  public final Lazy permissionViewModel;

  public final Lazy mainViewModel;

  /**
   * Yields the ViewModelState; its store, extras and factory are all supplied by
   * ActivityOwnerProvider instances rather than a shared lazy owner.
   */
  public final Lazy chatViewModel;

  public final Lazy homeViewModel;

  public MainLayoutBinding locationPermissionHelper;

  /**
   * One instance for the fragment's life, added to the dispatcher again on each onViewCreated
   * under the view lifecycle owner, so it is removed whenever the view is destroyed.
   */
  public final MainBackCallback backPressedCallback;

  /**
   * Root insets captured in onViewCreated, set there only when the layout is already attached at
   * that moment.
   */
  public WindowInsetsCompat windowInsets;

  public final ChatStatusViewModel getHomeViewModel() {
    return (ChatStatusViewModel) homeViewModel.getValue();
  }

  public final MapViewModel getMainViewModel() {
    return (MapViewModel) mainViewModel.getValue();
  }

  /**
   * Static and takes the fragment explicitly. The dialog wrapper may be built before checkNotNull
   * throws on a missing window, but in that case no rationale is shown and no request is launched.
   */
  public static final void requestLocationPermission(MainFragment fragment, Context context) {
    ImageSurfaceWrapper newPermissionDialog = fragment.permissionDialog;
    if (newPermissionDialog == null) {
      newPermissionDialog = new ImageSurfaceWrapper(context);
      fragment.permissionDialog = newPermissionDialog;
    }
    Window activityWindow = CommonUtils.getWindowOf(fragment);
    Intrinsics.checkNotNull(activityWindow);
    String message = fragment.getString(fun.calrovel.app.R.string.location_perm_location_reason);
    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
    newPermissionDialog.showText(activityWindow, message);
    fragment.permissionRequestTime = SystemClock.uptimeMillis();
    // Only API level 29 adds background location to the same request; every other level asks for
    // coarse and fine location alone.
    String[] permissionsToRequest =
        Build.VERSION.SDK_INT == 29
            ? new String[] {
              "android.permission.ACCESS_COARSE_LOCATION",
              "android.permission.ACCESS_FINE_LOCATION",
              "android.permission.ACCESS_BACKGROUND_LOCATION"
            }
            : new String[] {
              "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"
            };
    fragment.permissionLauncher.launch(permissionsToRequest);
  }

  @Override
  public final void onResume() {
    super.onResume();
    // The controller is built by CommonUtils.newWindowViewPair on first access and cached by the
    // lazy. Light status bars mean dark icons on a light bar, and the setting is reapplied on
    // every resume, not only once.
    final WindowInsetsControllerCompat windowViewPair = (WindowInsetsControllerCompat) this.insetsHolder.getValue();
    windowViewPair.setAppearanceLightStatusBars(true);
  }

  @Override
  public final void onViewCreated(View view, Bundle bundle) {
    Intrinsics.checkNotNullParameter(view, "view");
    ConstraintLayout contentLayout = (ConstraintLayout) view;
    MapApiRequest.setInsetsListener(contentLayout, new MainMapViewActions(this, 3, contentLayout));
    View skeleton = contentLayout.findViewById(fun.calrovel.app.R.id.skeleton);
    // Root window insets can be read only while the view is attached; getRootWindowInsets returns
    // null otherwise.
    if (contentLayout.isAttachedToWindow()) {
      windowInsets = ViewCompat.getRootWindowInsets(contentLayout);
      int insetTop;
      WindowInsetsCompat windowInsetsCompat = windowInsets;
      Insets insets;
      // Type mask 1 is WindowInsetsCompat.Type.statusBars(), so insetTop is the status bar height,
      // with Density.dp(24) as the fallback when no insets exist. Only the top padding changes;
      // left, right and bottom keep their values.
      if (windowInsetsCompat != null && (insets = windowInsetsCompat.getInsets(1)) != null) {
        insetTop = insets.top;
      } else {
        insetTop = Density.dp(24);
      }
      Intrinsics.checkNotNull(skeleton);
      skeleton.setPadding(skeleton.getPaddingLeft(), insetTop, skeleton.getPaddingRight(), skeleton.getPaddingBottom());
    } else {
      // Not attached yet, so the padding can't be measured here; an attach-state listener receives
      // the layout, the skeleton and this fragment instead.
      AttachStateListener listener = new AttachStateListener(contentLayout, contentLayout, skeleton, this);
      contentLayout.addOnAttachStateChangeListener(listener);
    }

    // Runs on the main dispatcher in the fragment's own lifecycleScope, so it is cancelled when
    // the fragment is destroyed, not when only its view is.
    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT, new MapMarkerCoroutine(this, contentLayout, skeleton, null, 1));
    FragmentActivity activity = getActivity();
    if (activity != null) {
      OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
      if (dispatcher != null) {
        dispatcher.addCallback(getViewLifecycleOwner(), backPressedCallback);
      }
    }
  }

  public MainFragment() {
    super(fun.calrovel.app.R.layout.frag_main);

    kotlin.jvm.functions.Function0 switchTask = () -> CommonUtils.newWindowViewPair(this, null);
    insetsHolder = LazyKt.lazy(switchTask);

    MainOwnerLookup fragmentLookup = new MainOwnerLookup(1, new ActivityOwnerProvider(this, 4));
    // NONE skips locking, so these owner lookups are meant to be read from one thread, as fragment
    // view-model access on the main thread is.
    LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.NONE;
    Lazy lazy = LazyKt.lazy(lazyThreadSafetyMode, fragmentLookup);

    // The store producer and the creation-extras producer both read the same lazy owner, so that
    // owner is looked up once and shared; the factory provider gets the fragment and that lazy
    // too.
    permissionViewModel = FragmentViewModelLazyKt.createViewModelLazy(
        this,
        Reflection.getOrCreateKotlinClass(MainViewModel.class),
        new ViewModelStoreLambda(lazy, 2),
        new ViewModelStoreLambda(lazy, 3),
        new ViewModelFactoryProvider(this, lazy, 2));

    MainOwnerLookup fragmentLookup2 = new MainOwnerLookup(2, new ActivityOwnerProvider(this, 5));
    Lazy lazy2 = LazyKt.lazy(lazyThreadSafetyMode, fragmentLookup2);

    mainViewModel = FragmentViewModelLazyKt.createViewModelLazy(
        this,
        Reflection.getOrCreateKotlinClass(MapViewModel.class),
        new ViewModelStoreLambda(lazy2, 4),
        new ViewModelStoreLambda(lazy2, 5),
        new ViewModelFactoryProvider(this, lazy2, 0));

    chatViewModel = FragmentViewModelLazyKt.createViewModelLazy(
        this,
        Reflection.getOrCreateKotlinClass(ViewModelState.class),
        new ActivityOwnerProvider(this, 0),
        new ActivityOwnerProvider(this, 1),
        new ActivityOwnerProvider(this, 2));

    MainOwnerLookup fragmentLookup3 = new MainOwnerLookup(0, new ActivityOwnerProvider(this, 3));
    Lazy lazy3 = LazyKt.lazy(lazyThreadSafetyMode, fragmentLookup3);

    homeViewModel = FragmentViewModelLazyKt.createViewModelLazy(
        this,
        Reflection.getOrCreateKotlinClass(ChatStatusViewModel.class),
        new ViewModelStoreLambda(lazy3, 0),
        new ViewModelStoreLambda(lazy3, 1),
        new ViewModelFactoryProvider(this, lazy3, 1));

    ActivityResultContracts.RequestMultiplePermissions contract = new ActivityResultContracts.RequestMultiplePermissions();

    this.permissionLauncher = registerForActivityResult(contract, new MainPermissionResultCallback(0, this));
    this.backPressedCallback = new MainBackCallback(this);

    MarkerUserAdapter adapter = new MarkerUserAdapter();
    adapter.users = EmptyList.INSTANCE;
    this.config = adapter;
  }

  /**
   * Each combination of the map's state and the chat status: the loading skeleton shows until
   * the map is active.
   */
  public final void onMapStateChanged(Object mapState, Object chatStatus) {
    // getView() is null before onViewCreated and after the view is destroyed; then nothing
    // changes.
    View root = getView();
    View skeleton = root != null ? root.findViewById(fun.calrovel.app.R.id.skeleton) : null;
    if (skeleton != null) {
      // Only the exact ActiveMapState.INSTANCE hides the skeleton; any other state, including
      // null, shows it.
      skeleton.setVisibility(mapState == app.map.marker.ActiveMapState.INSTANCE ? View.GONE : View.VISIBLE);
    }
  }

  public final Lazy insetsHolder;

  /** The bottom sheets of the map screen (friend cards, group members, a stay point). */
  public BottomSheetBehavior<View> friendSheet;
  public BottomSheetBehavior<View> groupSheet;
  public BottomSheetBehavior<View> pointSheet;

  /** The group sheet's member list and its count line. */
  public RecyclerView groupList;
  public TextView groupCount;

  /** The stay point sheet, once built. */
  public StayPointSheetBinding stayPointBinding;

  /** The friend card pager (viewPager). */
  public final ViewPager2 getPager() {
    return viewPager;
  }

  public final void setPager(ViewPager2 pager) {
    this.viewPager = pager;
  }

  /** The map layer's binding, null until the map is set up. */
  public final MainLayoutBinding getBinding() {
    return locationPermissionHelper;
  }
}
