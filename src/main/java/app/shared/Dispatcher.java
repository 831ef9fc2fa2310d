/*
 * Bundles many unrelated callback and helper roles into one class: each constructor sets kind and
 * fills primary and secondary with the objects its role needs, and each method casts those two
 * fields to the types it expects. The roles include a two-tier bitmap memory cache, a WebSocket
 * handshake completer that negotiates permessage-deflate and then runs the frame-reading loop, and
 * a camera manager wrapper. Others are a video quality provider with a per-device override map, a
 * lock-file holder, a log table writer and deleter, map style callbacks, and success and error
 * callbacks for camera configuration and recorder encoder release. Only onSuccess, onError and
 * toString branch on kind; every other method relies on the caller having built the instance for
 * its role. An instance built from a Context can also be kept as a lazily created shared
 * singleton.
 */
package app.shared;

import adapters.StreamAdapter;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Range;
import android.util.Size;
import android.view.WindowInsetsAnimation;

import androidx.camera.video.internal.compat.quirk.ExtraSupportedQualityQuirk;

import app.concurrent.HandlerExecutor;
import app.concurrent.SharedHelpers;
import app.identity.DeviceIdentityHelper;
import app.location4.Logger2;
import app.map.marker2.MapViewWrapper;
import app.net3.PhoneAuthCallback;
import app.player.ui.DispatchTask;
import app.tasks.ActivityCallback;
import app.util6.AppUtils;

import cache.BoundedCache;

import calls.PointListParser;

import camera.CameraInfoSource;
import camera.CommentCommand;
import camera.DeferrableSurface;
import camera.ProfileProvider;
import camera.QuirkSet;
import camera.RetryContext;
import camera.SessionErrorListener;
import camera.SessionSetup;
import camera.SurfaceClosedError;
import camera.VideoProfile;

import cameracompat.CameraAccessFailure;

import com.baidu.mapsdkplatform.comapi.map.d_2;
import com.baidu.platform.comapi.logstatistics.SDKLogFactory;
import com.tencent.bugly.crashreport.biz.UserInfoBean;
import com.tencent.bugly.proguard.ah_2;
import com.tencent.bugly.proguard.al_2;
import com.tencent.bugly.proguard.r_2;

import database.SdkUtil;

import debug.DebugConfig;

import diagnostics.ProviderClient;

import encoder.EncoderInfo;
import encoder.EncoderInfoLookup;
import encoder.PageState;
import encoder.VideoCodec;

import encoding.BitrateScaling;

import exceptions.LogDbException;

import formatting.Strings;

import gl.egl.CaptureSessionHolder;
import gl.egl.HighlightSpan;

import graphics.Insets;

import http.Headers;
import http.HttpResponse;
import http.Request2;
import http.ResponseCallback;

import images.BitmapSizes;

import logs.LogTable;

import memory.BitmapCache;
import memory.BitmapEntry;
import memory.BitmapLruCache;
import memory.CacheKey;
import memory.CacheValue;

import protocol.ProtocolConstants;
import protocol.ProtocolValue;

import records.LogRecord;

import recorder.BaseOverlayItem;
import recorder.FrameRateDefaults;

import scheduling.NamedTask;
import scheduling.TaskQueue;

import settings.CacheConfig;

import sizes.Resolutions;

import states.StateError;

import streams.ChatItemClickListener;
import streams.IdleState;
import streams.SourceEnd;
import streams.StreamHandle;
import streams.SuspendFunctionOwner;
import streams.ViewTypePool;

import surfaces.PendingSurface;

import text.StringMatching;
import text.StringParsing;

import util.HttpUtil;
import util.VersionInfo;

