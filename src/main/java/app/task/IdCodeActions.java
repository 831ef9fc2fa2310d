package app.task;

import android.content.Context;
import android.util.Log;
import app.audio.AppUtils;
import app.executor.LogConfig;
import app.core.LogLevel;
import app.friend.binding.IdCodeBinding;
import fun.calrovel.app.ui.profile.IdCodeFragment;
import java.io.File;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import android.graphics.Bitmap;
import androidx.core.view.ViewKt;

/**
 * The ID code screen's suspend lambda of the merged SuspendActionLambda, split into a class of its own:
 * kind 13 (IdCodeFragment: save the QR card as share.jpg, then share it).
 */
public final class IdCodeActions extends SuspendLambda implements Function2<Object, Object, Object> {
    /** The kind, numbered as in SuspendActionLambda. */
    public final int _id;
    public Object receiver;
    public final Object arg1;
    public final Object arg2;

    /** The receiver stays null here until create() assigns the resume argument. */
    public IdCodeActions(Object arg1, Object arg2, Continuation continuation, int i) {
        super(2, continuation);
        this._id = i;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((IdCodeActions) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this._id) {
            case 13: {
                IdCodeActions lambda = new IdCodeActions((IdCodeFragment) this.arg1, (IdCodeBinding) this.arg2, continuation, 13);
                lambda.receiver = obj;
                return lambda;
            }
            default:
                throw new IllegalStateException("IdCodeActions has no kind " + this._id);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this._id) {
            case 13: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(obj);
                IdCodeFragment fragment = (IdCodeFragment) this.arg1;
                Context context = fragment.requireContext();
                File imageFile = fragment.imageFile;
                if (imageFile == null) {
                    File externalCacheDir = context.getExternalCacheDir();
                    // The external cache is preferred; the internal cache is used only when
                    // getExternalCacheDir() returns null.
                    File cacheDir = externalCacheDir == null ? context.getCacheDir() : externalCacheDir;
                    imageFile = new File(cacheDir, "share.jpg");
                    // On first use a leftover file from an earlier run is removed, so the QR image
                    // is always regenerated once per fragment.
                    if (imageFile.exists()) {
                        imageFile.delete();
                    }
                    fragment.imageFile = imageFile;
                }
                // If saving fails, fragment.imageFile stays set but the file does not exist, so
                // the next run retries the save.
                if (!imageFile.exists()) {
                    try {
                        AppUtils.saveBitmapAsPng(ViewKt.drawToBitmap(((IdCodeBinding) this.arg2).qrImage, Bitmap.Config.ARGB_8888), imageFile, 6);
                    } catch (Exception exception) {
                        if (LogLevel.Warn.compareTo(LogConfig.level) >= 0) {
                            Log.w("FLog.", "\u751f\u6210\u5206\u4eab\u56fe\u7247\u5931\u8d25", exception);
                        }
                        return Unit.INSTANCE;
                    }
                }
                BuildersKt.launch(scope, MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT, new UiActionContinuation(imageFile, fragment, null, 15));
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("IdCodeActions has no kind " + this._id);
        }
    }
}
