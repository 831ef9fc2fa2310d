/*
 * A single callback class that serves many library listener roles. The constructor fixes a kind
 * code and a target object, and each interface method casts target to the type its role needs and
 * forwards work to it. Methods with several roles switch on kind, while accept, onLoad,
 * onSplashExit, onClick and timeUsToTargetTime ignore it. A caller must pair each kind with a
 * target of the matching type, because a mismatch only fails with a ClassCastException when the
 * method runs. Some roles reach library objects' fields by name through LibraryAccess.
 */
package app.shell;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import androidx.arch.core.util.Function;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.CameraRepository;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.splashscreen.SplashScreenViewProvider;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.Util;
import androidx.media3.common.text.CueGroup;
import androidx.media3.container.ReorderingSeiMessageQueue;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.CeaUtil;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.text.CuesWithTiming;


import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.LoginAuthActivity;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;


import androidx.media3.common.Metadata;
import androidx.media3.common.VideoSize;

import fun.calrovel.app.MainActivity;
import fun.calrovel.app.R;


import app.dialog.GradientBottomSheetFragment;
import app.dialog.BindingBottomSheetFragment;

import app.executor.LogConfig;
import app.core.LogLevel;
import app.core.ToastUtil;

import java.util.Collection;
import java.util.List;

import app.util5.MapApiRequest;
import adapter.LibraryAccess;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.ListenableFuture;

import com.google.android.material.snackbar.Snackbar;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import app.net3.PhoneAuthManager;

import org.json.JSONException;
import org.json.JSONObject;
import org.libpag.PAGFile;
import org.libpag.PAGImageView;

import base.AppContextProvider;

