/*
 * Shows a user profile in a bottom sheet as one RecyclerView, where a ConcatAdapter puts a header
 * adapter ahead of the moments list. Settings, ID, name, avatar, share and menu buttons each get a
 * handler. There are two lazily created view models: ViewModelState uses owners from
 * ParentOwnerHolder, and MomentDetailViewModel uses an owner resolved once through a lazy lookup.
 * Data collection is tied to the navigation back stack entry of the profile destination with the
 * RESUMED state, not to the view. The moments adapter is a field that outlives each view, so its
 * load-state listener is added on bind and removed in onDestroyView.
 */
package fun.calrovel.app.ui.profile;

import app.flow.ProfileViewActions;

import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.flow2.ProfileResumeLambda;
import app.flow2.ProfileOwnerLookup;
import app.flow2.ViewModelStoreLambda;

import adapter.MultiTypeAdapter2;
import androidx.recyclerview.widget.ConcatAdapter;

import app.profile.support.SheetScrollListener;

import util.Density;

import app.comment.MomentDetailViewModel;
import comment.MomentViewModelFactory;

import app.dialog.ClickListeners;
import app.dialog.BindingBottomSheetFragment;

import fun.calrovel.app.R;

import app.profile.support.ProfileActionHandler;
import app.profile.support.ProfileBindingInflater;
import app.profile.support.ProfileCollectCoroutine;
import app.profile.support.ParentOwnerHolder;
import app.profile.support.ViewModelState;
import app.profile.support.ProfileMomentsTask;
import app.profile.support.ProfileMomentHandler;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import app.adapter.MomentsAdapter;

import app.friend.binding.ProfileBinding;
import app.friend.binding.MomentMenuBinding;

import app.task.UiActionContinuation;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.work.CoroutineLauncher;
import app.support.DeviceUtils;

public final class ProfileFragment extends BindingBottomSheetFragment {
   /**
    * Created once per fragment and kept across view recreation, so anything a view's binding
    * attaches to it must be detached when that view is destroyed.
    */
   public final MomentsAdapter contentAdapter;
   public PopupWindow menuPopup;
   public int totalScroll;
   public int scrollDistance;
   public ValueAnimator expandAnimator;
   public final int minHeaderHeight;
   public final int avatarSize;
   public final int maxHeaderHeight;
   public final MutableStateFlow refreshState;
   public final Lazy profileViewModel$delegate;
   public final Lazy settingsViewModel$delegate;
   public MomentMenuBinding pendingRequest;
   /**
    * Kept so onDestroyView removes exactly the listener added in onBindingReady.
    */
   private Function1 loadStateListener;

