package app.geo.tasks;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import app.core.ToastUtil;
import app.friend.binding.InviteShareFragmentBinding;
import app.friend.binding.ShareFragmentBinding;
import fun.calrovel.app.ui.common.ShareFragment;
import fun.calrovel.app.ui.point.SharePointFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

/**
 * Click on a share target of ShareOptionAdapter's point-share (mode 0: SharePointFragment and its
 * InviteShareFragmentBinding, the layout with listShare) and common-share (mode 1: ShareFragment
 * and its ShareFragmentBinding) carousels. A target that is not the centred one is only scrolled
 * to; the centred one runs: 0 the system share sheet, 1 WeChat, 2 QQ (the same image handed to
 * that app), 3 copies the link.
 */
public final class ShaPointShareClickListener implements Function1 {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    public final Object fragment;
    public final int position;
    public final Object binding;
    public final int mode;

    public ShaPointShareClickListener(Object fragment, int position, Object binding, int mode) {
        this.fragment = fragment;
        this.position = position;
        this.binding = binding;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object o) {
        Intrinsics.checkNotNullParameter((View) o, "it");
        final Fragment owner = (Fragment) this.fragment;
        final float scale;
        final RecyclerView list;
        final String path;
        final String url;
        final String text;
        if (this.mode == 0) {
            SharePointFragment sharePoint = (SharePointFragment) this.fragment;
            scale = sharePoint.scale;
            list = ((InviteShareFragmentBinding) this.binding).listShare;
            path = sharePoint.path;
            url = sharePoint.url;
            text = sharePoint.url;
        } else {
            ShareFragment share = (ShareFragment) this.fragment;
            scale = share.scale;
            list = ((ShareFragmentBinding) this.binding).recyclerView;
            path = share.path;
            url = share.url;
            text = share.text.isEmpty() ? share.url : share.text;
        }
        // Only the centred target acts; a tap on another one brings it to the centre first.
        if (MathKt.roundToInt(scale) != this.position) {
            list.smoothScrollToPosition(this.position);
            return Unit.INSTANCE;
        }
        Context context = owner.requireContext();
        switch (this.position) {
            case 0:
                share(owner, context, path, text, null);
                break;
            case 1:
                share(owner, context, path, text, WECHAT_PACKAGE);
                break;
            case 2:
                share(owner, context, path, text, QQ_PACKAGE);
                break;
            default:
                Object service = context.getSystemService(Context.CLIPBOARD_SERVICE);
                if (service instanceof ClipboardManager) {
                    try {
                        ((ClipboardManager) service).setPrimaryClip(ClipData.newPlainText("分享链接", url));
                        ToastUtil.showToast("复制成功");
                    } catch (Exception e) {
                        ToastUtil.showToast("复制失败");
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Sends the image at path (through the app's file provider) with text; with a package the
     * intent goes to that app only, and a missing app ends in a toast.
     */
    private static void share(Fragment owner, Context context, String path, String text, String targetPackage) {
        Intent send = new Intent(Intent.ACTION_SEND);
        if (path != null && !path.isEmpty()) {
            File file = new File(path);
            Uri uri;
            try {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            } catch (IllegalArgumentException e) {
                // Outside the provider's paths: a plain file Uri.
                uri = Uri.fromFile(file);
            }
            send.setType("image/png");
            send.putExtra(Intent.EXTRA_STREAM, uri);
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            send.setType("text/plain");
        }
        if (text != null && !text.isEmpty()) {
            send.putExtra(Intent.EXTRA_TEXT, text);
        }
        if (targetPackage == null) {
            owner.startActivity(Intent.createChooser(send, null));
            return;
        }
        send.setPackage(targetPackage);
        try {
            owner.startActivity(send);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(WECHAT_PACKAGE.equals(targetPackage) ? "未安装微信" : "未安装QQ");
        }
    }
}
