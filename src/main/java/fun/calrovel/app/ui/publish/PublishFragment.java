/*
 * Bottom sheet for composing a moment from one picked image or video. Its arguments supply the
 * media URI, a video flag and a crop ratio, and Coil loads the media into the cover preview.
 * Clicks on the cover, visibility button, location, back and publish go to handler objects that
 * share one keyboard controller. Choices made elsewhere come back through the saved-state handle
 * of the destMomentPublish back-stack entry, which PublishResultCollector observes.
 * loadVideoThumbnail turns the video's first frame into a WebP file in the cache for use as a
 * cover.
 */
package fun.calrovel.app.ui.publish;

import app.coroutine.CoroutineTask;

import app.utils.ImageSurfaceWrapper;

import app.task.PublishRootClick;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.SoftwareKeyboardControllerCompat;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.FragmentKt;
import androidx.viewbinding.ViewBinding;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import app.flow2.PermissionResultCallback;
import app.callbacks.PublishResultCollector;

import com.google.android.material.imageview.ShapeableImageView;

import fun.calrovel.app.bean.GeoPoint;
import fun.calrovel.app.bean.MomentPublishBean;

import app.dialog.ClickListeners;
import app.dialog.BaseBindingBottomSheet;

import app.core.LogLevel;
import app.executor.LogConfig;

import app.publish.actions.MomentPublishBindingInflater;
import app.publish.actions.PublishClickHandler;
import app.publish.actions.PublishLocationTask;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import app.net3.LocationStore;

import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.math.MathKt;

import kotlinx.coroutines.flow.StateFlow;

import fun.calrovel.app.databinding.FragMomentPublishBinding;

import app.flow.PublishViewActions;

import app.work.CoroutineLauncher;

import logging.Logger2;

import app.image.BitmapUtils;

public final class PublishFragment extends BaseBindingBottomSheet {
    public long timestamp;
    public ImageSurfaceWrapper coverLoader;
    public boolean isVideo;
    public int visibility;
    /**
     * Crop ratio as width:height text; replaced by the "ratio" argument when one is given,
     * otherwise kept at 1:1.
     */
    public String ratio = "1:1";
    public Uri mediaUri;
    public GeoPoint location;
    public String address;
    public String contentText;
    public MomentPublishBean publishBean;
    public final ActivityResultLauncher pickVideoLauncher;
    /** the id of this draft's uploads (moment/<uid>.webp, vod/<uid>.<ext>), made when the first upload starts */
    public String uid = "";
    /** the location-permission explanation shown while the system asks (PermissionResultCallback dismisses it) */
    public ImageSurfaceWrapper permissionDialog;
    /** uptime of the last location-permission request: an answer within 500 ms means "don't ask again" */
    public long permissionRequestTime;

