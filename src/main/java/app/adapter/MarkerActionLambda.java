/*
 * Implements a one-argument callback whose behaviour is chosen by kind. It uses owner and payload
 * as captured context and the invoke argument as the per-call input. Kind 3 fills navigation
 * options with zero enter and exit animations and may add a pop-up-to. Kind 4 navigates one back
 * stack entry again and returns the resulting entry or null. Kind 6 removes a runnable from a
 * handler, and kind 7 switches between a paged list and its empty view from paging load states.
 * Every other kind is forwarded to RemarkSaveClick with the same three values.
 */
package app.adapter;

import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import fun.calrovel.app.R;
import fun.calrovel.app.bean.UserStatusBean;
import fun.calrovel.app.ui.friend.FriendAppliesFragment;
import fun.calrovel.app.ui.friend.FriendFragment;
import fun.calrovel.app.ui.friend.RemarkFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

import app.map.marker.TempPointAdapter;

import app.friend.binding.FragRemarkBinding;
import app.friend.binding.FriendAppliesBinding;
import app.friend.binding.FriendBinding;


import app.flow2.LocationClickListener;
import app.flow2.FilterFunction;
import app.core.LogLevel;
import app.executor.LogConfig;
import kotlin.jdk7.AutoCloseableKt;
import app.db.MessageRepo;
import app.db.MessageInsertAdapter;
import app.core2.FriendActionCoroutine;
import app.work.CoroutineLauncher;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.Navigator;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.android.HandlerContext;

public final class MarkerActionLambda implements Function1 {
    /**
     * Selects the branch of invoke; kinds 3, 4, 6 and 7 have their own case and all others go to
     * RemarkSaveClick.
     */
    public final int kind;
    /**
     * First captured object, cast per kind: the start destination, the Navigator, the
     * HandlerContext or the applies fragment.
     */
    public final Object owner;
    /**
     * Second captured object, cast per kind: the NavController, the NavOptions, the Runnable or
     * the applies binding.
     */
    public final Object payload;

