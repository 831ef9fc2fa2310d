/*
 * Builds the header row of a moment's detail screen as a function of (LayoutInflater, parent
 * ViewGroup, attach flag). Kind 0 inflates the header layout, checks its required children, wraps
 * them in a FlexibleBinding, stores that binding on the DetailFragment, and fills in title or
 * location, comment count and a relative publish time. Title and count come from the current state
 * value of the fragment's view model, while the publish time comes from the MomentBean passed to
 * the constructor. Any other kind throws IllegalStateException.
 */
package app.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.core.DateFormats;
import app.dialog.ClickListeners;
import app.friend.binding.CreatePointBinding;
import app.friend.binding.FlexibleBinding;
import app.geo.tasks.CreatePointClickHandler;
import app.geo.tasks.CreatePointFocusListener;
import app.geo.tasks.EditorActionListener;
import app.task.TextChangeWatcher;
import app.time.DateFormatFactory;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.datepicker.n_2;

import fun.calrovel.app.R;
import fun.calrovel.app.bean.MomentBean;
import fun.calrovel.app.ui.moment.DetailFragment;
import fun.calrovel.app.ui.point.CreatePointFragment;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import androidx.appcompat.app.AppCompatDialogFragment;

import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.StateFlow;

public final class HeadViewInflater implements Function3 {
    public final int kind;
    public final AppCompatDialogFragment owner;
    public final Object data;

    /**
     * For kind 0, owner must be a DetailFragment and data a MomentBean, because invoke casts both
     * without checks; a mismatch throws ClassCastException.
     */
    public HeadViewInflater(AppCompatDialogFragment adapterHost, Object obj, int i) {
        this.kind = i;
        this.owner = adapterHost;
        this.data = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        Object obj4 = this.data;
        AppCompatDialogFragment adapterHost = this.owner;
        switch (i) {
            case 0:
                DetailFragment detailFragment = (DetailFragment) adapterHost;
                MomentBean momentBean = (MomentBean) obj4;
                LayoutInflater layoutInflater = (LayoutInflater) obj;
                ViewGroup viewGroup = (ViewGroup) obj2;
                boolean booleanValue = ((Boolean) obj3).booleanValue();
                Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                // The layout is inflated unattached and added to the parent only when the flag is
                // true, so the returned binding's root is the inflated view itself, never the
                // parent.
                View inflate = layoutInflater.inflate(R.layout.view_head_comment, viewGroup, false);
                if (booleanValue) {
                    viewGroup.addView(inflate);
                }
                // i2 holds the id being looked up, so a failed lookup is named in the exception
                // below. rvEmoticons and tvEmptyEmoticon are only checked for presence and are not
                // kept in the binding.
                int i2 = R.id.rvEmoticons;
                if (((RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rvEmoticons)) != null) {
                    i2 = R.id.tvCommentCount;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvCommentCount);
                    if (appCompatTextView != null) {
                        i2 = R.id.tvEmptyComment;
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvEmptyComment);
                        if (appCompatTextView2 != null) {
                            i2 = R.id.tvEmptyEmoticon;
                            if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvEmptyEmoticon)) != null) {
                                i2 = R.id.tvLocation;
                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvLocation);
                                if (appCompatTextView3 != null) {
                                    i2 = R.id.tvTime;
                                    AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvTime);
                                    if (appCompatTextView4 != null) {
                                        i2 = R.id.tvTitle;
                                        AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvTitle);
                                        if (appCompatTextView5 != null) {
                                            FlexibleBinding headBinding = new FlexibleBinding((LinearLayout) inflate, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5);
                                            // Takes the current MomentBean snapshot by reading the
                                            // view model's pagingFlow as a StateFlow.
                                            MomentBean momentBean2 = (MomentBean) ((StateFlow) detailFragment.getViewModel().pagingFlow).getValue();
                                            // Storing the binding on the fragment gives it access
                                            // to these header views after this call returns.
                                            detailFragment.dateBinding = headBinding;
                                            String str = momentBean2.getTitle();
                                            int i3 = momentBean2.getCommentCount();
                                            // Title and location are mutually exclusive. A blank
                                            // title, whether empty or whitespace only, hides the
                                            // title view (8 is GONE) and shows the location name
                                            // (0 is VISIBLE); otherwise the title is shown and the
                                            // location is hidden.
                                            if (StringsKt.isBlank(str)) {
                                                appCompatTextView5.setVisibility(8);
                                                appCompatTextView3.setText(momentBean2.getLocationName());
                                                appCompatTextView3.setVisibility(0);
                                            } else {
                                                appCompatTextView3.setVisibility(8);
                                                appCompatTextView5.setText(momentBean2.getTitle());
                                                appCompatTextView5.setVisibility(0);
                                            }
                                            // With 3 comments, for example, the empty-comment hint
                                            // is hidden and the count view shows comment_count
                                            // formatted with 3. With 0 or fewer, the hint shows
                                            // and the plain comment label is used.
                                            if (i3 > 0) {
                                                appCompatTextView2.setVisibility(8);
                                                appCompatTextView.setText(detailFragment.getString(R.string.comment_count, new Object[]{Integer.valueOf(i3)}));
                                            } else {
                                                appCompatTextView2.setVisibility(0);
                                                appCompatTextView.setText(R.string.comment);
                                            }
                                            DateTimeFormatter dateTimeFormatter = DateFormats.timeFormatter;
                                            // createdAt is read as epoch seconds, converted to
                                            // LocalDateTime, then rendered by
                                            // DateFormats.formatRelative behind a fixed prefix.
                                            LocalDateTime time = DateFormatFactory.secondToLocalDateTime(momentBean.getCreatedAt());
                                            Intrinsics.checkNotNullExpressionValue(time, "secondToLocalDateTime(...)");
                                            appCompatTextView4.setText("发布于" + DateFormats.formatRelative(time));
                                            return headBinding;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a required child is absent; getResourceName turns the
                // remembered id into its full resource name for the message.
                String resourceName = inflate.getResources().getResourceName(i2);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            default:
                // The create-point header moved to PointHeadInflater.
                throw new IllegalStateException("HeadViewInflater kind " + i);
        }
    }
}
