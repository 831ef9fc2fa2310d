/*
 * Runs one of many deferred actions, chosen by an integer kind, against a target object with one
 * argument. This lets a single Runnable class be posted to executors and handlers for player UI,
 * playback state, metrics reporting, video and overlay rendering, camera listing and cleanup work.
 * The constructor only stores the three values. run() casts target and argument to the types its
 * branch expects and performs that branch's action. A kind not covered by cases 0 to 28 falls to
 * the default branch. All three fields are final, so running one task twice repeats its side
 * effects.
 */
package app.player.ui;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.TotalCaptureResult;
import android.media.ImageWriter;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.os.Handler;
import android.util.ArrayMap;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import androidx.media3.ui.PlayerView;

import analytics.EventDispatcher;
import analytics.IndexedEvent;
import analytics.MetricsReporter;

import app.concurrent.ThreadPool;
import app.publish.actions.ResultHandler;

import callbacks.CameraCallback;

import camera.CameraEntry;
import camera.CameraError;
import camera.FrameRequest;
import camera.OutputSurfaceEvent;
import camera.PendingLayout;
import camera.PresenceOwner;
import camera.RenderHost;

import cameracompat.CameraException;
import cameracompat.CameraManagerCompat;

import cameraimpl.Entry;
import cameraimpl.ExifSink;
import cameraimpl.Registry;
import cameraimpl.UseCaseState;

import checks.Checks;

import collections.ArrayUtils;
import collections.ListUtils;

import coroutines.CancellableContinuation;

import engine.EventsHolder;
import engine.ExoPlayerImpl;
import engine.GroupedTimeline;
import engine.MediaPeriodHolder;
import engine.PlaybackInfo;
import engine.SyncLock;

import functions.Consumer;

import gl.egl.CaptureCallback;
import gl.egl.CaptureSession;
import gl.egl.EglSession;
import gl.egl.PresenceSource;
import gl.egl.Resource;
import gl.egl.UseCaseManager;

import groups.ItemGroup;

import handlers.HandlerHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import maps.MapStatusListener;

import media.Period;
import media.Timeline;

import mediautil.Assertions;
import mediautil.PlatformInfo;
import mediautil.SubtitleBuffer;

import messaging.Message;

import org.libpag.PAGFile;

import overlay.OverlayCallback;
import overlay.OverlayRenderer;
import overlay.OverlayState;

import playback.PendingPlaybackUpdate;

import processing.FrameCallback;
import processing.OutputSurface;
import processing.SurfaceCallback;
import processing.TextureSource;
import processing.VideoRenderer;

import results.Outcome;

import retry.Backoff;

import session.PostTask;
import session.Request;
import session.Session;

import sinks.SinkRegistry;

import source.MediaPeriodId;
import source.SocketSink;

import tasks.DeferredTask;

