/*
 * Shows a paged conversation list inside a bottom sheet. The constructor builds a cold paging flow
 * from MomentConfig.DEFAULT and an ObjectFactory source factory. Field initializers create a
 * ViewModelState lazy and a ConversationAdapter with click and long-click handlers bound to this
 * fragment. onBindingReady fits the sheet to insets and stacks a ConversationHeadAdapter above the
 * conversation adapter in one linear list. It then starts four coroutines: one with the
 * destConversation back stack entry, a paging collector, one with the binding, and one through
 * DeviceUtils.launchWhenResumed.
 */
package fun.calrovel.app.ui.message;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.flow2.ConversationSuspendLambda;
import app.flow2.ObjectFactory;

import adapter.ConversationItemClick;
import adapter.ActivityViewModelSource;
import adapter.ConversationFragmentInflater;
import adapter.ConversationPagingCoroutine;
import adapter.LongClickHandler;
import androidx.recyclerview.widget.ConcatAdapter;
import adapter.ConversationHeadAdapter;

import app.adapter.ConversationAdapter;

import app.dialog.BindingBottomSheetFragment;

import kotlin.Lazy;

import app.flow.ConversationTasks;

import app.friend.binding.FragConversationBinding;

import moment.MomentConfig;

import app.profile.support.ViewModelState;

import app.support.DeviceUtils;

import app.work.CoroutineLauncher;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.flow.Flow;

import androidx.viewbinding.ViewBinding;

import util.Density;

public final class ConversationFragment
       extends BindingBottomSheetFragment {

  public ConversationFragment() {
    super(ConversationFragmentInflater.INSTANCE);
    PagingConfig markerConfig = MomentConfig.DEFAULT;
    ObjectFactory objectFactory = new ObjectFactory(1);
    Intrinsics.checkNotNullParameter(markerConfig, "config");

    // Built once per fragment instance, so it outlives view recreation; Pager's flow is cold and
    // loads only while collected. The null argument is the initial key, so paging starts from the
    // source's default.
    messageFlow = new Pager(markerConfig, null, objectFactory).getFlow();
  }

  public final Flow messageFlow;
  public View rootView;
  public final Lazy conversationViewModel = FragmentViewModelLazyKt.createViewModelLazy(
      this,
      Reflection.getOrCreateKotlinClass(ViewModelState.class),
      new ActivityViewModelSource(this, 0),
      new ActivityViewModelSource(this, 1),
      new ActivityViewModelSource(this, 2));
  public final ConversationAdapter adapter = new ConversationAdapter(
      new ConversationItemClick(1, this, ConversationFragment.class, "onItemClick",
          "onItemClick(Lfun/calrovel/app/bean/ConversationBean;)V", 0, 0, 0),
      new LongClickHandler(this, 0));

  @Override
  public final void onBindingReady(ViewBinding viewBinding, Bundle bundle) {
    FragConversationBinding binding = (FragConversationBinding) viewBinding;
    Intrinsics.checkNotNullParameter(binding, "<this>");

    ConstraintLayout root = binding.root;
    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");

    // Same inset call and Density.dp(-24) offset as the moments sheet uses.
    updateSheetInsets(root, binding.sheet, binding.header, Density.dp(-24));

    RecyclerView recyclerView = binding.messageList;

    requireContext();

    LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
    recyclerView.setLayoutManager(layoutManager);

    // The head adapter comes first, so its items sit above every conversation row in the
    // ConcatAdapter.
    RecyclerView.Adapter[] adapters = new RecyclerView.Adapter[] { new ConversationHeadAdapter(this, 0), adapter };

    recyclerView.setAdapter(new ConcatAdapter(adapters));

    NavController navController = FragmentKt.findNavController(this);
    // getBackStackEntry throws IllegalArgumentException when destConversation isn't on the back
    // stack, so this fragment has to be shown under that destination.
    NavBackStackEntry navDestination = navController.getBackStackEntry(fun.calrovel.app.R.id.destConversation);

    CoroutineLauncher.launch(this, null, new ConversationTasks(navDestination, this, null, 13), 3);
    CoroutineLauncher.launch(this, null, new ConversationPagingCoroutine(this, null, 1), 3);
    CoroutineLauncher.launch(this, null, new ConversationTasks(this, binding, null, 14), 3);
    DeviceUtils.launchWhenResumed(FragmentKt.findNavController(this), null, new ConversationSuspendLambda(this, null, 1), 3);
  }
}
