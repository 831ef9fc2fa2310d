/*
 * Shows a friend's profile sheet. A header adapter is concatenated with a paged moments list, and
 * the two parts are backed by two lazily created view models: FriendSettingViewModel for the
 * profile and MomentDetailViewModel for the moments. onBindingReady wires scrolling, load-state
 * tracking, several state collectors and the click handlers. onDestroyView detaches the adapter
 * and the listener, because bannerAdapter outlives the view. onResult handles the "friend" and
 * "apply_friend_main" results: it bumps the profile refresh counter, forwards an empty "profile"
 * result, or starts an ApplyFriendTask when the user confirms.
 */
package fun.calrovel.app.ui.friend;

import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.recyclerview.widget.ConcatAdapter;
import adapter.MultiTypeAdapter2;

import app.adapter.FriendMomentsLoadState;
import app.adapter.MomentsAdapter;

import app.dialog.ClickListeners;
import app.dialog.GradientBottomSheetFragment;

import app.friend.binding.FriendBinding;
import app.friend.binding.MomentMenuBinding;

import app.profile.support.SheetScrollListener;

import app.comment.MomentDetailViewModel;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import util.Density;

import app.flow2.ProfileOwnerLookup;
import app.flow2.ProfileResumeLambda;
import app.flow2.ViewModelStoreLambda;

import friends.ApplyFriendTask;
import app.friend.FriendBindingInflater;
import app.friend.FriendClickHandler;
import app.friend.FriendFragmentLambda;
import app.friend.FriendSettingViewModel;
import app.friend.FriendStateCollector;
import app.friend.FriendViewModelFactoryLambda;
import app.friend.MomentItemClickHandler;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.map.marker.FriendContentTask;
import app.support.DeviceUtils;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.work.CoroutineLauncher;

public final class FriendFragment extends GradientBottomSheetFragment {

    public final int spacingSmall;
    public final MomentsAdapter bannerAdapter;
    public final Lazy profileViewModelLazy;
    public final Lazy friendViewModelLazy;
    /**
     * In pixels, converted from 88dp once at construction.
     */
    public final int headerHeight;
    /**
     * Header height plus 104dp, so 192dp in total, stored in pixels.
     */
    public final int expandedHeight;
    public ValueAnimator animator;
    public int offset;
    public MomentMenuBinding moreMenuState;
    public PopupWindow popupWindow;
    public int scrollOffset;
    /**
     * Starts true. Being a StateFlow, it hands collectors the latest value.
     */
    public final MutableStateFlow visibleState;
    /**
     * Stored so onDestroyView can remove exactly the listener added in onBindingReady.
     */
    private FriendMomentsLoadState loadStateListener;

