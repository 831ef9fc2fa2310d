/*
 * Handles two clicks on SharePointFragment, chosen by index. Index 0 dismisses the sheet. Any
 * other index copies the image file at the fragment's path into the shared image collection under
 * DCIM as a PNG through MediaStore. The steps run in order: insert an entry, open its output
 * stream, copy the file in 8 KiB chunks, then on API 29 and above clear the pending flag. Any
 * failure is logged and shown as a failure toast, and a failure after the insert deletes the entry
 * first.
 */
package app.geo.tasks;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import base.AppContextProvider;
import app.executor.LogConfig;
import app.core.LogLevel;
import app.core.ToastUtil;

import fun.calrovel.app.ui.point.SharePointFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;

import kotlin.io.CloseableKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SharePointSaver implements Function1 {
    public final int index;
    public final SharePointFragment fragment;

    public SharePointSaver(SharePointFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object it) {
        switch (this.index) {
            case 0:
                Intrinsics.checkNotNullParameter((View) it, "it");
                this.fragment.dismiss();
                return Unit.INSTANCE;
            default:
                SharePointFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter((View) it, "it");
                try {
                    File file = new File(fragment.path);
                    // New rows are inserted into the external images collection.
                    Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    Intrinsics.checkNotNullExpressionValue(collection, "EXTERNAL_CONTENT_URI");
                    ContentValues values = new ContentValues();
                    // The keys are MediaStore column names: display name, MIME type and the folder
                    // relative to shared storage.
                    values.put("_display_name", "示例地点分享");
                    values.put("mime_type", "image/png");
                    values.put("relative_path", Environment.DIRECTORY_DCIM);
                    ContentResolver contentResolver = AppContextProvider.getContext().getContentResolver();
                    // The entry stays pending until the image has been copied.
                    if (Build.VERSION.SDK_INT >= 29) {
                        values.put("is_pending", Integer.valueOf(1));
                    }
                    // insert can return null; that case is turned into an exception so the outer
                    // catch reports the failure.
                    Uri uri = contentResolver.insert(collection, values);
                    if (uri != null) {
                        try {
                            OutputStream stream = contentResolver.openOutputStream(uri);
                            // A null stream throws here. The throw is caught by the saveError
                            // handler, which deletes the inserted entry.
                            Intrinsics.checkNotNull(stream);
                            try {
                                FileInputStream input = new FileInputStream(file);
                                try {
                                    byte[] buffer = new byte[8192];
                                    // The loop ends when read returns -1 at end of file. For
                                    // example, a 20000-byte file is written as 8192, 8192 and 3616
                                    // bytes.
                                    for (int read = input.read(buffer); read >= 0; read = input.read(buffer)) {
                                        stream.write(buffer, 0, read);
                                    }
                                } catch (Throwable copyError) {
                                    // closeFinally closes the input while keeping the copy error
                                    // as the one rethrown.
                                    CloseableKt.closeFinally(input, copyError);
                                    throw copyError;
                                }
                                // On the normal path the input is closed here, after the whole
                                // file has been copied.
                                input.close();
                            } finally {
                                // The output stream is closed on both success and failure, and an
                                // error from close is ignored.
                                try {
                                    stream.close();
                                } catch (Exception ignored) {
                                }
                            }
                            // Only the pending column is sent in this update; setting it to 0 ends
                            // the pending state set before the insert.
                            if (Build.VERSION.SDK_INT >= 29) {
                                values.clear();
                                values.put("is_pending", Integer.valueOf(0));
                                contentResolver.update(uri, values, null, null);
                            }
                        } catch (Exception saveError) {
                            // Drops the half-written entry.
                            saveError.printStackTrace();
                            // The entry is removed before rethrowing, so the outer catch still
                            // logs the error and shows the failure toast.
                            contentResolver.delete(uri, null, null);
                            throw saveError;
                        }
                    } else {
                        throw new IllegalStateException("MediaStore insert returned null");
                    }
                    // The success toast is shown only after the copy and, on newer APIs, the
                    // pending update have finished.
                    ToastUtil.showToast("保存成功");
                } catch (Exception e) {
                    // The error is logged only when Error compares at or above the configured
                    // LogConfig.level in the enum order. The toast is shown either way.
                    if (LogLevel.Error.compareTo(LogConfig.level) >= 0) {
                        Log.e("FLog.Share", "保存图片失败", e);
                    }
                    ToastUtil.showToast("保存失败");
                }
                return Unit.INSTANCE;
        }
    }
}