    public PublishFragment() {
        super(MomentPublishBindingInflater.INSTANCE);
        mediaUri = Uri.EMPTY;
        location = new GeoPoint(0.0, 0.0);
        address = "";
        contentText = "";
        // Empty draft defaults: blank text, zero coordinates and the 1:1 ratio, matching the field
        // defaults above.
        publishBean = new MomentPublishBean("", 0, null, "1:1", "", 0.0, 0.0, "", 0);
        // Registered during construction because AndroidX only accepts result registrations before
        // the fragment is started. The contract asks for several permissions at once, and
        // PermissionResultCallback kind 2 handles the answer.
        pickVideoLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new PermissionResultCallback(2, this));
    }

    /** The picked media (the uploads read it under this name). */
    public final Uri getVideoUri() {
        return mediaUri;
    }

    /**
     * Returns the absolute path of the written cover, or null when the media can't be opened or
     * yields no frame. Read failures are logged at warning level and not rethrown, but an
     * IOException from saving reaches the caller. The file name is fixed, so each call replaces
     * the previous cover.
     */
    public static final String loadVideoThumbnail(PublishFragment fragment) throws IOException {
        Context context = fragment.requireContext();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String coverPath = null;
        Bitmap frame;
        try {
            retriever.setDataSource(context, fragment.mediaUri);
            try {
                frame = retriever.getFrameAtIndex(0);
            } catch (Exception e) {
                // Fall back to the frame at the start time when index access fails
                frame = retriever.getFrameAtTime(0L);
            }
            // Released on both the success and the failure path so the native retriever is never
            // left open when this method returns.
            retriever.release();
            if (frame == null) {
                return coverPath;
            }
        } catch (Exception e) {
            // Enum comparison: the warning is written only when Warn is ordered at or after the
            // configured LogConfig level.
            if (LogLevel.Warn.compareTo(LogConfig.level) >= 0) {
                Log.w("FLog.VodHelper", "\u83b7\u53d6\u5c01\u9762\u5931\u8d25", e);
            }
            retriever.release();
            return coverPath;
        }
        File externalCacheDir = context.getExternalCacheDir();
        // Prefers the external cache and falls back to the internal cache when getExternalCacheDir
        // returns null.
        File cacheDir = externalCacheDir == null ? context.getCacheDir() : externalCacheDir;
        File coverFile = new File(cacheDir, "tmp_cover.webp");
        // A cover left by an earlier call is removed before the new one is written under the same
        // name.
        if (coverFile.exists()) {
            FilesKt.deleteRecursively(coverFile);
        }
        coverFile.deleteOnExit();
        int min = Math.min(frame.getWidth(), frame.getHeight());
        // Downscale very large frames before saving
        if (min >= 2700) {
            // The shorter side decides. A 3000x4000 frame has min 3000, scale 2560/3000 ≈ 0.8533,
            // and becomes 2560x3413. A 2600x4000 frame stays as it is because 2600 is under the
            // 2700 threshold.
            float scale = 2560.0F / min;
            Bitmap bitmap = Bitmap.createScaledBitmap(frame, MathKt.roundToInt(frame.getWidth() * scale),
                    MathKt.roundToInt(frame.getHeight() * scale), true);
            // The full-size frame is recycled once the scaled copy exists, so only the copy stays
            // in memory.
            frame.recycle();
            frame = bitmap;
        }
        BitmapUtils.save(frame, coverFile);
        coverPath = coverFile.getAbsolutePath();
        return coverPath;
    }

    @Override
    public final void onViewBound(ViewBinding viewBinding, Bundle bundle) {
        FragMomentPublishBinding binding = (FragMomentPublishBinding) viewBinding;
        View locationView = binding.tvLocation;
        ShapeableImageView ivCover = binding.ivCover;
        // Arguments are optional; without them mediaUri stays Uri.EMPTY and the screen closes
        // below.
        BaseBundle args = getArguments();
        if (args != null) {
            String uriString = args.getString("uri");
            Uri uri;
            if (uriString == null || (uri = Uri.parse(uriString)) == null) {
                uri = Uri.EMPTY;
            }
            this.mediaUri = uri;
            isVideo = args.getBoolean("isVideo", false);
            // The "source" value is read but not stored anywhere.
            args.getInt("source", 0);
            String ratioArg = args.getString("ratio");
            ratio = ratioArg == null ? "1:1" : ratioArg;
        }
        // Nothing to publish without media
        if (Objects.equals(this.mediaUri, Uri.EMPTY)) {
            // Returning here means no listener, image load or coroutine below is set up for an
            // empty draft.
            FragmentKt.findNavController(this).navigateUp();
            return;
        }
        Uri coverUri = this.mediaUri;
        ImageLoader imageLoader = Coil.imageLoader(ivCover.getContext());
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(ivCover.getContext());
        requestBuilder.data(coverUri);
        requestBuilder.target(ivCover);
        imageLoader.enqueue(requestBuilder.build());
        // One controller tied to the text field is passed to every click handler, so each can hide
        // the keyboard.
        SoftwareKeyboardControllerCompat keyboardController = new SoftwareKeyboardControllerCompat(binding.etContent);
        // PublishClickHandler picks its action from the last constructor number: 0 for the cover,
        // 1 for location, 2 for back, 3 for publish.
        ClickListeners.setClickListenerWithDefaults(ivCover, "publish", new PublishClickHandler(keyboardController, binding, this, 0), 2);
        ClickListeners.setClickListenerWithDefaults(binding.btnVisibility, "publish", new PublishViewActions(keyboardController, 22, this), 2);
        binding.root.setOnClickListener(new PublishRootClick(keyboardController, 3, binding));
        ClickListeners.setClickListenerWithDefaults(locationView, "publish", new PublishClickHandler(keyboardController, binding, this, 1), 2);
        ClickListeners.setClickListenerWithDefaults(binding.ivBack, "publish", new PublishClickHandler(keyboardController, binding, this, 2), 2);
        ClickListeners.setClickListenerWithDefaults(binding.btnPublish, "publish", new PublishClickHandler(keyboardController, binding, this, 3), 2);
        locationView.setSelected(true);
        // Results are keyed on this screen's own back-stack entry. "visibility" starts at 0 and
        // "location" at null until something writes them, and PublishResultCollector collects both
        // flows.
        NavBackStackEntry entry = FragmentKt.findNavController(this).getBackStackEntry(fun.calrovel.app.R.id.destMomentPublish);
        StateFlow visibilityFlow = entry.getSavedStateHandle().getStateFlow("visibility", 0);
        StateFlow locationFlow = entry.getSavedStateHandle().getStateFlow("location", null);
        CoroutineLauncher.launchDispatchUndispatched(this, null, new PublishResultCollector(entry, visibilityFlow, this, binding, locationFlow, null), 3);
        // A location refresh is requested only when the permission check already passes, so
        // opening the screen shows no prompt. tryEmit does not wait for a collector.
        if (Logger2.hasPermissions(requireContext(), "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")) {
            LocationStore.refreshRequests.tryEmit(Unit.INSTANCE);
        }
        // PublishLocationTask is launched whether or not the location permissions are held.
        CoroutineLauncher.launchDispatchUndispatched(this, null, new PublishLocationTask(this, binding, null, 22), 3);
    }
}
