/*
 * Wraps the system DownloadManager for the update download. Cancelling clears the MMKV id and
 * build keys, removes the download and deletes apks/update.apk from the app's external files
 * directory, and status queries turn any problem into STATUS_FAILED.
 */
package app.net3;

import android.app.DownloadManager;

import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.Objects;

import base.AppContextProvider;
import app.core.Storage;

public abstract class DownloadManagerHelper {
	/**
	 * Null when the service lookup fails at class load; cancelDownload checks for that before
	 * removing.
	 */
	public static final DownloadManager downloadManager;

	static {
		DownloadManager service = null;
		try {
			var system = AppContextProvider.getApplication().getSystemService(DownloadManager.class);
			service = Objects.requireNonNull(system);
		} catch (Exception ignored) {
		}
		downloadManager = service;
	}

	public static void cancelDownload(long downloadId) {
		((MMKV) Storage.STORAGE.mmkv).removeValueForKey("update_download_id");
		((MMKV) Storage.STORAGE.mmkv).removeValueForKey("update_download_build");
		if (downloadManager != null) {
			downloadManager.remove(downloadId);
		}
		deleteApkFile();
	}

	public static int queryDownloadStatus(long downloadId) {
		int status;
		try {
			// A null manager, a missing row or any cursor error all give STATUS_FAILED.
			try (final var cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId))) {
				if (cursor.moveToFirst()) {
					// 抽取文件信息
					cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI)) /* apkUri */;
					status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
				} else {
					status = DownloadManager.STATUS_FAILED;
				}
			}
		} catch (Exception e) {
			return DownloadManager.STATUS_FAILED;
		}
		return status;
	}

	public static void deleteApkFile() {
		// getExternalFilesDir returns null while shared storage is unavailable, and then nothing
		// is deleted.
		var dir = AppContextProvider.getApplication().getExternalFilesDir("apks");
		if (dir != null && dir.exists()) {
			var file = new File(dir, "update.apk");
			if (file.exists()) {
				try {
					file.delete();
				} catch (Exception ignored) {
				}
			}
		}
	}
}
