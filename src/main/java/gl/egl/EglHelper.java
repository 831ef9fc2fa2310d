/*
 * Groups several unrelated jobs over six untyped Object fields whose meaning depends on which
 * methods an instance is used with, each method casting them to the types it expects. One group
 * keeps a name-to-entry index with integer ids and serialises metadata maps. Another drives EGL,
 * either for a window surface of a weakly held view (initContext, then makeCurrentWindow and
 * destroySurface) or for an offscreen surface (initEgl, then releaseEgl). The rest send a local
 * image share, release capture session snapshots, load two length-prefixed byte strings from an
 * asset, and build a camera preview session config.
 */
package gl.egl;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.SurfaceTexture;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

import gl.egl.b2_2;

import app.auth2.Callback2;
import app.auth2.ErrorInfo;

import com.tencent.open.log.SLog;

public final class EglHelper {
    /**
     * For the index methods, entries is the name-to-entry HashMap, egl the id-to-name SparseArray,
     * surface the ids created since the last clearAll, config the removed ids awaiting clearAll,
     * context the current storage and gl an optional previous storage; the EGL, share, camera and
     * asset methods reuse the same slots with other types.
     */
    public Object entries;
    public Object egl;
    public Object config;
    public Object surface;
    public Object context;
    public Object gl;

    /**
     * Passes j to f() of the current storage and, if present, the previous one. Only when current
     * d() is false and previous d() is true are the map and id array handed to the previous
     * storage's h() and then the map to the current storage's a(); otherwise they go to the
     * current storage's h().
     */
    public void evictOlder(long j) throws IOException {
        SparseArray sparseArray = (SparseArray) this.egl;
        HashMap<String, m3.k_2> hashMap = (HashMap) this.entries;
        m3.m_2 storage = (m3.m_2) this.context;
        storage.f(j);
        m3.m_2 previousStorage = (m3.m_2) this.gl;
        if (previousStorage != null) {
            previousStorage.f(j);
        }
        // The assignment inside the condition re-reads gl, so the branch sees the field's value at
        // this point.
        if (!storage.d() && (previousStorage = (m3.m_2) this.gl) != null && previousStorage.d()) {
            ((m3.m_2) this.gl).h(hashMap, sparseArray);
            storage.a(hashMap);
        } else {
            storage.h(hashMap, sparseArray);
        }
        // The previous storage gets i() and is dropped, so a later call takes the else path unless
        // gl is set again.
        if (((m3.m_2) this.gl) != null) {
            ((m3.m_2) this.gl).i();
            this.gl = null;
        }

    }

    /**
     * Layout: an int entry count, then for each entry a writeUTF key, an int byte length and the
     * raw bytes; readMap reads exactly this back. A map holding "k" with 3 bytes writes 4 + 3 + 4
     * + 3 = 14 bytes.
     */
    public static void writeMap(androidx.media3.datasource.cache.DefaultContentMetadata metadata, DataOutputStream dataOutputStream) throws IOException {
        Set set = metadata.entrySet();
        dataOutputStream.writeInt(set.size());
        for (Map.Entry entry : (Set<Map.Entry>) set) {
            dataOutputStream.writeUTF((String) entry.getKey());
            byte[] value = (byte[]) entry.getValue();
            dataOutputStream.writeInt(value.length);
            dataOutputStream.write(value);
        }

    }

    /**
     * Mirrors writeMap. A negative length throws, and an end of stream during readFully raises an
     * IOException. With a repeated key, the later value wins in the HashMap.
     */
    public static androidx.media3.datasource.cache.DefaultContentMetadata readMap(DataInputStream dataInputStream) throws IOException {
        int count = dataInputStream.readInt();
        HashMap map = new HashMap();
        for (int i = 0; i < count; i++) {
            String key = dataInputStream.readUTF();
            int valueSize = dataInputStream.readInt();
            if (valueSize < 0) {
                throw new IOException("Invalid value size: " + valueSize);
            }
            // Read the value in chunks so a corrupt size does not allocate everything up front.
            int chunkSize = Math.min(valueSize, 10485760);
            byte[] value = androidx.media3.common.util.Util.EMPTY_BYTE_ARRAY;
            int next;
            // The array grows by at most 10485760 bytes per pass. For valueSize 25000000 the
            // chunks are 10485760, 10485760 and 4028480. A size of 0 skips the loop and leaves the
            // shared empty array.
            for (int offset = 0; offset != valueSize; offset = next) {
                next = offset + chunkSize;
                value = Arrays.copyOf(value, next);
                dataInputStream.readFully(value, offset, chunkSize);
                chunkSize = Math.min(valueSize - next, 10485760);
            }
            map.put(key, value);
        }
        return new androidx.media3.datasource.cache.DefaultContentMetadata(map);
    }