    /**
     * Arguments arrive as owner, kind, payload, which differs from the field order.
     */
    public MarkerActionLambda(Object obj, int i, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        int index = 0;
        NavBackStackEntry resultEntry = null;
        Unit unit = Unit.INSTANCE;
        Object obj3 = this.payload;
        Object obj2 = this.owner;
        switch (i) {
            case 3:
                // The owner is the start destination and the payload is the controller; the
                // argument is the NavOptionsBuilder being filled in.
                NavDestination startDestination = (NavDestination) obj2;
                NavController controllerImpl = (NavController) obj3;
                NavOptionsBuilder navOptions = (NavOptionsBuilder) obj;
                Intrinsics.checkNotNullParameter(navOptions, "$this$navOptions");
                // Enter and exit are set to 0, so no animation resource is applied for this
                // navigation.
                navOptions.anim(anim -> {
                anim.setEnter(0);
                anim.setExit(0);
                return Unit.INSTANCE; });
                // Only a NavGraph start destination can add a pop-up-to; any other destination
                // returns with just the animation settings.
                if (startDestination instanceof NavGraph) {
                    Object destinationField = NavDestination.Companion;
                    // Walks the sequence that starts at the start destination, each later element
                    // produced by FilterFunction(19). The loop returns without popping as soon as
                    // an element equals the parent of the controller's current destination.
                    Iterator hierarchy = SequencesKt.generateSequence(startDestination, new FilterFunction(19)).iterator();
                    NavDestination destination;
                    NavDestination current;
                    do {
                        if (!hierarchy.hasNext()) {
                            // no ancestor matches the current parent: pop up to the root of the current hierarchy
                            Object graphField = NavGraph.Companion;
                            Iterator currentHierarchy = SequencesKt.generateSequence(controllerImpl.getGraph(), new FilterFunction(20)).iterator();
                            if (!currentHierarchy.hasNext()) {
                                throw new NoSuchElementException("Sequence is empty.");
                            }
                            // Keeps the final element of the sequence built from the controller's
                            // graph; the earlier elements are skipped over.
                            Object last = currentHierarchy.next();
                            while (currentHierarchy.hasNext()) {
                                last = currentHierarchy.next();
                            }
                            // Inclusive, so the destination at the end of that sequence is popped
                            // as well rather than kept.
                            navOptions.popUpTo(((NavDestination) last).getId(), popUpTo -> {
                            popUpTo.setInclusive(true);
                            return Unit.INSTANCE; });
                            return unit;
                        }
                        destination = (NavDestination) hierarchy.next();
                        // Re-read on every step. A null current destination compares against null,
                        // so no element matches and the walk runs out into the pop-up-to branch.
                        current = controllerImpl.getCurrentDestination();
                    } while (!Intrinsics.areEqual(destination, current != null ? current.getParent() : null));
                }
                return unit;
            case 4:
                // The owner is the Navigator and the payload is the options; the argument is an
                // existing back stack entry to navigate again.
                Navigator navigator = (Navigator) obj2;
                NavOptions options = (NavOptions) obj3;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) obj;
                Intrinsics.checkNotNullParameter(backStackEntry, "backStackEntry");
                NavBackStackEntry entryImpl = backStackEntry;
                NavDestination entryDestination = backStackEntry.getDestination();
                if (entryDestination == null) {
                    entryDestination = null;
                }
                if (entryDestination != null) {
                    // A null result from the navigator leaves resultEntry null, and null is what
                    // this branch returns.
                    NavDestination target = navigator.navigate(entryDestination, entryImpl.getArguments(), options, null);
                    if (target != null) {
                        // The same destination reuses the given entry unchanged. A different one
                        // gets a new entry from the navigator's state, with the target's default
                        // arguments added to the original arguments.
                        resultEntry = target.equals(entryDestination) ? backStackEntry : ((androidx.navigation.NavigatorState) adapter.LibraryCalls.call(navigator, androidx.navigation.Navigator.class, "getState")).createBackStackEntry(target, target.addInDefaultArgs(entryImpl.getArguments()));
                    }
                }
                return resultEntry;
            case 6:
                HandlerContext handlerContext = (HandlerContext) obj2;
                Runnable task = (Runnable) obj3;
                Throwable cause = (Throwable) obj;
                ((android.os.Handler) adapter.LibraryAccess.field(handlerContext, HandlerContext.class, "handler")).removeCallbacks(task);
                return unit;
            case 7:
                // The owner is the applies fragment and the payload is its binding; the argument
                // is the latest combined paging state.
                FriendAppliesFragment appliesFragment = (FriendAppliesFragment) obj2;
                FriendAppliesBinding appliesBinding = (FriendAppliesBinding) obj3;
                CombinedLoadStates state = (CombinedLoadStates) obj;
                Intrinsics.checkNotNullParameter(state, "it");
                // Only a finished refresh decides between the list and the empty view; while
                // loading or after an error, the branch only logs.
                if (state.getRefresh() instanceof LoadState.NotLoading) {
                    // The empty view is used only when the adapter has no items and append has
                    // reached its end. For example, 0 items while more pages may still come keeps
                    // the list shown.
                    if (appliesFragment.adapter.getItemCount() < 1 && state.getAppend().getEndOfPaginationReached()) {
                        appliesBinding.recyclerView.setVisibility(8);
                        // Falls back to the emptyView stub in the layout until an inflated view
                        // has been stored.
                        View view = appliesFragment.emptyView;
                        if (view == null) {
                            View findViewById = appliesBinding.root.findViewById(R.id.emptyView);
                            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
                            view = findViewById;
                        }
                        // A ViewStub can be inflated only once, so the inflated view is stored in
                        // emptyView and later passes just make it visible. The two texts are set
                        // only on that first inflation.
                        if (view instanceof ViewStub) {
                            View inflate = ((ViewStub) view).inflate();
                            Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                            TextView textView = (TextView) inflate.findViewById(R.id.tvEmptyTitle);
                            if (textView != null) {
                                textView.setText(appliesFragment.getString(R.string.tip_no_applies));
                            }
                            TextView textView2 = (TextView) inflate.findViewById(R.id.tvEmptyContent);
                            if (textView2 != null) {
                                textView2.setText(appliesFragment.getString(R.string.tip_no_applies_currently));
                            }
                            appliesFragment.emptyView = inflate;
                        } else {
                            view.setVisibility(0);
                        }
                    } else {
                        // Any items, or more pages still to come, show the list and hide the empty
                        // view if one exists yet.
                        appliesBinding.recyclerView.setVisibility(0);
                        View view2 = appliesFragment.emptyView;
                        if (view2 != null) {
                            view2.setVisibility(8);
                        }
                    }
                } else if (LogLevel.Debug.compareTo(LogConfig.level) >= 0) {
                    Log.d("FLog.Load", state.toString());
                }
                return unit;
            // Every kind other than 3, 4, 6 and 7 lands here, with owner, kind and payload passed
            // on unchanged.
            default:
                // The default kind (the remark sheet's save button) is in RemarkSaveClick.
                return new app.friend.RemarkSaveClick(obj2, i, obj3).invoke(obj);
        }
    }
}
