package app.report;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.tencent.mmkv.MMKV;

import app.core.Storage;
import app.core.ToastUtil;
import app.net3.DownloadCompleteReceiver;
import app.net3.DownloadManagerHelper;

import fun.calrovel.app.bean.UpdateBean;
import fun.calrovel.app.ui.other.UpdateActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The update screen's buttons. Kind 0 downloads the new APK with DownloadManager into
 * externalFiles/apks/update.apk (id and build kept under update_download_id / update_download_build;
 * DownloadCompleteReceiver, registered here, installs it when done). Kind 1 opens the device maker's
 * app market that SuspendActionLambda kind 10 found (UpdateActivity.title holds its package).
 */
public final class UpdateClickListener implements Function1 {
    public final UpdateActivity activity;
    public final UpdateBean bean;
    public final int kind;

    public UpdateClickListener(UpdateActivity activity, UpdateBean bean, int kind) {
        this.activity = activity;
        this.bean = bean;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object view) {
        if (this.kind == 0) {
            download();
        } else {
            openMarket();
        }
        return Unit.INSTANCE;
    }

    private void download() {
        MMKV mmkv = (MMKV) Storage.STORAGE.mmkv;
        long oldId = mmkv.decodeLong("update_download_id", Long.MIN_VALUE);
        int oldBuild = mmkv.decodeInt("update_download_build", -1);
        if (oldId != Long.MIN_VALUE) {
            int status = DownloadManagerHelper.queryDownloadStatus(oldId);
            // The same build already on its way is not fetched twice.
            if (oldBuild == this.bean.getLatestBuild()
                    && (status == DownloadManager.STATUS_PENDING || status == DownloadManager.STATUS_RUNNING || status == DownloadManager.STATUS_PAUSED)) {
                ToastUtil.showToast("正在下载新版本");
                return;
            }
            DownloadManagerHelper.cancelDownload(oldId);
        } else {
            DownloadManagerHelper.deleteApkFile();
        }
        DownloadManager manager = DownloadManagerHelper.downloadManager;
        String url = this.bean.getUrl();
        if (manager == null || url.length() == 0) {
            ToastUtil.showToast("下载失败");
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(this.bean.getLatestVersion())
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(this.activity, "apks", "update.apk");
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        ContextCompat.registerReceiver(this.activity.getApplicationContext(), DownloadCompleteReceiver.instance, filter, ContextCompat.RECEIVER_EXPORTED);
        long id = manager.enqueue(request);
        mmkv.encode("update_download_id", id);
        mmkv.encode("update_download_build", this.bean.getLatestBuild());
        ToastUtil.showToast("开始下载新版本");
    }

    private void openMarket() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.activity.getPackageName()));
        if (this.activity.title.length() > 0) {
            intent.setPackage(this.activity.title);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            this.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast("未找到应用市场");
        }
    }
}
