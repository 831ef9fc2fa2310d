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
import app.handler.ReportManager;
import app.location.ItemActionListener;

import s5.a2_2;
import s5.v2_2;

/**
 * Long-click listener. Type 0 serves ConversationFragment rows, and any other type serves
 * AboutFragment.
 */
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
            case 0: {
                ConversationFragment conversationFragment = (ConversationFragment) this.owner;
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                Integer position = null;
                v5.o0_2 recyclerParams;
                if (layoutParams instanceof v5.o0_2) {
                    recyclerParams = (v5.o0_2) layoutParams;
                } else {
                    recyclerParams = null;
                }
                if (recyclerParams != null) {
                    position = recyclerParams.a.b();
                }
                boolean handled = false;
                // Missing recycler layout params or position -1 means no row, and false leaves the
                // long click unhandled.
                if (position != null && position.intValue() != -1) {
                    a2_2 adapter = conversationFragment.adapter;
                    int index = position;
                    s5.l_2 differ = adapter.e;
                    // Reads the row from the snapshot when one is present, otherwise through
                    // differ.g.
                    v2_2 snapshot = (v2_2) differ.f.get();
                    ConversationBean bean = (ConversationBean) (snapshot != null ? s5.b0_2.c(snapshot, index)
                            : differ.g.d.b(index));
                    if (bean != null) {
                        ReportManager popup = new ReportManager(view.getContext(), view, 1);
                        ((m.m_2) popup.menu).a(0, 0, 0, "\u5220\u9664");
                        popup.clickListener = new ItemActionListener(conversationFragment, 5, bean);
                        m.w_2 helper = (m.w_2) popup.popupHelper;
                        // Shows the popup only when helper.b() is false. Without an anchor it
                        // throws instead.
                        if (!helper.b()) {
                            if (helper.e == null) {
                                throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                            }
                            helper.d(0, 0, false, false);
                        }
                        handled = true;
                    }
                }
                return handled;
            }
            default: {
                AboutFragment aboutFragment = (AboutFragment) this.owner;
                // Copies the beian_number string to the clipboard. The long click is reported
                // handled even when no ClipboardManager is available.
                Object systemService = aboutFragment.K().getSystemService("clipboard");
                ClipboardManager manager = systemService instanceof ClipboardManager ? (ClipboardManager) systemService : null;
                if (manager != null) {
                    manager.setPrimaryClip(ClipData.newPlainText("\u5907\u6848\u53f7", aboutFragment.j(R.string.beian_number)));
                    ToastUtil.showToast("\u5df2\u590d\u5236");
                }
                return true;
            }
        }
    }
}
