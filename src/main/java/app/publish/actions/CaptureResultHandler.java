/*
 * Receives activity results for the capture screen and routes them by kind: a permission re-check,
 * the camera permission answer, a picked media Uri, and a uCrop crop result. Picked images go to a
 * coroutine on the IO dispatcher. Picked videos are checked on this thread with
 * MediaMetadataRetriever and submitted with a ratio string, and crop output is submitted after its
 * aspect ratio is mapped to a string. Any throwable escapes unchanged through rethrow.
 */
package app.publish.actions;

import app.executor.LogConfig;
import app.core.LogLevel;
import app.core.ToastUtil;
import app.task.UiActionContinuation;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;

import fun.calrovel.app.ui.publish.CaptureFragment;

import kotlin.math.MathKt;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.Locale;

/**
 * 拍摄页的相机权限、相册选择与裁剪结果回调
 */
public final class CaptureResultHandler<O> implements ActivityResultCallback<O> {
    public final int kind;

    public final CaptureFragment fragment;

    public CaptureResultHandler(CaptureFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        try {
            // Default ratio, used when neither the video metadata nor the crop result supplies
            // one, for example a video with no width tag or a crop ratio that rounds to 16.
            String ratio = "1:1";
            CaptureFragment fragment = this.fragment;
            switch (this.kind) {
                case 0: {
                    Context context = fragment.getContext();
                    // obj is ignored here. The camera starts only if the fragment still has a
                    // context and the camera permission is now held.
                    if (context != null && utils.CommonUtils.checkPermissions(context, "android.permission.CAMERA")) {
                        fragment.startCamera();
                    }
                    return;
                }
                case 1: {
                    Boolean granted = (Boolean) obj;
                    app.utils.ImageSurfaceWrapper permissionTip = fragment.permissionDialog;
                    if (permissionTip != null) {
                        permissionTip.detachFromParent();
                    }
                    // A denial opens the settings page only when permissionRequested is false and
                    // the answer arrived within 400 ms of permissionRequestTime. A slower denial
                    // does nothing more than reset the flag below.
                    if (granted) {
                        fragment.startCamera();
                    } else if (!fragment.permissionRequested && SystemClock.uptimeMillis() - fragment.permissionRequestTime < 400L) {
                        // 拒绝结果立即返回时，跳转到应用详情设置页
                        fragment.multiplePermissionLauncher.launch(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.fromParts("package", fragment.requireContext().getPackageName(), null)));
                    }
                    fragment.permissionRequested = false;
                    return;
                }
                case 2: {
                    Uri uri = (Uri) obj;
                    // A null Uri, as when the picker is dismissed, does nothing.
                    if (uri != null) {
                        Context context = fragment.getContext();
                        if (context != null) {
                            String type = context.getContentResolver().getType(uri);
                            String mimeType;
                            if (type != null) {
                                // Lowercasing with Locale.ROOT makes the image and video prefix
                                // checks independent of the device locale and of the case of the
                                // reported type.
                                mimeType = type.toLowerCase(Locale.ROOT);
                            } else {
                                mimeType = null;
                            }
                            if (mimeType == null || mimeType.length() == 0) {
                                ToastUtil.showToast("文件格式错误");
                            } else if (StringsKt.startsWith(mimeType, "image", false)) {
                                // Images are marked as not taken with the front camera. The
                                // continuation then processes them off the main thread and
                                // receives the fragment and the Uri.
                                fragment.isFrontCamera = false;
                                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), Dispatchers.getIO(), CoroutineStart.DEFAULT, new UiActionContinuation(fragment, uri, null, 17));
                            } else if (StringsKt.startsWith(mimeType, "video", false)) {
                                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                                try {
                                mediaMetadataRetriever.setDataSource(context, uri);
                                // Keys 20 and 9 are MediaMetadataRetriever's bitrate and duration
                                // keys. A missing value counts as 0, and a non-numeric one throws,
                                // which the catch below turns into a release followed by a
                                // rethrow.
                                String extractMetadata = mediaMetadataRetriever.extractMetadata(20);
                                int bitrate = extractMetadata != null ? Integer.parseInt(extractMetadata) : 0;
                                String extractMetadata2 = mediaMetadataRetriever.extractMetadata(9);
                                int durationInt;
                                if (extractMetadata2 != null) {
                                    durationInt = Integer.parseInt(extractMetadata2);
                                } else {
                                    durationInt = 0;
                                }
                                // Keys 18, 19 and 24 return width, height and rotation as strings,
                                // and any of them may be null.
                                String extractMetadata3 = mediaMetadataRetriever.extractMetadata(18);
                                String extractMetadata4 = mediaMetadataRetriever.extractMetadata(19);
                                String extractMetadata5 = mediaMetadataRetriever.extractMetadata(24);
                                // Clips of 65,000 ms or longer are rejected; a 64,999 ms clip
                                // passes this check.
                                if (durationInt >= 65000) {
                                    ToastUtil.showToast("视频时长不能超过60秒");
                                    mediaMetadataRetriever.release();
                                } else {
                                    // 按码率估算文件大小（字节）
                                    int estimatedSize = (int) (durationInt / 1000.0F * (bitrate / 8));
                                    // A video is rejected only when both limits are reached: a
                                    // bitrate of at least 16,777,216 and an estimated size of at
                                    // least 31,457,280 bytes (30 × 1,048,576). For example, 30,000
                                    // ms at 20,000,000 bps gives 30 × 2,500,000 = 75,000,000 bytes
                                    // and is rejected, while the same length at 8,000,000 bps
                                    // passes on the bitrate test alone.
                                    if (bitrate >= 16777216 && estimatedSize >= 31457280) {
                                        ToastUtil.showToast("视频过大，导入失败");
                                        mediaMetadataRetriever.release();
                                    } else {
                                        // Both dimensions must be present to replace the 1:1
                                        // default, and a rotation of 90 or 270 swaps them. For
                                        // example, a 1920×1080 clip tagged 90 becomes "1080:1920".
                                        if (extractMetadata3 != null && extractMetadata3.length() != 0 && extractMetadata4 != null && extractMetadata4.length() != 0) {
                                            if (!"90".equals(extractMetadata5) && !"270".equals(extractMetadata5)) {
                                                ratio = extractMetadata3 + ":" + extractMetadata4;
                                            } else {
                                                ratio = extractMetadata4 + ":" + extractMetadata3;
                                            }
                                        }
                                        // The retriever is released on every exit path: each
                                        // rejection, this success path and the catch.
                                        mediaMetadataRetriever.release();
                                        fragment.isFrontCamera = false;
                                        fragment.submitCapture(uri, ratio, true);
                                    }
                                }
                                } catch (Throwable videoError) {
                                    mediaMetadataRetriever.release();
                                    throw videoError;
                                }
                            } else {
                                ToastUtil.showToast("文件格式错误");
                            }
                        }
                    }
                    return;
                }
                default: {
                    ActivityResult result = (ActivityResult) obj;
                    Intent intent = result.getData();
                    if (intent != null) {
                        Uri uri2 = (Uri) intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                        // -1 is Activity.RESULT_OK. A success without an output Uri falls into the
                        // error branch, which shows a toast only if uCrop attached a Throwable.
                        if (result.getResultCode() == -1 && uri2 != null) {
                            // 裁剪比例乘以 16 后取整，映射为比例字符串
                            int roundToInt = MathKt.roundToInt(intent.getFloatExtra("com.yalantis.ucrop.CropAspectRatio", 0.0F) * 16);
                            // Rounding maps ratios near the presets to fixed strings: 0.5625 gives
                            // 9 and "9:16", 0.75 gives 12 and "3:4", and 1.5 gives 24 and "3:2". A
                            // ratio of 1.0 gives 16 and keeps the "1:1" default, and a missing
                            // extra reads as 0.0 and takes the fallback below.
                            if (roundToInt != 9) {
                                if (roundToInt != 12) {
                                    if (roundToInt != 16) {
                                        if (roundToInt != 24) {
                                            int intExtra = intent.getIntExtra("com.yalantis.ucrop.ImageWidth", -1);
                                            int intExtra2 = intent.getIntExtra("com.yalantis.ucrop.ImageHeight", -1);
                                            // Any other ratio uses the cropped pixel size, so 1200
                                            // and 500 give "1200:500". Missing sizes default to -1
                                            // and leave "1:1".
                                            if (intExtra >= 1 && intExtra2 >= 1) {
                                                ratio = intExtra + ":" + intExtra2;
                                            }
                                        } else {
                                            ratio = "3:2";
                                        }
                                    }
                                } else {
                                    ratio = "3:4";
                                }
                            } else {
                                ratio = "9:16";
                            }
                            fragment.submitCapture(uri2, ratio, false);
                        } else {
                            Throwable th2 = (Throwable) intent.getSerializableExtra("com.yalantis.ucrop.Error");
                            if (th2 != null) {
                                // Logging depends on LogConfig.level, but the toast appears
                                // whatever the level.
                                if (LogLevel.Error.compareTo(LogConfig.level) >= 0) {
                                    Log.e("FLog.UCrop", "裁剪失败", th2);
                                }
                                Toast toast = ToastUtil.currentToast;
                                ToastUtil.showToast("裁剪失败: " + th2.getMessage());
                            }
                        }
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Casting to the inferred type parameter lets a checked Throwable leave onActivityResult,
     * which declares none, without wrapping it. The caller's throw only satisfies the compiler,
     * because this method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