    /**
     * Returns null when the name has no entry; unlike getOrAddEntry it creates nothing.
     */
    public m3.k_2 getEntry(String name) {
        return (m3.k_2) ((HashMap) this.entries).get(name);
    }

    /**
     * An existing entry is returned unchanged. A new one gets the next id after the highest key,
     * is added to both lookups, is marked as created since the last clearAll, and is passed to the
     * storage's b().
     */
    public m3.k_2 getOrAddEntry(String name) {
        HashMap<String, m3.k_2> hashMap = (HashMap) this.entries;
        m3.k_2 content = hashMap.get(name);
        if (content != null) {
            return content;
        }
        SparseArray sparseArray = (SparseArray) this.egl;
        int size = sparseArray.size();
        // SparseArray keys are kept in ascending order, so keyAt(size - 1) is the highest id,
        // including ids whose name was nulled by removeEntry.
        int id = size == 0 ? 0 : sparseArray.keyAt(size - 1) + 1;
        if (id < 0) {
            // Ids overflowed: take the lowest free one.
            int i = 0;
            // Because keys ascend from index 0, the first index whose key differs from the index
            // is a gap. With keys 0, 1, 3 the loop stops at 2.
            while (i < size && i == sparseArray.keyAt(i)) {
                i++;
            }
            id = i;
        }
        m3.k_2 newContent = new m3.k_2(id, name, androidx.media3.datasource.cache.DefaultContentMetadata.EMPTY);
        hashMap.put(name, newContent);
        sparseArray.put(id, name);
        ((SparseBooleanArray) this.surface).put(id, true);
        ((m3.m_2) this.context).b(newContent);
        return newContent;
    }

    /**
     * Does nothing when the key is absent or the entry's c is not empty. The entry is removed only
     * when d is empty as well.
     */
    public void removeEntry(String key) {
        SparseArray sparseArray = (SparseArray) this.egl;
        SparseBooleanArray sparseBooleanArray = (SparseBooleanArray) this.surface;
        HashMap hashMap = (HashMap) this.entries;
        m3.k_2 content = (m3.k_2) hashMap.get(key);
        if (content == null || !content.c.isEmpty()) {
            return;
        }
        if (content.d.isEmpty()) {
            hashMap.remove(key);
            int id = content.a;
            // An id created since the last clearAll is freed at once. Otherwise its key stays in
            // the id array with a null name, so getOrAddEntry cannot hand it out again, and it is
            // queued in config for clearAll to free.
            boolean isNew = sparseBooleanArray.get(id);
            ((m3.m_2) this.context).c(content, isNew);
            if (!isNew) {
                sparseArray.put(id, null);
                ((SparseBooleanArray) this.config).put(id, true);
                return;
            }
            sparseArray.remove(id);
            sparseBooleanArray.delete(id);
        }
    }

    /**
     * Passes the map to the storage's e() first, and only then frees the ids that removeEntry
     * queued and forgets which ids were new. This keeps queued ids reserved until that call has
     * returned without throwing.
     */
    public void clearAll() throws IOException {
        ((m3.m_2) this.context).e((HashMap) this.entries);
        SparseBooleanArray sparseBooleanArray = (SparseBooleanArray) this.config;
        int size = sparseBooleanArray.size();
        for (int i = 0; i < size; i++) {
            ((SparseArray) this.egl).remove(sparseBooleanArray.keyAt(i));
        }
        sparseBooleanArray.clear();
        ((SparseBooleanArray) this.surface).clear();
    }

