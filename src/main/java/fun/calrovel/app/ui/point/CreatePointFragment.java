/*
 * Bottom sheet for searching and choosing a point, either in pick-only mode or while creating a
 * point from an existing status. onBindingReady first reads the mode, start time, status bean and
 * location from the arguments. It then builds the result list, with a header only when creating,
 * and wires the search field, buttons, touch, sheet and scroll listeners. Last, it launches a
 * coroutine tied to the create-point back-stack entry. showMoreMenu depends on menuBinding, which
 * onDestroyView clears.
 */
package fun.calrovel.app.ui.point;

import app.task.CreatePointCallbacks;
import app.task.PointTextWatcher;
import app.task.EditorActionListener;
import app.task.PointEditorAction;
import app.task.SuspendActionLambda;
import app.task.PointActions;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;

import app.flow2.CreatePointOwnerLookup;
import app.flow2.ViewModelStoreLambda;
import app.flow2.AnimationController;

import adapter.HeaderAdapter;
import adapter.PointRowsAdapter;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.comment.PointHeadInflater;
import comment.MomentViewModelFactory;

import fun.calrovel.app.bean.GeoPoint;
import fun.calrovel.app.bean.TempPointBean;
import fun.calrovel.app.bean.UserStatusBean;

import app.dialog.SwitchingBottomSheetCallback;
import app.dialog.GradientBottomSheetFragment;
import app.dialog.ClickListeners;

import app.geo.tasks.CreatePointClickHandler;
import app.geo.tasks.CreatePointFocusListener;
import app.geo.tasks.MultiTouchListener;
import app.geo.tasks.PointBindingInflater;
import app.geo.tasks.CreatePointScrollListener;
import app.geo.tasks.PointSearchViewModel;
import app.geo.tasks.PointTypeInfo;

import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;

import androidx.appcompat.view.menu.MenuBuilder;
import adapter.LibraryAccess;
import androidx.appcompat.view.menu.MenuPopupHelper;

import adapter.LibraryCalls;

import androidx.navigation.NavController;

import app.friend.binding.FlexibleBinding;
import app.friend.binding.CreatePointBinding;

import kotlin.LazyThreadSafetyMode;


import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.ConcatAdapter;

import util.Density;
import androidx.navigation.fragment.FragmentKt;
import androidx.core.os.BundleCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.appcompat.widget.PopupMenu;
import app.flow2.ObjectFactory;
import kotlin.enums.EnumEntries;
import kotlin.LazyKt;
import androidx.fragment.app.FragmentViewModelLazyKt;

public final class CreatePointFragment extends GradientBottomSheetFragment {
    public int pointType;
    public long endTime;
    /**
     * Holds the type icon that the more-menu anchors to; showMoreMenu does nothing while this is
     * null.
     */
    public FlexibleBinding menuBinding;
    public View menuAnchor;
    /**
     * Taken from the "pickOnly" argument. When true, the list gets no header, the gradient is on,
     * and the startTime and bean arguments are ignored.
     */
    public boolean pickOnly;
    /**
     * One instance serves both list setups; onBindingReady gives it a fresh CreatePointCallbacks
     * owner on every bind.
     */
    public final PointRowsAdapter adapter = new PointRowsAdapter();
    /**
     * Starts as an empty status, so openStayPoints always has a bean to put in the bundle even
     * without arguments.
     */
    public UserStatusBean bean = new UserStatusBean();
    public GeoPoint location = new GeoPoint();
    /**
     * Seconds since the epoch (milliseconds divided by 1000). In create mode it is replaced by the
     * "startTime" argument, and a missing key reads as 0.
     */
    public long startTime = System.currentTimeMillis() / 1000;
    /**
     * Kotlin Lazy: the PointSearchViewModel is created on the first getViewModel call, not in the
     * constructor.
     */
    private final Lazy viewModel;

