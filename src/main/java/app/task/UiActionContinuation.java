package app.task;

import app.friend.binding.PhoneInputBinding;
import app.friend.binding.PointDetailBinding;
import app.dialog.ClickListeners;
import app.geo.tasks.PointDetailClickListener;
import fun.calrovel.app.ui.point.PointDetailFragment;
import fun.calrovel.app.ui.widget.FootprintMaskView;
import app.core.ToastUtil;
import app.friend.binding.IdCodeBinding;
import fun.calrovel.app.ui.profile.IdCodeFragment;
import android.graphics.Bitmap;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewKt;
import kotlinx.coroutines.CoroutineScope;
import tasks.ScopeTask;
import utils.CommonUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.navigation.fragment.FragmentKt;
import com.yalantis.ucrop.UCrop;
import fun.calrovel.app.R;
import fun.calrovel.app.ui.publish.CaptureFragment;
import java.io.File;
import kotlin.io.FilesKt;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend blocks of several screens, selected by kind; first and second carry what the block
 * needs, typed by kind. Kinds written so far:
 * 0 - the phone screen's country label (first PhoneInputBinding, second the label text), run on
 *     the main thread once the region of the country code is known.
 * 6 - the preview's player (first ExoPlayer, second the MediaItem to play), run on the main
 *     thread once the video's URL is signed: the player takes the item.
 * 11 - the place detail sheet's navigation button (first PointDetailBinding, second
 *     PointDetailFragment), run on the main thread once an installed map app was found: the button
 *     shows and opens the navigation-app picker (PointDetailClickListener kind 1).
 * 14 - my code's save button (first IdCodeBinding, second IdCodeFragment), run off the main
 *     thread: the QR code is saved to the pictures (ScopeTask kind 22, which does not suspend).
 * 15 - my code's share button (first the QR code's image file, second IdCodeFragment), run on the
 *     main thread once IdCodeActions kind 13 saved the file: the image and the share text go to
 *     the system share sheet.
 * 17 - the capture screen's picture (first CaptureFragment, second the Uri of the photo taken or
 *     picked from the album), run off the main thread: the picture goes to the crop screen, whose
 *     result the fragment's crop launcher hands to submitCapture.
 * 18 - the capture screen's result (first CaptureFragment, second the composer's arguments): the
 *     composer opens with the file.
 * 28 - the map's footprint mask (first FootprintMaskView, second the map status a finished change
 *     reported): the visited cells around that status are fetched, and the mask follows the map's
 *     new centre and scale.
 */
public final class UiActionContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object first;
    public final Object second;
    public Object receiver;

    public UiActionContinuation(Object first, Object second, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public UiActionContinuation(Object first, Continuation continuation, int kind) {
        this(first, null, continuation, kind);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((UiActionContinuation) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        UiActionContinuation copy = new UiActionContinuation(this.first, this.second, completion, this.kind);
        copy.receiver = value;
        return copy;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        switch (this.kind) {
            case 0:
                ((PhoneInputBinding) this.first).tvCountry.setText((String) this.second);
                return Unit.INSTANCE;
            case 6:
                // The preview's player gets the media item to play (PreviewActions kind 7); it is
                // prepared by the caller.
                ((ExoPlayer) this.first).setMediaItem((MediaItem) this.second);
                return Unit.INSTANCE;
            case 11: {
                PointDetailBinding binding = (PointDetailBinding) this.first;
                binding.btnNavigation.setVisibility(android.view.View.VISIBLE);
                ClickListeners.setClickListenerWithDefaults(binding.btnNavigation, "point", new PointDetailClickListener((PointDetailFragment) this.second, 1), 2);
                return Unit.INSTANCE;
            }
            case 14: {
                IdCodeFragment fragment = (IdCodeFragment) this.second;
                Object saved = null;
                try {
                    Bitmap bitmap = ViewKt.drawToBitmap(((IdCodeBinding) this.first).qrImage, Bitmap.Config.ARGB_8888);
                    saved = new ScopeTask<Object>(fragment.requireContext(), bitmap, 22).invoke((CoroutineScope) this.receiver, this);
                } catch (Exception exception) {
                    CommonUtils.logError(exception);
                }
                ToastUtil.showToast(saved != null ? "\u5df2\u4fdd\u5b58\u5230\u76f8\u518c" : "\u4fdd\u5b58\u5931\u8d25");
                return Unit.INSTANCE;
            }
            case 15: {
                File imageFile = (File) this.first;
                IdCodeFragment fragment = (IdCodeFragment) this.second;
                Context context = fragment.requireContext();
                Uri uri;
                try {
                    uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", imageFile);
                } catch (IllegalArgumentException outsideProviderPaths) {
                    // The external cache lies outside the provider's paths: a plain file Uri.
                    uri = Uri.fromFile(imageFile);
                }
                Intent send = new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri)
                        .putExtra(Intent.EXTRA_TEXT, fragment.shareText).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                fragment.startActivity(Intent.createChooser(send, null));
                return Unit.INSTANCE;
            }
            case 17: {
                CaptureFragment fragment = (CaptureFragment) this.first;
                Context context = fragment.getContext();
                if (context != null) {
                    File cacheDir = context.getExternalCacheDir() == null ? context.getCacheDir() : context.getExternalCacheDir();
                    File cropFile = new File(cacheDir, "crop.jpg");
                    if (cropFile.exists()) {
                        FilesKt.deleteRecursively(cropFile);
                    }
                    Intent intent = UCrop.of((Uri) this.second, Uri.fromFile(cropFile)).getIntent(context);
                    ContextCompat.getMainExecutor(context).execute(() -> fragment.videoPickerLauncher.launch(intent));
                }
                return Unit.INSTANCE;
            }
            case 18:
                FragmentKt.findNavController((CaptureFragment) this.first).navigate(R.id.destMomentPublish, (Bundle) this.second);
                return Unit.INSTANCE;
            case 28:
                FootprintMaskView mask = (FootprintMaskView) this.first;
                mask.pointsState.setValue(this.second);
                FootprintMaskView.emitMapStatus(mask);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("UiActionContinuation kind " + this.kind + " is not written yet");
        }
    }
}