import websocket.Extensions;
import websocket.FrameReader;
import websocket.FrameWriter;
import websocket.PingTask;
import websocket.WebSocket;
import websocket.WriterTask;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ProtocolException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class Dispatcher implements ResponseCallback, ah_2, ProfileProvider, BitmapCache, d_2, ActivityCallback {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads; getInstance only ever stores a kind 0 instance here.
     */
    public static volatile Dispatcher instance;
    // Identifies which of the roles below this instance was created for.
    public final int kind;
    /**
     * Role-specific payload, read through a cast in each method, so a method called on an instance
     * whose stored object is of another type fails at that cast.
     */
    public Object secondary;
    public Object primary;

    /**
     * Leaves primary and secondary null, so isReady returns false and lookup goes straight to the
     * provider cast until something fills them.
     */
    public Dispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Stores the three values exactly as given; callers choose kind to match the objects they
     * pass.
     */
    public Dispatcher(int kind, Object secondary, Object primary, boolean legacy) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Camera wrapper role (kind 13): primary is the system camera service, which
     * getCameraCharacteristics2 and openCamera2 call through.
     */
    public Dispatcher(Context context, compat.Logger2 proxy) {
        this.kind = 13;
        primary = (CameraManager) context.getSystemService("camera");
        secondary = proxy;
    }

    public Dispatcher(Object primary, int kind, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Window-insets bounds role (kind 8): the lower and upper bounds are converted to Insets once
     * here, and toString prints them for this kind.
     */
    public Dispatcher(WindowInsetsAnimation.Bounds bounds) {
        this.kind = 8;
        primary = Insets.of(bounds.getLowerBound());
        secondary = Insets.of(bounds.getUpperBound());
    }

    /**
     * Context role (kind 0), the only one getInstance creates; primary keeps the context passed
     * in.
     */
    public Dispatcher(Context context) {
        this.kind = 0;
        secondary = new androidx.fragment.app.m_2(12, this);
        primary = context;
    }

    /**
     * Bitmap cache role (kind 9): secondary is the LRU tier, built from level and given this
     * instance, and primary is the pool that putBitmap uses for bitmaps too large for the LRU
     * tier.
     */
    public Dispatcher(int level, ViewTypePool pool) {
        this.kind = 9;
        primary = pool;
        secondary = new BitmapLruCache(level, this);
    }

    /**
     * Video quality role (kind 4): primary is the fallback provider, and secondary may become a
     * map from quality number to config that lookup checks first; it stays null when no override
     * applies.
     */
    public Dispatcher(CameraInfoSource cameraInfo, ProfileProvider cameraInfoInternal, QuirkSet quirks) {
        this.kind = 4;
        this.primary = cameraInfoInternal;
        // Overrides are considered only when the quirk set holds the extra-quality quirk, and
        // requireState insists there is exactly one such entry.
        ArrayList extraSupportedResolutionQuirks = quirks.getAll(ExtraSupportedQualityQuirk.class);
        if (!extraSupportedResolutionQuirks.isEmpty()) {
            Map supportedQualitiesMap = null;
            AppUtils.requireState(null, extraSupportedResolutionQuirks.size() == 1);
            ((ExtraSupportedQualityQuirk) extraSupportedResolutionQuirks.get(0)).getClass();
            // Only one specific device brand and model gets real overrides; every other device
            // that has the quirk gets an empty map, so lookup still finds secondary non-null but
            // falls through to the provider for every quality.
            if ("motorola".equalsIgnoreCase(Build.BRAND) && "moto c".equalsIgnoreCase(Build.MODEL)) {
                // Only camera "1", and only when the provider itself has nothing for quality 4;
                // hasCache here is called on the provider, not on this instance.
                if ("1".equals(cameraInfo.getCameraId()) && !cameraInfoInternal.hasCache(4)) {
                    RetryContext cameraConfig2 = cameraInfoInternal.getSurfaceConfig(1);
                    // The first video profile of the quality 1 config is the template; with no
                    // config or no profiles the map stays null and secondary is never set.
                    VideoProfile profile = (cameraConfig2 == null || cameraConfig2.getVideoProfiles().isEmpty()) ? null : (VideoProfile) cameraConfig2.getVideoProfiles().get(0);
                    if (profile != null) {
                        // The frame-rate range starts from the default and is replaced by the
                        // encoder's own range when an encoder is known for the profile's mime
                        // type.
                        Range fpsRange = FrameRateDefaults.RANGE;
                        EncoderInfo encoderInfo = EncoderInfoLookup.forMimeType(profile.mimeType);
                        if (encoderInfo != null) {
                            fpsRange = encoderInfo.getFrameRateRange();
                        }
                        Size legacyHD = Resolutions.HD;
                        // Scales the template's bitrate from its own resolution to the HD size;
                        // the same bit depth and frame rate are passed for both sides, so only
                        // width and height differ between source and target.
                        int size = BitrateScaling.scale(profile.bitrate, profile.bitDepth, profile.bitDepth, profile.frameRate, profile.frameRate, legacyHD.getWidth(), profile.width, legacyHD.getHeight(), profile.height, fpsRange);
                        // The new profile copies every field of the template except bitrate, width
                        // and height.
                        VideoProfile hdProfile = new VideoProfile(profile.codec, profile.mimeType, size, profile.frameRate, legacyHD.getWidth(), legacyHD.getHeight(), profile.profile, profile.bitDepth, profile.chromaSubsampling, profile.hdrFormat);
                        // The wrapper reuses the quality 1 config's duration, file format and
                        // audio profiles, with the HD profile as its only video profile.
                        CommentCommand cameraConfig2Output = CommentCommand.create(cameraConfig2.getDuration(), cameraConfig2.getFileFormat(), cameraConfig2.getAudioProfiles(), Collections.singletonList(hdProfile));
                        HashMap hashMap = new HashMap();
                        supportedQualitiesMap = hashMap;
                        hashMap.put(4, cameraConfig2Output);
                        Size resolution = profile.getResolution();
                        // Quality 1 is also redirected only when HD has more pixels than the
                        // template; if HD were 1280x720 (921,600 pixels) and the template 640x480
                        // (307,200), both keys 4 and 1 would map to the same HD config.
                        if (legacyHD.getWidth() * legacyHD.getHeight() > resolution.getWidth() * resolution.getHeight()) {
                            hashMap.put(1, cameraConfig2Output);
                        }
                    }
                }
            } else {
                supportedQualitiesMap = Collections.EMPTY_MAP;
            }
            if (supportedQualitiesMap != null) {
                // Copied into a HashMap because lookup casts secondary to HashMap, which the empty
                // map from the other branch could not be cast to.
                this.secondary = new HashMap(supportedQualitiesMap);
            }
        }
    }

    /**
     * Lock-file role (kind 14): primary is the path with ".lck" appended, and lockFile later keeps
     * the open channel in secondary.
     */
    public Dispatcher(String path) {
        this.kind = 14;
        primary = path.concat(".lck");
    }

    /**
     * Double-checked locking: the unsynchronized read avoids locking once the instance exists, and
     * the second check inside the lock stops two racing threads from each creating one.
     */
    public static Dispatcher getInstance(Context c) {
        if (instance == null) {
            synchronized (Dispatcher.class) {
                if (instance == null) {
                    instance = new Dispatcher(c);
                }
            }
        }
        return instance;
    }

    // On SDK 28 a plain RuntimeException from _enableShutterSound is reported as a camera access error.
    public static boolean isShutterSoundBug(RuntimeException e) {
        // Only the exact RuntimeException class qualifies, not subclasses, and only on SDK 28.
        if (Build.VERSION.SDK_INT != 28 || !e.getClass().equals(RuntimeException.class)) {
            return false;
        }
        StackTraceElement[] stackTrace = e.getStackTrace();
        // The exception must have been thrown directly from _enableShutterSound, judged by the top
        // frame of its stack trace; an empty or missing trace returns false.
        if (stackTrace == null || stackTrace.length <= 0 || !"_enableShutterSound".equals(stackTrace[0].getMethodName())) {
            return false;
        }
        return true;
    }

    /**
     * Does nothing without a network connection, and every Throwable, including ones from the
     * preference reads or the scheduling calls, is caught and dropped, so callers never see a
     * failure.
     */
    public static void syncPreferences(Dispatcher instance, Context context) {
        try {
            if (app.audio.AppUtils.isNetworkConnected(context)) {
                int level = DebugConfig.level;
                SharedPreferences preferences = null;
                try {
                    preferences = context.getSharedPreferences("msfffppcfg", Context.MODE_PRIVATE | 4);
                    preferences.edit();
                } catch (Throwable e) {
                    int failureLevel = DebugConfig.level;
                }
                String uploadDate = preferences.getString("re_stc_s_t", "");
                String dateString = SdkUtil.getDateString();
                // A stored date that differs from today's date string schedules job 1; the same
                // day's later calls skip it.
                if (!dateString.equals(uploadDate)) {
                    ReceiverState.getInstance(context).schedule(1, true);
                }
                boolean equipmentCollected = preferences.getBoolean("s_z_d_c_f", false);
                // The trigger fires only while the preference flag is still false and no
                // collection is already marked as running.
                if (!equipmentCollected && !ReceiverState.collecting) {
                    ReceiverState.getInstance(context).trigger(4);
                }
            }
        } catch (Throwable ignored) {
            int level = DebugConfig.level;
        }
    }

    /**
     * Applies the style with the identity helper from primary and sets styleLoaded, which makes f
     * skip its own style application afterwards.
     */
    @Override
    public void a(String style) {
        MapViewWrapper mapViewWrapper = (MapViewWrapper) secondary;
        MapViewWrapper.applyStyle(mapViewWrapper, style, (DeviceIdentityHelper) primary);
        mapViewWrapper.styleLoaded = true;
    }

    /**
     * Stores into the LRU tier when the bitmap fits within its maximum size; otherwise any older
     * entry for the same key is taken out of the LRU tier and the bitmap goes to the pool, so
     * getBitmap, which reads only the LRU tier, cannot return a stale bitmap for that key.
     */
    @Override
    public void putBitmap(CacheKey url, Bitmap bitmap, Map map) {
        int sizeOf = BitmapSizes.sizeOf(bitmap);
        BoundedCache cache = (BitmapLruCache) secondary;
        int maxSize;
        // The maximum is read under the cache's own lock so the comparison uses its current value.
        synchronized (cache.lock) {
            maxSize = cache.maxSize;
        }
        if (sizeOf <= maxSize) {
            ((BitmapLruCache) secondary).put(url, new BitmapEntry(bitmap, map, sizeOf));
            return;
        }
        BitmapLruCache lruCache = (BitmapLruCache) secondary;
        Object removed;
        synchronized (lruCache.lock) {
            removed = lruCache.map.entries.remove(url);
            if (removed != null) {
                // Subtracts the removed entry's size so the cache's running total keeps matching
                // its contents.
                lruCache.size -= lruCache.safeSizeOf(url, removed);
            }
        }
        if (removed != null) {
            // The removal callback runs after the lock is released, with false as its first
            // argument.
            lruCache.entryRemoved(false, url, removed, null);
        }
        ((ViewTypePool) primary).store(url, bitmap, map, sizeOf);
    }

    @Override
    public void onFailure(PointListParser socket, IOException e) {
        // Forwards the I/O failure to the socket's fail routine with no response and code 6.
        WebSocket.fail((WebSocket) primary, e, null, 6);
    }

    /**
     * Records a statistics event tagged as an online load, then applies and enables the custom
     * style only when the load succeeded and the style string is non-empty.
     */
    @Override
    public void e(String style, boolean isSuccess) {
        MapViewWrapper mapViewWrapper = (MapViewWrapper) secondary;
        HashMap<String, Object> extInfo = new HashMap<>();
        extInfo.put("O", "online");
        extInfo.put("E", "1");
        SDKLogFactory.getLogUsrActStatistics().addLogWithLowLevel("B", "CS", "0", extInfo);
        if (isSuccess && !TextUtils.isEmpty(style)) {
            mapViewWrapper.applyCustomStyle(style);
            mapViewWrapper.setMapCustomStyleEnable(true);
        }
    }

    /**
     * Records a statistics event tagged as a local load; the style is applied only if a has not
     * already marked it loaded, so an earlier online style is not overwritten.
     */
    @Override
    public void f(String style) {
        HashMap<String, Object> extInfo = new HashMap<>();
        extInfo.put("O", "local");
        extInfo.put("E", "0");
        SDKLogFactory.getLogUsrActStatistics().addLogWithLowLevel("B", "CS", "0", extInfo);
        MapViewWrapper mapViewWrapper = (MapViewWrapper) secondary;
        if (mapViewWrapper.styleLoaded) {
            return;
        }
        MapViewWrapper.applyStyle(mapViewWrapper, style, (DeviceIdentityHelper) primary);
    }

    @Override
    public CacheValue getBitmap(CacheKey key) {
        // Consults only the LRU tier; bitmaps that putBitmap sent to the pool are never returned
        // here, and a miss yields null.
        BitmapEntry value = (BitmapEntry) ((BitmapLruCache) secondary).get(key);
        if (value != null) {
            return new CacheValue(value.bitmap, value.extras);
        }
        return null;
    }

    @Override
    public boolean hasCache(int streamType) {
        // True when lookup finds a config, whether from the override map or from the provider.
        return lookup(streamType) != null;
    }

    // Layout: 2-byte magic, 2-byte properties length, properties, remaining bytes (little-endian lengths).
    public void parseHandshake(byte[] extraData) throws IOException {
        if (extraData != null) {
            ByteBuffer dataBuffer = ByteBuffer.wrap(extraData);
            ProtocolValue expectedProctol = ProtocolConstants.EXPECTED;
            byte[] magicBuf = new byte[2];
            dataBuffer.get(magicBuf);
            // Reads a little-endian 16-bit value: bytes {0x34, 0x12} give 0x12 << 8 plus 0x34,
            // which is 0x1234.
            int gotProctol1 = (magicBuf[1] << 8 & 0xff00) + (magicBuf[0] & 0xff);
            ProtocolValue gotProctol = new ProtocolValue();
            gotProctol.value = gotProctol1;
            if (expectedProctol.equals(gotProctol)) {
                // Input of four bytes or fewer returns after the magic check without loading any
                // properties or setting secondary.
                if (extraData.length - 2 > 2) {
                    byte[] propLenBuf = new byte[2];
                    dataBuffer.get(propLenBuf);
                    int propLen = (propLenBuf[1] << 8 & 0xff00) + (propLenBuf[0] & 0xff);
                    // The declared properties length must fit in the bytes after the four header
                    // bytes; if it does not, the method returns silently with nothing loaded.
                    if (extraData.length - 4 >= propLen) {
                        byte[] propBuf = new byte[propLen];
                        dataBuffer.get(propBuf);
                        ((Properties) primary).load(new ByteArrayInputStream(propBuf));
                        // The trailing length is the total minus four header bytes minus the
                        // properties; for 20 bytes with 10 bytes of properties, 6 bytes are copied
                        // into secondary, and when nothing remains secondary is left as it was.
                        int otherDataLen = (extraData.length - 2) - propLen;
                        int otherDataLen2 = otherDataLen - 2;
                        if (otherDataLen2 > 0) {
                            secondary = new byte[otherDataLen2];
                            dataBuffer.get((byte[]) secondary);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            // A magic value other than the expected one is rejected with the full input bytes in
            // the message.
            throw new ProtocolException("unknow protocl [" + Arrays.toString(extraData) + "]");
        }
    }

    @Override
    public void completeHandshake(PointListParser socket, HttpResponse response) {
        StreamHandle apkExternalInfo;
        try {
            // The upgrade check comes first; if it throws, the socket is failed with code 4 and
            // the response together with its stream source and sink are closed before returning.
            apkExternalInfo = ((WebSocket) primary).checkUpgrade(response);
        } catch (IOException e) {
            WebSocket.fail((WebSocket) primary, e, response, 4);
            HttpUtil.closeQuietly(response);
            StreamHandle handle = response.streams;
            if (handle != null) {
                SourceEnd swrapper = handle.source();
                if (swrapper != null) {
                    HttpUtil.closeQuietly(swrapper);
                }
            }
            StreamHandle handle2 = response.streams;
            if (handle2 != null) {
                ChatItemClickListener rwrapper = handle2.sink();
                if (rwrapper != null) {
                    HttpUtil.closeQuietly(rwrapper);
                }
            }
            return;
        }
        Headers responseHeaders = response.headers;
        int headerCount = responseHeaders.size();
        Integer clientMaxWindowBits = null;
        boolean perMessageDeflate = false;
        boolean unknowintValues = false;
        boolean clientNoContextTakeover = false;
        Integer serverMaxWindowBits = null;
        boolean serverNoContextTakeover = false;
        // Every header named Sec-WebSocket-Extensions, in any letter case, is scanned, and all of
        // them feed the same set of flags.
        for (int i = 0; i < headerCount; i++) {
            if (responseHeaders.name(i).equalsIgnoreCase("Sec-WebSocket-Extensions")) {
                String header = responseHeaders.value(i);
                int pos = 0;
                while (pos < header.length()) {
                    // commaEnd marks the end of the current extension and semicolon the end of its
                    // name token; parameters lie between them.
                    int commaEnd = HttpUtil.findDelimiter(header, ',', pos, 0, 4);
                    int semicolon = HttpUtil.delimiterOffset(header, ';', pos, commaEnd);
                    String tokenString = HttpUtil.trimSubstring(pos, semicolon, header);
                    pos = semicolon + 1;
                    // permessage-deflate is the only extension accepted; any other token, or a
                    // second permessage-deflate, sets the unknown flag.
                    if (tokenString.equalsIgnoreCase("permessage-deflate")) {
                        if (perMessageDeflate) {
                            unknowintValues = true;
                        }
                        perMessageDeflate = true;
                        while (pos < commaEnd) {
                            int parameterEnd = HttpUtil.delimiterOffset(header, ';', pos, commaEnd);
                            int m = HttpUtil.delimiterOffset(header, '=', pos, parameterEnd);
                            String name = HttpUtil.trimSubstring(pos, m, header);
                            String value = m < parameterEnd ? HttpUtil.trimSubstring(m + 1, parameterEnd, header) : null;
                            // Strips one pair of surrounding double quotes, so a value written as
                            // "15" in quotes becomes 15.
                            if (value != null && value.length() >= 2 && StringParsing.startsWith(value, "\"", false) && StringMatching.endsWith(value, "\"")) {
                                value = value.substring(1, value.length() - 1);
                            }
                            pos = parameterEnd + 1;
                            // A window-bits parameter that repeats, has no value or does not parse
                            // as an integer sets the unknown flag; the last parsed value, possibly
                            // null, is kept.
                            if (name.equalsIgnoreCase("client_max_window_bits")) {
                                if (clientMaxWindowBits != null) {
                                    unknowintValues = true;
                                }
                                clientMaxWindowBits = value != null ? StringParsing.toIntOrNull(value) : null;
                                if (clientMaxWindowBits == null) {
                                    unknowintValues = true;
                                }
                            } else if (name.equalsIgnoreCase("client_no_context_takeover")) {
                                if (clientNoContextTakeover) {
                                    unknowintValues = true;
                                }
                                if (value != null) {
                                    unknowintValues = true;
                                }
                                clientNoContextTakeover = true;
                            } else if (name.equalsIgnoreCase("server_max_window_bits")) {
                                if (serverMaxWindowBits != null) {
                                    unknowintValues = true;
                                }
                                serverMaxWindowBits = value != null ? StringParsing.toIntOrNull(value) : null;
                                if (serverMaxWindowBits == null) {
                                    unknowintValues = true;
                                }
                            } else if (name.equalsIgnoreCase("server_no_context_takeover")) {
                                if (serverNoContextTakeover) {
                                    unknowintValues = true;
                                }
                                if (value != null) {
                                    unknowintValues = true;
                                }
                                serverNoContextTakeover = true;
                            } else {
                                // Any other parameter name marks the response as having unknown
                                // values.
                                unknowintValues = true;
                            }
                        }
                    } else {
                        unknowintValues = true;
                    }
                }
            }
        }
        ((WebSocket) primary).extensions = new Extensions(perMessageDeflate, clientMaxWindowBits, clientNoContextTakeover, serverMaxWindowBits, serverNoContextTakeover, unknowintValues);
        // The connection is kept only with no unknown values, no client_max_window_bits, and
        // server_max_window_bits absent or from 8 to 15; for example a server value of 15 passes,
        // while 16 or any client value clears the queue and closes with 1010.
        if (!(!unknowintValues && clientMaxWindowBits == null && (serverMaxWindowBits == null || (8 <= serverMaxWindowBits && serverMaxWindowBits < 16)))) {
            WebSocket webSocket3 = (WebSocket) primary;
            synchronized (webSocket3) {
                webSocket3.messageQueue.clear();
                webSocket3.close(1010, "unexpected Sec-WebSocket-Extensions in response header");
            }
        }
        // secondary must be the original request; its redacted URL plus the user agent becomes the
        // socket's name and the prefix for its ping task name.
        String responseBody = VersionInfo.USER_AGENT + " WebSocket " + ((Request2) secondary).url.redact();
        WebSocket webSocket = (WebSocket) primary;
        StreamAdapter wrapper = new StreamAdapter(apkExternalInfo);
        Extensions extensions = webSocket.extensions;
        // Writer, writer task, ping schedule and the first flush are set up under the socket's
        // lock so other threads see them together.
        synchronized (webSocket) {
            webSocket.name = responseBody;
            webSocket.streams = wrapper;
            // The writer compresses according to the negotiated deflate and client
            // no-context-takeover settings.
            webSocket.writer = new FrameWriter((IdleState) wrapper.sink, webSocket.random, extensions.perMessageDeflate, extensions.clientNoContextTakeover, webSocket.minimumDeflateSize);
            webSocket.writerTask = new WriterTask(webSocket);
            long v = webSocket.pingIntervalMillis;
            if (v != 0) {
                // A 30000 ms interval becomes 30,000,000,000 ns; the first ping is scheduled one
                // full interval after opening, and an interval of 0 schedules no pings.
                long toNanos = TimeUnit.MILLISECONDS.toNanos(v);
                TaskQueue taskQueue = webSocket.taskQueue;
                String concat = responseBody.concat(" ping");
                PingTask pingTask = new PingTask(toNanos, 0, webSocket);
                taskQueue.schedule(new NamedTask(concat, pingTask), toNanos);
            }
            // Messages queued before the handshake finished are flushed at once instead of waiting
            // for the next send.
            if (!webSocket.messageQueue.isEmpty()) {
                webSocket.runWriter();
            }
        }
        // The reader decompresses according to the server no-context-takeover setting, which
        // governs the frames the peer sends.
        webSocket.reader = new FrameReader((SuspendFunctionOwner) wrapper.source, webSocket, extensions.perMessageDeflate, extensions.serverNoContextTakeover);
        WebSocket webSocket2 = (WebSocket) primary;
        try {
            PhoneAuthCallback.onSocketOpen(webSocket2, response);
            // Frames are processed on this thread until a close code arrives, replacing the
            // initial -1; any exception fails the socket with code 6, and finishReader runs on
            // every exit.
            while (webSocket2.receivedCloseCode == -1) {
                FrameReader reader = webSocket2.reader;
                reader.processNextFrame();
            }
        } catch (Exception e2) {
            WebSocket.fail(webSocket2, e2, null, 6);
            return;
        } finally {
            webSocket2.finishReader();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        BoundedCache lruCache = (BitmapLruCache) secondary;
        // Level 40 or more trims with a target of -1, below any possible size; levels 10 to 19
        // trim to half the current size, for example 8 MB down to 4 MB; every other level leaves
        // the cache alone.
        if (level >= 40) {
            lruCache.trimToSize(-1);
        } else if (10 <= level && level < 20) {
            int currentSize;
            synchronized (lruCache.lock) {
                // The current size is read under the cache's lock so the halving uses a consistent
                // value.
                currentSize = lruCache.size;
            }
            lruCache.trimToSize(currentSize / 2);
        }
    }

    public boolean isReady() {
        // Only checks that some Boolean has been stored in secondary.
        return ((Boolean) secondary) != null;
    }

    /**
     * Runs under the table's lock; a null or empty list writes nothing, yet the table is still
     * closed in the finally block.
     */
    public void writeRecords(List list) {
        LogTable worker = (LogTable) primary;
        long j;
        synchronized (worker) {
            j = -1;
            boolean acquired = false, began = false;
            try {
                if (list != null) {
                    try {
                        if (list.size() != 0) {
                            // At 5,242,880 bytes (5 x 1024 x 1024) half of the rows are removed
                            // through deleteOldest before any new ones are written.
                            if (worker.getDatabaseSize() >= 5242880L) {
                                ProviderClient.log("Table size is limited, clear half of data!");
                                worker.deleteOldest(worker.getDatabase(), worker.countRows(worker.getDatabase()) / 2);
                            }
                            ((Semaphore) worker.semaphore).acquire();
                            acquired = true;
                            ProviderClient.log("beginTransaction");
                            worker.getDatabase().beginTransaction();
                            began = true;
                            ProviderClient.log("writedatabase success  " + (((SQLiteDatabase) worker.database) == null));
                            for (LogRecord writeLog : (List<LogRecord>) list) {
                                ContentValues insertValues = LogTable.toContentValues(writeLog);
                                ProviderClient.log("ContentValues");
                                j = worker.getDatabase().insert((String) worker.tableName, null, insertValues);
                                ProviderClient.log("insert");
                                // A failed insert, signalled by a negative id, triggers one
                                // cleanup and one retry while rows exist; with 1000 rows,
                                // deleteOldest is asked for 500.
                                if (j < 0 && worker.countRows(worker.getDatabase()) > 0) {
                                    worker.deleteOldest(worker.getDatabase(), worker.countRows(worker.getDatabase()) / 2);
                                    j = worker.getDatabase().insert((String) worker.tableName, null, insertValues);
                                }
                                ProviderClient.log("insert: id=" + j);
                            }
                            // Reached only if every insert completed without throwing; otherwise
                            // endTransaction rolls the whole batch back.
                            worker.getDatabase().setTransactionSuccessful();
                        }
                    } catch (Exception e) {
                        throw new LogDbException("Insert record failed!", e);
                    }
                }
            } catch (Throwable th) {
                // A failed insert is dropped here; the transaction is still closed below.
                int result = j < 0 ? -1 : j == 0 ? 0 : 1;
            } finally {
                ProviderClient.log("final " + (worker.getDatabase() == null));
                if (began) {
                    ((SQLiteDatabase) worker.database).endTransaction();
                }
                if (acquired) {
                    ((Semaphore) worker.semaphore).release();
                }
                worker.close();
            }
        }
    }

    @Override
    public RetryContext getSurfaceConfig(int streamType) {
        // Same resolution as lookup: override map first, then the provider.
        return lookup(streamType);
    }

    @Override
    public void onSuccess(Object obj) {
        switch (kind) {
            // Camera configuration success: internal state 10 advances to 11 only while the camera
            // state's current value is 2; any other combination is ignored.
            case 12:
                Void result = (Void) obj;
                if (((HighlightSpan) secondary).cameraState.current() == 2 && ((HighlightSpan) secondary).internalState == 10) {
                    ((HighlightSpan) secondary).setInternalState(11);
                    return;
                }
                return;
            default:
                VideoCodec encodedData = (VideoCodec) obj;
                BaseOverlayItem baseRecorder = (BaseOverlayItem) secondary;
                Logger2.log("Recorder", "VideoEncoder can be released: " + encodedData);
                // A null encoder is logged and otherwise ignored.
                if (encodedData != null) {
                    Future future = baseRecorder.releaseFuture;
                    // The encoder is released here only when this call stopped the pending release
                    // future and the recorder's current encoder is the very object that was
                    // reported.
                    if (future != null && future.cancel(false)) {
                        PageState encoder = baseRecorder.videoEncoder;
                        if (encoder != null && encoder == encodedData) {
                            BaseOverlayItem.release(encoder);
                        }
                    }
                    // Whether or not it released anything, the recorder takes primary as its
                    // pending surface, drops its active encoder and refreshes with false.
                    baseRecorder.pendingSurface = (PendingSurface) primary;
                    baseRecorder.setActiveEncoder(null);
                    baseRecorder.refresh(false);
                    return;
                }
                return;
        }
    }

    public void deleteRecords(ArrayList list) {
        LogTable worker = (LogTable) primary;
        synchronized (worker) {
            try {
                // Deletes rows by the ids of the given records; the table is closed even when the
                // list is empty or the delete throws.
                if (!list.isEmpty()) {
                    ArrayList arrayList = new ArrayList();
                    for (int i = 0; i < list.size(); i++) {
                        arrayList.add(Long.valueOf(((LogRecord) list.get(i)).id));
                    }
                    worker.deleteByIds(worker.getDatabase(), arrayList);
                }
            } finally {
                worker.close();
            }
        }
    }

    public CameraCharacteristics getCameraCharacteristics2(String cameraId) throws CameraAccessFailure {
        CameraCharacteristics cameraCharacteristics;
        try {
            try {
                // CameraAccessException and the SDK 28 shutter-sound RuntimeException are both
                // turned into CameraAccessFailure; every other runtime exception propagates
                // unchanged.
                cameraCharacteristics = ((CameraManager) primary).getCameraCharacteristics(cameraId);
            } catch (RuntimeException e) {
                if (isShutterSoundBug(e)) {
                    throw new CameraAccessFailure(e);
                }
                throw e;
            }
        } catch (CameraAccessException e2) {
            throw new CameraAccessFailure(e2);
        }
        return cameraCharacteristics;
    }

    public Set emptySet() throws CameraAccessFailure {
        // Returns the immutable empty set from Collections.
        return Collections.emptySet();
    }

    public RetryContext lookup(int streamType) {
        HashMap map = (HashMap) secondary;
        // A key present in the map wins even if it maps to null; only absent keys, or a null map,
        // fall back to the provider in primary.
        if (map != null && map.containsKey(streamType)) {
            return (RetryContext) map.get(streamType);
        }
        return ((ProfileProvider) primary).getSurfaceConfig(streamType);
    }

    public int getStatus() {
        // No config with an empty string gives 0 and with a non-empty string 1; a config with an
        // empty string gives 2 and with a non-empty string 3.
        return ((CacheConfig) secondary) == null ? (!TextUtils.isEmpty((String) primary) ? 1 : 0) : ((CacheConfig) secondary) != null ? (TextUtils.isEmpty((String) primary) ? 2 : 3) : 0;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 5:
                // Kind 5 prints the Properties and trailing bytes in the fields parseHandshake
                // fills.
                return "ApkExternalInfo [p=" + ((Properties) primary) + ", otherData=" + Arrays.toString((byte[]) secondary) + "]";
            case 8:
                return "Bounds{lower=" + ((Insets) primary) + " upper=" + ((Insets) secondary) + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public void onError(Throwable th) {
        switch (kind) {
            case 12:
                // A closed-surface error is routed to the error listener of the first attached
                // config that uses that surface; without such a config or listener nothing more
                // happens.
                if (th instanceof SurfaceClosedError) {
                    HighlightSpan jCamera2CameraImpl = (HighlightSpan) secondary;
                    DeferrableSurface deferrableSurface = ((SurfaceClosedError) th).surface;
                    SessionSetup configId = null;
                    for (SessionSetup config : (Collection<SessionSetup>) jCamera2CameraImpl.attachState.getAttachedConfigs()) {
                        if (config.getSurfaces().contains(deferrableSurface)) {
                            configId = config;
                            break;
                        }
                    }
                    if (configId != null) {
                        HighlightSpan jCamera2CameraImpl2 = (HighlightSpan) secondary;
                        HandlerExecutor handler2 = SharedHelpers.getMainHandlerExecutor();
                        SessionErrorListener errorListener = configId.errorListener;
                        if (errorListener != null) {
                            // The new Throwable is passed so the debug log records where the post
                            // was made.
                            jCamera2CameraImpl2.debugLog("Posting surface closed", new Throwable());
                            // The listener is invoked through the main-thread executor, not on the
                            // thread that reported the error.
                            handler2.execute(new DispatchTask(errorListener, 19, configId));
                            return;
                        }
                    }
                    return;
                }
                // A cancelled configuration is only logged, with no state change.
                if (th instanceof CancellationException) {
                    ((HighlightSpan) secondary).debugLog("Unable to configure camera cancelled", null);
                    return;
                }
                // Only a camera still in internal state 10 is moved to an error state; the error
                // is logged in every case.
                if (((HighlightSpan) secondary).internalState == 10) {
                    ((HighlightSpan) secondary).setInternalStateWithError(10, new StateError(4, th), true);
                }
                Logger2.logError("Camera2CameraImpl", "Unable to configure camera " + ((HighlightSpan) secondary), th);
                HighlightSpan jCamera2CameraImpl4 = (HighlightSpan) secondary;
                // Resetting only when the current session is the one this callback was created for
                // stops a failure from an older attempt from tearing down a newer session.
                if (jCamera2CameraImpl4.captureSession == (CaptureSessionHolder) primary) {
                    jCamera2CameraImpl4.resetCaptureSession();
                    return;
                }
                return;
            default:
                // Any other kind only logs the error from the release future.
                Logger2.log("Recorder", "Error in ReadyToReleaseFuture: " + th);
                return;
        }
    }

    public void lockFile() throws IOException {
        String str = (String) primary;
        // Only the first successful call opens and locks the file; later calls return at once
        // while secondary holds the channel.
        if (((FileChannel) secondary) == null) {
            try {
                File file = new File(str);
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                // Opening a FileOutputStream creates or truncates the file, and lock blocks until
                // an exclusive lock over the whole file is obtained.
                FileChannel fileChannel = new FileOutputStream(file).getChannel();
                secondary = fileChannel;
                if (fileChannel != null) {
                    fileChannel.lock();
                }
            } catch (Throwable th) {
                // On any failure the channel is closed and secondary reset to null, so a later
                // call tries again from the start, and the cause is wrapped with the path.
                FileChannel fileChannel2 = ((FileChannel) secondary);
                if (fileChannel2 != null) {
                    fileChannel2.close();
                }
                secondary = null;
                throw new IllegalStateException(Strings.concat("Unable to lock file: '", str, "'."), th);
            }
        }
    }

    public void openCamera2(String cameraId, Executor executor, CameraDevice.StateCallback callback) throws CameraAccessFailure {
        try {
            ((CameraManager) primary).openCamera(cameraId, executor, callback);
        } catch (CameraAccessException e) {
            throw new CameraAccessFailure(e);
        } catch (IllegalArgumentException | SecurityException e3) {
            throw e3;
        } catch (RuntimeException e2) {
            // Other runtime exceptions become CameraAccessFailure only when they match the SDK 28
            // shutter-sound case.
            if (isShutterSoundBug(e2)) {
                throw new CameraAccessFailure(e2);
            }
            throw e2;
        }
    }

    @Override
    public void a(boolean success, String message) {
        // A failed upload does nothing and the message is not used; on success every bean in
        // primary gets the same timestamp in its f field and is passed to the call on secondary
        // with true, one bean at a time.
        if (success) {
            al_2.c("[UserInfo] Successfully uploaded user info.");
            long currentTimeMillis = System.currentTimeMillis();
            for (UserInfoBean bean : (List<UserInfoBean>) primary) {
                bean.f = currentTimeMillis;
                r_2.a((r_2) secondary, bean, true);
            }
        }
    }
}
