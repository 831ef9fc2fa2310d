/*
 * Handles a click on one item of the share list in two bottom sheets. Index 0 serves
 * SharePointFragment with InviteShareFragmentBinding; any other index serves ShareFragment with
 * ShareFragmentBinding. When the fragment's scale, rounded to an int, differs from the clicked
 * position, the list scrolls to that position. Otherwise the click shares: positions 0 to 2 go
 * through UMShareAPI with the image at the fragment's path. The ShareFragment branch also attaches
 * non-blank text.
 */
package app.geo.tasks;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import app.core.ToastUtil;
import app.dialog.BaseBindingBottomSheet;
import app.friend.binding.InviteShareFragmentBinding;
import app.friend.binding.ShareFragmentBinding;
import kotlin.math.MathKt;

import com.umeng.socialize.UMShareAPI;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.common.ShareFragment;
import fun.calrovel.app.ui.point.SharePointFragment;

import java.io.File;

import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SharePointShareClickListener implements Function1 {
    public final int index;
    /**
     * The fragment and binding must match the index, or the casts in that branch throw
     * ClassCastException.
     */
    public final BaseBindingBottomSheet fragment;
    public final int position;
    public final ViewBinding binding;

    public SharePointShareClickListener(BaseBindingBottomSheet fragment, int position, ViewBinding binding, int index) {
        this.index = index;
        this.fragment = fragment;
        this.position = position;
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object it) {
        switch (this.index) {
        case 0: {
            SharePointFragment sharePointFragment = (SharePointFragment) this.fragment;
            InviteShareFragmentBinding binding2 = (InviteShareFragmentBinding) this.binding;
            Intrinsics_check: {
                Intrinsics.checkNotNullParameter((View) it, "it");
            }
            // roundToInt rounds halves up. With a scale of 1.4, a click on position 1 shares and a
            // click on position 2 scrolls. With 1.5, position 2 is the one that shares.
            if (MathKt.roundToInt(sharePointFragment.scale) != this.position) {
                binding2.rvList.smoothScrollToPosition(this.position);
            } else {
                FragmentActivity fragmentHostContext = sharePointFragment.getActivity();
                // getActivity is null once the fragment is detached, and then the click does
                // nothing.
                if (fragmentHostContext != null) {
                    int i = this.position;
                    // Positions 0 to 2 share through a platform, any other copies the link.
                    ni.a_2 platformType = i != 0 ? i != 1 ? i != 2 ? null : ni.a_2.QQ : ni.a_2.WEIXIN : ni.a_2.MORE;
                    if (platformType != null) {
                        a1.b_2 umengCallback = new a1.b_2(fragmentHostContext);
                        umengCallback.d = platformType;
                        // The image is read from the fragment's path, so that file must exist when
                        // sharing starts.
                        s5.x_2 cacheConfig = new s5.x_2(fragmentHostContext, new File(sharePointFragment.path));
                        ic.b_2 dispatcher = (ic.b_2) umengCallback.c;
                        dispatcher.c = cacheConfig;
                        UMShareAPI api = UMShareAPI.c((Activity) umengCallback.b);
                        // If the API lookup returns null, the share is skipped without any message
                        // to the user.
                        if (api != null) {
                            api.b((Activity) umengCallback.b, umengCallback);
                        }
                    } else {
                        ClipboardManager clipboardManager = fragmentHostContext.getSystemService(ClipboardManager.class);
                        // With no clipboard service, nothing happens and no toast is shown.
                        if (clipboardManager != null) {
                            try {
                                // The toast follows setPrimaryClip inside the try, so it appears
                                // only when the copy succeeded; exceptions are dropped.
                                clipboardManager.setPrimaryClip(ClipData.newPlainText("示例分享链接", sharePointFragment.url));
                                ToastUtil.showToastRes(R.string.saved_to_system_clipboard);
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
            }
            return Unit.INSTANCE;
        }
        default: {
            ShareFragment shareFragment = (ShareFragment) this.fragment;
            ShareFragmentBinding shareBinding = (ShareFragmentBinding) this.binding;
            Intrinsics.checkNotNullParameter((View) it, "it");
            // Same rule as the first branch: a click on any item other than the rounded scale
            // position only scrolls the recycler view.
            if (MathKt.roundToInt(shareFragment.scale) != this.position) {
                shareBinding.recyclerView.smoothScrollToPosition(this.position);
            } else {
                FragmentActivity fragmentHostContext2 = shareFragment.getActivity();
                if (fragmentHostContext2 != null) {
                    int i2 = this.position;
                    // Uses the same position-to-platform mapping as the first branch.
                    ni.a_2 platformType2 = i2 != 0 ? i2 != 1 ? i2 != 2 ? null : ni.a_2.QQ : ni.a_2.WEIXIN : ni.a_2.MORE;
                    if (platformType2 != null) {
                        a1.b_2 umengCallback2 = new a1.b_2(fragmentHostContext2);
                        umengCallback2.d = platformType2;
                        s5.x_2 cacheConfig2 = new s5.x_2(fragmentHostContext2, new File(shareFragment.path));
                        ic.b_2 dispatcher2 = (ic.b_2) umengCallback2.c;
                        dispatcher2.c = cacheConfig2;
                        // Blank text, whether empty or whitespace only, is not attached, so only
                        // the image is shared.
                        if (!StringsKt.isBlank(shareFragment.text)) {
                            ic.b_2 dispatcher3 = (ic.b_2) umengCallback2.c;
                            dispatcher3.b = shareFragment.text;
                        }
                        UMShareAPI api2 = UMShareAPI.c((Activity) umengCallback2.b);
                        if (api2 != null) {
                            api2.b((Activity) umengCallback2.b, umengCallback2);
                        }
                    } else {
                        ClipboardManager clipboardManager2 = fragmentHostContext2.getSystemService(ClipboardManager.class);
                        if (clipboardManager2 != null) {
                            try {
                                // This branch copies ShareFragment's url with the same label; a
                                // failure is swallowed, and no toast is shown.
                                clipboardManager2.setPrimaryClip(ClipData.newPlainText("示例分享链接", shareFragment.url));
                                ToastUtil.showToastRes(R.string.saved_to_system_clipboard);
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
            }
            return Unit.INSTANCE;
        }
        }
    }
}
