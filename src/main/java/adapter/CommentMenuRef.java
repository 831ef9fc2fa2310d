package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import androidx.appcompat.widget.AppCompatTextView;
import app.core.Session;
import app.friend.binding.FragMomentDetailBinding;
import app.dialog.ClickListeners;
import app.comment.CommentMenuClick;
import fun.calrovel.app.R;
import fun.calrovel.app.bean.CommentBean;
import fun.calrovel.app.ui.moment.DetailFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Index 2 of DispatchLambda, moved to a class of its own: the moment detail's member reference
 * showCommentMenu(View, CommentBean), the copy/delete popup of a long-pressed comment.
 * Constructor as DispatchLambda's.
 */
public final class CommentMenuRef extends FunctionReferenceImpl implements Function2 {
    public final int dispatchIndex;

    public CommentMenuRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind, int dispatchIndex) {
        super(arity, receiver, owner, name, signature, flags);
        this.dispatchIndex = dispatchIndex;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (dispatchIndex) {
            // Shows the copy/delete popup for comment p1, dropped down under the anchor view p0.
            case 2: {
                View anchor = (View) p0;
                CommentBean comment = (CommentBean) p1;
                Intrinsics.checkNotNullParameter(anchor, "p0");
                Intrinsics.checkNotNullParameter(comment, "p1");
                DetailFragment detail = (DetailFragment) this.receiver;
                LayoutInflater inflater = detail.getLayoutInflater();
                FragMomentDetailBinding binding = (FragMomentDetailBinding) detail.binding;
                // The binding root serves only as the parent for layout params, since attachToRoot
                // is false. When the binding is null, the menu is inflated with no parent.
                View menuView = inflater.inflate(R.layout.view_comment_menu, binding != null ? binding.root : null, false);
                // Tracks which lookup is in progress so the exception below names the first view
                // that is absent. tvCopy is checked before tvDelete.
                int missingId = R.id.tvCopy;
                AppCompatTextView tvCopy = (AppCompatTextView) ViewBindings.findChildViewById(menuView, R.id.tvCopy);
                if (tvCopy != null) {
                    missingId = R.id.tvDelete;
                    AppCompatTextView tvDelete = (AppCompatTextView) ViewBindings.findChildViewById(menuView, R.id.tvDelete);
                    if (tvDelete != null) {
                        // Assumes the root of view_comment_menu is a LinearLayout; any other root
                        // type throws here.
                        LinearLayout layout = (LinearLayout) menuView;
                        // Delete is offered only for role 2 or for the current user's own comment.
                        if (comment.getRole() != 2 && comment.getUid() != Session.getUserId()) {
                            tvDelete.setVisibility(View.GONE);
                        } else {
                            tvDelete.setVisibility(View.VISIBLE);
                        }
                        // -2 is WRAP_CONTENT, so the popup takes the menu's own size in both
                        // directions.
                        PopupWindow window = new PopupWindow(layout, -2, -2);
                        window.setOutsideTouchable(true);
                        window.showAsDropDown(anchor, 0, 0);
                        // Listeners are attached after the popup is shown and both receive the
                        // window. A hidden delete view still gets its listener.
                        ClickListeners.setClickListenerWithDefaults(tvDelete, "detail", new CommentMenuClick(detail, comment, window, 0), 2);
                        ClickListeners.setClickListenerWithDefaults(tvCopy, "detail", new CommentMenuClick(detail, comment, window, 1), 2);
                        return Unit.INSTANCE;
                    }
                }
                // Reached only when one of the two lookups returned null.
                String resourceName = menuView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            default:
                throw new IllegalStateException("CommentMenuRef index " + dispatchIndex);
        }
    }
}
