/*
 * A single Function1 that stands for several member references on a DetailFragment: the
 * constructor passes its first six arguments to FunctionReferenceImpl, which keeps the fragment as
 * receiver, and stores the last one in $arity. Each invoke switches on $arity, casts its one
 * argument to the type that kind expects, and calls into the fragment; a kind outside 1-5 throws
 * only when invoked, not at construction.
 */
package adapter;

import android.os.Bundle;
import android.view.View;
import androidx.appcompat.widget.AppCompatEditText;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import app.comment.SetReply;
import app.friend.binding.FragMomentDetailBinding;
import fun.calrovel.app.R;
import fun.calrovel.app.bean.CommentBean;
import fun.calrovel.app.ui.moment.DetailFragment;
import androidx.core.os.BundleKt;
import androidx.navigation.NavController;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.fragment.NavHostFragment;
import androidx.paging.CombinedLoadStates;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * The moment detail's kinds 1-5 of ActionHandler, moved to a class of their own: member references
 * on DetailFragment. 1 and 5: scroll the comments to the top after a refresh (CombinedLoadStates);
 * 2: open the comment sheet (View); 3: reply to a comment (CommentBean); 4: open a commenter's
 * profile (user id). Constructor as ActionHandler's.
 */
public final class DetailActionRefs extends FunctionReferenceImpl implements Function1 {
    /**
     * Kind selector, taken from the constructor's last argument rather than from the arity a that
     * goes to the superclass.
     */
    public final int $arity;

    public DetailActionRefs(int a, Object receiver, Class p, String s2, String str, int i, int i2, int i3) {
        super(a, receiver, p, s2, str, i);
        this.$arity = i3;
    }

    @Override
    public final Object invoke(Object obj) {
        // obj is cast only inside the matching case, so a wrong argument type fails there with a
        // ClassCastException.
        switch (this.$arity) {
            case 2:
                // The view is only null-checked; the sheet setup reads everything it needs from
                // the fragment.
                Intrinsics.checkNotNullParameter((View) obj, "p0");
                ((DetailFragment) this.receiver).setupBottomSheet();
                return Unit.INSTANCE;
            case 3: {
                CommentBean commentBean2 = (CommentBean) obj;
                Intrinsics.checkNotNullParameter(commentBean2, "p0");
                DetailFragment detailFragment = (DetailFragment) this.receiver;
                FragMomentDetailBinding binding3 = (FragMomentDetailBinding) detailFragment.binding;
                // A null binding means the tap is ignored.
                if (binding3 != null) {
                    AppCompatEditText commentEdit2 = binding3.commentEdit;
                    BottomSheetBehavior sheetBehavior = detailFragment.sheetBehavior;
                    // Only reply while the comment sheet is expanded
                    if (sheetBehavior != null && sheetBehavior.getState() == 3) {
                        // The reply target goes to the view model before the input takes focus,
                        // and the hint names the replied user: username "amy" gives "回复@amy".
                        detailFragment.getViewModel().handleEvent(new SetReply(commentBean2));
                        commentEdit2.requestFocus();
                        commentEdit2.setHint("回复@" + commentBean2.getUsername());
                        detailFragment.getInputController().reset();
                    }
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Pair[] arr2 = new Pair[1];
                // Any Number is accepted, so an Integer 7 and a Long 7 both become the Long 7 put
                // under "id".
                long friendId = ((Number) obj).longValue();
                DetailFragment detailFragment = (DetailFragment) this.receiver;
                NavController controller = NavHostFragment.findNavController(detailFragment);
                arr2[0] = new Pair("id", Long.valueOf(friendId));
                Bundle bundle = BundleKt.bundleOf(arr2);
                NavOptionsBuilder optionsBuilder = new NavOptionsBuilder();
                // Single top keeps a second destFriend from being stacked when one is already on
                // top of the back stack.
                optionsBuilder.setLaunchSingleTop(true);
                controller.navigate(R.id.destFriend, bundle, optionsBuilder.build$navigation_common_release());
                return Unit.INSTANCE;
            }
            case 5:
            // Cases 1 and 5 share one body.
            case 1: {
                CombinedLoadStates it3 = (CombinedLoadStates) obj;
                Intrinsics.checkNotNullParameter(it3, "p0");
                DetailFragment.scrollToTopOnRefresh((DetailFragment) this.receiver, it3);
                return Unit.INSTANCE;
            }
            default:
                // Kind 0 and every value above 5 end here.
                throw new IllegalStateException("DetailActionRefs kind " + this.$arity);
        }
    }
}
