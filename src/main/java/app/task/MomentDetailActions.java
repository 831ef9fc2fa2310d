/*
 * Runs one of two coroutine bodies for the moment detail screen, picked by _id. invoke builds a
 * fresh instance through create and runs its invokeSuspend at once with Unit. For kind 8, create
 * copies the fragment and NavController into a new instance whose receiver becomes the incoming
 * scope, and invokeSuspend launches two child coroutines in that scope. For kind 9, create keeps
 * the fragment receiver and carries a media id and url, and invokeSuspend sets one media item on
 * the fragment's player, then prepares it. Any other _id throws IllegalStateException in both
 * create and invokeSuspend.
 */
package app.task;

import android.net.Uri;
import app.comment.DetailCoroutine;
import app.flow.MomentDetailTasks;
import fun.calrovel.app.ui.moment.DetailFragment;
import java.util.Collections;
import java.util.List;
import androidx.navigation.NavController;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.exoplayer.ExoPlayer;

/**
 * The moment detail screen's suspend lambdas of the merged SuspendActionLambda, split into a class of
 * their own: kind 8 (DetailFragment's collectors) and kind 9 (set and prepare the player's media item).
 */
public final class MomentDetailActions extends SuspendLambda implements Function2<Object, Object, Object> {
    /** The kind, numbered as in SuspendActionLambda. */
    public final int _id;
    /**
     * Holds the CoroutineScope for kind 8 once create has run, and the DetailFragment for kind 9.
     */
    public Object receiver;
    /**
     * For kind 8, arg1 is the DetailFragment and arg2 the NavController; for kind 9, they are the
     * media id and the url strings.
     */
    public final Object arg1;
    public final Object arg2;

    /** Used where the receiver is fixed when the instance is created. */
    public MomentDetailActions(Object receiver, Object arg1, Object arg2, Continuation continuation, int i) {
        // Arity 2 matches the two arguments of Function2.invoke.
        super(2, continuation);
        this._id = i;
        this.receiver = receiver;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /** The receiver stays null here until create() assigns the resume argument. */
    public MomentDetailActions(Object arg1, Object arg2, Continuation continuation, int i) {
        super(2, continuation);
        this._id = i;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The body runs on the instance returned by create, not on this one, so this instance
        // keeps its fields and can be invoked again.
        return ((MomentDetailActions) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this._id) {
            case 8: {
                MomentDetailActions lambda = new MomentDetailActions((DetailFragment) this.arg1, (NavController) this.arg2, continuation, 8);
                lambda.receiver = obj;
                return lambda;
            }
            case 9:
                // As with id 4, obj is ignored and the existing receiver is reused.
                return new MomentDetailActions((DetailFragment) this.receiver, (String) this.arg1, (String) this.arg2, continuation, 9);
            default:
                throw new IllegalStateException("MomentDetailActions has no kind " + this._id);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this._id) {
            case 8: {
                // throwOnFailure rethrows only when obj is a failed Result; invoke always passes
                // Unit, so a direct invoke never throws here.
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(obj);
                DetailFragment fragment = (DetailFragment) this.arg1;
                // Both children go into the received scope with no added context, so they inherit
                // its dispatcher and are cancelled with it.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DetailCoroutine(fragment, null, 0));
                NavController navigation = (NavController) this.arg2;
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MomentDetailTasks(fragment, navigation, null, 15));
                return Unit.INSTANCE;
            }
            case 9: {
                ResultKt.throwOnFailure(obj);
                DetailFragment fragment = (DetailFragment) this.receiver;
                ExoPlayer player = fragment.player;
                // With a null url the media item is built without a local configuration.
                if (player != null) {
                    MediaItem.ClippingConfiguration.Builder clippingBuilder = new MediaItem.ClippingConfiguration.Builder();
                    List emptyList = Collections.EMPTY_LIST;
                    MediaItem.LiveConfiguration.Builder liveBuilder = new MediaItem.LiveConfiguration.Builder();
                    MediaItem.RequestMetadata requestMetadata = MediaItem.RequestMetadata.EMPTY;
                    String mediaId = (String) this.arg1;
                    String url = (String) this.arg2;
                    // A null url gives a null uri, and setUri(null) below.
                    Uri uri = url != null ? Uri.parse(url) : null;
                    // A throwaway MediaItem is built only to read its localConfiguration, which
                    // exists whenever a uri was set, so a non-null url ends up as the same parsed
                    // Uri on the final item.
                    MediaItem.LocalConfiguration localConfiguration = uri != null
                            ? new MediaItem.Builder().setUri(uri).build().localConfiguration
                            : null;
                    // Default builders give no clipping and no live settings, and the metadata is
                    // empty, so only the media id and uri carry data.
                    MediaItem.ClippingProperties clipping = clippingBuilder.buildClippingProperties();
                    MediaItem.LiveConfiguration live = liveBuilder.build();
                    MediaMetadata metadata = MediaMetadata.EMPTY;
                    // setMediaItem replaces whatever the player held with this single item.
                    player.setMediaItem(new MediaItem.Builder().setMediaId(mediaId).setClippingConfiguration(clipping).setUri(localConfiguration != null ? localConfiguration.uri : null).setLiveConfiguration(live).setMediaMetadata(metadata).setRequestMetadata(requestMetadata).build());
                }
                // N0() runs whenever the player is non-null, after the new item is set.
                ExoPlayer exoPlayer = fragment.player;
                if (exoPlayer != null) {
                    exoPlayer.prepare();
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("MomentDetailActions has no kind " + this._id);
        }
    }
}
