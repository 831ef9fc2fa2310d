/*
 * A one-argument function whose behavior is picked by kind. Only kind 4 is handled, and any other
 * kind throws IllegalArgumentException naming that kind. Kind 4 casts arg1, arg2 and arg3 to
 * q5.f_2, a0_2 and o5.i and casts the argument to x_2. It then searches a list on arg1 for a
 * matching pair, and only when none matches does it pass a value built from arg1 and arg3 to an
 * object reached through arg2. It always returns Unit.
 */
package app.flow2;

import android.text.Editable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.navigation.NavController;

import app.comment.BeanVisibilityChange;
import app.core.Session;
import app.core.ToastUtil;
import app.dialog.CipherState;
import app.flow.TaskLambda;
import app.friend.binding.CreatePointBinding;
import app.friend.binding.FlexibleBinding;
import app.friend.binding.MainLayoutBinding;
import app.map.marker.CenterFriend;
import app.map.marker.CenterGroup;
import app.map.marker.CenterPoint;
import app.map.marker.MapItem;
import app.map.marker.MessageType;
import fun.calrovel.app.R;
import fun.calrovel.app.bean.MomentBean;
import fun.calrovel.app.bean.TempPointBean;
import fun.calrovel.app.ui.friend.FriendFragment;
import fun.calrovel.app.ui.main.MainFragment;
import fun.calrovel.app.ui.moment.MomentsFragment;
import fun.calrovel.app.ui.point.CreatePointFragment;
import fun.calrovel.app.ui.profile.ProfileFragment;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.os.BundleKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.FragmentKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.navigation.fragment.FragmentNavigator;
import kotlin.text.StringsKt;
import kotlin.NoWhenBranchMatchedException;
import java.util.List;

public final class PointListParser implements Function1 {
    /**
     * The captured values are untyped here; kind 4 casts them, so a wrong type fails with
     * ClassCastException only when invoke runs.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final int kind;

    public PointListParser(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg3 = obj3;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 4: {
                q5.f_2 navigator = (q5.f_2) this.arg1;
                androidx.fragment.app.a0_2 fragment = (androidx.fragment.app.a0_2) this.arg2;
                o5.i entry = (o5.i) this.arg3;
                androidx.lifecycle.x_2 owner = (androidx.lifecycle.x_2) obj;
                ArrayList arrayList = navigator.g;
                int i2 = 0;
                // Looks for a pending operation that belongs to this fragment.
                search: {
                    // An empty list skips the scan and leaves i2 at 0. The do-while walks the
                    // items in order and stops at the first Pair whose first element equals arg2's
                    // y field, using Intrinsics.areEqual, so two nulls count as equal. A match
                    // sets i2 to 1; reaching the end leaves it at 0.
                    if (arrayList == null || !arrayList.isEmpty()) {
                        int size = arrayList.size();
                        int i3 = 0;
                        Object item;
                        do {
                            if (i3 >= size) {
                                break search;
                            }
                            item = arrayList.get(i3);
                            i3++;
                        } while (!Intrinsics.areEqual(((Pair) item).getFirst(), fragment.y));
                        i2 = 1;
                    }
                }
                // This step runs only when the argument is non-null and no pair matched; with a
                // match the call does nothing more.
                if (owner != null && i2 == 0) {
                    androidx.fragment.app.i1 lifecycleOwner = fragment.l();
                    lifecycleOwner.b();
                    androidx.lifecycle.z_2 registry = lifecycleOwner.e;
                    // The comparison follows enum order: the value built by invoking arg1's i with
                    // arg3 is passed to a(...) only when d is CREATED or later.
                    if (registry.d.compareTo(androidx.lifecycle.p_2.CREATED) >= 0) {
                        registry.a((androidx.lifecycle.w_2) navigator.i.invoke(entry));
                    }
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalArgumentException("PointListParser kind " + this.kind);
        }
    }
}
