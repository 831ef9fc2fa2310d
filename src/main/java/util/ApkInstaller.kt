@file:JvmName("ApkInstaller")

package util

import android.content.Intent
import android.net.Uri
import base.AppContextProvider

/**
 * Hands the downloaded package at [uri] (a content uri from DownloadManager) to the system
 * installer. The installer may read the uri; the app context has no task of its own, so the
 * installer starts in a new one.
 */
fun installApk(uri: Uri) {
    val intent = Intent(Intent.ACTION_VIEW).apply {
        setDataAndType(uri, "application/vnd.android.package-archive")
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    AppContextProvider.getContext().startActivity(intent)
}