   public ProfileFragment() {
      super(ProfileBindingInflater.INSTANCE);
      // Sizes are converted from dp to pixels: the header spans 40 dp collapsed and 104 + 88 = 192
      // dp expanded, which includes the avatar.
      this.minHeaderHeight = Density.dpToPx(40);
      this.avatarSize = Density.dpToPx(88);
      this.maxHeaderHeight = Density.dpToPx(104) + this.avatarSize;
      this.refreshState = StateFlowKt.MutableStateFlow(Boolean.TRUE);
      this.profileViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ViewModelState.class), new ParentOwnerHolder(this, 0), new ParentOwnerHolder(this, 1), new ParentOwnerHolder(this, 2));
      ParentOwnerHolder ownerProducer = new ParentOwnerHolder(this, 3);
      ProfileOwnerLookup ownerLookup = new ProfileOwnerLookup(11, ownerProducer);
      // NONE adds no synchronization: the owner is resolved once, on first access, and both store
      // lambdas and the factory share that one result.
      Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerLookup);
      this.settingsViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MomentDetailViewModel.class), new ViewModelStoreLambda(ownerLazy, 16), new ViewModelStoreLambda(ownerLazy, 17), new MomentViewModelFactory(this, ownerLazy, 3));
      this.contentAdapter = new MomentsAdapter(false);
   }

   public final ViewModelState getProfileViewModel() {
      return (ViewModelState)this.profileViewModel$delegate.getValue();
   }

   /** The moment list's view model under the name the moment menu (PointListParser kind 3) reads. */
   public final MomentDetailViewModel getViewModel() {
      return getSettingsViewModel();
   }

   public final MomentDetailViewModel getSettingsViewModel() {
      return (MomentDetailViewModel)this.settingsViewModel$delegate.getValue();
   }

   @Override
   public final void onBindingReady(ViewBinding binding, Bundle savedInstanceState) {
      ProfileBinding profileBinding = (ProfileBinding) binding;
      FrameLayout root = profileBinding.root;
      this.updateSheetInsets(root, profileBinding.closeIcon, profileBinding.headerView, 0);
      RecyclerView recyclerView = profileBinding.recyclerView;
      this.requireContext();
      recyclerView.setLayoutManager(new LinearLayoutManager(this.requireContext()));
      recyclerView.addOnScrollListener(new SheetScrollListener(this, profileBinding, 1));
      ProfileViewActions actionHandler = new ProfileViewActions(this, 21, profileBinding);
      MomentsAdapter momentsAdapter = this.contentAdapter;
      // The handler holds this binding, so the instance is stored for removal; left on the
      // long-lived adapter, it would keep the old views reachable.
      this.loadStateListener = (Function1) actionHandler;
      momentsAdapter.addLoadStateListener(this.loadStateListener);
      // Header adapter first, then the moments, shown as one list.
      RecyclerView.Adapter[] adapters = new RecyclerView.Adapter[]{new MultiTypeAdapter2(this, 1), momentsAdapter};
      recyclerView.setAdapter(new ConcatAdapter(adapters));
      momentsAdapter.setCallback(new ProfileMomentHandler(this, 0));
      int overScrollMode;
      // Below API 31 the overscroll glow is turned off (2, OVER_SCROLL_NEVER); from 31 on it is
      // OVER_SCROLL_ALWAYS (0), which gives the stretch effect.
      if (Build.VERSION.SDK_INT < 31) {
         overScrollMode = 2;
      } else {
         overScrollMode = 0;
      }

      recyclerView.setOverScrollMode(overScrollMode);
      // getBackStackEntry throws IllegalArgumentException when destProfile is not on the back
      // stack; the collectors below follow that entry's lifecycle at RESUMED rather than the
      // fragment's view lifecycle.
      NavBackStackEntry backStackEntry = FragmentKt.findNavController(this).getBackStackEntry(R.id.destProfile);
      ProfileCollectCoroutine collectFirst = new ProfileCollectCoroutine(this, profileBinding, null, 0);
      Lifecycle.State resumed = Lifecycle.State.RESUMED;
      EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
      CoroutineLauncher.launchRepeated(backStackEntry, resumed, context, collectFirst);
      CoroutineLauncher.launchRepeated(backStackEntry, resumed, context, new ProfileCollectCoroutine(this, profileBinding, null, 1));
      CoroutineLauncher.launchRepeated(backStackEntry, resumed, context, new ProfileMomentsTask(this, null, 16));
      // Launched once, unlike the repeated collectors above.
      // It runs with true each time the profile is on top of the back stack again, false when covered.
      DeviceUtils.launchWhenResumed(FragmentKt.findNavController(this), null, new ProfileResumeLambda(this, null, 4), 3);
      // Each button gets its own ProfileActionHandler, indexed 0 to 5 in the order listed.
      ClickListeners.setClickListenerWithDefaults(profileBinding.settingsButton, "profile", new ProfileActionHandler(this, 0), 2);
      ClickListeners.setClickListenerWithDefaults(profileBinding.idView, "profile", new ProfileActionHandler(this, 1), 2);
      ClickListeners.setClickListenerWithDefaults(profileBinding.nameView, "profile", new ProfileActionHandler(this, 2), 2);
      ClickListeners.setClickListenerWithDefaults(profileBinding.avatarView, "profile", new ProfileActionHandler(this, 3), 2);
      ClickListeners.setClickListenerWithDefaults(profileBinding.shareButton, "profile", new ProfileActionHandler(this, 4), 2);
      ClickListeners.setClickListenerWithDefaults(profileBinding.menuButton, "profile", new ProfileActionHandler(this, 5), 2);
   }

   @Override
   public final void onDestroyView() {
      // A null adapter makes the RecyclerView stop observing the ConcatAdapter, loosening the link
      // from the long-lived moments adapter to this view.
      ProfileBinding binding = (ProfileBinding)this.binding;
      if (binding != null) {
         RecyclerView rv = binding.recyclerView;
         if (rv != null) {
            rv.setAdapter(null);
         }
      }

      // Removes the listener added in onBindingReady; clearing the field keeps a later call from
      // removing it twice.
      if (this.loadStateListener != null) {
         this.contentAdapter.removeLoadStateListener(this.loadStateListener);
         this.loadStateListener = null;
      }

      super.onDestroyView();
   }
}
