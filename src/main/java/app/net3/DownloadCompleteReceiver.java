/*
 * Receives the download manager's completion and notification-click broadcasts and matches them
 * against the update download id kept in MMKV. It then hands the finished file's Uri to
 * ApkInstaller, with one shared instance serving registration.
 */
package app.net3;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mmkv.MMKV;

import java.util.Objects;

import app.core.Storage;

/// 适用于普通下载完成后自动拉起安装。
///
/// 通过接收系统广播监听下载完成，并根据下载 ID 触发安装流程。
public final class DownloadCompleteReceiver extends BroadcastReceiver {
	public static final DownloadCompleteReceiver instance = new DownloadCompleteReceiver();

	@Override
	public final void onReceive(Context context, Intent intent) {
		// 获取我们记录的下载 ID
		var downloadId = ((MMKV) Storage.STORAGE.mmkv).decodeLong("update_download_id", Long.MIN_VALUE);

		// 根据广播动作判断是否为“当前目标下载”的完成事件：
		// - ACTION_DOWNLOAD_COMPLETE 携带的 extra_download_id 表示完成的下载
		// - ACTION_DOWNLOAD_NOTIFICATION_CLICKED 携带的 extra_click_download_ids 为被点击的集合
		if (Objects.equals(intent.getAction(), DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
			var completeId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, Long.MIN_VALUE);
			// Long.MIN_VALUE stands for a missing extra, so a broadcast without an id never
			// matches, even when no id is stored either.
			if (completeId == Long.MIN_VALUE || downloadId != completeId) {
				return;
			}
		} else if (Objects.equals(intent.getAction(), DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
			// A click can carry several ids; the install runs if any of them equals the stored id.
			var ids = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
			if (ids == null) {
				return;
			}
			var match = false;
			for (long id : ids) {
				if (downloadId == id) {
					match = true;
					break;
				}
			}
			if (!match) {
				return;
			}
		} else {
			// Any other action is ignored.
			return;
		}

		DownloadManager manager;
		try {
			var service = context.getSystemService(DownloadManager.class);
			manager = Objects.requireNonNull(service);
		} catch (Exception e) {
			return;
		}

		// 根据下载 ID 取得本地 APK 的 Uri
		var uri = manager.getUriForDownloadedFile(downloadId);
		// The Uri is null when the download did not succeed, and then nothing is installed.
		if (uri != null) {
			util.ApkInstaller.installApk(uri);
		}
	}
}