public final class CommentCommand implements ListenerSet.Event, CallbackToFutureAdapter.Resolver,
        OnApplyWindowInsetsListener, ReorderingSeiMessageQueue.SeiConsumer,
        PAGFile.LoadListener, AuthUIControlClickListener, Consumer {
    /**
     * Role selector read by invoke, consume, analyze, attachCompleter and onApplyWindowInsets. A
     * value with no case goes to that switch's default branch, and analyze has no default, so it
     * does nothing.
     */
    public final int kind;
    public final Object target;

    public CommentCommand(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void invoke(Object o) {
        // Fires one Player.Listener callback on listener o. Kinds 24 to 28 pick the event, and any
        // other kind sends target as a cue List.
        switch (kind) {
        case 24: {
            MediaMetadata value = (MediaMetadata) target;
            ((Player.Listener) o).onMediaMetadataChanged(value);
            return;
        }
        case 25: {
            VideoSize value = (VideoSize) target;
            ((Player.Listener) o).onVideoSizeChanged(value);
            return;
        }
        case 26: {
            CueGroup value = (CueGroup) target;
            ((Player.Listener) o).onCues(value);
            return;
        }
        case 27: {
            // Reads target's this$0 field by name and sends that Player's current metadata, so the
            // value is taken when the event fires, not when this command was built.
            Player value = (Player) LibraryAccess.field(target, target.getClass(), "this$0");
            ((Player.Listener) o).onMediaMetadataChanged(value.getMediaMetadata());
            return;
        }
        case 28: {
            Metadata value = (Metadata) target;
            ((Player.Listener) o).onMetadata(value);
            return;
        }
        default: {
            List value = (List) target;
            ((Player.Listener) o).onCues(value);
            return;
        }
        }
    }

    /**
     * Collector used by Decoder.decodeAll: each decoded CuesWithTiming is appended to the target
     * builder in arrival order.
     */
    @Override public void accept(Object o) { ((ImmutableList.Builder) target).add((CuesWithTiming) o); }

    @Override public void consume(long pts, ParsableByteArray data) {
        // Kind 17 hands the payload to CeaUtil.consume as SEI messages, and other kinds hand it to
        // consumeCcData as raw cc_data. Both write to target's outputs array, which is looked up
        // by field name on every call.
        switch (kind) {
        case 17:
            CeaUtil.consume(pts, data, (androidx.media3.extractor.TrackOutput[]) LibraryAccess.field(target, target.getClass(), "outputs"));
            break;
        default:
            CeaUtil.consumeCcData(pts, data, (androidx.media3.extractor.TrackOutput[]) LibraryAccess.field(target, target.getClass(), "outputs"));
        }
    }

    // FlacBinarySearchSeeker's converter (BinarySearchSeeker.SeekTimestampConverter is protected in
    // media3, so only the method is kept here; = FlacStreamMetadata.getSampleNumber).
    public long timeUsToTargetTime(long pts) {
        FlacStreamMetadata config = (FlacStreamMetadata) target;
        // Converts microseconds to a sample index and clamps it into the stream. With sampleRate
        // 44100 and pts 2,000,000 the index is 88,200, which clamps to 49,999 if totalSamples is
        // 50,000; a negative pts clamps to 0.
        return Util.constrainValue(pts * config.sampleRate / 1000000L, 0L, config.totalSamples - 1L);
    }

    public void analyze(ImageProxy image) {
        // Only kind 2 forwards the frame to the target command, and other kinds leave the image
        // untouched.
        switch (kind) {
        case 2:
            ((CommentCommand) target).analyze(image);
            return;
        }
    }

    /**
     * Starts playback as soon as the PAG file finishes loading.
     */
    @Override
    public void onLoad(PAGFile file) {
        ((PAGImageView) target).play();
    }

    public void onSplashExit(SplashScreenViewProvider splash) {
        MainActivity activity = (MainActivity) target;
        int activityFlag = MainActivity.NONE;
        // Fails fast on a null splash before its view is used.
        Intrinsics.checkNotNullParameter(splash, "splash");
        // Logs only when LogConfig.level is ordered at or before Info.
        if (LogLevel.Info.compareTo(LogConfig.level) >= 0) {
            Log.i("FLog.Splash", "OnExitAnimation: " + splash);
        }
        View splashView = splash.getView();
        // Fades the splash view to fully transparent, then runs g0.n_2 with the splash and the
        // activity once the animation ends.
        splashView.animate().alpha(0.0f).withEndAction(new g0.n_2(splash, 27, activity)).start();
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (kind) {
        case 12: {
            CameraRepository value = (CameraRepository) target;
            // Kind 12 stores the completer while holding CameraRepository's own mCamerasLock, so
            // the write is serialized with the repository's other guarded state. The returned
            // string becomes the future's debug tag.
            synchronized (LibraryAccess.field(value, CameraRepository.class, "mCamerasLock")) {
                LibraryAccess.set(value, CameraRepository.class, "mDeinitCompleter", completer);
            }
            return "CameraRepository-deinit";
        }
        default:
            // TextureViewImplementation (package-private in camera-view): its mNextFrameCompleter.
            ((java.util.concurrent.atomic.AtomicReference) LibraryAccess.field(target, target.getClass(), "mNextFrameCompleter")).set(completer);
            return "textureViewImpl_waitForNextFrame";
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (kind) {
        case 8: {
            // Kind 8: once MapApiRequest.initialized is set, insets pass through unchanged and the
            // callback is skipped.
            Function1 callback = (Function1) target;
            Intrinsics.checkNotNullParameter(view, "<unused var>");
            if (MapApiRequest.initialized) {
                return insets;
            }
            return (WindowInsetsCompat) callback.invoke(insets);
        }
        case 10: {
            BindingBottomSheetFragment bindingBottomSheetFragment = (BindingBottomSheetFragment) target;
            Intrinsics.checkNotNullParameter(view, "<unused var>");
            bindingBottomSheetFragment.applyWindowInsets(insets);
            // Both fragment kinds return CONSUMED, so child views receive no further insets.
            return WindowInsetsCompat.CONSUMED;
        }
        default:
            GradientBottomSheetFragment gradientBottomSheetFragment = (GradientBottomSheetFragment) target;
            Intrinsics.checkNotNullParameter(view, "<unused var>");
            gradientBottomSheetFragment.applyWindowInsets(insets);
            return WindowInsetsCompat.CONSUMED;
        }
    }

    /**
     * Handles clicks on the phone-auth page by their code string. jsonString carries control state
     * such as isChecked.
     */
    @Override
    public void onClick(String code, Context context, String jsonString) {
        PhoneNumberAuthHelper helper = (PhoneNumberAuthHelper) target;
        Boolean accelerated = PhoneAuthManager.accelerated;
        JSONObject json;
        try {
            // Null, empty or malformed JSON all become an empty object, so later optBoolean calls
            // read false.
            if (jsonString == null || jsonString.length() == 0) {
                json = new JSONObject();
            } else {
                json = new JSONObject(jsonString);
            }
        } catch (JSONException e) {
            if (LogLevel.Error.compareTo(LogConfig.level) >= 0) {
                Log.e("FLog.PhoneAuth", "UIClick: " + jsonString, e);
            }
            json = new JSONObject();
        }
        // A null code returns only after the JSON has been parsed, so a malformed payload is still
        // logged.
        if (code == null) {
            return;
        }
        // Matches on String.hashCode first and confirms with equals, so a code that only shares a
        // hash falls through to a return.
        switch (code.hashCode()) {
        case 1620409945:
            if (code.equals("700000")) {
                Log.e("PhoneAuth", "点击了授权页默认返回按钮");
                // The back button ends the auth flow by releasing PhoneAuthManager.
                PhoneAuthManager.release();
                return;
            }
            return;
        case 1620409946:
            if (!code.equals("700001")) return;
            Log.e("PhoneAuth", "点击了授权页默认切换其他登录方式");
            return;
        case 1620409947:
            if (!code.equals("700002")) return;
            // An unchecked agreement box shows a short prompt, and a checked one does nothing.
            if (json.optBoolean("isChecked")) return;
            Activity currentActivity = AppContextProvider.getCurrentActivity();
            // Falls back to the last tracked activity when no current activity is set.
            if (currentActivity == null) {
                currentActivity = (Activity) CollectionsKt.lastOrNull(CollectionsKt.toList(AppContextProvider.activities));
            }
            View view = null;
            if (currentActivity != null) {
                view = currentActivity.getWindow().getDecorView().findViewById(android.R.id.content);
            }
            // With no activity or content view, a toast replaces the Snackbar.
            if (view == null) {
                ToastUtil.showToastRes(R.string.tip_read_and_agree_agreements);
                return;
            } else {
                Snackbar.make(view, R.string.tip_read_and_agree_agreements, -1).show();
            }
            return;
        case 1620409948:
            if (!code.equals("700003")) return;
            boolean checked = json.optBoolean("isChecked");
            // Mirrors the checkbox into PhoneAuthManager.loginPageShown and into the helper's
            // protocol state.
            PhoneAuthManager.loginPageShown = checked;
            helper.setProtocolChecked(checked);
            return;
        case 1620409949:
            if (!code.equals("700004")) return;

            return;
        default:
            // Codes 700010 and 700011 share the press-twice-to-exit path, and any other code
            // returns.
            switch (code.hashCode()) {
            case 1620409976:
                if (!code.equals("700010")) return;

                break;
            case 1620409977:
                if (!code.equals("700011")) return;

                break;
            default:
                return;
            }
            long now = SystemClock.uptimeMillis();
            long elapsed = now - PhoneAuthManager.lastAttemptTime;
            // Exit needs two presses within 1000 ms. A press at 5000 with lastAttemptTime 0 only
            // records 5000 and shows a toast, while a following press at 5600 (elapsed 600) goes
            // on to exit.
            if (elapsed > 1000) {
                PhoneAuthManager.lastAttemptTime = now;
                ToastUtil.showToastRes(R.string.again_to_exit);
                return;
            }
            // Walks a copied list of the tracked activities and finishes each one that is not
            // destroyed, not finishing and not a LoginAuthActivity, then releases the auth
            // manager.
            for (Activity activity : (List<Activity>) CollectionsKt.toList(AppContextProvider.activities)) {
                if (!activity.isDestroyed() && !activity.isFinishing() && !(activity instanceof LoginAuthActivity)) {
                    activity.finish();
                }
            }
            PhoneAuthManager.release();
            return;
        }
    }
}