    public FriendFragment() {
        super(FriendBindingInflater.BINDING_INFLATER);
        this.spacingSmall = Density.dp(40);
        this.headerHeight = Density.dp(88);
        this.expandedHeight = Density.dp(104) + this.headerHeight;
        this.visibleState = StateFlowKt.MutableStateFlow(Boolean.TRUE);

        // Both lazies use thread-safety mode NONE, so their view models must be first touched from
        // a single thread.
        FriendFragmentLambda profileInit = new FriendFragmentLambda(this, 0);
        ProfileOwnerLookup lookup1 = new ProfileOwnerLookup(19, profileInit);
        Lazy profileLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, lookup1);
        this.profileViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(FriendSettingViewModel.class),
            new ViewModelStoreLambda(profileLazy, 22),
            new ViewModelStoreLambda(profileLazy, 23),
            new FriendViewModelFactoryLambda(this, profileLazy, 1)
        );

        FriendFragmentLambda friendInit = new FriendFragmentLambda(this, 1);
        ProfileOwnerLookup lookup2 = new ProfileOwnerLookup(20, friendInit);
        Lazy friendLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, lookup2);
        this.friendViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(MomentDetailViewModel.class),
            new ViewModelStoreLambda(friendLazy, 24),
            new ViewModelStoreLambda(friendLazy, 25),
            new FriendViewModelFactoryLambda(this, friendLazy, 0)
        );

        // Created once per fragment instance, so it persists across view recreation. This is why
        // onDestroyView detaches it.
        this.bannerAdapter = new MomentsAdapter(false);
    }

    // Reacts to the "friend" and "apply_friend_main" fragment results.
    public static final void onResult(FriendFragment fragment, String requestKey, Bundle bundle) {
        // Read for every result but used only for "apply_friend_main". For "friend" the flag is
        // ignored.
        boolean confirmed = bundle.getBoolean("info_result");
        if (Intrinsics.areEqual(requestKey, "friend")) {
            MutableStateFlow refreshCount = fragment.getProfileViewModel().refreshCount;
            // A read-then-write increment. For example, a value of 2 becomes 3, which lets
            // collectors of refreshCount react to the change.
            refreshCount.setValue(((Number) refreshCount.getValue()).intValue() + 1);
            Bundle empty = Bundle.EMPTY;
            Intrinsics.checkNotNullExpressionValue(empty, "EMPTY");
            FragmentKt.setFragmentResult(fragment, "profile", empty);
            return;
        }
        // An unconfirmed apply result (false or missing "info_result") starts nothing.
        if (Intrinsics.areEqual(requestKey, "apply_friend_main") && confirmed) {
            LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
            CoroutineLauncher.launch(fragment, null, new ApplyFriendTask(fragment, scope, null), 3);
        }
    }

    /** The fragment-result listener's name for onResult (DispatchLambda kinds 17/18). */
    public static final void onFragmentResult(FriendFragment fragment, String requestKey, Bundle bundle) {
        onResult(fragment, requestKey, bundle);
    }

    @Override
    public final void onDestroyView() {
        // The binding may already be null here. Clearing the adapter releases the view's hold on
        // bannerAdapter, which would otherwise keep the old RecyclerView reachable.
        FriendBinding friendBinding = (FriendBinding) this.binding;
        if (friendBinding != null) {
            RecyclerView recyclerView = friendBinding.recyclerView;
            if (recyclerView != null) {
                recyclerView.setAdapter(null);
            }
        }
        if (this.loadStateListener != null) {
            this.bannerAdapter.removeLoadStateListener(this.loadStateListener);
            this.loadStateListener = null;
        }
        // Called last, so the cleanup above still sees the binding before the base class handles
        // the destroyed view.
        super.onDestroyView();
    }

    @Override
    public final void onBindingReady(ViewBinding binding, Bundle savedInstanceState) {
        FriendBinding friendBinding = (FriendBinding) binding;
        Intrinsics.checkNotNullParameter(friendBinding, "<this>");
        FrameLayout root = friendBinding.root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // Unlike the other sheets, this one passes an extra 16dp to the inset update.
        this.updateSheetInsets(root, friendBinding.topBar, friendBinding.bottomBar, Density.dp(16));

        RecyclerView recyclerView = friendBinding.recyclerView;
        this.requireContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(this.requireContext()));
        recyclerView.addOnScrollListener(new SheetScrollListener(this, friendBinding, 2));

        this.loadStateListener = new FriendMomentsLoadState(this, 8, friendBinding);
        this.bannerAdapter.addLoadStateListener(this.loadStateListener);

        // The header adapter comes first, so its rows always appear above the moments.
        RecyclerView.Adapter[] adapters = new RecyclerView.Adapter[2];
        adapters[0] = new MultiTypeAdapter2(this, 3);
        adapters[1] = this.bannerAdapter;
        recyclerView.setAdapter(new ConcatAdapter(adapters));

        this.bannerAdapter.setCallback(new MomentItemClickHandler(this, 0));

        int pulseMode = Build.VERSION.SDK_INT < 31 ? 2 : 0;
        recyclerView.setOverScrollMode(pulseMode);

        FriendStateCollector collector = new FriendStateCollector(this, friendBinding, null, 0);
        // launchRepeated ties the first collector and FriendContentTask to the RESUMED state, so
        // they are restarted on each resume. The second collector is launched once per binding
        // instead.
        Lifecycle.State s = Lifecycle.State.RESUMED;
        EmptyCoroutineContext dispatcher = EmptyCoroutineContext.INSTANCE;
        CoroutineLauncher.launchRepeated(this, s, dispatcher, collector);

        FriendStateCollector c1 = new FriendStateCollector(this, friendBinding, null, 1);
        CoroutineLauncher.launch(this, null, c1, 3);

        CoroutineLauncher.launchRepeated(this, s, dispatcher, new FriendContentTask(this, null, 8));

        // Click handlers
        ClickListeners.setClickListenerWithDefaults(friendBinding.addButton, null, new FriendClickHandler(this, 0), 3);
        ClickListeners.setClickListenerWithDefaults(friendBinding.moreButton, null, new FriendClickHandler(this, 1), 3);
        // The second argument differs across buttons ("friend", "profile" or null), and the last
        // argument is 2 when a key is given and 3 when it is null.
        ClickListeners.setClickListenerWithDefaults(friendBinding.applyButton, "friend", new FriendClickHandler(this, 2), 2);
        ClickListeners.setClickListenerWithDefaults(friendBinding.deleteButton, "friend", new FriendClickHandler(this, 3), 2);
        ClickListeners.setClickListenerWithDefaults(friendBinding.muteButton, "friend", new FriendClickHandler(this, 4), 2);
        ClickListeners.setClickListenerWithDefaults(friendBinding.profileButton, "profile", new FriendClickHandler(this, 5), 2);

        // Runs with true each time the profile is on top of the back stack again, false when covered.
        DeviceUtils.launchWhenResumed(androidx.navigation.fragment.FragmentKt.findNavController(this), null, new ProfileResumeLambda(this, null, 9), 3);
    }

    /** The moment list's view model under the name the moment menu (PointListParser) reads. */
    public final MomentDetailViewModel getViewModel() {
        return getFriendViewModel();
    }

    /**
     * The first call creates the MomentDetailViewModel through its lazy; later calls return the
     * same instance.
     */
    public final MomentDetailViewModel getFriendViewModel() {
        return (MomentDetailViewModel) this.friendViewModelLazy.getValue();
    }

    /**
     * The first call creates the FriendSettingViewModel through its lazy.
     */
    public final FriendSettingViewModel getProfileViewModel() {
        return (FriendSettingViewModel) this.profileViewModelLazy.getValue();
    }
}
