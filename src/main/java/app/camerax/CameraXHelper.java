/*
 * Combines three jobs on one object: building an image loader configuration, binding camera use
 * cases to lifecycle owners through a shared camera store, and reading device identity strings
 * through a native helper with fallbacks to Build constants. The seven Object fields hold
 * different kinds of values depending on how the instance was built: the ImageLoader and Context
 * constructors fill them with image-loading parts, while getInstance leaves all but settings null,
 * and the device getters then cache strings in them. The camera methods expect cameraX to be a
 * CameraXInstance, hardware a LifecycleCameraStore, boundKeys a HashSet and cameraInfoCache a
 * HashMap. bindToLifecycle gets camera info through getCameraInfo, which resolves its config
 * through resolveCameraInfos, and unbindAll resets the mode through setCameraState before
 * releasing every recorded key.
 */
package app.camerax;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Trace;
import android.text.TextUtils;

import androidx.fragment.app.i1;

import camera.CameraFilter;
import camera.CameraKey;
import camera.CameraSelector;
import camera.CameraXInstance;
import camera.PendingLayout;
import camera.UseCase;
import camera.UseCaseConfigFactory;

import cameraadapter.UseCaseAdapter;

import app.config.ConfigManager;

import camerainternal.CameraConfig;
import camerainternal.CameraConfigs;
import camerainternal.CameraInfoEntry;
import camerainternal.CameraInfoSource;
import camerainternal.CameraInternal;
import camerainternal.CameraRepository;
import camerainternal.ConfigProvider;
import camerainternal.ConfigProviderStore;
import camerainternal.Identifier;
import camerainternal.ModeObserver;

import cameralifecycle.BoundCamera;
import cameralifecycle.BoundKey;
import cameralifecycle.LifecycleCameraStore;

import cameramode.ModeCoordinator;

import cameraruntime.CameraCore;

import app.handler.ReportManager;

import app.camera.CipherBuffers;

import collections.ArrayUtils;
import collections.EmptyList;

import dispatch.Dispatcher;

import imagedecode.OrientationPolicy;

import imageloading.BuilderLazyFactory;
import imageloading.DefaultLazyFactory;
import imageloading.EventListenerFactory;
import imageloading.ImageLoader;
import imageloading.ServiceRegistry;

import imageoptions.ClientConfig;
import imageoptions.Defaults;

import imagerequest.CachePolicy;
import imagerequest.RequestDefaults;

import imagesize.Precision;

import imagetransition.TransitionFactory;

import lazy.LazyValue;
import lazy.SynchronizedLazyValue;

import preferences.Prefs;

import runtime.Intrinsics;

import app.device2.DeviceHelper;

import share.auth.AppConstants;

import app.util3.AppHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * CameraX相关
 */
public final class CameraXHelper {

    /**
     * Volatile so that the double-checked locking in getInstance never publishes a helper whose
     * fields are still unset to another thread.
     */
    public volatile static CameraXHelper instance;
    public Context appContext;

    /**
     * Untyped shared slots: each method casts them to the type it needs, so a slot filled by one
     * constructor can throw ClassCastException in a method that expects another type.
     */
    public Object boundKeys, hardware, manufacturer, productName, settings, cameraX, cameraInfoCache;

    /**
     * Copies each part of an existing loader into the matching slot, so buildConfig can later
     * rebuild an equivalent ImageLoader from them.
     */
    public CameraXHelper(ImageLoader builder) {
        this.appContext = builder.context.getApplicationContext();
        this.settings = builder.defaults;
        this.manufacturer = builder.memoryCacheLazy;
        this.productName = builder.diskCacheLazy;
        this.hardware = builder.callFactoryLazy;
        this.cameraX = builder.eventListenerFactory;
        this.cameraInfoCache = builder.registry;
        this.boundKeys = builder.options;
    }

    /**
     * Leaves the lazy slots, the listener factory and the registry null so that buildConfig puts
     * its own defaults in their place; only the request defaults and the client options are set
     * here.
     */
    public CameraXHelper(Context context) {
        this.appContext = context.getApplicationContext();
        this.settings = Defaults.REQUEST;
        this.manufacturer = null;
        this.productName = null;
        this.hardware = null;
        this.cameraX = null;
        this.cameraInfoCache = null;
        this.boundKeys = new ClientConfig(true,true,true, 4, OrientationPolicy.RESPECT_PERFORMANCE);
    }