    /**
     * Leaves egl as the EGL10, config as the display, context as the chosen EGLConfig and gl as
     * the new context. Each EGL failure throws. A cleared view reference reaches the final check
     * with a null context and throws there too.
     */
    public void initContext() {
        EGLContext eglContext;
        EGL10 eglwrap = (EGL10) EGLContext.getEGL();
        this.egl = eglwrap;
        EGLDisplay display = eglwrap.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        this.config = display;
        if (display == EGL10.EGL_NO_DISPLAY) {
            throw new RuntimeException("eglGetDisplay failed");
        }
        int[] version = new int[2];
        if (!eglwrap.eglInitialize(display, version)) {
            throw new RuntimeException("eglInitialize failed");
        }
        pc.g0_2 gSSurfaceView = (pc.g0_2) ((WeakReference) this.entries).get();
        if (gSSurfaceView == null) {
            eglContext = null;
            this.context = null;
            this.gl = null;
        } else {
            pc.c0_2 chooser = gSSurfaceView.g;
            int[] numConfig = new int[1];
            // The first call only counts matching configs, so the second can fill an array of
            // exactly that size.
            if (!eglwrap.eglChooseConfig(display, chooser.a, null, 0, numConfig)) {
                throw new IllegalArgumentException("eglChooseConfig failed");
            }
            int numConfigs = numConfig[0];
            if (numConfigs <= 0) {
                throw new IllegalArgumentException("No configs match configSpec");
            }
            EGLConfig[] configs = new EGLConfig[numConfigs];
            if (!eglwrap.eglChooseConfig(display, chooser.a, configs, numConfigs, numConfig)) {
                throw new IllegalArgumentException("eglChooseConfig#2 failed");
            }
            EGLConfig chosen = null;
            // A config qualifies when depth and stencil are at least the requested minimums and
            // red, green, blue and alpha match exactly. The first qualifying config is the
            // fallback, and the first one whose sample count also matches replaces it and ends the
            // search.
            for (int i = 0; i < numConfigs; i++) {
                EGLConfig candidate = configs[i];
                // EGL_DEPTH_SIZE and EGL_STENCIL_SIZE
                int depth = chooser.a(eglwrap, display, candidate, 12325);
                int stencil = chooser.a(eglwrap, display, candidate, 12326);
                if (depth >= chooser.h && stencil >= chooser.i) {
                    // EGL_RED_SIZE, EGL_GREEN_SIZE, EGL_BLUE_SIZE, EGL_ALPHA_SIZE
                    int red = chooser.a(eglwrap, display, candidate, 12324);
                    int green = chooser.a(eglwrap, display, candidate, 12323);
                    int blue = chooser.a(eglwrap, display, candidate, 12322);
                    int alpha = chooser.a(eglwrap, display, candidate, 12321);
                    if (red == chooser.d && green == chooser.e && blue == chooser.f && alpha == chooser.g) {
                        if (chosen == null) {
                            chosen = candidate;
                        }
                        // EGL_SAMPLES: an exact match wins
                        if (chooser.a(eglwrap, display, candidate, 12337) == chooser.j) {
                            chosen = candidate;
                            break;
                        }
                    }
                }
            }
            if (chosen == null) {
                throw new IllegalArgumentException("No config chosen");
            }
            this.context = chosen;
            this.gl = gSSurfaceView.h.createContext((EGL10) this.egl, (EGLDisplay) this.config, chosen);
            eglContext = (EGLContext) this.gl;
        }
        // Reached both when the view was gone and when createContext failed; the message comes
        // from eglErrorString, for example "createContext failed: EGL_BAD_CONFIG".
        if (eglContext == null || eglContext == EGL10.EGL_NO_CONTEXT) {
            this.gl = null;
            throw new RuntimeException(eglErrorString(((EGL10) this.egl).eglGetError(), "createContext"));
        }
        // No window surface exists yet; makeCurrentWindow creates one.
        this.surface = null;
    }

