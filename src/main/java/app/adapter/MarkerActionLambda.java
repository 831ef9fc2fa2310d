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

import v5.c1_2;

import app.flow2.LocationClickListener;
import app.flow2.FilterFunction;
import app.core.LogLevel;
import app.core.LogConfig;
import app.location4.LogSink;
import app.db.MessageRepo;
import app.core2.FriendActionCoroutine;
import app.work.CoroutineLauncher;

/**
 * One callback type shared by several click, navigation, database and paging handlers. The kind
 * value picks the branch, and owner and payload are cast to whatever that branch expects, so a
 * mismatched pair fails with ClassCastException. Any kind above 8 runs the remark branch.
 */
public final class MarkerActionLambda implements hl.l_2 {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public MarkerActionLambda(Object obj, int i, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
    }

    @Override
    public final Object a(Object obj) {
        int i = this.kind;
        int index = 0;
        o5.i resultEntry = null;
        tk.r_2 unit = tk.r_2.a;
        Object obj3 = this.payload;
        Object obj2 = this.owner;
        switch (i) {
            case 0:
                MarkerUserAdapter userAdapter = (MarkerUserAdapter) obj2;
                UserStatusBean userBean = (UserStatusBean) obj3;
                il.h_2.e((View) obj, "it");
                // With no listener set, a tap on the marker row does nothing.
                LocationClickListener locationClickListener = userAdapter.clickListener;
                if (locationClickListener != null) {
                    locationClickListener.onClick(userBean.userId);
                }
                return unit;
            case 1:
                MapChatAdapter chatAdapter = (MapChatAdapter) obj2;
                UserStatusBean chatBean = (UserStatusBean) obj3;
                il.h_2.e((View) obj, "it");
                chatAdapter.callback.a(chatBean.userId);
                return unit;
            case 2:
                TempPointAdapter pointAdapter = (TempPointAdapter) obj2;
                c1_2 holder = (TempPointViewHolder) obj3;
                il.h_2.e((View) obj, "it");
                hl.p_2 onPointClick = pointAdapter.onPointClick;
                if (onPointClick != null) {
                    onPointClick.k(pointAdapter.points, holder.b());
                }
                return unit;
            case 3:
                o5.v_2 startDestination = (o5.v_2) obj2;
                r5.f_2 controllerImpl = ((o5.y_2) obj3).b;
                o5.b0_2 navOptions = (o5.b0_2) obj;
                il.h_2.e(navOptions, "$this$navOptions");
                f3.g0_2 anim = navOptions.a;
                anim.a = 0;
                anim.b = 0;
                // The pop-up options are only changed when the start destination is an o5.w_2. For
                // other start destinations only the two zeroed anim fields apply.
                if (startDestination instanceof o5.w_2) {
                    int destinationField = o5.v_2.f;
                    Iterator hierarchy = pl.h_2.t(startDestination, new FilterFunction(19)).iterator();
                    o5.v_2 destination;
                    o5.v_2 current;
                    // The loop stops as soon as an element of the start destination's sequence
                    // equals field c of the current destination. In that case the options keep no
                    // pop-up target. Only an exhausted sequence reaches the pop-up branch.
                    do {
                        if (!hierarchy.hasNext()) {
                            // no ancestor matches the current parent: pop up to the root of the current hierarchy
                            int graphField = o5.w_2.h;
                            Iterator currentHierarchy = pl.h_2.t(controllerImpl.h(), new FilterFunction(20)).iterator();
                            // An empty sequence throws instead of falling back to some default id.
                            if (!currentHierarchy.hasNext()) {
                                throw new NoSuchElementException("Sequence is empty.");
                            }
                            // Walks to the end so that only the final element's id is used as the
                            // pop-up target.
                            Object last = currentHierarchy.next();
                            while (currentHierarchy.hasNext()) {
                                last = currentHierarchy.next();
                            }
                            navOptions.d = ((o5.v_2) last).b.a;
                            o5.m0_2 popUpTo = new o5.m0_2();
                            popUpTo.a = true;
                            navOptions.e = popUpTo.a;
                            return unit;
                        }
                        destination = (o5.v_2) hierarchy.next();
                        current = controllerImpl.g();
                    } while (!il.h_2.a(destination, current != null ? current.c : null));
                }
                return unit;
            case 4:
                o5.k0_2 navigator = (o5.k0_2) obj2;
                o5.a0_2 options = (o5.a0_2) obj3;
                o5.i backStackEntry = (o5.i) obj;
                il.h_2.e(backStackEntry, "backStackEntry");
                r5.c_2 entryImpl = backStackEntry.h;
                o5.v_2 entryDestination = backStackEntry.b;
                if (entryDestination == null) {
                    entryDestination = null;
                }
                // Returns null when the entry has no destination or navigator.c gives none. The
                // same entry is reused when the target equals its destination; otherwise a new
                // entry is built for the target.
                if (entryDestination != null) {
                    o5.v_2 target = navigator.c(entryDestination, entryImpl.a(), options);
                    if (target != null) {
                        resultEntry = target.equals(entryDestination) ? backStackEntry : navigator.b().b(target, target.a(entryImpl.a()));
                    }
                }
                return resultEntry;
            case 5:
                MessageRepo messageRepo = (MessageRepo) obj2;
                ArrayList entities = (ArrayList) obj3;
                g6.a_2 connection = (g6.a_2) obj;
                il.h_2.e(connection, "_connection");
                e7.c_2 insertAdapter = messageRepo.insertAdapter;
                // INSERT OR IGNORE skips rows whose key already exists instead of failing the
                // whole batch. One prepared statement serves every row.
                g6.c_2 statement = connection.t0("INSERT OR IGNORE INTO `tb_message` (`id`,`content`,`type`,`chatId`,`direction`,`ownerId`,`extra`,`time`) VALUES (?,?,?,?,?,?,?,?)");
                try {
                    int size = entities.size();
                    while (index < size) {
                        Object next = entities.get(index);
                        // The index advances before the null check, so null elements are skipped
                        // without stalling the loop.
                        index++;
                        if (next != null) {
                            insertAdapter.f(statement, next);
                            statement.n0();
                            // The statement is reset after each row so it can be bound again for
                            // the next one.
                            statement.reset();
                        }
                    }
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        LogSink.closeFinally(statement, e);
                    }
                }
                LogSink.closeFinally(statement, null);
                return unit;
            case 6:
                tl.d_2 handlerContext = (tl.d_2) obj2;
                n5.y_2 task = (n5.y_2) obj3;
                Throwable cause = (Throwable) obj;
                // The throwable is ignored: the pending task is removed whether the job ended
                // normally or failed.
                handlerContext.c.removeCallbacks(task);
                return unit;
            case 7:
                FriendAppliesFragment appliesFragment = (FriendAppliesFragment) obj2;
                FriendAppliesBinding appliesBinding = (FriendAppliesBinding) obj3;
                s5.s_2 state = (s5.s_2) obj;
                il.h_2.e(state, "it");
                if (state.a instanceof s5.j0_2) {
                    // The empty view is shown only when the list has no items and state.c.a is
                    // true. Any other outcome shows the list again.
                    if (appliesFragment.adapter.c() < 1 && state.c.a) {
                        appliesBinding.recyclerView.setVisibility(8);
                        View view = appliesFragment.emptyView;
                        if (view == null) {
                            View findViewById = appliesBinding.root.findViewById(R.id.emptyView);
                            il.h_2.d(findViewById, "findViewById(...)");
                            view = findViewById;
                        }
                        // A ViewStub can be inflated only once. The inflated view is therefore
                        // kept in emptyView, and later passes only toggle its visibility.
                        if (view instanceof ViewStub) {
                            View inflate = ((ViewStub) view).inflate();
                            il.h_2.d(inflate, "inflate(...)");
                            TextView textView = (TextView) inflate.findViewById(R.id.tvEmptyTitle);
                            if (textView != null) {
                                textView.setText(appliesFragment.j(R.string.tip_no_applies));
                            }
                            TextView textView2 = (TextView) inflate.findViewById(R.id.tvEmptyContent);
                            if (textView2 != null) {
                                textView2.setText(appliesFragment.j(R.string.tip_no_applies_currently));
                            }
                            appliesFragment.emptyView = inflate;
                        } else {
                            view.setVisibility(0);
                        }
                    } else {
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
            case 8:
                FriendFragment friendFragment = (FriendFragment) obj2;
                FriendBinding friendBinding = (FriendBinding) obj3;
                s5.s_2 state2 = (s5.s_2) obj;
                il.h_2.e(state2, "it");
                if (state2.a instanceof s5.j0_2) {
                    // Unlike the applies list, this branch never changes the list's own
                    // visibility. Only the empty image is toggled.
                    if (friendFragment.bannerAdapter.c() == 0 && state2.c.a) {
                        friendBinding.ivEmpty.setImageResource(R.drawable.img_empty_moment);
                        friendBinding.ivEmpty.setVisibility(0);
                    } else {
                        friendBinding.ivEmpty.setVisibility(8);
                    }
                }
                return unit;
            default:
                FragRemarkBinding remarkBinding = (FragRemarkBinding) obj2;
                RemarkFragment remarkFragment = (RemarkFragment) obj3;
                il.h_2.e((View) obj, "it");
                Editable editValue = remarkBinding.etRemark.getText();
                String text;
                String remark;
                // A missing editable gives a null remark, which is passed on unchanged to the save
                // coroutine.
                if (editValue != null && (text = editValue.toString()) != null) {
                    remark = ql.j.m0(text).toString();
                } else {
                    remark = null;
                }
                CoroutineLauncher.launch(remarkFragment, null, new FriendActionCoroutine(remarkFragment, remark, null, 9), 3);
                return unit;
        }
    }
}
