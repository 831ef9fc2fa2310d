/*
 * Runs one of several unrelated single-argument callbacks, picked by the integer kind fixed at
 * construction, with target as the captured object that callback works on. Each case casts both
 * its argument and target to the types that callback expects, so a ClickAction must be built with
 * a target matching its kind or invoke throws ClassCastException. Kinds without a case of their
 * own go to RemarkClickAction, which receives the same kind and target.
 */
package app.adapter;

import android.view.View;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.friend.ContactsFragment;
import fun.calrovel.app.ui.friend.FriendAppliesFragment;
import fun.calrovel.app.ui.friend.RemarkFragment;
import fun.calrovel.app.ui.widget.PointsLayout;

import app.comment.MomentLoadStateAdapter;
import app.coroutine.SwitchTask;
import app.dialog.BindingBottomSheetFragment;
import app.friend.binding.FragRemarkBinding;

import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.fragment.NavHostFragment;
import androidx.core.view.WindowInsetsCompat;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.db.SupportSQLiteDatabase;

// Several small callbacks share this class; kind selects which one runs.
public final class ClickAction implements Function1 {
    public final int kind;

    public final Object target;

    public ClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object it) {
        int kind = this.kind;
        Object target = this.target;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            // The view only passes the null check; the real work is running the SwitchTask held in
            // the MomentLoadStateAdapter's owner field.
            case 0:
            {
                Intrinsics.checkNotNullParameter((View) it, "it");
                ((SwitchTask) ((MomentLoadStateAdapter) target).owner).invoke();
                return unit;
            }
            case 3: {
                Intrinsics.checkNotNullParameter((NavBackStackEntry) it, "entry");
                throw new UnsupportedOperationException("FragmentNavigator's entry lambda (library copy, not used by the app)");
            }
            case 4: {
                throw new UnsupportedOperationException("library lambda (not used by the app)");
            }
            case 5: {
                // Used when rendering a collection's elements as text. An element that is the
                // collection itself prints as a fixed marker instead of calling its own toString,
                // which would recurse without end.
                return (it == (AbstractCollection) target) ? "(this Collection)" : String.valueOf(it);
            }
            case 6: {
                Intrinsics.checkNotNullParameter((SupportSQLiteDatabase) it, "db");
                if (true) throw new UnsupportedOperationException("Room open-helper lambda (library copy, not used by the app)");
                return unit;
            }
            case 7: {
                Intrinsics.checkNotNullParameter((SQLiteConnection) it, "it");
                // The connection only passes the null check, and the result is whatever the
                // wrapped Function0 returns rather than Unit.
                return ((Function0) target).invoke();
            }
            case 8: {
                Intrinsics.checkNotNullParameter((SQLiteStatement) it, "it");
                if (true) throw new UnsupportedOperationException("Room statement lambda (library copy, not used by the app)");
                return unit;
            }
            case 9: {
                final Void v = (Void) it;
                throw new UnsupportedOperationException("library lambda (not used by the app)");
            }
            // Kind 10 (the share sheet's action button) is in ShareDismissAction.
            // Kind 12 (the contacts sheet's more button) is in app.friend.contacts.ClickAction.
            case 13: {
                ((FriendAppliesFragment)target).itemCount = (Integer)it;
                // Kind 13 has just stored the Integer argument into the FriendAppliesFragment's
                // itemCount.
                return unit;
            }
            // Every kind without its own case, including negative values, builds a new
            // RemarkClickAction on each call and returns its result.
            default:
                // Kind 14 and the default (the remark sheet's) are in RemarkClickAction.
                return new app.friend.RemarkClickAction(kind, target).invoke(it);
        }
    }
}