    /**
     * Requires initContext to have run. Returns true only when a window surface was created and
     * made current with the context; every failure is logged and returns false, so callers can
     * retry.
     */
    public boolean makeCurrentWindow() {
        if (((EGL10) this.egl) == null) {
            throw new RuntimeException("egl not initialized");
        }
        if (((EGLDisplay) this.config) == null) {
            throw new RuntimeException("eglDisplay not initialized");
        }
        if (((EGLConfig) this.context) == null) {
            throw new RuntimeException("mEglConfig not initialized");
        }
        // Unbinds and destroys any earlier window surface first, so it is not left alive when
        // surface is overwritten below.
        destroySurface();

        pc.g0_2 gSSurfaceView = (pc.g0_2) ((WeakReference) this.entries).get();
        EGLSurface windowSurface = null;
        if (gSSurfaceView == null) {
            this.surface = null;
        } else {
            nd.b_2 windowSurfaceFactory = gSSurfaceView.i;
            EGL10 egl10 = (EGL10) this.egl;
            EGLDisplay display = (EGLDisplay) this.config;
            EGLConfig eglConfig = (EGLConfig) this.context;
            SurfaceView view = (SurfaceView) gSSurfaceView.a.get();
            // If the view is gone, a null holder reaches eglCreateWindowSurface; the
            // IllegalArgumentException it can throw is logged and surface stays null.
            SurfaceHolder holder = view != null ? view.getHolder() : null;
            // getClass() only forces a NullPointerException when the view has no window surface
            // factory.
            windowSurfaceFactory.getClass();
            try {
                windowSurface = egl10.eglCreateWindowSurface(display, eglConfig, holder, null);
            } catch (IllegalArgumentException e) {
                Log.e("GLRenderControl", "eglCreateWindowSurface", e);
            }
            this.surface = windowSurface;
        }
        EGLSurface currentSurface = (EGLSurface) this.surface;
        if (currentSurface != null && currentSurface != EGL10.EGL_NO_SURFACE) {
            if (!((EGL10) this.egl).eglMakeCurrent((EGLDisplay) this.config, currentSurface, currentSurface, (EGLContext) this.gl)) {
                Log.w("EGLHelper", eglErrorString(((EGL10) this.egl).eglGetError(), "eglMakeCurrent"));
                return false;
            }
            return true;
        }
        if (((EGL10) this.egl).eglGetError() == 12299) {
            Log.e("EglHelper", "createWindowSurface returned EGL_BAD_NATIVE_WINDOW.");
        }
        return false;
    }