import transactions.TransactionExecutor;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(). The caller must pair it with a target and argument of the types
     * that branch casts to, or run() throws ClassCastException.
     */
    public final int kind;
    /**
     * Receiver of the action, whose type depends on kind. In the default branch it may be null.
     */
    public final Object target;
    /**
     * Second operand of the action. For kind 11 it holds an AtomicReference, and its current
     * consumer is read only when the task runs.
     */
    public final Object argument;

    /**
     * Takes the target first and the kind second, in a different order from the fields.
     */
    public DispatchTask(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // positionChanged starts true and only case 2 clears it.
        boolean positionChanged = true;
        // index is used only as the loop counter of case 23.
        int index = 0;
        switch (kind) {
            case 0:
                PlayerView.a((PlayerView) this.target, (Bitmap) this.argument);
                return;
            case 1:
                PAGFile.b((String) this.target, (PAGFile.LoadListener) this.argument);
                return;
            case 2:
                ExoPlayerImpl exoPlayerImpl = (ExoPlayerImpl) this.target;
                PendingPlaybackUpdate playbackUpdate = (PendingPlaybackUpdate) this.argument;
                // Subtracts the update's operation count from N and stores the result. The rest
                // runs only when it reaches 0: N of 3 with an update of 3 operations continues,
                // while an update of 2 leaves 1 and returns.
                int remaining = exoPlayerImpl.N - playbackUpdate.operationCount;
                exoPlayerImpl.N = remaining;
                // The change flag is recorded even when other operations remain, so O and P carry
                // over to the update that brings N to 0.
                if (playbackUpdate.hasChange) {
                    exoPlayerImpl.O = playbackUpdate.changeReason;
                    exoPlayerImpl.P = true;
                }
                if (remaining == 0) {
                    Timeline timeline = ((PlaybackInfo) playbackUpdate.info).a;
                    // When r1's timeline is non-empty and the incoming one is empty, s1 is set to
                    // -1 and t1 to 0.
                    if (!exoPlayerImpl.r1.a.p() && timeline.p()) {
                        exoPlayerImpl.s1 = -1;
                        exoPlayerImpl.t1 = 0L;
                    }
                    if (!timeline.p()) {
                        // Each period of the grouped timeline is written into the holder at the
                        // same index in u. The assertion requires both lists to have equal length.
                        List asList = Arrays.asList(((GroupedTimeline) timeline).periods);
                        Assertions.j(asList.size() == exoPlayerImpl.u.size());
                        for (int periodIndex = 0; periodIndex < asList.size(); periodIndex++) {
                            ((MediaPeriodHolder) exoPlayerImpl.u.get(periodIndex)).b = (Timeline) asList.get(periodIndex);
                        }
                    }
                    // Passed unchanged to b1 unless a changed position is computed below.
                    long newPosition = -9223372036854775807L;
                    if (exoPlayerImpl.P) {
                        // The position counts as unchanged when the period id equals r1.b and d
                        // equals r1.s. Otherwise it is recomputed.
                        if (((PlaybackInfo) playbackUpdate.info).b.equals(exoPlayerImpl.r1.b) && ((PlaybackInfo) playbackUpdate.info).d == exoPlayerImpl.r1.s) {
                            positionChanged = false;
                        }
                        if (positionChanged) {
                            // For an empty timeline, or when b.b() holds, d is used directly.
                            // Otherwise the period for the id's uid is looked up into the reused
                            // Period t and its e is added: d of 5000 and e of 1000 give 6000.
                            if (timeline.p() || ((PlaybackInfo) playbackUpdate.info).b.b()) {
                                newPosition = ((PlaybackInfo) playbackUpdate.info).d;
                            } else {
                                PlaybackInfo newInfo = (PlaybackInfo) playbackUpdate.info;
                                MediaPeriodId mediaPeriodId = newInfo.b;
                                long position = newInfo.d;
                                Object periodUid = mediaPeriodId.a;
                                Period period = exoPlayerImpl.t;
                                timeline.g(periodUid, period);
                                newPosition = position + period.e;
                            }
                        }
                    } else {
                        positionChanged = false;
                    }
                    // P is cleared before b1 so the next update starts without a pending change.
                    exoPlayerImpl.P = false;
                    exoPlayerImpl.b1((PlaybackInfo) playbackUpdate.info, 1, positionChanged, exoPlayerImpl.O, newPosition, -1, false);
                    return;
                }
                return;
            case 3:
                MetricsReporter metricsReporter = (MetricsReporter) this.target;
                TrackChangeEvent trackChangeEvent = (TrackChangeEvent) this.argument;
                // Kinds 3 to 7 each hand one platform metrics event to the matching report method
                // of the reporter field.
                metricsReporter.reporter.reportTrackChangeEvent(trackChangeEvent);
                return;
            case 4:
                MetricsReporter metricsReporter2 = (MetricsReporter) this.target;
                NetworkEvent networkEvent = (NetworkEvent) this.argument;
                metricsReporter2.reporter.reportNetworkEvent(networkEvent);
                return;
            case 5:
                MetricsReporter metricsReporter3 = (MetricsReporter) this.target;
                PlaybackErrorEvent playbackErrorEvent = (PlaybackErrorEvent) this.argument;
                metricsReporter3.reporter.reportPlaybackErrorEvent(playbackErrorEvent);
                return;
            case 6:
                MetricsReporter metricsReporter4 = (MetricsReporter) this.target;
                PlaybackMetrics playbackMetrics = (PlaybackMetrics) this.argument;
                metricsReporter4.reporter.reportPlaybackMetrics(playbackMetrics);
                return;
            case 7:
                MetricsReporter metricsReporter5 = (MetricsReporter) this.target;
                PlaybackStateEvent playbackStateEvent = (PlaybackStateEvent) this.argument;
                metricsReporter5.reporter.reportPlaybackStateEvent(playbackStateEvent);
                return;
            case 8:
                VideoRenderer videoRenderer = (VideoRenderer) this.target;
                // Kind 8 only appends the callback to the renderer's list.
                videoRenderer.frameCallbacks.add((FrameCallback) this.argument);
                return;
            case 9:
                VideoRenderer videoRenderer2 = (VideoRenderer) this.target;
                OutputSurface outputSurface = (OutputSurface) this.argument;
                // Kinds 9 and 15 obtain a surface on the renderer's executor with a ResultHandler
                // for the output. They register it with the texture source or overlay state and
                // map output to surface so the pair can be found later.
                Surface rendererSurface = outputSurface.obtainSurface(videoRenderer2.executor, new ResultHandler(videoRenderer2, 2, outputSurface));
                videoRenderer2.textureSource.registerSurface(rendererSurface);
                videoRenderer2.surfaces.put(outputSurface, rendererSurface);
                return;
            case 10:
                final VideoRenderer videoRenderer3 = (VideoRenderer) this.target;
                final FrameRequest frameRequest = (FrameRequest) this.argument;
                // The pending count is raised before the checks below run.
                videoRenderer3.pendingFrames++;
                final TextureSource textureSource = videoRenderer3.textureSource;
                // The source's initialized flag and owning thread are checked before its textureId
                // is read.
                Checks.checkInitialized((AtomicBoolean) textureSource.initialized, true);
                Checks.checkThread((Thread) textureSource.thread);
                int textureId = textureSource.textureId;
                // The SurfaceTexture wraps the source's texture id and is sized to the request: a
                // 1920x1080 request gives a 1920x1080 default buffer.
                final SurfaceTexture surfaceTexture = new SurfaceTexture(textureId);
                Size size = frameRequest.size;
                surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
                Surface surface = new Surface(surfaceTexture);
                ThreadPool executor = videoRenderer3.executor;
                // The request listener is a DeferredTask of kind 11 on the same executor. The
                // surface callback receives both surface and texture, and frame-available events
                // go to the renderer on frameHandler.
                frameRequest.setListener(executor, new DeferredTask(videoRenderer3, 11, frameRequest));
                frameRequest.provideSurface(surface, executor, new SurfaceCallback(videoRenderer3, frameRequest, surfaceTexture, surface));
                surfaceTexture.setOnFrameAvailableListener(videoRenderer3, videoRenderer3.frameHandler);
                return;
            case 11:
                OutputSurface outputSurface2 = (OutputSurface) this.target;
                ((Consumer) ((AtomicReference) this.argument).get()).accept(new OutputSurfaceEvent(outputSurface2));
                return;
            case 12:
                HandlerHolder handlerHolder = (HandlerHolder) this.target;
                // Waits until the current holder of the lock has released it.
                synchronized ((SyncLock) this.argument) {
                }
                EventsHolder eventsHolder = (EventsHolder) handlerHolder.listener;
                String platformDescription = PlatformInfo.description;
                EventDispatcher eventDispatcher = eventsHolder.player.x;
                // The event time is built from the dispatcher's current period id, read only after
                // the lock above has been passed.
                eventDispatcher.send(eventDispatcher.createEventTime((MediaPeriodId) eventDispatcher.periodTracker.currentPeriodId), 1013, new IndexedEvent(6));
                return;
            case 13:
                MapStatusListener mapStatusListener = (MapStatusListener) this.target;
                Request request = (Request) this.argument;
                HandlerHolder sessionHandlers = ((Session) mapStatusListener.owner).eventHandlers;
                Handler handler = (Handler) sessionHandlers.handler;
                // With no handler the request is dropped without posting.
                if (handler != null) {
                    handler.post(new PostTask(sessionHandlers, request, 9));
                    return;
                }
                return;
            case 14:
                final OverlayRenderer overlayRenderer = (OverlayRenderer) this.target;
                final FrameRequest frameRequest2 = (FrameRequest) this.argument;
                overlayRenderer.frameCount++;
                final OverlayState overlayState = overlayRenderer.state;
                final boolean primary = frameRequest2.primary;
                final Size size2 = frameRequest2.size;
                Checks.checkInitialized((AtomicBoolean) overlayState.initialized, true);
                Checks.checkThread((Thread) overlayState.thread);
                // A primary request uses rightTextureId and any other uses leftTextureId. Both
                // paths create and size a texture the same way as kind 10.
                int overlayTextureId = primary ? overlayState.rightTextureId : overlayState.leftTextureId;
                final SurfaceTexture surfaceTexture2 = new SurfaceTexture(overlayTextureId);
                surfaceTexture2.setDefaultBufferSize(size2.getWidth(), size2.getHeight());
                Surface surface2 = new Surface(surfaceTexture2);
                frameRequest2.provideSurface(surface2, overlayRenderer.executor, new OverlayCallback(overlayRenderer, surfaceTexture2, surface2));
                // Only the secondary texture gets a frame-available listener; the primary one is
                // just stored.
                if (primary) {
                    overlayRenderer.primaryTexture = surfaceTexture2;
                    return;
                } else {
                    overlayRenderer.secondaryTexture = surfaceTexture2;
                    surfaceTexture2.setOnFrameAvailableListener(overlayRenderer, overlayRenderer.frameHandler);
                    return;
                }
            case 15:
                OverlayRenderer overlayRenderer2 = (OverlayRenderer) this.target;
                OutputSurface outputSurface3 = (OutputSurface) this.argument;
                Surface overlaySurface = outputSurface3.obtainSurface(overlayRenderer2.executor, new ResultHandler(overlayRenderer2, 3, outputSurface3));
                overlayRenderer2.state.registerSurface(overlaySurface);
                overlayRenderer2.surfaces.put(outputSurface3, overlaySurface);
                return;
            case 16:
                ((CancellableContinuation) this.target).F((Outcome) this.argument);
                return;
            case 17:
                EglSession eglSession = (EglSession) this.target;
                ExifSink exifSink = (ExifSink) this.argument;
                SinkRegistry sinkRegistry = eglSession.sinkRegistry;
                ((HashSet) sinkRegistry.set).remove(exifSink);
                ((ArrayMap) sinkRegistry.map).remove(exifSink);
                return;
            case 18:
                CaptureSession captureSession = (CaptureSession) this.target;
                TotalCaptureResult totalCaptureResult = (TotalCaptureResult) this.argument;
                HashSet hashSet = new HashSet();
                HashSet hashSet2 = (HashSet) captureSession.callbacks;
                // Callbacks returning true are collected and removed only after the loop, because
                // removing from a HashSet while iterating over it throws
                // ConcurrentModificationException.
                for (CaptureCallback captureCallback : (HashSet<CaptureCallback>) hashSet2) {
                    if (captureCallback.onCaptureResult(totalCaptureResult)) {
                        hashSet.add(captureCallback);
                    }
                }
                if (true ^ hashSet.isEmpty()) {
                    hashSet2.removeAll(hashSet);
                    return;
                }
                return;
            case 19:
                ((Registry) this.target).register((Entry) this.argument);
                return;
            case 20:
                Surface surface3 = (Surface) this.target;
                SurfaceTexture surfaceTexture3 = (SurfaceTexture) this.argument;
                // The Surface is released first, then the SurfaceTexture it was built on.
                surface3.release();
                surfaceTexture3.release();
                return;
            case 21:
                UseCaseManager useCaseManager = (UseCaseManager) this.target;
                String useCaseId = (String) this.argument;
                // The log line is written even for an id with no stored state.
                useCaseManager.log("Use case " + useCaseId + " INACTIVE", null);
                LinkedHashMap linkedHashMap = (LinkedHashMap) useCaseManager.attachInfo.states;
                if (linkedHashMap.containsKey(useCaseId)) {
                    UseCaseState useCaseState = (UseCaseState) linkedHashMap.get(useCaseId);
                    useCaseState.active = false;
                    // A retained state stays in the map marked inactive, while others are removed.
                    // updateSession runs whether or not the id was known.
                    if (!useCaseState.retained) {
                        linkedHashMap.remove(useCaseId);
                    }
                }
                useCaseManager.updateSession();
                return;
            case 22:
                EglSession eglSession2 = (EglSession) this.target;
                Resource resource = (Resource) this.argument;
                ((HashSet) eglSession2.resourceTracker.resources).remove(resource);
                return;
            case 23:
                PendingLayout pendingLayout = (PendingLayout) this.target;
                CameraCallback cameraCallback = (CameraCallback) this.argument;
                try {
                    // One CameraEntry is built per id, each with a single-id list and a null
                    // second argument, so an empty id array publishes an empty list. The callback
                    // is answered on both paths: completed with the list on success, or failed
                    // with a CameraError after it is published on CameraException.
                    String[] cameraIds = ((CameraManagerCompat) pendingLayout.manager).c();
                    int length = cameraIds.length;
                    ArrayList arrayList = new ArrayList(length);
                    int count = cameraIds.length;
                    while (index < count) {
                        arrayList.add(new CameraEntry(ArrayUtils.toArrayList(new String[]{cameraIds[index]}), null));
                        index++;
                    }
                    Log.d("Camera2PresenceSrc", "[FetchData] Refreshed camera list: " + ListUtils.joinToString(arrayList, null, null, null, null, 63));
                    pendingLayout.publish(arrayList, null);
                    cameraCallback.complete(arrayList);
                    return;
                } catch (CameraException e) {
                    Log.e("Camera2PresenceSrc", "[FetchData] Failed to get camera list for refresh.", e);
                    CameraError cameraError = new CameraError(e);
                    pendingLayout.publish(null, cameraError);
                    cameraCallback.fail(cameraError);
                    return;
                }
            case 24:
                ((PresenceSource) this.target).fetch((CameraCallback) this.argument);
                return;
            case 25:
                RenderHost renderHost = (RenderHost) this.target;
                Backoff backoff = (Backoff) this.argument;
                // The host is released before the backoff's flag is cleared and its ImageWriter,
                // when present, is closed.
                renderHost.release();
                ((AtomicBoolean) backoff.active).set(false);
                ImageWriter imageWriter = (ImageWriter) backoff.imageWriter;
                if (imageWriter != null) {
                    imageWriter.close();
                    return;
                }
                return;
            case 26:
                ((SubtitleBuffer) this.target).accept(this.argument);
                return;
            case 27:
                ((SocketSink) this.target).onMessage((Message) this.argument);
                return;
            case 28:
                Runnable runnable = (Runnable) this.target;
                TransactionExecutor transactionExecutor = (TransactionExecutor) this.argument;
                // finish() runs in the finally block, so the executor is told the work ended even
                // when the runnable throws.
                try {
                    runnable.run();
                    return;
                } finally {
                    transactionExecutor.finish();
                }
            default:
                // Any other kind reads target as an ItemGroup, which may be null, and argument as
                // a PendingLayout. The getClass() call below throws NullPointerException when the
                // layout has no owner.
                ItemGroup itemGroup = (ItemGroup) this.target;
                PendingLayout pendingLayout2 = (PendingLayout) this.argument;
                Set entries = new HashSet();
                if (itemGroup != null) {
                    entries.addAll(itemGroup.entries);
                }
                ((PresenceOwner) pendingLayout2.owner).getClass();
                return;
        }
    }
}