    public CreatePointFragment() {
        super(PointBindingInflater.INSTANCE);
        // The store owner is resolved once, lazily and without synchronisation
        // (LazyThreadSafetyMode.NONE), so it is meant for single-thread access.
        CreatePointOwnerLookup ownerProducer = new CreatePointOwnerLookup(9, this);
        CreatePointOwnerLookup storeOwnerProducer = new CreatePointOwnerLookup(10, ownerProducer);
        Lazy storeOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, storeOwnerProducer);
        // Both lambdas and the factory wrap the same storeOwner, so the store and the factory come
        // from one owner.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PointSearchViewModel.class), new ViewModelStoreLambda(storeOwner, 14), new ViewModelStoreLambda(storeOwner, 15), new MomentViewModelFactory(this, storeOwner, 2));
    }

    public final PointSearchViewModel getViewModel() {
        return (PointSearchViewModel) this.viewModel.getValue();
    }

    /**
     * The gradient is shown only in pick-only mode.
     */
    @Override
    public final boolean isGradientEnabled() {
        return this.pickOnly;
    }

    /**
     * The arguments must be read before the adapter is chosen, because pickOnly decides whether a
     * header adapter goes in front of the rows.
     */
    @Override
    public final void onBindingReady(ViewBinding viewBinding, Bundle bundle) {
        CreatePointBinding pageBinding = (CreatePointBinding) viewBinding;
        final AppCompatEditText searchField = pageBinding.searchField;
        RecyclerView recyclerView = pageBinding.recyclerView;
        View root = pageBinding.root;
        updateSheetInsets(root, pageBinding.layoutHead, pageBinding.layoutContent, Density.dp(-24));
        Bundle bundle2 = getArguments();
        if (bundle2 != null) {
            // A missing key reads as false, so arguments without it open in create mode.
            boolean z = bundle2.getBoolean("pickOnly");
            this.pickOnly = z;
            if (!z) {
                this.startTime = bundle2.getLong("startTime");
                // A missing or null bean keeps the default empty status.
                UserStatusBean userStatusBean = (UserStatusBean) BundleCompat.getParcelable(bundle2, "bean", UserStatusBean.class);
                if (userStatusBean != null) {
                    this.bean = userStatusBean;
                }
            }
            // Read in both modes; a missing location keeps the default GeoPoint.
            GeoPoint geoPoint = (GeoPoint) BundleCompat.getParcelable(bundle2, "location", GeoPoint.class);
            if (geoPoint != null) {
                this.location = geoPoint;
            }
        }
        requireContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Pick-only shows just the result rows; create mode chains a PointHeadInflater header and
        // the rows through a ConcatAdapter.
        if (this.pickOnly) {
            recyclerView.setAdapter(this.adapter);
        } else {
            PointHeadInflater headViewInflater = new PointHeadInflater(this, pageBinding, 1);
            RecyclerView.Adapter[] adapters = {new HeaderAdapter(headViewInflater, 4), this.adapter};
            recyclerView.setAdapter(new ConcatAdapter(adapters));
        }
        // Rows call back into this fragment through this owner.
        this.adapter.owner = new CreatePointCallbacks(15, this);
        searchField.setOnFocusChangeListener(new CreatePointFocusListener(this, 0));
        searchField.addTextChangedListener(new PointTextWatcher(3, this));
        searchField.setOnEditorActionListener(new PointEditorAction(pageBinding, 3, this));
        // Confirm and more share CreatePointClickHandler and are told apart only by its last
        // argument, 1 or 2.
        ClickListeners.setClickListenerWithDefaults(pageBinding.textConfirm, "point", new CreatePointClickHandler(pageBinding, this, 1), 2);
        ClickListeners.setClickListenerWithDefaults(pageBinding.imageMore, "point", new CreatePointClickHandler(pageBinding, this, 2), 2);
        // The root and the list share one touch listener instance.
        MultiTouchListener touchListener = new MultiTouchListener(0, pageBinding);
        root.setOnTouchListener(touchListener);
        recyclerView.setOnTouchListener(touchListener);
        BottomSheetBehavior bottomSheetBehavior = this.bottomSheetBehavior;
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.addBottomSheetCallback(new SwitchingBottomSheetCallback(1, pageBinding));
        }
        recyclerView.addOnScrollListener(new CreatePointScrollListener(0, pageBinding));
        // The coroutine runs in the lifecycle scope of the destCreatePoint back-stack entry rather
        // than the fragment's own, so it is cancelled when that entry is destroyed.
        // getBackStackEntry throws if that destination is not on the back stack.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(FragmentKt.findNavController(this).getBackStackEntry(fun.calrovel.app.R.id.destCreatePoint)), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PointActions(this, pageBinding, null, 11));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared with the view, so a later showMoreMenu returns instead of touching a destroyed
        // view.
        this.menuBinding = null;
    }

    /**
     * A search result picked while creating (not pick-only): the point, already carrying this
     * fragment's location and start time, is opened on the stay-points screen to be marked.
     */
    public final void showPoint(TempPointBean point) {
        openStayPoints(point);
    }

    /**
     * Sends a one-item list with index 0 and "creating" true, plus the current status bean, to the
     * stay-points destination.
     */
    public final void openStayPoints(TempPointBean tempPointBean) {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(tempPointBean);
        NavController navRouter = FragmentKt.findNavController(this);
        Bundle bundle = new Bundle();
        bundle.putBoolean("creating", true);
        bundle.putInt("index", 0);
        bundle.putParcelable("bean", this.bean);
        bundle.putParcelableArrayList("list", arrayList);
        navRouter.navigate(fun.calrovel.app.R.id.destStayPoints, bundle, null);
    }

    /**
     * Builds a menu of point types on the type icon and shows it with icons; dialogCallback is
     * passed on to the item-click listener. Nothing is shown if menuBinding is null or the popup
     * is already showing.
     */
    public final void showMoreMenu(final Object dialogCallback) {
        FlexibleBinding flexibleBinding = this.menuBinding;
        if (flexibleBinding != null) {
            final AppCompatImageView appCompatImageView = (AppCompatImageView) flexibleBinding.imageType;
            CreatePointBinding createPointBinding = (CreatePointBinding) this.binding;
            if (createPointBinding != null) {
                // The list jumps back to the top before the menu opens.
                createPointBinding.recyclerView.scrollToPosition(0);
            }
            PopupMenu reportManager = new PopupMenu(appCompatImageView.getContext(), appCompatImageView, 0);
            final MenuPopupHelper menuPopup = (MenuPopupHelper) LibraryAccess.field(reportManager, PopupMenu.class, "mPopup"); // appcompat's PopupMenu keeps it package-private
            final MenuBuilder menu = (MenuBuilder) reportManager.getMenu();
            EnumEntries types = PointTypeInfo.types;
            int count = types.size();
            // types before index 2 are left out of the menu
            for (int i = 2; i < count; i++) {
                PointTypeInfo pointTypeInfo = (PointTypeInfo) types.get(i);
                // Item id and order both equal the index in PointTypeInfo.types, so the click
                // listener can map an id straight back to its type. With five types, for example,
                // the menu holds ids 2, 3 and 4.
                menu.add(0, i, i, pointTypeInfo.titleRes).setIcon(pointTypeInfo.iconRes);
            }
            // Icons are forced on the helper and, through reflection, on the inner popup it holds;
            // if that inner popup is still null, only the helper flag is set.
            menuPopup.setForceShowIcon(true);
            Object overlayItem = LibraryAccess.field(menuPopup, MenuPopupHelper.class, "mPopup"); // appcompat's MenuPopup (package-private)
            if (overlayItem != null) {
                LibraryCalls.callWith(overlayItem, overlayItem.getClass(), "setForceShowIcon", new Class<?>[] {boolean.class}, true);
            }
            reportManager.setOnMenuItemClickListener(new AnimationController(2, this, appCompatImageView, dialogCallback));
            // A missing anchor view throws IllegalStateException. Otherwise showPopup is called
            // reflectively with offsets 0, 0 and both flags false.
            if (!menuPopup.isShowing()) {
                if (LibraryAccess.field(menuPopup, MenuPopupHelper.class, "mAnchorView") == null) {
                    throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                }
                LibraryCalls.callWith(menuPopup, MenuPopupHelper.class, "showPopup", new Class<?>[] {int.class, int.class, boolean.class, boolean.class}, 0, 0, false, false);
                return;
            }
        }
    }
}
