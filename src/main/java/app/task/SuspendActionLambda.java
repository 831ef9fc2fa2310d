package app.task;

import com.google.common.collect.ImmutableList;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.GeneratePresignedUrlRequest;

import share.auth.AppConstants;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import adapter.ChatPagingCoroutine;
import adapter.ChatSetupCoroutine;
import adapter.ConversationPagingCoroutine;
import adapter.UiSuspendTask;
import adapter.LibraryAccess;

import app.audio.AppUtils;
import app.comment.DetailCoroutine;
import app.executor.LogConfig;
import app.core.LogLevel;
import app.core.ToastUtil;
import app.core2.FriendActionCoroutine;
import app.flow.CoroutineTask;
import app.friend.binding.ChatBinding;
import app.friend.binding.ContactsBinding;
import app.friend.binding.CreatePointBinding;
import app.friend.binding.FrameBinding;
import app.friend.binding.IdCodeBinding;
import app.friend.binding.LoginBinding;
import app.friend.binding.PhoneInputBinding;
import app.friend.binding.PointDetailBinding;
import fun.calrovel.app.databinding.FragMomentPublishBinding;
import app.geo.tasks.FragmentObserverJob;
import app.geo.tasks.SearchInputFocusJob;
import app.main.MapInflateListener;
import app.net3.AccountService;
import app.net3.MarketPackageUtil;
import app.util.CommonUtils;
import app.work.CoroutineLauncher;

import androidx.camera.core.ImageProxy;

import com.umeng.socialize.UMShareAPI;
import ni.PlatformType;
import android.telephony.PhoneNumberFormattingTextWatcher;

import fun.calrovel.app.R;
import fun.calrovel.app.bean.GeoPoint;
import fun.calrovel.app.bean.TempPointBean;
import fun.calrovel.app.bean.UserStatusBean;
import fun.calrovel.app.ui.friend.ContactsFragment;
import fun.calrovel.app.ui.login.LoginActivity;
import fun.calrovel.app.ui.login.LoginFragment;
import fun.calrovel.app.ui.login.PhoneInputFragment;
import fun.calrovel.app.ui.main.MainFragment;
import fun.calrovel.app.ui.message.ChatFragment;
import fun.calrovel.app.ui.message.ConversationFragment;
import fun.calrovel.app.ui.message.PreviewFragment;
import fun.calrovel.app.ui.moment.DetailFragment;
import fun.calrovel.app.ui.other.UpdateActivity;
import fun.calrovel.app.ui.point.CreatePointFragment;
import fun.calrovel.app.ui.point.PointDetailFragment;
import fun.calrovel.app.ui.profile.IdCodeFragment;
import fun.calrovel.app.ui.publish.CaptureFragment;
import fun.calrovel.app.ui.publish.PublishFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import androidx.core.view.WindowInsetsCompat;

import kotlinx.coroutines.Dispatchers;
import androidx.core.view.ViewCompat;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import android.graphics.Bitmap;
import androidx.core.view.ViewKt;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.exoplayer.ExoPlayer;
import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import kotlin.text.StringsKt;
import kotlinx.coroutines.channels.ChannelResult;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.flow.internal.ChildCancelledException;
import kotlinx.coroutines.flow.internal.NullSurrogateKt;

/**
 * Suspend lambdas of several screens, selected by {@link #_id}.
 */
