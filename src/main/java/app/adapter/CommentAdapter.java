/*
 * Shows a paged list of comments, one row per CommentBean, in rows inflated from item_comment.
 * onCreateViewHolder looks up each required child view and wraps them in a CommentItemBinding held
 * by a BindingViewHolder. The bind paths then read the item at the position and write its avatar,
 * text, username, role badges, reply target and time into those views. A full bind also attaches
 * fresh click handlers that capture the current item, while a bind with payloads only updates the
 * time. The diff callback the caller supplies decides which items count as the same or changed.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import fun.calrovel.app.R;
import fun.calrovel.app.bean.CommentBean;
import fun.calrovel.app.ui.widget.AvatarView;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.dialog.ClickListeners;
import app.friend.binding.CommentItemBinding;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class CommentAdapter extends PagingDataAdapter {
    /**
     * The constructor leaves these three callbacks null, so outside code has to assign them.
     */
    public Function1 onAvatarClick;
    public Function2 onCommentLongClick;
    public Function1 onReplyClick;

    public CommentAdapter(DiffUtil.ItemCallback callbackBase) {
        super(callbackBase);
    }

    /**
     * Both onBindViewHolder overloads use this for a full bind. getItem returns null for a
     * placeholder row, and the early return then leaves every view showing whatever the recycled
     * holder showed last.
     */
    public final void bindItem(BindingViewHolder holder, int position) {
        CommentBean item = (CommentBean) getItem(position);
        if (item == null) return;
        String username = item.getUsername();
        CommentItemBinding binding = (CommentItemBinding) holder.binding;
        AvatarView ivAvatar = binding.ivAvatar;
        AppCompatTextView tvContent = binding.tvContent;
        AppCompatTextView tvReplyUsername = binding.tvReplyUsername;
        AppCompatTextView tvRole = binding.tvRole;
        AppCompatTextView tvReplyRole = binding.tvReplyRole;
        AvatarView.loadAvatar(ivAvatar, item.getAvatar(), username, false, 12);
        tvContent.setText(item.content);
        AppCompatTextView appCompatTextView = binding.tvUsername;
        appCompatTextView.setText(username);
        // Role 1 shows the label 作者 and role 2 shows 我. Any other value, such as 0 or 3, sets the
        // badge to GONE (8), so a recycled holder's earlier label is not left on screen.
        int users = item.getRole();
        if (users != 1) {
            if (users != 2) {
                tvRole.setVisibility(8);
            } else {
                tvRole.setText("我");
                tvRole.setVisibility(0);
            }
        } else {
            tvRole.setText("作者");
            tvRole.setVisibility(0);
        }
        // A reply uid of zero or below means the comment answers no one, so the reply name and its
        // role badge are both hidden. A positive uid shows the name and maps the reply role the
        // same way as the author role above.
        if (item.getReplyUid() <= 0) {
            tvReplyUsername.setVisibility(8);
            tvReplyRole.setVisibility(8);
        } else {
            tvReplyUsername.setText(item.getReplyUsername());
            tvReplyUsername.setVisibility(0);
            users = item.getReplyRole();
            if (users != 1) {
                if (users != 2) {
                    tvReplyRole.setVisibility(8);
                } else {
                    tvReplyRole.setText("我");
                    tvReplyRole.setVisibility(0);
                }
            } else {
                tvReplyRole.setText("作者");
                tvReplyRole.setVisibility(0);
            }
        }
        binding.tvTime.setText(item.createdAtText);
        // Each of the three views gets its own CommentClickAction: kind 0 for the avatar, 1 for
        // the reply name and 2 for the reply button, so one action class can tell them apart. They
        // are rebuilt on every full bind, so they hold the item now shown.
        ClickListeners.setClickListenerWithDefaults(ivAvatar, "detail", new CommentClickAction(this, item, 0), 2);
        ClickListeners.setClickListenerWithDefaults(tvReplyUsername, "detail", new CommentClickAction(this, item, 1), 2);
        ClickListeners.setClickListenerWithDefaults(binding.tvReply, "detail", new CommentClickAction(this, item, 2), 2);
        // Long clicks are caught only on the content text, not on the whole row.
        tvContent.setOnLongClickListener(new CommentLongClickListener(this, item));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BindingViewHolder) holder, position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        BindingViewHolder holder2 = (BindingViewHolder) holder;
        // The payload objects are never inspected. An empty list means a full bind, and any
        // non-empty list, whatever it holds, touches only the time.
        if (payloads.isEmpty()) {
            bindItem(holder2, position);
        } else {
            // A non-empty payload only refreshes the time text
            CommentBean item = (CommentBean) getItem(position);
            if (item == null) return;
            ((CommentItemBinding) holder2.binding).tvTime.setText(item.createdAtText);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // i always holds the ID being looked up, so when a lookup returns null the exception below
        // names that view. For example, a layout without tvRole fails with "Missing required view
        // with ID: " followed by the resource name of tvRole.
        int i = R.id.ivAvatar;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
        AvatarView ivAvatar = (AvatarView) ViewBindings.findChildViewById(view, R.id.ivAvatar);
        if (ivAvatar != null) {
            i = R.id.tvContent;
            AppCompatTextView tvContent = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvContent);
            if (tvContent != null) {
                i = R.id.tvReply;
                AppCompatTextView tvReply = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvReply);
                if (tvReply != null) {
                    i = R.id.tvReplyRole;
                    AppCompatTextView tvReplyRole = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvReplyRole);
                    if (tvReplyRole != null) {
                        i = R.id.tvReplyUsername;
                        AppCompatTextView tvReplyUsername = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvReplyUsername);
                        if (tvReplyUsername != null) {
                            i = R.id.tvRole;
                            AppCompatTextView tvRole = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvRole);
                            if (tvRole != null) {
                                i = R.id.tvTime;
                                AppCompatTextView tvTime = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvTime);
                                if (tvTime != null) {
                                    i = R.id.tvUsername;
                                    AppCompatTextView tvUsername = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvUsername);
                                    if (tvUsername != null) {
                                        // The layout root must be a ConstraintLayout, or this cast
                                        // throws ClassCastException.
                                        return new BindingViewHolder(new CommentItemBinding((ConstraintLayout) view, ivAvatar, tvContent, tvReply, tvReplyRole, tvReplyUsername, tvRole, tvTime, tvUsername));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String str = "Missing required view with ID: ";
        NullPointerException th = new NullPointerException(str.concat(view.getResources().getResourceName(i)));
        throw th;
    }
}
