package app.task;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.GeneratePresignedUrlRequest;
import share.auth.AppConstants;
import android.net.Uri;
import android.util.Log;
import app.executor.LogConfig;
import app.core.LogLevel;
import app.net3.AccountService;
import fun.calrovel.app.ui.message.PreviewFragment;
import java.util.Collections;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.exoplayer.ExoPlayer;
import kotlin.text.StringsKt;

/**
 * The preview's kind of the merged SuspendActionLambda (kind 7, first split into MessageActions),
 * moved to a class of its own: the media item a video preview plays (PreviewFragment, arg1, and its
 * player, arg2), its URL signed for one hour when it lies in the storage bucket; the item goes to
 * the player on the main thread (UiActionContinuation kind 6) in the receiver's scope.
 */
public final class PreviewActions extends SuspendLambda implements Function2<Object, Object, Object> {
    /** The kind, numbered as in SuspendActionLambda. */
    public final int _id;
    public Object receiver;
    public final Object arg1;
    public final Object arg2;

    /** The receiver stays null here until create() assigns the resume argument. */
    public PreviewActions(Object arg1, Object arg2, Continuation continuation, int i) {
        super(2, continuation);
        this._id = i;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((PreviewActions) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this._id) {
            case 7: {
                PreviewActions lambda = new PreviewActions((PreviewFragment) this.arg1, (ExoPlayer) this.arg2, continuation, 7);
                lambda.receiver = obj;
                return lambda;
            }
            default:
                throw new IllegalStateException("PreviewActions has no kind " + this._id);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this._id) {
            case 7: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(obj);
                PreviewFragment fragment = (PreviewFragment) this.arg1;
                if (LogLevel.Info.compareTo(LogConfig.level) >= 0) {
                    Log.i("FLog." + "Player", String.valueOf(fragment.getExtra().caption));
                }
                // A video message's media holds the video under caption (url is its cover picture).
                String url = fragment.getExtra().caption;
                Uri uri = Uri.parse(url);
                String path = uri.getPath();
                String objectKey;
                if (path != null) {
                    objectKey = StringsKt.removePrefix(path, "/");
                } else {
                    objectKey = null;
                }
                MediaItem mediaItem;
                // The signed branch is taken only when the host matches and the key is non-empty;
                // any other URL is played as given.
                if (Intrinsics.areEqual(uri.getHost(), "media.storage.example") && objectKey != null
                        && objectKey.length() != 0) {
                    // Objects of the storage bucket are played through a URL signed for one hour
                    OSSClient presigner = (OSSClient) AccountService.ossClient.getValue();
                    GeneratePresignedUrlRequest request = new GeneratePresignedUrlRequest(AppConstants.OSS_BUCKET, objectKey);
                    request.setExpiration(3600L);
                    // Signing runs here, just before playback, because the URL expires after the
                    // 3600 s set above.
                    String signedUrl = presign(presigner, request);
                    MediaItem.ClippingConfiguration.Builder clippingBuilder = new MediaItem.ClippingConfiguration.Builder();
                    List emptyList = Collections.EMPTY_LIST;
                    MediaItem.LiveConfiguration.Builder liveBuilder = new MediaItem.LiveConfiguration.Builder();
                    MediaItem.RequestMetadata requestMetadata = MediaItem.RequestMetadata.EMPTY;
                    Uri signedUri;
                    if (signedUrl == null) {
                        // Unsigned, the object's own URL is played as given.
                        signedUri = uri;
                    } else {
                        signedUri = Uri.parse(signedUrl);
                    }
                    // A null signed URL leaves the media item without a local configuration.
                    MediaItem.LocalConfiguration localConfiguration = signedUri != null
                            ? new MediaItem.Builder().setUri(signedUri).build().localConfiguration
                            : null;
                    MediaItem.ClippingProperties clipping = clippingBuilder.buildClippingProperties();
                    MediaItem.LiveConfiguration live = liveBuilder.build();
                    MediaMetadata metadata = MediaMetadata.EMPTY;
                    mediaItem = new MediaItem.Builder().setMediaId("").setClippingConfiguration(clipping).setUri(localConfiguration != null ? localConfiguration.uri : null).setLiveConfiguration(live).setMediaMetadata(metadata).setRequestMetadata(requestMetadata).build();
                } else {
                    MediaItem.ClippingConfiguration.Builder clippingBuilder = new MediaItem.ClippingConfiguration.Builder();
                    List emptyList = Collections.EMPTY_LIST;
                    MediaItem.LiveConfiguration.Builder liveBuilder = new MediaItem.LiveConfiguration.Builder();
                    MediaItem.RequestMetadata requestMetadata = MediaItem.RequestMetadata.EMPTY;
                    MediaItem.LocalConfiguration localConfiguration = new MediaItem.Builder().setUri(uri).build().localConfiguration;
                    MediaItem.ClippingProperties clipping = clippingBuilder.buildClippingProperties();
                    MediaItem.LiveConfiguration live = liveBuilder.build();
                    MediaMetadata metadata = MediaMetadata.EMPTY;
                    mediaItem = new MediaItem.Builder().setMediaId("").setClippingConfiguration(clipping).setUri(localConfiguration != null ? localConfiguration.uri : null).setLiveConfiguration(live).setMediaMetadata(metadata).setRequestMetadata(requestMetadata).build();
                }
                ExoPlayer player = (ExoPlayer) this.arg2;
                BuildersKt.launch(scope, MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT, new UiActionContinuation(player, mediaItem, null, 6));
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("PreviewActions has no kind " + this._id);
        }
    }

    /** The signed URL of the object, or null when it cannot be signed (no STS credentials). */
    private static String presign(OSSClient client, GeneratePresignedUrlRequest request) {
        try {
            return client.presignConstrainedObjectURL(request);
        } catch (ClientException e) {
            e.printStackTrace();
            return null;
        }
    }
}
