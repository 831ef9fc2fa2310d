/*
 * Handles long clicks in two ways, chosen by type. Type 0 forwards the click to a new
 * ConversationRowLongClick built from the same owner and type, and returns its result. Any other
 * type treats the owner as an AboutFragment and copies the beian_number string resource to the
 * clipboard, then shows a toast.
 */
package adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.view.ViewGroup;

import fun.calrovel.app.R;
import fun.calrovel.app.bean.ConversationBean;
import fun.calrovel.app.ui.message.ConversationFragment;
import fun.calrovel.app.ui.setup.AboutFragment;

import app.core.ToastUtil;
import app.dialog.BindingBottomSheetFragment;
import androidx.appcompat.widget.PopupMenu;
import app.location.ItemActionListener;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;

public final class ChatItemClickListener
implements View.OnLongClickListener {
    public final int type;
    public final BindingBottomSheetFragment owner;

    public ChatItemClickListener(BindingBottomSheetFragment bindingBottomSheetFragment, int n2) {
        this.type = n2;
        this.owner = bindingBottomSheetFragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.type) {
            case 0:
                // A new delegate is built on every long click, and its boolean is returned
                // unchanged.
                return new ConversationRowLongClick(this.owner, this.type).onLongClick(view);
            default: {
                // For any nonzero type the owner must be an AboutFragment; otherwise this cast
                // throws ClassCastException.
                AboutFragment aboutFragment = (AboutFragment) this.owner;
                Object systemService = aboutFragment.requireContext().getSystemService("clipboard");
                // When the service is not a ClipboardManager, nothing is copied and no toast
                // appears, but true is still returned, so the long click counts as handled.
                ClipboardManager manager = systemService instanceof ClipboardManager ? (ClipboardManager) systemService : null;
                if (manager != null) {
                    manager.setPrimaryClip(ClipData.newPlainText("\u5907\u6848\u53f7", aboutFragment.getString(R.string.beian_number)));
                    ToastUtil.showToast("\u5df2\u590d\u5236");
                }
                return true;
            }
        }
    }
}