    public CameraXHelper() {
    }

    /**
     * The first caller's context is stored as given, not converted to the application context as
     * the other constructors do, and contexts passed on later calls are ignored. settings becomes
     * the native helper that readSystemProperty and readSystemPropertyRaw cast it to.
     */
    public static CameraXHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (CameraXHelper.class) {
                if (instance == null) {
                    CameraXHelper helper = new CameraXHelper();
                    helper.appContext = context;
                    helper.settings = new com.baidu.xclient.gdid.jni.Native();
                    // The helper is fully set up before it is assigned, so no thread can see the
                    // instance with settings still null.
                    instance = helper;
                }
            }
        }
        return instance;
    }

    /**
     * Any null slot is replaced by a default: synchronized lazy values built from factories that
     * take this helper (indexes 0 and 1) or a default factory, EventListenerFactory.NONE, and a
     * registry of five empty lists. boundKeys gets no default and is passed through as it is.
     */
    public ImageLoader buildConfig() {
        Context context = appContext;
        RequestDefaults source = (RequestDefaults)settings;
        LazyValue lazy = (LazyValue)manufacturer;
        if(lazy == null) {
            BuilderLazyFactory factoryA = new BuilderLazyFactory(this, 0);
            lazy = new SynchronizedLazyValue(factoryA);
        }

        LazyValue lazy2 = (LazyValue)productName;
        if(lazy2 == null) {
            BuilderLazyFactory factoryB = new BuilderLazyFactory(this, 1);
            lazy2 = new SynchronizedLazyValue(factoryB);
        }

        LazyValue lazy3 = (LazyValue)hardware;
        if (lazy3 == null) {
            DefaultLazyFactory factoryC = new DefaultLazyFactory();
            lazy3 = new SynchronizedLazyValue(factoryC);
        }
        EventListenerFactory listenerFactory = (EventListenerFactory)cameraX;
        if (listenerFactory == null) {
            listenerFactory = EventListenerFactory.NONE;
        }

        ServiceRegistry registry = (ServiceRegistry)cameraInfoCache;
        if (registry == null) {
            EmptyList list1 = EmptyList.INSTANCE;
            registry = new ServiceRegistry(list1,list1,list1,list1, list1);
        }

        return new ImageLoader(context, source,lazy, lazy2,lazy3,listenerFactory, registry, (ClientConfig)boundKeys);
    }

    /**
     * Walks every filter of the selector and returns CameraConfigs.DEFAULT_CONFIG once the walk
     * ends; an empty filter list returns the same config.
     */
    public static final CameraConfig resolveCameraInfos(CameraXHelper cam, CameraSelector camFoo) {
        Iterator iterator = camFoo.filters.iterator();
        Intrinsics.checkNotNullExpressionValue(iterator, "iterator(...)");

        while(iterator.hasNext()) {
            Object foo = iterator.next();
            Intrinsics.checkNotNullExpressionValue(foo, "next(...)");
            CameraFilter config = (CameraFilter)foo;
            Identifier temp = CameraFilter.DEFAULT_ID;
            if(!Intrinsics.areEqual(temp, temp)) {
                Object lock = ConfigProviderStore.LOCK;
                synchronized(lock) {
                    Map map = ConfigProviderStore.PROVIDERS;
                    ConfigProvider cc = (ConfigProvider)map.get(temp);
                }
                Intrinsics.checkNotNull(cam.appContext);
            }
        }
        return CameraConfigs.DEFAULT_CONFIG;
    }

    /**
     * Does nothing when cameraX is null, and throws when the instance has no core yet. The
     * observer list is copied while the coordinator lock is held, so observers are notified after
     * that lock is released and one observer's callback cannot block mode changes.
     */
    public static final void setCameraState(CameraXHelper helper, int stateId) {
        CameraXInstance cameraX = (CameraXInstance)helper.cameraX;
        if(cameraX != null) {
            CameraCore service = cameraX.core;
            if(service == null) {
                throw new IllegalStateException("CameraX not initialized yet.");
            } else {
                ModeCoordinator state = service.coordinator;
                int oldState;
                ArrayList observers;
                synchronized(state.lock) {
                    oldState = state.mode;
                    // Setting the current mode again returns early, so no observer sees a repeated
                    // notification.
                    if(stateId == oldState) {
                        return;
                    }
                    state.mode = stateId;
                    observers = new ArrayList<>(state.observers);
                    // Selected cameras are cleared only when leaving mode 2; for example 2 to 0
                    // clears them, while 0 to 1 keeps them.
                    if(oldState == 2 && stateId != 2) {
                        state.selectedCameras.clear();
                    }
                }
                Iterator observerIterator = observers.iterator();

                while(observerIterator.hasNext()) {
                    Object obj = observerIterator.next();
                    ModeObserver worker = (ModeObserver)obj;
                    Object temp = worker.lock;
                    synchronized(temp) {
                        boolean from = oldState == 2;
                        boolean offset = stateId == 2;
                        // Observers know only two modes: 2 maps to 2 and every other id maps to 1.
                        // For example a switch from 0 to 1 sets the observer mode to 1 but does
                        // not refresh, while 1 to 2 or 2 to 0 does refresh.
                        worker.mode = stateId == 2 ? 2 : 1;

                        boolean to = false;
                        if(!from && offset) {
                            to = true;
                        }

                        boolean offset2 = false;
                        boolean offset1 = false;
                        if(from) {
                            offset1 = !offset;
                        }

                        if(to) {
                            offset2 = true;
                        }

                        // Only a switch into or out of mode 2 needs the observer to react
                        if(offset2 || offset1) {
                            worker.refresh();
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Must run on the main thread. The trace section opened here is closed in the finally block
     * even when a check throws. The returned camera is the one already stored for this owner and
     * camera key, or a new one when none exists.
     */
    public static BoundCamera bindToLifecycle(CameraXHelper cam, i1 camera, CameraSelector cameraFoo, PendingLayout pending) {
        UseCaseConfigFactory defaultFactory = UseCaseConfigFactory.DEFAULT;
        Trace.beginSection(AppConstants.sectionName("CX:bindToLifecycle-internal"));

        BoundCamera lifecycleCamera;
        try {
            DeviceHelper.assertMainThread();
            CameraXInstance temp = (CameraXInstance)cam.cameraX;
            Intrinsics.checkNotNull(temp);
            CameraInternal _internal = cameraFoo.select(temp.repository.getCameras());
            Intrinsics.checkNotNullExpressionValue(_internal, "select(...)");
            // The selected camera is marked primary before its info and config are looked up.
            _internal.setPrimary(true);
            String[] cameraIds = new String[1];
            CameraInfoEntry cameraManager2 = cam.getCameraInfo(cameraFoo);
            CameraConfig temp1 = (CameraConfig)cameraManager2.config;
            Identifier temp2 = temp1.compatibilityId;
            Intrinsics.checkNotNullExpressionValue(temp2, "getCompatibilityId(...)");
            CameraInfoSource temp3 = cameraManager2.cameraInfo;
            // The key combines the single selected camera id with the config's compatibility id,
            // so the same physical camera under another config gets a separate key.
            Intrinsics.checkNotNullExpressionValue(cameraIds[0] = temp3.getCameraId(), "getCameraId(...)");
            ArrayList cameraList = ArrayUtils.toArrayList(cameraIds);
            CameraKey camera23 = new CameraKey(cameraList, temp2);
            LifecycleCameraStore camera2 = (LifecycleCameraStore)cam.hardware;
            Object lock = camera2.lock;
            synchronized(lock) {
                Map map1 = camera2.cameras;
                // Owners are matched by identity hash, not equals, so two equal but distinct
                // owners get separate entries.
                BoundKey temp4 = new BoundKey(System.identityHashCode(camera), camera23);
                lifecycleCamera = (BoundCamera)map1.get(temp4);
            }

            LifecycleCameraStore layout = (LifecycleCameraStore)cam.hardware;
            Object layoutLock = layout.lock;
            Collection boundCameras;
            synchronized(layoutLock) {
                // This is an unmodifiable view of the store's values rather than a copy, and it is
                // iterated after the lock has been released.
                boundCameras = Collections.unmodifiableCollection(layout.cameras.values());
            }

            List useCases1 = (List)pending.useCases;
            Iterator useCaseIterator = useCases1.iterator();

            Iterator cameraIterator;
            while(useCaseIterator.hasNext()) {
                Object item = useCaseIterator.next();
                UseCase useCase = (UseCase)item;
                cameraIterator = boundCameras.iterator();

                while(cameraIterator.hasNext()) {
                    Object cameraSnapshot0 = cameraIterator.next();
                    Intrinsics.checkNotNullExpressionValue(cameraSnapshot0, "next(...)");
                    BoundCamera boundCamera = (BoundCamera)cameraSnapshot0;
                    boolean contains;
                    synchronized(boundCamera.lock) {
                        ArrayList temp7 = (ArrayList)boundCamera.adapter.getUseCases();
                        contains = temp7.contains(useCase);
                    }

                    // A use case may be bound to several cameras of the same owner, but if it is
                    // bound to any camera of another owner, binding fails before any new camera is
                    // created.
                    if(contains && !boundCamera.getOwner().equals(camera)) {
                        throw new IllegalStateException(String.format("Use case %s already bound to a different lifecycle.", Arrays.copyOf(new Object[]{useCase}, 1)));
                    }
                }
            }

            if(lifecycleCamera == null) {
                LifecycleCameraStore _cameraSnapshot = (LifecycleCameraStore)cam.hardware;
                CameraXInstance cameraXSnapshot = (CameraXInstance)cam.cameraX;
                Intrinsics.checkNotNull(cameraXSnapshot);
                ReportManager cameraX1 = cameraXSnapshot.services;
                if(cameraX1 == null) {
                    throw new IllegalStateException("CameraX not initialized yet.");
                }

                // Both config factory arguments receive the same default factory, and the
                // coordinator, config manager and repository come from the instance's services,
                // which must already be set up.
                UseCaseAdapter config = new UseCaseAdapter(_internal, null, cameraManager2, null, defaultFactory,
                        defaultFactory, (ModeCoordinator)cameraX1.coordinator, (ConfigManager)cameraX1.configManager,
                        (CameraRepository)cameraX1.repository);
                lifecycleCamera = _cameraSnapshot.createCamera(camera, config);
            }

            // With an empty use case list, the camera is still looked up or created but nothing is
            // bound, and the key is not recorded, so unbindAll will not release it.
            if(!((List)pending.useCases).isEmpty()) {
                LifecycleCameraStore boundCamera2 = (LifecycleCameraStore) cam.hardware;
                CameraXInstance cameraXSnapshot0 = (CameraXInstance)cam.cameraX;
                Intrinsics.checkNotNull(cameraXSnapshot0);
                CameraCore cameraService = cameraXSnapshot0.core;
                if(cameraService == null) {
                    throw new IllegalStateException("CameraX not initialized yet.");
                }

                ModeCoordinator stateManager = cameraService.coordinator;
                boundCamera2.bindUseCases(lifecycleCamera, pending, stateManager);
                // Keys are kept in a set, so binding the same owner and camera more than once
                // records the key only once.
                HashSet keys = (HashSet)cam.boundKeys;
                BoundKey _temp2 = new BoundKey(System.identityHashCode(camera), camera23);
                keys.add(_temp2);
            }
        } finally {
            Trace.endSection();
        }
        return lifecycleCamera;
    }

    /**
     * Builds a new RequestDefaults that carries over every value from the current one except the
     * eighth constructor argument, which is fixed to false; allowRgb565 still goes into the ninth
     * argument. It needs settings to be a RequestDefaults, so it fails on the instance made by
     * getInstance.
     */
    public void rebuildImageConfig() {
        RequestDefaults config = (RequestDefaults)settings;
        Dispatcher start = config.interceptorDispatcher;
        Dispatcher fetch = config.fetcherDispatcher;
        Dispatcher stop = config.decoderDispatcher;
        Dispatcher transform = config.transformationDispatcher;
        TransitionFactory placeholder = config.transitionFactory;
        Precision precision = config.precision;
        Bitmap.Config hold = config.bitmapConfig;
        boolean place = config.allowRgb565;
        Drawable springInterpolator2 = config.placeholder;
        Drawable springInterpolator3 = config.error;
        Drawable springInterpolator = config.fallback;
        CachePolicy b2 = config.memoryCachePolicy;
        CachePolicy b3 = config.diskCachePolicy;
        CachePolicy b4 = config.networkCachePolicy;
        RequestDefaults mConfig_ = new RequestDefaults(start,fetch,stop,transform,placeholder,precision,hold,false, place,springInterpolator2,springInterpolator3, springInterpolator, b2, b3, b4);
        this.settings = mConfig_;
    }

    // Looks a system property up through the native helper; empty when it yields nothing
    public String readSystemProperty(String text) {
        String temp2 = null;
        try {
            // The cast sits inside the try, so a settings value that is not the native helper, or
            // any failure in the native call, also ends in an empty string.
            temp2 = (String)((com.baidu.xclient.gdid.jni.Native)this.settings).jnictl(10, text, null, null);
        } catch (Throwable ignored) {
        }
        return temp2 == null ? "" : temp2;
    }

    /**
     * Same as readSystemProperty except for the request code passed to the native call; failures
     * and null results also give an empty string.
     */
    public String readSystemPropertyRaw(String text) {
        String temp2 = null;
        try {
            temp2 = (String)((com.baidu.xclient.gdid.jni.Native)this.settings).jnictl(11, text, null, null);
        } catch (Throwable ignored) {
        }
        return temp2 == null ? "" : temp2;
    }


    /**
     * When device info is not allowed, returns an empty string without caching it, so a later call
     * can still read the real value once it is allowed. The first non-empty result, from the
     * property or else from Build.MANUFACTURER, is cached in its slot, which must be null or a
     * String for the cast to work.
     */
    public String getManufacturer() {
        // The getClass call makes a null result from obtain throw right away; otherwise the call
        // is made only for what obtain does itself.
        CipherBuffers.obtain(appContext).getClass();
        if (!AppHelper.isAllowed(Prefs.deviceInfo))
            return "";
        if (TextUtils.isEmpty((String) this.manufacturer)) {
            this.manufacturer = readSystemProperty("ro.product.manufacturer");
        }
        if (TextUtils.isEmpty((String) this.manufacturer)) {
            this.manufacturer = Build.MANUFACTURER;
        }
        return ((String) this.manufacturer);
    }

    /**
     * Follows the same gate, cache and fallback order as getManufacturer, using ro.product.name
     * and then Build.PRODUCT, cached in productName.
     */
    public String getProductName() {

        CipherBuffers.obtain(appContext).getClass();
        if (!AppHelper.isAllowed(Prefs.deviceInfo))
            return "";
        if (TextUtils.isEmpty((String) this.productName)) {
            this.productName = readSystemProperty("ro.product.name");
        }
        if (TextUtils.isEmpty((String) this.productName)) {
            this.productName = Build.PRODUCT;
        }
        return ((String) this.productName);
    }

    /**
     * Entries are cached by camera key, so the first entry stored for a given camera id and
     * compatibility id is returned on every later call, even if newer info is passed in. The
     * settings object serves as the lock around the cache map.
     */
    public CameraInfoEntry getCameraInfo(CameraSelector cameraSelector) {
        Intrinsics.checkNotNullParameter(cameraSelector, "cameraSelector");
        Trace.beginSection(AppConstants.sectionName("CX:getCameraInfo"));

        CameraInfoEntry result;
        try {
            String[] cameraIds = new String[1];
            CameraXInstance cameraX = (CameraXInstance)this.cameraX;
            Intrinsics.checkNotNull(cameraX);

            CameraInternal cameraInternal = cameraSelector.select(cameraX.repository.getCameras());
            CameraInfoSource info = cameraInternal.getCameraInfoInternal();
            Intrinsics.checkNotNullExpressionValue(info, "getCameraInfoInternal(...)");
            // The config is resolved from the selector's filters rather than from the selected
            // camera, and its compatibility id becomes part of the cache key.
            CameraConfig config2 = resolveCameraInfos((CameraXHelper) this, (CameraSelector) cameraSelector);
            Intrinsics.checkNotNullExpressionValue(cameraIds[0] = info.getCameraId(), "getCameraId(...)");
            Identifier compatId = config2.compatibilityId;
            ArrayList cameraIdList = ArrayUtils.toArrayList(cameraIds);
            CameraKey key = new CameraKey(cameraIdList, compatId);

            synchronized(this.settings) {
                HashMap map5 = (HashMap)this.cameraInfoCache;
                Object cached = map5.get(key);
                if (cached == null) {
                    CameraInfoEntry camera3 = new CameraInfoEntry(info, config2);
                    map5.put(key, camera3);
                    cached = camera3;
                }

                result = (CameraInfoEntry)cached;
            }
        } finally {
            Trace.endSection();
        }

        return result;
    }

    /**
     * Follows the same gate and caching as the other getters, using ro.hardware and then
     * Build.HARDWARE, cached in the hardware slot.
     */
    public String getHardware() {
        CipherBuffers.obtain(appContext).getClass();
        if (!AppHelper.isAllowed(Prefs.deviceInfo))
            return "";
        if (TextUtils.isEmpty((String) this.hardware)) {
            this.hardware = readSystemProperty("ro.hardware");
        }
        if (TextUtils.isEmpty((String) this.hardware)) {
            this.hardware = Build.HARDWARE;
        }
        return ((String) this.hardware);
    }

    /**
     * The device string is cached in the cameraX slot, so on an instance where that slot holds a
     * CameraXInstance the String cast throws.
     */
    public String getDevice() {
        CipherBuffers.obtain(appContext).getClass();
        if (!AppHelper.isAllowed(Prefs.deviceInfo))
            return "";
        if (TextUtils.isEmpty((String) this.cameraX)) {
            this.cameraX = readSystemProperty("ro.product.device");
        }
        if (TextUtils.isEmpty((String) this.cameraX)) {
            this.cameraX = Build.DEVICE;
        }
        return ((String) this.cameraX);
    }

    /**
     * The board string is cached in the cameraInfoCache slot, reading ro.product.board first and
     * then Build.BOARD.
     */
    public String getBoard() {
        CipherBuffers.obtain(appContext).getClass();
        if (!AppHelper.isAllowed(Prefs.deviceInfo))
            return "";
        if (TextUtils.isEmpty((String) this.cameraInfoCache)) {
            this.cameraInfoCache = readSystemProperty("ro.product.board");
        }
        if (TextUtils.isEmpty((String) this.cameraInfoCache)) {
            this.cameraInfoCache = Build.BOARD;
        }
        return ((String) this.cameraInfoCache);
    }

    /**
     * The brand string is cached in the boundKeys slot, reading ro.product.brand first and then
     * Build.BRAND.
     */
    public String getBrand() {
        CipherBuffers.obtain(appContext).getClass();
        if (!AppHelper.isAllowed(Prefs.deviceInfo))
            return "";
        if (TextUtils.isEmpty((String) this.boundKeys)) {
            this.boundKeys = readSystemProperty("ro.product.brand");
        }
        if (TextUtils.isEmpty((String) this.boundKeys)) {
            this.boundKeys = Build.BRAND;
        }
        return ((String) this.boundKeys);
    }

    /**
     * Must run on the main thread. The mode is reset to 0 first, which clears the selected cameras
     * and refreshes observers when the previous mode was 2. Then the store releases every key
     * recorded by bindToLifecycle.
     */
    public void unbindAll() {
        Trace.beginSection(AppConstants.sectionName("CX:unbindAll"));
        try {
            DeviceHelper.assertMainThread();
            CameraXHelper.setCameraState(this, 0);
            ((LifecycleCameraStore)this.hardware).unbindAll((HashSet)this.boundKeys);
        } finally {
            Trace.endSection();
        }
    }
}