    /**
     * The context is unbound before the surface is destroyed, so the surface being destroyed is
     * not current. If the view has been collected, the EGL surface is not destroyed, but the field
     * is still cleared.
     */
    public void destroySurface() {
        EGLSurface currentSurface = (EGLSurface) this.surface;
        if (currentSurface == null || currentSurface == EGL10.EGL_NO_SURFACE) {
            return;
        }
        ((EGL10) this.egl).eglMakeCurrent((EGLDisplay) this.config, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        pc.g0_2 gSSurfaceView = (pc.g0_2) ((WeakReference) this.entries).get();
        if (gSSurfaceView != null) {
            nd.b_2 windowSurfaceFactory = gSSurfaceView.i;
            EGL10 egl10 = (EGL10) this.egl;
            EGLDisplay display = (EGLDisplay) this.config;
            EGLSurface windowSurface = (EGLSurface) this.surface;
            windowSurfaceFactory.getClass();
            egl10.eglDestroySurface(display, windowSurface);
        }
        this.surface = null;
    }

    /**
     * Uses its own field layout: entries is the EGL10, egl the display, config the first matching
     * config, surface the pbuffer surface, context the context and gl its GL10. The spec arrays
     * are attribute and value pairs.
     */
    public void initEgl() {
        int[] configSpec = {12324, 8, 12323, 8, 12322, 8, 12321, 8, 12325, 16, 12352, 4, 12344};
        EGL10 eglwrap = (EGL10) EGLContext.getEGL();
        this.entries = eglwrap;
        EGLDisplay display = eglwrap.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        this.egl = display;
        eglwrap.eglInitialize(display, new int[2]);
        int[] numConfig = new int[1];
        ((EGL10) this.entries).eglChooseConfig((EGLDisplay) this.egl, configSpec, null, 0, numConfig);
        int numConfigs = numConfig[0];
        // With no matching config the method returns after initializing the display, creating no
        // surface or context and leaving those fields as they were.
        if (numConfigs == 0) {
            return;
        }
        EGLConfig[] configs = new EGLConfig[numConfigs];
        ((EGL10) this.entries).eglChooseConfig((EGLDisplay) this.egl, configSpec, configs, numConfigs, numConfig);
        EGLConfig eglConfig = configs[0];
        this.config = eglConfig;
        this.surface = ((EGL10) this.entries).eglCreatePbufferSurface((EGLDisplay) this.egl, eglConfig, new int[]{12375, 10, 12374, 10, 12344});
        EGLContext eglContext = ((EGL10) this.entries).eglCreateContext((EGLDisplay) this.egl, (EGLConfig) this.config, EGL10.EGL_NO_CONTEXT, new int[]{12440, 2, 12344});
        this.context = eglContext;
        EGL10 egl10 = (EGL10) this.entries;
        EGLDisplay eglDisplay = (EGLDisplay) this.egl;
        EGLSurface eglSurface = (EGLSurface) this.surface;
        // Binding the pbuffer makes the context current on the calling thread, so later GL calls
        // on that thread use it.
        egl10.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
        this.gl = (GL10) ((EGLContext) this.context).getGL();
    }

    /**
     * Expects the initEgl layout; after initContext, entries holds a WeakReference and the first
     * cast fails. Unbinding comes first so the surface and context are not current when destroyed,
     * and the display is terminated last.
     */
    public void releaseEgl() {
        ((EGL10) this.entries).eglMakeCurrent((EGLDisplay) this.egl, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        EGL10 egl10 = (EGL10) this.entries;
        EGLDisplay eglDisplay = (EGLDisplay) this.egl;
        egl10.eglDestroySurface(eglDisplay, (EGLSurface) this.surface);
        ((EGL10) this.entries).eglDestroyContext((EGLDisplay) this.egl, (EGLContext) this.context);
        ((EGL10) this.entries).eglTerminate((EGLDisplay) this.egl);
    }

    /**
     * Field layout: entries is the share Bundle, egl and config are strings, surface is the
     * listener, context is the Activity and gl is the launcher. Type 0 stores the path and
     * launches.
     */
    public void shareLocalImage(int imageType, String imagePath) {
        tg.a_2 shareLauncher = (tg.a_2) this.gl;
        Callback2 listener = (Callback2) this.surface;
        Bundle bundle = (Bundle) this.entries;
        if (imageType == 0) {
            bundle.putString("imageLocalUrl", imagePath);
        } else if (TextUtils.isEmpty((String) this.egl) && TextUtils.isEmpty((String) this.config)) {
            if (listener != null) {
                listener.onError(new ErrorInfo(-6, "获取分享图片失败!", null));
                SLog.e("openSDK_LOG.QQShare", "shareToMobileQQ -- error: 获取分享图片失败!");
            }
            eh.d_2 reporter = eh.d_2.C();
            String tokenValue = shareLauncher.b.getAppId();
            String.valueOf(0);
            SystemClock.elapsedRealtime();
            reporter.getClass();
            return;
        }
        shareLauncher.s0((Activity) this.context, bundle, listener);
    }

    /**
     * Prefixes the operation name and maps codes 12288 to 12302 to their EGL names. Any other code
     * is printed in hex, so 12303 with "createContext" gives "createContext failed: 0x300f".
     */
    public static String eglErrorString(int error, String str) {
        StringBuilder sb2 = new StringBuilder().append(str).append(" failed: ");
        String hexString;
        switch (error) {
            case 12288:
                hexString = "EGL_SUCCESS";
                break;
            case 12289:
                hexString = "EGL_NOT_INITIALIZED";
                break;
            case 12290:
                hexString = "EGL_BAD_ACCESS";
                break;
            case 12291:
                hexString = "EGL_BAD_ALLOC";
                break;
            case 12292:
                hexString = "EGL_BAD_ATTRIBUTE";
                break;
            case 12293:
                hexString = "EGL_BAD_CONFIG";
                break;
            case 12294:
                hexString = "EGL_BAD_CONTEXT";
                break;
            case 12295:
                hexString = "EGL_BAD_CURRENT_SURFACE";
                break;
            case 12296:
                hexString = "EGL_BAD_DISPLAY";
                break;
            case 12297:
                hexString = "EGL_BAD_MATCH";
                break;
            case 12298:
                hexString = "EGL_BAD_NATIVE_PIXMAP";
                break;
            case 12299:
                hexString = "EGL_BAD_NATIVE_WINDOW";
                break;
            case 12300:
                hexString = "EGL_BAD_PARAMETER";
                break;
            case 12301:
                hexString = "EGL_BAD_SURFACE";
                break;
            case 12302:
                hexString = "EGL_CONTEXT_LOST";
                break;
            default:
                hexString = "0x" + Integer.toHexString(error);
                break;
        }
        return sb2.append(hexString).toString();
    }

    // Releases every session created before the given one.
    public void releaseUpTo(b2_2 targetSnapshot) {
        // Walks the order from snapshotAll and stops at the first snapshot identical to the
        // target; if the target is absent, every snapshot is released.
        ArrayList<b2_2> all = snapshotAll();
        int size = all.size();
        for (int i = 0; i < size; i++) {
            b2_2 snapshot = all.get(i);
            if (snapshot == targetSnapshot) {
                return;
            }
            // Decrements each surface once under the snapshot's own lock and then nulls the list,
            // so a second call does not decrement the same surfaces again.
            synchronized (snapshot.a) {
                List surfaces = snapshot.j_2;
                if (surfaces != null) {
                    for (androidx.camera.core.impl.DeferrableSurface deferrableSurface : (List<androidx.camera.core.impl.DeferrableSurface>) surfaces) {
                        deferrableSurface.decrementUseCount();
                    }
                    snapshot.j_2 = null;
                }
            }
            snapshot.t.k();
        }
    }

    /**
     * Copies under the egl monitor so callers iterate without holding it: first the config set,
     * then the context set, each in insertion order. The nested lock on the same monitor is
     * reentrant.
     */
    public ArrayList snapshotAll() {
        ArrayList<b2_2> arrayList;
        synchronized (this.egl) {
            arrayList = new ArrayList<>();
            arrayList.addAll(snapshotSet());
            ArrayList arrayList2;
            synchronized (this.egl) {
                arrayList2 = new ArrayList((LinkedHashSet<b2_2>) this.context);
            }
            arrayList.addAll(arrayList2);
        }
        return arrayList;
    }

    public ArrayList snapshotSet() {
        ArrayList arrayList;
        synchronized (this.egl) {
            arrayList = new ArrayList((LinkedHashSet<b2_2>) this.config);
        }
        return arrayList;
    }

    /**
     * Reads two byte strings, each prefixed with an int length, and publishes both under the
     * instance lock. The latch in egl is counted down in the finally, so waiters are released even
     * when the read fails.
     */
    public void loadFromFile() throws IOException {
        try {
            try {
                okio.BufferedSource source = okio.Okio.buffer(openSource());
                okio.ByteString firstList;
                okio.ByteString secondList;
                try {
                    firstList = source.readByteString(source.readInt());
                    secondList = source.readByteString(source.readInt());
                } catch (Throwable readError) {
                    kotlin.io.CloseableKt.closeFinally(source, readError);
                    throw readError;
                }
                source.close();
                synchronized (this) {
                    Intrinsics.checkNotNull(firstList);
                    config = firstList;
                    Intrinsics.checkNotNull(secondList);
                    surface = secondList;
                }
            } finally {
                ((CountDownLatch) this.egl).countDown();
            }
        } catch (Throwable th) {
            // rethrow$ rethrows checked exceptions unchanged without wrapping them.
            throw rethrow$(th);
        }
    }

    /**
     * The asset path comes from gl. Without an application context an IOException is thrown, its
     * message chosen by whether Build.FINGERPRINT is null.
     */
    public okio.Source openSource() throws IOException {
        um.e_2 platform = um.f_2.a != null ? (um.e_2) um.f_2.a : null;
        Context appContext = platform != null ? platform.b() : null;
        AssetManager assets = appContext != null ? appContext.getAssets() : null;
        if (assets == null) {
            if (Build.FINGERPRINT == null) {
                throw new IOException("Platform applicationContext not initialized. Possibly running Android unit test without Robolectric. Android tests should run with Robolectric and call OkHttp.initialize before test");
            }
            throw new IOException("Platform applicationContext not initialized. Startup Initializer possibly disabled, call OkHttp.initialize before test.");
        }
        String assetPath = (String) this.gl;
        InputStream inputStream = assets.open(assetPath);
        Intrinsics.checkNotNullExpressionValue(inputStream, "open(...)");
        return okio.Okio.source(inputStream);
    }

    /**
     * Stores codec setup values in the generic slots: entries the codec info, egl the MediaFormat,
     * config the Format, surface the Surface, context the MediaCrypto and gl the loudness
     * controller.
     */
    public EglHelper(androidx.media3.exoplayer.mediacodec.MediaCodecInfo statsRecord, MediaFormat format, androidx.media3.common.Format format2, Surface surface, MediaCrypto mediaCrypto, androidx.media3.exoplayer.mediacodec.LoudnessCodecController exponentialBackoff) {
        this.entries = statsRecord;
        this.egl = format;
        this.config = format2;
        this.surface = surface;
        this.context = mediaCrypto;
        this.gl = exponentialBackoff;
    }

    /**
     * Leaves every slot null; callers fill the slots for whichever method group they use.
     */
    public EglHelper()
    {
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Expects surface to hold the Size, config the UseCaseConfig and gl any previous error
     * listener. The new deferrable surface is kept in entries, and the new listener in gl.
     */
    public androidx.camera.core.impl.SessionConfig createPreviewSurface() {
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        Size size = (Size) this.surface;
        surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
        Surface previewSurface = new Surface(surfaceTexture);
        androidx.camera.core.impl.SessionConfig.Builder builder = androidx.camera.core.impl.SessionConfig.Builder.createFrom((androidx.camera.core.impl.UseCaseConfig) this.config, size);
        builder.setTemplateType(1);
        androidx.camera.core.impl.DeferrableSurface deferrableSurface = new androidx.camera.core.impl.ImmediateSurface(previewSurface);
        this.entries = deferrableSurface;
        // nonCancellationPropagating keeps a cancelled callback from cancelling the surface's
        // termination future; the callback gets the Surface and SurfaceTexture and runs on the
        // main thread.
        androidx.camera.core.impl.utils.futures.Futures.addCallback(androidx.camera.core.impl.utils.futures.Futures.nonCancellationPropagating(deferrableSurface.getTerminationFuture()), new lb.a_2(previewSurface, surfaceTexture), androidx.camera.core.impl.utils.executor.CameraXExecutors.mainThreadExecutor());
        builder.addSurface((androidx.camera.core.impl.ImmediateSurface) this.entries, androidx.camera.core.DynamicRange.SDR, null, -1);
        androidx.camera.core.impl.SessionConfig.CloseableErrorListener previousListener = (androidx.camera.core.impl.SessionConfig.CloseableErrorListener) this.gl;
        // The previous session's error listener is closed before being replaced, leaving only the
        // newest listener attached.
        if (previousListener != null) {
            previousListener.close();
        }
        androidx.camera.core.impl.SessionConfig.CloseableErrorListener closeableListener = new androidx.camera.core.impl.SessionConfig.CloseableErrorListener(new b0.r0_2(3, this));
        this.gl = closeableListener;
        builder.setErrorListener(closeableListener);
        return builder.build();
    }
}