public final class SuspendActionLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects both the argument types and the body. o() and q() must agree on the meaning of each
     * id.
     */
    public final int _id;
    public Object receiver;
    public final Object arg1;
    public final Object arg2;

    /**
     * Used where the receiver is fixed when the instance is created; o() passes it on for ids 4, 9
     * and 14.
     */
    public SuspendActionLambda(Object receiver, Object arg1, Object arg2, Continuation continuation, int i) {
        super(2, continuation);
        this._id = i;
        this.receiver = receiver;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * The receiver stays null here until o() assigns the resume argument.
     */
    public SuspendActionLambda(Object arg1, Object arg2, Continuation continuation, int i) {
        super(2, continuation);
        this._id = i;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        switch (this._id) {
            case 0:
                return ((SuspendActionLambda) this.create((NavBackStackEntry) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((SuspendActionLambda) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((SuspendActionLambda) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((SuspendActionLambda) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((SuspendActionLambda) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((SuspendActionLambda) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((SuspendActionLambda) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 7:
                return ((SuspendActionLambda) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 8:
                return ((SuspendActionLambda) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 9:
                return ((SuspendActionLambda) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 10:
                return ((SuspendActionLambda) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 11:
                return ((SuspendActionLambda) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 12:
                return ((SuspendActionLambda) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 13:
                return ((SuspendActionLambda) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 14:
                return ((SuspendActionLambda) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 15:
                return ((SuspendActionLambda) this.create((TempPointBean) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 16:
                // A new wrapper holding the same content becomes the receiver, not the passed
                // wrapper itself.
                return ((SuspendActionLambda) this.create((ChannelResult) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((SuspendActionLambda) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this._id) {
            case 0: {
                SuspendActionLambda lambda = new SuspendActionLambda((CoroutineScope) this.arg1, (LoginActivity) this.arg2, continuation, 0);
                lambda.receiver = obj;
                return lambda;
            }
            case 1: {
                SuspendActionLambda lambda = new SuspendActionLambda((LoginFragment) this.arg1, (LoginBinding) this.arg2, continuation, 1);
                lambda.receiver = obj;
                return lambda;
            }
            case 2: {
                SuspendActionLambda lambda = new SuspendActionLambda((PhoneInputFragment) this.arg1, (PhoneInputBinding) this.arg2, continuation, 2);
                lambda.receiver = obj;
                return lambda;
            }
            case 3: {
                SuspendActionLambda lambda = new SuspendActionLambda((ArrayList) this.arg1, this.arg2, continuation, 3);
                lambda.receiver = obj;
                return lambda;
            }
            case 4:
                // The argument obj is ignored; the new instance keeps this instance's receiver.
                return new SuspendActionLambda((MainFragment) this.receiver, (ConstraintLayout) this.arg1, (View) this.arg2, continuation, 4);
            case 5: {
                SuspendActionLambda lambda = new SuspendActionLambda((ChatFragment) this.arg1, (ChatBinding) this.arg2, continuation, 5);
                lambda.receiver = obj;
                return lambda;
            }
            case 6: {
                SuspendActionLambda lambda = new SuspendActionLambda((Ref.BooleanRef) this.arg1, (ConversationFragment) this.arg2, continuation, 6);
                lambda.receiver = obj;
                return lambda;
            }
            case 7: {
                SuspendActionLambda lambda = new SuspendActionLambda((PreviewFragment) this.arg1, (ExoPlayer) this.arg2, continuation, 7);
                lambda.receiver = obj;
                return lambda;
            }
            case 8: {
                SuspendActionLambda lambda = new SuspendActionLambda((DetailFragment) this.arg1, (NavController) this.arg2, continuation, 8);
                lambda.receiver = obj;
                return lambda;
            }
            case 9:
                // As with id 4, obj is ignored and the existing receiver is reused.
                return new SuspendActionLambda((DetailFragment) this.receiver, (String) this.arg1, (String) this.arg2, continuation, 9);
            case 10: {
                SuspendActionLambda lambda = new SuspendActionLambda((UpdateActivity) this.arg1, (FrameBinding) this.arg2, continuation, 10);
                lambda.receiver = obj;
                return lambda;
            }
            case 11: {
                SuspendActionLambda lambda = new SuspendActionLambda((CreatePointFragment) this.arg1, (CreatePointBinding) this.arg2, continuation, 11);
                lambda.receiver = obj;
                return lambda;
            }
            case 12: {
                SuspendActionLambda lambda = new SuspendActionLambda((PointDetailFragment) this.arg1, (PointDetailBinding) this.arg2, continuation, 12);
                lambda.receiver = obj;
                return lambda;
            }
            case 13: {
                SuspendActionLambda lambda = new SuspendActionLambda((IdCodeFragment) this.arg1, (IdCodeBinding) this.arg2, continuation, 13);
                lambda.receiver = obj;
                return lambda;
            }
            case 14:
                // As with id 4, obj is ignored and the existing receiver is reused.
                return new SuspendActionLambda((ImageProxy) this.receiver, (File) this.arg1, (CaptureFragment) this.arg2, continuation, 14);
            case 15: {
                SuspendActionLambda lambda = new SuspendActionLambda((PublishFragment) this.arg1, (FragMomentPublishBinding) this.arg2, continuation, 15);
                lambda.receiver = obj;
                return lambda;
            }
            case 16: {
                SuspendActionLambda lambda = new SuspendActionLambda((Ref.ObjectRef) this.arg1, (ReceiveChannel) this.arg2, continuation, 16);
                lambda.receiver = obj;
                return lambda;
            }
            // Any id outside 0..16 produces an instance with id 17.
            default: {
                SuspendActionLambda lambda = new SuspendActionLambda((ContactsFragment) this.arg1, (ContactsBinding) this.arg2, continuation, 17);
                lambda.receiver = obj;
                return lambda;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this._id) {
            case 0: {
                NavBackStackEntry entryState = (NavBackStackEntry) this.receiver;
                ResultKt.throwOnFailure(obj);
                // Logging is enabled when LogConfig.current is declared no later than Info in
                // LogLevel.
                if (LogLevel.Info.compareTo(LogConfig.level) >= 0) {
                    Log.i("FLog." + "Nav", "currentEntry: " + entryState.getDestination());
                }
                // The follow-up task runs only when the current destination id equals R.id.none;
                // other destinations are only logged.
                if (entryState.getDestination().getId() == R.id.none) {
                    BuildersKt.launch((CoroutineScope) this.arg1, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendTask((LoginActivity) this.arg2, null, 0));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(obj);
                LoginFragment fragment = (LoginFragment) this.arg1;
                FragmentActivity activity = fragment.requireActivity();
                // Both install checks run here, so the launched coroutine receives plain booleans
                // and does not query the activity again.
                boolean wechatInstalled = UMShareAPI.get(activity).isInstall(activity, PlatformType.WEIXIN);
                boolean qqInstalled = UMShareAPI.get(activity).isInstall(activity, PlatformType.QQ);
                BuildersKt.launch(scope, MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT, new LoginTypeCoroutine(wechatInstalled, fragment, (LoginBinding) this.arg2, qqInstalled, null));
                return Unit.INSTANCE;
            }
            case 2: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(obj);
                PhoneInputFragment fragment = (PhoneInputFragment) this.arg1;
                String region = PhoneInputFragment.presenterOf(fragment).getRegionCodeForCountryCode(fragment.country);
                PhoneNumberUtil phoneUtil = PhoneInputFragment.presenterOf(fragment);
                AsYouTypeFormatter formatter = phoneUtil.getAsYouTypeFormatter(region);
                PhoneInputBinding binding = (PhoneInputBinding) this.arg2;
                // The formatter listener is added before the BaseOverlayItem listener, so it is
                // notified first.
                binding.phoneField.addTextChangedListener(new PhoneNumberFormattingTextWatcher(region));
                binding.phoneField.addTextChangedListener(new BaseOverlayItem(fragment, 0, region));
                String flag = "";
                // Regions that are not exactly two chars get no flag, so the label starts with "
                // +".
                if (region.length() == 2) {
                    // Country flag emoji made of two regional indicator symbols
                    int first = Character.toUpperCase(region.charAt(0)) + 127397;
                    int second = Character.toUpperCase(region.charAt(1)) + 127397;
                    char[] chars = new char[4];
                    Character.toChars(first, chars, 0);
                    Character.toChars(second, chars, 2);
                    flag = new String(chars);
                }
                String label = flag + " +" + fragment.country;
                BuildersKt.launch(scope, MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT, new UiActionContinuation(binding, label, null, 0));
                return Unit.INSTANCE;
            }
            case 3: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(obj);
                Iterator iterator = ((ArrayList) this.arg1).iterator();
                // One child coroutine per bean, all sharing arg2; an empty list launches none.
                while (iterator.hasNext()) {
                    UserStatusBean bean = (UserStatusBean) iterator.next();
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UiActionContinuation(bean, this.arg2, null, 2));
                }
                return Unit.INSTANCE;
            }
            case 4: {
                ResultKt.throwOnFailure(obj);
                MainFragment fragment = (MainFragment) this.receiver;
                Context context = fragment.requireContext();
                // Inflate the map layout asynchronously
                AsyncLayoutInflater asyncInflater = new AsyncLayoutInflater(context);
                Looper looper = Looper.myLooper();
                // Looper.myLooper() is the looper of the thread running this body, so that thread
                // must have one; the Handler then delivers the inflate result back to it.
                ConstraintLayout layout = (ConstraintLayout) this.arg1;
                View view = (View) this.arg2;
                MapInflateListener listener = new MapInflateListener(layout, fragment, view);
                asyncInflater.inflate(R.layout.layout_map, layout, listener);
                return Unit.INSTANCE;
            }
            case 5: {
                ChatBinding binding = (ChatBinding) this.arg2;
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(obj);
                ChatFragment fragment = (ChatFragment) this.arg1;
                // The first run only sets the flag; every later run refreshes the chat view model.
                if (fragment.keyboardVisible) {
                    if (LogLevel.Debug.compareTo(LogConfig.level) >= 0) {
                        Log.d("FLog." + "Chat", "refresh");
                    }
                    fragment.getChatViewModel().refresher.refresh();
                } else {
                    fragment.keyboardVisible = true;
                }
                BuildersKt.launch(scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new ChatPagingCoroutine(fragment, null, 1));
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChatSetupCoroutine(fragment, binding, null, 1));
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChatSetupCoroutine(fragment, binding, null, 2));
                ConstraintLayout root = binding.root;
                WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(root);
                // Insets are applied only when the root view can supply them; otherwise the
                // fragment keeps its previous value.
                if (insets != null) {
                    fragment.insets = insets;
                    fragment.applyWindowInsets(insets);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                ConversationFragment fragment = (ConversationFragment) this.arg2;
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(obj);
                Ref.BooleanRef skipRefresh = (Ref.BooleanRef) this.arg1;
                // A true flag skips exactly one adapter refresh and is then reset, so the next run
                // refreshes.
                if (skipRefresh.element) {
                    skipRefresh.element = false;
                } else {
                    fragment.adapter.refresh();
                }
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConversationPagingCoroutine(fragment, null, 0));
                return Unit.INSTANCE;
            }
            case 7: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(obj);
                PreviewFragment fragment = (PreviewFragment) this.arg1;
                if (LogLevel.Info.compareTo(LogConfig.level) >= 0) {
                    Log.i("FLog." + "Player", String.valueOf(fragment.getExtra().url));
                }
                String url = fragment.getExtra().url;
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
                        signedUri = null;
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
            case 8: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(obj);
                DetailFragment fragment = (DetailFragment) this.arg1;
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DetailCoroutine(fragment, null, 0));
                NavController navigation = (NavController) this.arg2;
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineTask(fragment, navigation, null, 15));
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
                    Uri uri = url != null ? Uri.parse(url) : null;
                    MediaItem.LocalConfiguration localConfiguration = uri != null
                            ? new MediaItem.Builder().setUri(uri).build().localConfiguration
                            : null;
                    MediaItem.ClippingProperties clipping = clippingBuilder.buildClippingProperties();
                    MediaItem.LiveConfiguration live = liveBuilder.build();
                    MediaMetadata metadata = MediaMetadata.EMPTY;
                    player.setMediaItem(new MediaItem.Builder().setMediaId(mediaId).setClippingConfiguration(clipping).setUri(localConfiguration != null ? localConfiguration.uri : null).setLiveConfiguration(live).setMediaMetadata(metadata).setRequestMetadata(requestMetadata).build());
                }
                // N0() runs whenever the player is non-null, after the new item is set.
                ExoPlayer exoPlayer = fragment.player;
                if (exoPlayer != null) {
                    exoPlayer.prepare();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(obj);
                String brand = Build.BRAND;
                String lowerBrand;
                if (brand != null) {
                    // Locale.ROOT keeps the match independent of the device locale; a
                    // locale-sensitive lowercase could change letters such as 'I'.
                    lowerBrand = brand.toLowerCase(Locale.ROOT);
                } else {
                    lowerBrand = "";
                }
                // Pick the app market of the device maker, if it is installed
                String market = "";
                switch (lowerBrand) {
                    case "blackshark":
                    case "xiaomi":
                    case "\u5c0f\u7c73":
                    case "meitu":
                    case "redmi":
                        market = MarketPackageUtil.checkPackageInstalled("com.xiaomi.market");
                        break;
                    case "oneplus":
                    case "realme":
                    case "oppo":
                        market = MarketPackageUtil.checkPackageInstalled("com.oppo.market");
                        // For these brands the second market package is checked only when the
                        // first one yields an empty string.
                        if (market.length() == 0) {
                            market = MarketPackageUtil.checkPackageInstalled("com.heytap.market");
                        }
                        break;
                    case "huawei":
                    case "\u534e\u4e3a":
                    case "honor":
                        market = MarketPackageUtil.checkPackageInstalled("com.huawei.appmarket");
                        break;
                    case "iqoo":
                    case "vivo":
                        market = MarketPackageUtil.checkPackageInstalled("com.bbk.appstore");
                        break;
                    default:
                        break;
                }
                // An empty result means no known market was found, and the UI task is not
                // launched. The title is assigned before the launch so the task sees it.
                if (market.length() > 0) {
                    ((UpdateActivity) this.arg1).title = market;
                    BuildersKt.launch(scope, MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT, new UiSuspendTask((FrameBinding) this.arg2, null, 3));
                }
                return Unit.INSTANCE;
            }
            case 11: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(obj);
                CreatePointFragment fragment = (CreatePointFragment) this.arg1;
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FragmentObserverJob(fragment, null, 1));
                CreatePointBinding binding = (CreatePointBinding) this.arg2;
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchInputFocusJob(fragment, binding, null, 1));
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchInputFocusJob(fragment, binding, null, 2));
                return Unit.INSTANCE;
            }
            case 12: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(obj);
                PointDetailFragment fragment = (PointDetailFragment) this.arg1;
                Collection collection;
                // Any exception from fetchAll is replaced by uk.p_2.a, so the fragment never sees
                // a failure.
                try {
                    collection = LogConfig.fetchAll();
                } catch (Exception e) {
                    collection = EmptyList.INSTANCE;
                }
                // The field is assigned even when the collection is empty; the UI update runs only
                // when it is not.
                fragment.sentinel = collection;
                if (!collection.isEmpty()) {
                    PointDetailBinding binding = (PointDetailBinding) this.arg2;
                    BuildersKt.launch(scope, MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT, new UiActionContinuation(binding, fragment, null, 11));
                }
                return Unit.INSTANCE;
            }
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
            case 16: {
                ResultKt.throwOnFailure(obj);
                Object value = LibraryAccess.field(this.receiver, ChannelResult.class, "holder");
                Ref.ObjectRef lastValue = (Ref.ObjectRef) this.arg1;
                // Only successful values are stored. A failure leaves lastValue as it was until it
                // is reset below.
                boolean failed = value instanceof ChannelResult.Failed;
                if (!failed) {
                    lastValue.element = value;
                }
                ReceiveChannel channel = (ReceiveChannel) this.arg2;
                if (failed) {
                    // A closed upstream rethrows its cause, otherwise the downstream is closed
                    ChannelResult.Closed closed;
                    if (value instanceof ChannelResult.Closed) {
                        closed = (ChannelResult.Closed) value;
                    } else {
                        closed = null;
                    }
                    Throwable cause = null;
                    if (closed != null) {
                        cause = closed.cause;
                    }
                    if (cause != null) {
                        // The cause is rethrown unchanged, so a checked exception propagates
                        // without being wrapped.
                        throw sneakyThrow(cause);
                    }
                    channel.cancel(new ChildCancelledException());
                    // Set after the downstream is closed.
                    lastValue.element = NullSurrogateKt.DONE;
                }
                return Unit.INSTANCE;
            }
            // Reached by id 17 and any other id outside 0..16.
            default: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(obj);
                ContactsFragment fragment = (ContactsFragment) this.arg1;
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendTask(fragment, null, 18));
                ContactsBinding binding = (ContactsBinding) this.arg2;
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FriendActionCoroutine(fragment, binding, null, 6));
                return Unit.INSTANCE;
            }
        }
    }

    /** Throws any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked, so any throwable, checked or not, is thrown
        // as is. The method never returns; the RuntimeException return type only lets callers
        // write "throw sneakyThrow(...)".
        throw (T) thrown;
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
