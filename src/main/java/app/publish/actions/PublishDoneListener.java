package app.publish.actions;

import android.content.DialogInterface;

import com.tencent.mmkv.MMKV;

import app.core.Storage;
import app.core.ToastUtil;

import androidx.navigation.fragment.FragmentKt;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.publish.PublishFragment;

import androidx.navigation.NavController;

/**
 * The default kind of TeenagerDismissListener, moved to a class of its own: when the publish
 * dialog closes after a moment went out, a toast says so, the first share is flagged once for the
 * map (its "kept 24 h" hint) and the composer closes back to the map. Constructor as
 * TeenagerDismissListener's.
 */
public final class PublishDoneListener implements DialogInterface.OnDismissListener {

    public final int kind;
    public final Object owner;

    public PublishDoneListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            default: {
                PublishFragment fragment = (PublishFragment) owner;
                ToastUtil.showToast("发布成功");
                NavController controller = FragmentKt.findNavController(fragment);
                MMKV mmkv = (MMKV) Storage.STORAGE.mmkv;
                // A missing key counts as the first share.
                boolean isFirst = mmkv.decodeBool("first_moment_share", true);
                if (isFirst) {
                    // The flag is cleared before the navigation write, so the first share counts
                    // as used even if that write fails.
                    mmkv.encode("first_moment_share", false);
                    try {
                        // Any exception from the entry lookup or the state write is swallowed, and
                        // popping still happens.
                        controller.getBackStackEntry(R.id.destMain).getSavedStateHandle().set("firstMoment", Boolean.TRUE);
                    } catch (Exception e) {
                        // Failing to flag the main destination is ignored.
                    }
                }

                // Runs whether or not the first-share flag was set.
                controller.popBackStack(R.id.destMain, false);
                return;
            }
        }
    }
}
