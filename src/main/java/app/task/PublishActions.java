package app.task;

import android.net.Uri;
import android.util.Log;
import app.audio.AppUtils;
import app.executor.LogConfig;
import app.core.LogLevel;
import app.core.ToastUtil;
import fun.calrovel.app.databinding.FragMomentPublishBinding;
import app.util.CommonUtils;
import app.work.CoroutineLauncher;
import androidx.camera.core.ImageProxy;
import fun.calrovel.app.bean.GeoPoint;
import fun.calrovel.app.bean.TempPointBean;
import fun.calrovel.app.ui.publish.CaptureFragment;
import fun.calrovel.app.ui.publish.PublishFragment;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import kotlinx.coroutines.Dispatchers;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The publish screens' suspend lambdas of the merged SuspendActionLambda, split into a class of their
 * own: kind 14 (CaptureFragment: write the captured picture) and kind 15 (PublishFragment: the
 * chosen place).
 */
public final class PublishActions extends SuspendLambda implements Function2<Object, Object, Object> {
    /** The kind, numbered as in SuspendActionLambda. */
    public final int _id;
    public Object receiver;
    public final Object arg1;
    public final Object arg2;

    /** Used where the receiver is fixed when the instance is created. */
    public PublishActions(Object receiver, Object arg1, Object arg2, Continuation continuation, int i) {
        super(2, continuation);
        this._id = i;
        this.receiver = receiver;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /** The receiver stays null here until create() assigns the resume argument. */
    public PublishActions(Object arg1, Object arg2, Continuation continuation, int i) {
        super(2, continuation);
        this._id = i;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        switch (this._id) {
            case 15:
                return ((PublishActions) this.create((TempPointBean) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((PublishActions) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this._id) {
            case 14:
                // As with id 4, obj is ignored and the existing receiver is reused.
                return new PublishActions((ImageProxy) this.receiver, (File) this.arg1, (CaptureFragment) this.arg2, continuation, 14);
            case 15: {
                PublishActions lambda = new PublishActions((PublishFragment) this.arg1, (FragMomentPublishBinding) this.arg2, continuation, 15);
                lambda.receiver = obj;
                return lambda;
            }
            default:
                throw new IllegalStateException("PublishActions has no kind " + this._id);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this._id) {
            case 14: {
                File file = (File) this.arg1;
                ImageProxy image = (ImageProxy) this.receiver;
                ResultKt.throwOnFailure(obj);
                try {
                    try {
                        if (image.getFormat() != 256) {
                            AppUtils.saveBitmapAsPng(CommonUtils.toBitmap(image), file, 6);
                        } else {
                            // ImageFormat.JPEG: the first plane already holds the encoded picture
                            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
                            ((Buffer) buffer).rewind();
                            FileOutputStream stream = new FileOutputStream(file);
                            try {
                                stream.getChannel().write(buffer);
                            } catch (Throwable throwable) {
                                // On failure the stream is handed over with the throwable before
                                // rethrowing. The stream is closed directly only on success.
                                CloseableKt.closeFinally(stream, throwable);
                                throw throwable;
                            }
                            stream.close();
                        }
                    } catch (Exception exception) {
                        if (LogLevel.Error.compareTo(LogConfig.level) >= 0) {
                            Log.e("FLog." + "Capture", "savePicture error", exception);
                        }
                        ToastUtil.showToast("\u4fdd\u5b58\u51fa\u9519");
                        return Unit.INSTANCE;
                    }
                } finally {
                    // The image is closed on every path, including the failure return.
                    image.close();
                }
                CaptureFragment fragment = (CaptureFragment) this.arg2;
                // Reached only after the file was written.
                fragment.isFrontCamera = true;
                Uri uri = Uri.fromFile(file);
                CoroutineLauncher.launch(fragment, Dispatchers.getIO(), new UiActionContinuation(fragment, uri, null, 17), 2);
                return Unit.INSTANCE;
            }
            case 15: {
                TempPointBean point = (TempPointBean) this.receiver;
                ResultKt.throwOnFailure(obj);
                // A null point or an empty geo leaves the fragment and the location view
                // unchanged.
                if (point != null) {
                    GeoPoint geo = point.getGeo();
                    if (!geo.isEmpty()) {
                        PublishFragment fragment = (PublishFragment) this.arg1;
                        fragment.location = geo;
                        String name = point.getName();
                        // A missing name is replaced by a fixed fallback label, which is stored
                        // and also shown.
                        if (name == null) {
                            name = "\u672a\u77e5\u5730\u70b9";
                        }
                        fragment.address = name;
                        ((FragMomentPublishBinding) this.arg2).locationView.setText(name);
                    }
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("PublishActions has no kind " + this._id);
        }
    }
}
