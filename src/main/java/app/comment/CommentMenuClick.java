/*
 * Click callback for a comment's popup menu that takes the clicked View and returns Unit, with
 * kind choosing the action. Kind 0 notifies the DetailFragment and asks its view model to delete
 * the comment by id. Any other kind copies the comment text to the system clipboard and shows a
 * toast. The popup is dismissed afterward, except that the copy path leaves it open when no
 * ClipboardManager is returned.
 */
package app.comment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.PopupWindow;

import app.core.ToastUtil;

import fun.calrovel.app.bean.CommentBean;
import fun.calrovel.app.ui.moment.DetailFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class CommentMenuClick implements Function1 {
    public final int kind;
    public final DetailFragment fragment;
    public final CommentBean comment;
    public final PopupWindow window;

    /**
     * kind is stored with no range check: 0 selects delete, and every other value selects copy.
     */
    public CommentMenuClick(DetailFragment detailFragment, CommentBean commentBean, PopupWindow popupWindow, int i) {
        this.kind = i;
        this.fragment = detailFragment;
        this.comment = commentBean;
        this.window = popupWindow;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter((View) obj, "<unused var>");
                DetailFragment detailFragment = this.fragment;
                detailFragment.notifyUpdate();
                // DeleteComment carries only the comment's id, not the whole bean.
                detailFragment.getViewModel().dispatch(new DeleteComment(this.comment.id));
                this.window.dismiss();
                return unit;
            default:
                CommentBean commentBean = this.comment;
                Intrinsics.checkNotNullParameter((View) obj, "it");
                Object systemService = this.fragment.requireContext().getSystemService(ClipboardManager.class);
                if (systemService != null) {
                    ClipboardManager clipboardManager = (ClipboardManager) systemService;
                    // Any exception from building or setting the clip is swallowed, so no toast
                    // appears on failure but the window is still dismissed below.
                    try {
                        ClipData newPlainText = ClipData.newPlainText("comment", commentBean.content);
                        clipboardManager.setPrimaryClip(newPlainText);
                        ToastUtil.showToast("评论已复制");
                    } catch (Exception unused) {
                    }
                    this.window.dismiss();
                }
                return unit;
        }
    }
}
