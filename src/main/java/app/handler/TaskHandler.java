/*
 * Routes each Message to one of many behaviours, chosen once at construction by the type field:
 * report wake-ups, image-share results, location node checks, the location engine, report storage
 * and upload, a timed activity finish, result callbacks, image sharing, codec calls, and a
 * reflective class-name probe. The shared target object is cast to whatever class the chosen
 * branch needs. The location branches read and update fields on LocationEngine, Collector and
 * config singletons, so they depend on messages running one at a time on this handler's Looper
 * thread. Report messages that store data post what 10 back to this handler to decide on upload.
 */
package app.handler;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.GnssNavigationMessage;
import android.location.Location;
import android.media.MediaCodec;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.m_2;

import com.baidu.location.BDLocation;
import com.tencent.connect.common.AssistActivity;

import callback.ImageShareCallback;

import codec.BufferInfo;
import codec.CodecWrapper;

import command.CommandData;

import config.Endpoints;
import app.location4.GlobalConfig;

import core.AppContextHolder;
import core.TaskExecutor;

import database.SdkUtil;

import debug.LogConfig;

import app.model.RecordEvent;

import app.location2.AddressInfo;

import hash.HashUtil;

import app.camerax.MultiRoleHolder;

import image.ImageLoadTask;

import launcher.ShareLauncher;

import app.auth2.Callback2;
import app.auth2.ErrorInfo;

import app.locstate.BluetoothStore;
import app.locstate.CityInfo;
import app.locstate.Collector;
import app.locstate.DefaultLocation;
import app.locstate.DiagnosticReporter;
import locator.GnssMessageProcessor;
import app.locstate.LocationBuffers;
import app.locstate.LocationDispatcher;
import app.locstate.LocationEngine;
import app.locstate.LocationFilter;
import app.locstate.LocationParams;
import locator.NodeMonitor;
import app.locstate.PrefStore;
import app.locstate.ReadBuffer;
import app.locstate.SensorCollector;
import locator.UploadBatch;

import log.Logger2;

import app.share.MediaMessage;
import app.share.PreferenceStore;

import app.location3.ConfigHolder;
import sensor.ConfigState;
import app.location3.GnssLocationSource;
import app.location3.ScanSnapshot;

import share.Ref;

import storage.DbHelper;

import upload.Uploader;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handler that dispatches messages by type:
 * 0 report wake-up
 * 1 image load callback
 * 2 node check
 * 3 location engine
 * 4 report
 * 5 AssistActivity timeout
 * 6 openSDK callback
 * 7 share with local image list
 * 8 media codec
 * other types read the instrumentation and activity manager class names
 */
public final class TaskHandler extends Handler {
    /**
     * Selects the branch of handleMessage. It is final, so one instance serves exactly one role
     * for its whole life.
     */
    public final int type;
    /**
     * Context object for the chosen branch, cast per type: ReportManager for 0 and 4,
     * LocationEngine for 3, CodecWrapper for 8 and String[] for unlisted types. A mismatched class
     * fails with ClassCastException on the first message, not at construction.
     */
    public final Object target;

    /**
     * Uses the no-argument Handler constructor, which binds to the calling thread's Looper, so it
     * must be called on a thread that has one.
     */
    public TaskHandler(int type, Object target) {
        super();
        this.type = type;
        this.target = target;
    }

    /**
     * Binds to the given Looper instead of the caller's; it sets the same fields as the other
     * constructors.
     */
    public TaskHandler(Looper looper, Object target,int type) {
        super(looper);
        this.type = type;
        this.target = target;
    }

    /**
     * Same fields as the (Looper, Object, int) overload, only in a different argument order;
     * callers must match the order they pass.
     */
    public TaskHandler(Object target, android.os.Looper looper,int type) {
        super(looper);
        this.type = type;
        this.target = target;
    }


    /**
     * what codes for the type 0 branch. WAKE_REPORT is accepted but needs no work here, while
     * WAKE_WANT_UIHANDLER may queue a task.
     */
    private static final int WAKE_WANT_UIHANDLER = 1001;
    private static final int WAKE_REPORT = 1000;
    @Override
    public final void handleMessage(Message msg) {
        // Dispatch is on the fixed type first and only then on msg.what, so the same what value
        // means different things in different branches.
        switch (type) {
            case 0: {
                // Every type 0 message, handled or not, is passed on to Handler.handleMessage
                // after the switch.
                ReportManager er = (ReportManager) target;
                switch (msg.what) {
                    case WAKE_REPORT:
                        break;

                    case WAKE_WANT_UIHANDLER:
                        Context appContext = AppContextHolder.context;
                        // The task is queued on the ReportManager's executor only when
                        // AppContextHolder reports the app context as enabled; otherwise nothing
                        // is queued for this message.
                        if (AppContextHolder.isEnabled(appContext)) {
                            ((TaskExecutor) er.callbackTarget).execute(new m_2( 8,er));
                        }
                        break;
                }
                super.handleMessage(msg);
                break;
            }
            case 1: {
                // arg1 is the result code of an asynchronous image load. Only code 0 carries the
                // loaded local path in obj; any other code passes a null path to shareLocalImage.
                ImageLoadTask flag = (ImageLoadTask) target;
                Logger2.fatal("AsynLoadImg","handleMessage:"+msg.arg1);
                if(msg.arg1 == 0) {
                    ((ImageShareCallback) flag.callback).shareLocalImage(msg.arg1,(String) msg.obj);
                } else {
                    ((ImageShareCallback) flag.callback).shareLocalImage(msg.arg1,null);
                }
                break;
            }
            case 2:
                // node check
                switch (msg.what) {
                    case 1: {
                        // The bundle should hold a Location under "loc". A missing value is
                        // ignored, and any error while unpacking is printed and swallowed so the
                        // handler keeps serving later messages.
                        Bundle bundle1 = msg.getData();
                        try {
                            Location location = bundle1.getParcelable("loc");
                            bundle1.getInt("satnum");
                            if (location != null) {
                                LocationDispatcher.getInstance().onLocation(location);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    case 2:
                        // Both collection triggers use the shared LocationParams state. what 2
                        // passes the current config params and the last known location; what 3
                        // passes no params and the location held by BluetoothStore.cache.
                        Collector.collect(LocationParams.mode, ConfigHolder.config.getParams(), LocationParams.extras, LocationParams.lastLocation, LocationParams.flags);
                        break;
                    case 3:
                        Collector.collect(LocationParams.mode, null, LocationParams.extras, BluetoothStore.cache.current(), LocationParams.flags);
                        break;
                    case 4: {
                        // Each tick updates the sensor collector only when the config is enabled.
                        // It then reposts what 4 to the NodeMonitor's handler ten seconds later,
                        // so the tick keeps repeating while that handler exists; a null handler
                        // ends the cycle.
                        boolean enabled = ConfigHolder.config.isEnabled();
                        String mode = GlobalConfig.mode;
                        if (enabled) {
                            SensorCollector.getInstance().update();
                        }
                        try {
                            Handler handler = ((NodeMonitor) target).handler;
                            if ( handler != null ){
                                handler.sendEmptyMessageDelayed(4, 10000);
                            }
                        } catch (Exception exception1) {
                            exception1.printStackTrace();
                        }
                        // The GNSS processor is refreshed on every tick, whether or not the config
                        // is enabled.
                        GnssMessageProcessor.instance.refresh();
                        break;
                    }
                    case 7: {
                        ArrayList records = Collector.records;
                        Collector collector;
                        // Creates the shared Collector lazily under the class lock, so concurrent
                        // callers get the same instance.
                        synchronized (Collector.class) {
                            if (Collector.instance == null) {
                                Collector.instance = new Collector();
                            }
                            collector = Collector.instance;
                        }
                        // Nothing is collected or sent while the config is disabled, so records
                        // stay in their sources.
                        if (ConfigHolder.config.isEnabled()) {
                            String mode = GlobalConfig.mode;
                            UploadBatch batch = collector.batch;
                            // Locking the batch keeps its items, source and running flag
                            // consistent between threads that touch the same batch.
                            synchronized (batch) {
                                // The running flag stops a second batch from being built while one
                                // is in progress. It is set here and reset in this branch when
                                // there is nothing to send or collecting fails.
                                if (!batch.running) {
                                    batch.running = true;
                                    batch.source = 0;
                                    boolean ready = true;
                                    try {
                                        // Only an empty batch is refilled. A batch that still
                                        // holds items is sent again as it is, without reading new
                                        // records.
                                        if (batch.items == null || batch.items.size() < 1) {
                                            if (batch.items == null) {
                                                batch.items = new ArrayList<>();
                                            }
                                            // source records where this batch's records came from:
                                            // 0 before the first read, 1 once the Collector path
                                            // was taken, 2 after switching to ReadBuffer.
                                            batch.source = 0;
                                            int total = 0;
                                            // collect records until none is left or about 5 KB are gathered
                                            while (true) {
                                                String record;
                                                // Collector records are read only while source is
                                                // below 2; after a switch to ReadBuffer the
                                                // Collector is not asked again within this batch.
                                                if (batch.source < 2) {
                                                    record = Collector.nextRecord();
                                                } else {
                                                    record = null;
                                                }
                                                // The ReadBuffer fallback is used only when the
                                                // Collector returned nothing, the batch has not been
                                                // marked Collector-sourced (source is not 1) and
                                                // fallbackEnabled is set. A read error counts as no
                                                // record.
                                                if (record == null && batch.source != 1 && batch.fallbackEnabled) {
                                                    batch.source = 2;
                                                    try {
                                                        record = ReadBuffer.read();
                                                    } catch (Exception e) {
                                                        record = null;
                                                    }
                                                } else {
                                                    // Any other case marks the batch as
                                                    // Collector-sourced, including a null record with
                                                    // the fallback off; a null record then ends the loop
                                                    // just below.
                                                    batch.source = 1;
                                                }
                                                if (record == null) {
                                                    break;
                                                }
                                                // Records containing "err!" are dropped and do not
                                                // count toward the size limit.
                                                if (!record.contains("err!")) {
                                                    batch.items.add(record);
                                                    total += record.length();
                                                    // The limit is checked after adding, so a batch can
                                                    // exceed 5120 characters: records of 2000, 2000 and
                                                    // 1500 characters give totals 2000, 4000 and 5500,
                                                    // and all three are kept.
                                                    if (total >= 5120) {
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        // An empty result clears the running flag so that the next
                                        // what 7 message can try again.
                                        if (batch.items == null || batch.items.size() < 1) {
                                            if (batch.items != null) {
                                                batch.items.clear();
                                            }
                                            batch.running = false;
                                            ready = false;
                                        }
                                    } catch (Exception e) {
                                        // Any failure while collecting discards the partial batch
                                        // and releases the running flag, so a half-filled batch is
                                        // never sent.
                                        if (batch.items != null) {
                                            batch.items.clear();
                                        }
                                        batch.running = false;
                                        ready = false;
                                    }
                                    if (ready) {
                                        String sendTarget;
                                        // Collector records (source 1) go to
                                        // Endpoints.recordTarget. ReadBuffer records go to
                                        // Endpoints.bufferTarget, and so does a leftover batch
                                        // resent without refilling, because source was reset to 0
                                        // above.
                                        if (batch.source != 1) {
                                            synchronized (LocationParams.lock) {}
                                            String currentMode = GlobalConfig.mode;
                                            sendTarget = Endpoints.bufferTarget;
                                        } else {
                                            synchronized (LocationParams.lock) {}
                                            sendTarget = Endpoints.recordTarget;
                                        }
                                        batch.send(sendTarget);
                                    }
                                }
                            }
                        }
                        break;
                    }
                    case 8:
                    case 9:
                        msg.getData();
                        break;
                    case 11: {
                        // The bundle carries a GnssNavigationMessage and its GPS time. Any error
                        // while unpacking or processing is discarded silently.
                        Bundle bundle3 = msg.getData();
                        try {
                            GnssNavigationMessage gnssMessage = bundle3.getParcelable("gnss_navigation_message");
                            long gpsTime = bundle3.getLong("gps_time");
                            GnssMessageProcessor.instance.onNavigationMessage( gnssMessage, gpsTime);
                        } catch (Exception exception3) {
                        }
                        break;
                    }
                    default:
                        break;
                }
                break;
            case 3: {
                // location engine
                LocationEngine engine = (LocationEngine) target;
                // The whole engine branch runs only while com.baidu.location.f_2.c is set;
                // otherwise every message is ignored.
                if (com.baidu.location.f_2.c) {
                    switch (msg.what) {
                        // what 62 and 63 deliver the best result available without a new network
                        // answer. A current GNSS fix takes priority over the cached network
                        // result.
                        case 62:
                        case 63: {
                            if (GnssLocationSource.getInstance().hasFix()){
                                String gnssLocStr = GnssLocationSource.getInstance().getLocationString();
                                BDLocation location = new BDLocation(gnssLocStr);
                                Location gnssLocation = GnssLocationSource.getInstance().getLocation();
                                if (gnssLocation != null) {
                                    // Only the "bd_beidou" provider name is copied onto the
                                    // result; other providers leave the GNSS provider unset.
                                    String geshitaProvider = "bd_beidou";
                                    if (geshitaProvider.equals(gnssLocation.getProvider())) {
                                        location.setGnssProvider(geshitaProvider);
                                    }
                                }

                                // 已经有最近的网络定位，是否加入进去取决于 定位结果和网络定位结果之间的距离
                                if (gnssLocation != null) {
                                    location.setExtrainfo(gnssLocation.getExtras());
                                }

                                // Cached address and POI data are merged only when address-type
                                // output is wanted (mode "all", or address or POI enabled) and the
                                // fix lies under 100 m from where that data was stored. For
                                // example, a fix 80 m away gets the cached address, but one 150 m
                                // away does not.
                                if (GlobalConfig.mode.equals("all") || GlobalConfig.addressEnabled || GlobalConfig.poiEnabled) {
                                    float[] res = new float[2];
                                    // distanceBetween writes the distance in metres into res[0];
                                    // res[1] receives the initial bearing, which is not used.
                                    Location.distanceBetween(engine.lastLatitude, engine.lastLongitude, location.getLatitude(), location.getLongitude(), res);
                                    if (res[0] < 100f) {
                                        if (engine.lastAddress != null) {
                                            // 网络定位结果
                                            location.setAddr( engine.lastAddress);    // 地址
                                        }
                                        if (engine.lastLocationDescribe != null) {
                                            location.setLocationDescribe( engine.lastLocationDescribe);    // 位置语义化结果
                                        }
                                        if (engine.lastPoiList != null) {
                                            location.setPoiList( engine.lastPoiList);   // POI数据
                                        }
                                        if (engine.lastPoiRegion != null) {
                                            location.setPoiRegion( engine.lastPoiRegion); // POI围栏识别
                                        }
                                    }
                                }
                                BluetoothStore.cache.deliver(location);
                            } else {
                                BDLocation location;
                                // Without a fix, the last network result is delivered again. If
                                // caching is disabled or there is no cached result, a new result
                                // of type 63 is delivered instead and the cache is cleared.
                                if (engine.cacheDisabled || (location = engine.lastNetworkLocation) == null) {
                                    location = new BDLocation();
                                    location.setLocType(63);
                                    engine.lastNetworkLocation = null;
                                }
                                BluetoothStore.cache.deliver(location);
                                engine.deferredLocation = null;
                            }
                            // Runs after either delivery path, so the engine is notified once per
                            // request.
                            engine.onLocationHandled();
                            break;
                        }
                        // what 21 carries a new result from the location filter in obj. arg1 is 1
                        // when that result should also be added to LocationBuffers.
                        case 21: {
                            BDLocation filterResult = (BDLocation) msg.obj;
                            int enabled = msg.arg1;
                            if (filterResult != null && filterResult.getLocType() == 161) {    // network location success
                                String traffic = filterResult.getTraffic();
                                if (traffic != null) {
                                    "subway".equals(traffic.toLowerCase());
                                }
                                // The indoor-park flag is updated only from 161 results; results
                                // of any other type leave it unchanged.
                                if (filterResult.isInIndoorPark()) {
                                    engine.inIndoorPark = true;
                                } else {
                                    engine.inIndoorPark = false;
                                }
                                if (enabled == 1) {
                                    LocationBuffers.buffers.add(filterResult, null);
                                }
                            }
                            // With failOnServerError set, a 167 result is retyped as 62 before
                            // anything below sees it, so it is cached, delivered and diagnosed as
                            // 62.
                            if (filterResult != null && filterResult.getLocType() == 167 && engine.failOnServerError) {
                                filterResult.setLocType(62);
                            }

                            // The city code is stored at most once per engine, from the first 161
                            // result with a non-empty code. It goes to the "mapcity" preference
                            // and to the default CityInfo.
                            if (engine.cityCodeSaved == false && filterResult != null && filterResult.getLocType() == 161) {
                                String cityCode = filterResult.getCityCode();
                                if (!TextUtils.isEmpty(cityCode)) {
                                    PrefStore.getInstance().putString("mapcity", cityCode);
                                    CityInfo cityInfo = DefaultLocation.defaults;
                                    if (!TextUtils.isEmpty(cityCode)) {
                                        cityInfo.cityCode = cityCode;
                                    }
                                    engine.cityCodeSaved = true;
                                }
                            }

                            // The filter sees every non-null result; a null result stops here,
                            // before any caching or delivery.
                            if (filterResult != null) {
                                LocationFilter.instance.onResult(filterResult);
                            }
                            if (filterResult == null) {
                                break;
                            }
                            new BDLocation(filterResult);
                            // Each piece of address or POI data that is present replaces its
                            // cached copy. It also moves the reference coordinates to this result,
                            // which is where the 100 m check measures from.
                            if (filterResult.hasAddr()) {
                                AddressInfo address = filterResult.getAddress();
                                engine.lastAddress = address;
                                if (address != null && address.hint != null) {
                                    System.currentTimeMillis();
                                }
                                engine.lastLongitude = filterResult.getLongitude();
                                engine.lastLatitude = filterResult.getLatitude();
                            }
                            if (filterResult.getLocationDescribe() != null) {
                                engine.lastLocationDescribe = filterResult.getLocationDescribe();
                                engine.lastLongitude = filterResult.getLongitude();
                                engine.lastLatitude = filterResult.getLatitude();
                            }
                            if (filterResult.getPoiList() != null) {
                                engine.lastPoiList = filterResult.getPoiList();
                                engine.lastLongitude = filterResult.getLongitude();
                                engine.lastLatitude = filterResult.getLatitude();
                            }
                            if (filterResult.getPoiRegion() != null) {
                                engine.lastPoiRegion = filterResult.getPoiRegion();
                                engine.lastLongitude = filterResult.getLongitude();
                                engine.lastLatitude = filterResult.getLatitude();
                            }
                            // A GNSS fix still takes priority. The network result then only
                            // updates the caches, and the delivered value is the GNSS location,
                            // enriched as for what 62 and 63.
                            if (GnssLocationSource.getInstance().hasFix()){
                                String gnssLocStr = GnssLocationSource.getInstance().getLocationString();
                                BDLocation location = new BDLocation(gnssLocStr);
                                Location gnssLocation = GnssLocationSource.getInstance().getLocation();
                                if (gnssLocation != null) {
                                    String geshitaProvider = "bd_beidou";
                                    if (geshitaProvider.equals(gnssLocation.getProvider())) {
                                        location.setGnssProvider(geshitaProvider);
                                    }
                                }

                                // 已经有最近的网络定位，是否加入进去取决于 定位结果和网络定位结果之间的距离
                                if (gnssLocation != null) {
                                    location.setExtrainfo(gnssLocation.getExtras());
                                }

                                if (GlobalConfig.mode.equals("all") || GlobalConfig.addressEnabled || GlobalConfig.poiEnabled) {
                                    float[] res = new float[2];
                                    Location.distanceBetween(engine.lastLatitude, engine.lastLongitude, location.getLatitude(), location.getLongitude(), res);
                                    if (res[0] < 100f) {
                                        if (engine.lastAddress != null) {
                                            // 网络定位结果
                                            location.setAddr( engine.lastAddress);    // 地址
                                        }
                                        if (engine.lastLocationDescribe != null) {
                                            location.setLocationDescribe( engine.lastLocationDescribe);    // 位置语义化结果
                                        }
                                        if (engine.lastPoiList != null) {
                                            location.setPoiList( engine.lastPoiList);   // POI数据
                                        }
                                        if (engine.lastPoiRegion != null) {
                                            location.setPoiRegion( engine.lastPoiRegion); // POI围栏识别
                                        }
                                    }
                                }

                                // A location with a positive mock strategy goes through
                                // deliverMock, unless ignoreMock is set.
                                if (GlobalConfig.ignoreMock == true || location.getMockGpsStrategy() <= 0) {
                                    BluetoothStore.cache.deliver(location);
                                } else {
                                    BluetoothStore.cache.deliverMock(location);
                                }
                                engine.onLocationHandled();
                            } else {
                                // Diagnostics are sent only on the network path. 167 reports a
                                // failed server calculation. 161 suggests enabling GPS when
                                // getGpsState returns 0 or 2. A 161 cell result of 100 m or more,
                                // while the wifi parameter is not "&wifio=1", suggests enabling
                                // wifi. 160 suggests precise permission, and 62 under coarse-only
                                // permission reports failure.
                                if (filterResult.getLocType() == 167) {
                                    DiagnosticReporter.getInstance().sendDiagnostic(167, 8, "NetWork location failed because baidu location service can not caculate the location!");
                                } else if (filterResult.getLocType() == 161) {
                                    int gpsState = GlobalConfig.getGpsState(com.baidu.location.f_2.b);
                                    if (gpsState == 0 || gpsState == 2) {
                                        DiagnosticReporter.getInstance().sendDiagnostic(161, 1, "NetWork location successful, open gps will be better!");
                                    } else if (filterResult.getRadius() >= 100 && filterResult.getNetworkLocationType() != null && filterResult.getNetworkLocationType().equals("cl")
                                            && !ConfigHolder.config.getWifiParam().equals("&wifio=1")) {
                                        DiagnosticReporter.getInstance().sendDiagnostic(161, 2, "NetWork location successful, open wifi will be better!");
                                    }
                                } else if (filterResult.getLocType() == 160) {
                                    DiagnosticReporter.getInstance().sendDiagnostic(160, 10, "Coarse location successful, open Accurately locate permission will be better!");
                                } else if (GlobalConfig.isCoarseOnly(com.baidu.location.f_2.b)) {
                                    if (filterResult.getLocType() == 62) {
                                        DiagnosticReporter.getInstance().sendDiagnostic(62, 11, "Coarse location failed because we can not get any loc result");
                                    }
                                }
                                boolean useLast = false;
                                // deferredLocation is cleared on every network result and set
                                // again only when a cell result is held back.
                                engine.deferredLocation = null;
                                // a cell result shortly after a wifi result: deliver the wifi result again
                                if (filterResult.getLocType() == 161 && "cl".equals(filterResult.getNetworkLocationType()) && engine.lastNetworkLocation != null && engine.lastNetworkLocation.getLocType() == 161 && "wf".equals(engine.lastNetworkLocation.getNetworkLocationType()) && System.currentTimeMillis() - engine.lastDeliverTime < 30 * 1000) {
                                    useLast = true;
                                    engine.deferredLocation = filterResult;
                                }
                                // For example, a wifi result delivered at time 0 followed by a
                                // cell result 20 s later makes the wifi result go out again.
                                // lastDeliverTime stays at 0, so a further cell result at 35 s is
                                // delivered itself.
                                if (useLast) {
                                    BluetoothStore.cache.deliver(engine.lastNetworkLocation);
                                } else {
                                    BluetoothStore.cache.deliver(filterResult);
                                    engine.lastDeliverTime = System.currentTimeMillis();
                                }

                                String mode = GlobalConfig.mode;
                                int locType = filterResult.getLocType();
                                // Results of types 101 to 199, or 62, become the cached network
                                // result used by later 62 and 63 requests, except for a held-back
                                // cell result; any other type clears the cache.
                                if ((locType > 100 && locType < 200) || locType == 62) {
                                    if (!useLast) {
                                        engine.lastNetworkLocation = filterResult;
                                    }
                                } else {
                                    engine.lastNetworkLocation = null;
                                }

                                // bit mask of the scan results to report, read from the "ssid" value of the response
                                int flag = Integer.MIN_VALUE;
                                // 7 is the length of the token ssid":" that is searched for, so
                                // start points at the first character of the quoted value. For a
                                // response containing "ssid":"5" the parsed mask is 5. A missing
                                // token, a missing closing quote or a non-number leaves the
                                // MIN_VALUE marker.
                                String response = LocationEngine.lastServerResponse;
                                if (response != null && !response.equals("")) {
                                    int idx = response.indexOf("ssid\":\"");
                                    if (idx != -1) {
                                        int start = idx + 7;
                                        int end = response.indexOf("\"", start);
                                        if (end != -1) {
                                            String str = response.substring(start, end);
                                            if (str != null && !str.equals("")) {
                                                try {
                                                    flag = Integer.parseInt(str);
                                                } catch (NumberFormatException ignore) {
                                                }
                                            }
                                        }
                                    }
                                }
                                // With a parsed mask and a scan snapshot, ssidParam is rebuilt. A
                                // mask of 0 or an empty snapshot gives null, and any response
                                // without a usable mask also clears it.
                                if (flag != Integer.MIN_VALUE && engine.scanSnapshot != null) {
                                    ConfigState configState = ConfigHolder.config;
                                    String format = null;
                                    if (flag != 0) {
                                        ScanSnapshot snapshot = engine.scanSnapshot;
                                        int count = snapshot.count();
                                        List<ScanResult> m = snapshot.results;
                                        if (count >= 1) {
                                            StringBuffer stringBuffer = new StringBuffer(256);
                                            int j = 0;
                                            int bit = 1;
                                            int size = m.size();
                                            String scanMode = GlobalConfig.mode;
                                            // At most the first 16 scan entries can be selected,
                                            // one mask bit each starting from the lowest. Null
                                            // entries are skipped without using a bit.
                                            if (size > 16) {
                                                size = 16;
                                            }
                                            for (int i = 0; i <size; i++) {
                                                if (m.get(i) == null) {
                                                    continue;
                                                }
                                                // Example: mask 5 (binary 101) picks the first and
                                                // third non-null entries, giving something like
                                                // &ssid=aabbccddeeff;Home|112233445566;Shop, where
                                                // each entry is the BSSID without colons, a
                                                // semicolon and the SSID.
                                                if ((bit & flag) != 0 && m.get(i).BSSID != null) {
                                                    stringBuffer.append((j == 0 ? "&ssid=" : "|"));
                                                    stringBuffer.append(m.get(i).BSSID.replace(":", ""));
                                                    stringBuffer.append(";");
                                                    String ssid = m.get(i).SSID;
                                                    // & and ; are replaced with _ so that an SSID cannot
                                                    // break the parameter and field separators of the
                                                    // built string.
                                                    if ( ssid != null && (ssid.contains("&") || ssid.contains(";"))) {
                                                        ssid = ssid.replace("&", "_").replace(";", "_");
                                                    }
                                                    stringBuffer.append(ssid);
                                                    j++;
                                                }
                                                bit <<= 1;
                                            }
                                            format = stringBuffer.toString();
                                        }

                                    }
                                    engine.ssidParam = format;
                                } else {
                                    engine.ssidParam = null;
                                }
                                ConfigHolder.config.isEnabled();
                                engine.onLocationHandled();
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
                break;
            }
            case 4: {
                // top report handler
                ReportManager rs = (ReportManager)target;
                Context mContext;
                mContext = (Context)rs.contextRef;
                try {
                    switch (msg.what) {
                        case 0:
                            ReportManager.processItemList(rs);
                            break;
                        case 1: {
                            // Stores one event and then posts what 10 to this handler, so the
                            // store is followed by the upload threshold check rather than an
                            // immediate upload.
                            RecordEvent event = (RecordEvent) msg.obj;
                            DbHelper.getInstance(mContext).insert(event);
                            int logLevel = LogConfig.level;
                            Message message = new Message();
                            message.what = 10;
                            sendMessage(message);
                            break;
                        }
                        case 2: {
                            int logLevel = LogConfig.level;
                            // A config sync runs first, so the item processing and pending report
                            // below use the refreshed configuration.
                            ReportManager.syncReportConfig(rs);
                            ReportManager.processItemList(rs);
                            ReportManager.reportPending(rs, 0, SdkUtil.getNetworkType(mContext));
                            break;
                        }
                        case 3: {
                            CommandData cmd = (CommandData)msg.obj;
                            // A null command ends handling at once; return and break have the same
                            // effect here.
                            if (cmd == null) {
                                return;
                            }
                            ReportManager.reportInstall(rs, cmd);
                            break;
                        }
                        case 4: {
                            // String.valueOf turns a null obj into the text "null", which is
                            // hashed rather than skipped; only an empty string returns early. The
                            // hash is the id of the row to delete.
                            String classes = String.valueOf(msg.obj);
                            if (TextUtils.isEmpty(classes)) {
                                return;
                            } else {
                                String matchId = HashUtil.hash(classes);
                                DbHelper dh = DbHelper.getInstance(mContext);
                                dh.deleteById(matchId);
                            }
                            break;
                        }
                        case 5: {
                            // As with what 1, the config sync and offline check are followed by a
                            // posted what 10 that decides on upload.
                            ReportManager.syncReportConfig(rs);
                            ReportManager.checkOfflineReport(rs);
                            Message message3 = new Message();
                            message3.what = 10;
                            sendMessage(message3);
                            break;
                        }
                        case 6:
                            // The second argument to reportPending differs per message: 1 for what
                            // 6 and 7, 3 for what 8, and 0 for what 9, which also uses a fixed
                            // network type of 2.
                            ReportManager.reportPending(rs, 1, SdkUtil.getNetworkType(mContext));
                            break;
                        case 7:
                            ReportManager.processItemList(rs);
                            ReportManager.reportPending(rs, 1, SdkUtil.getNetworkType(mContext));
                            break;
                        case 8:
                            ReportManager.reportPending(rs, 3, SdkUtil.getNetworkType(mContext));
                            break;
                        case 9:
                            ReportManager.reportPending(rs, 0, 2);
                            break;
                        case 10: {
                            // Decides on upload by the network type from SdkUtil. Type 1 always
                            // reports with mode 4, type 2 applies the thresholds below, and any
                            // other type does nothing.
                            int netWorkType = SdkUtil.getNetworkType(mContext);
                            if (2 == netWorkType) {
                                int logLevel = LogConfig.level;
                                DbHelper dbHelper = DbHelper.getInstance(mContext);
                                int leng;
                                Cursor cursor = null;
                                try {
                                    cursor = ((SQLiteDatabase) dbHelper.database).query("r", null, null, null, null, null, null, null);
                                    // A failed query counts as zero rows and falls through to the
                                    // queryRecords check. The cursor is closed in every case.
                                    leng = cursor != null ? cursor.getCount() : 0;
                                } catch (Throwable queryError) {
                                    int queryLevel = LogConfig.level;
                                    leng = 0;
                                } finally {
                                    if (cursor != null) {
                                        try {
                                            cursor.close();
                                        } catch (Throwable closeError) {
                                            int closeLevel = LogConfig.level;
                                        }
                                    }
                                }
                                // The threshold is "up_nu_co", default 50. With 60 stored rows the
                                // report runs without the second query; with 10 rows it runs only
                                // if queryRecords finds records for this network type.
                                if (leng >= ((PreferenceStore) MediaMessage.getInstance(mContext).prefs).getInt("up_nu_co", 50)) {
                                    ReportManager.reportPending(rs, 0, netWorkType);
                                } else {
                                    ArrayList temp = DbHelper.getInstance(mContext).queryRecords(netWorkType, true);
                                    int length = temp.size();
                                    if (length > 0) {
                                        ReportManager.reportPending(rs, 0, netWorkType);
                                    }
                                }
                            } else if (1 == netWorkType) {
                                int logLevel = LogConfig.level;
                                ReportManager.reportPending(rs, 4, netWorkType);
                            }
                            break;
                        }
                        case 11: {
                            // obj holds a JSON object as text. It is parsed twice: once to build
                            // the single-element upload array, and once to read the optional
                            // Common_section value.
                            String result = String.valueOf(msg.obj);
                            JSONObject obj = new JSONObject(result);
                            JSONObject upload = SdkUtil.buildUploadJson(mContext, obj);
                            Uploader uploader = (Uploader) rs.callbackTarget;
                            String payload = new JSONArray().put(upload).toString();
                            JSONObject json = new JSONObject(result);
                            String commonValue = null;
                            try {
                                // getJSONObject throws when Common_section is absent, and the
                                // catch leaves commonValue null. A section without key "12" also
                                // leaves it null.
                                JSONObject section = json.getJSONObject("Common_section");
                                if (section != null && section.has("12")) {
                                    commonValue = section.optString("12", "");
                                }
                            } catch (Throwable sectionError) {
                                int logLevel = LogConfig.level;
                            }
                            boolean b = uploader.upload(payload, commonValue);
                            // When the upload reports failure, the raw text is passed to
                            // dispatchConfigMessage instead.
                            if (!b) {
                                SdkUtil.dispatchConfigMessage( mContext, result);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                } catch (Throwable t) {
                    int logLevel = LogConfig.level;
                }
                break;
            }
            case 5: {
                Activity activity = (AssistActivity) target;
                // Closes the assist activity when a what 0 timeout message arrives, unless it is
                // already finishing.
                if (msg.what == 0 && !activity.isFinishing()) {
                    Logger2.debug("openSDK_LOG.AssistActivity", "-->finish by timeout");
                    activity.finish();
                }
                break;
            }
            case 6: {
                MultiRoleHolder multi = (MultiRoleHolder)target;
                // what 0 means success, with obj as the result. Any other what becomes the error
                // code, and obj must then be a String used as the error message.
                if (msg.what == 0) {
                    ((Callback2) multi.delegate).onComplete(msg.obj);
                } else {
                    ((Callback2) multi.delegate).onError(new ErrorInfo(msg.what, (String) msg.obj, null));
                }
                break;
            }
            case 7: {
                // Ref bundles the launcher, listener, params and activity of one share request.
                Ref ref = (Ref) target;
                switch (msg.what) {
                    case 101: {
                        ArrayList<String> imgStr = (ArrayList) msg.obj;
                        ShareLauncher launcher = (ShareLauncher) ref.launcher;
                        Callback2 listener = (Callback2) ref.listener;
                        Bundle params = (Bundle)ref.params;
                        // what 101 carries the local image paths. They are written into the
                        // request's own params bundle under "imageLocalUrlArray", so the bundle is
                        // changed in place before the share starts.
                        params.putStringArrayList( "imageLocalUrlArray", imgStr);
                        launcher.doShare((Activity) ref.activity, params, listener);
                        break;
                    }
                    case 102 :
                        // what 102 reports failure to the Ref, with arg1 as the code.
                        ref.onFailure(msg.arg1, null);
                        break;
                    default:
                        super.handleMessage(msg);
                        break;
                }
                break;
            }
            case 8:
                codecHandleMessage(msg);
            break;
            default: {
                // Fallback for any unlisted type: target must be a String[] with at least two
                // slots. Slot 0 gets the class name of the current ActivityThread's
                // mInstrumentation, and slot 1 gets the class name of
                // ActivityManagerNative.getDefault().
                String[] nameArray = (String[]) this.target;
                try {
                    Class<?> c = Class.forName("android.app.ActivityThread");
                    Object localObject = c.getMethod("currentActivityThread").invoke(null);
                    Field localField = c.getDeclaredField("mInstrumentation");
                    localField.setAccessible(true);
                    Object localObject1 = localField.get(localObject);
                    nameArray[0] = localObject1.getClass().getCanonicalName();

                    Class<?> c2 = Class.forName("android.app.ActivityManagerNative");
                    Method localMethod = c2.getDeclaredMethod("getDefault");
                    localMethod.setAccessible(true);
                    Object localObject2 = localMethod.invoke(null);
                    nameArray[1] = localObject2.getClass().getCanonicalName();
                } catch (Throwable t) {
                    // Reflection failures are swallowed. Slots not yet written keep their old
                    // values, so slot 0 may be filled while slot 1 is not.
                    int logLevel = LogConfig.level;
                }
                super.handleMessage(msg);
                break;
            }
        }
    }


    /**
     * Runs codec calls on this handler's thread. what 1 queues a plain input buffer, 2 a secure
     * one, 3 opens the wrapper's condition and 4 applies parameters; any other what is stored as
     * an IllegalStateException whose message is the what value.
     */
    private final void codecHandleMessage(Message msg) {
        CodecWrapper wrapper = (CodecWrapper) target;
        // info stays null except for what 1 and 2, so only those messages return a BufferInfo to
        // the pool at the end.
        BufferInfo info = null;
        switch (msg.what) {
            case 1: {
                info = (BufferInfo) msg.obj;
                int index = info.index;
                int size = info.size;
                long presentationTimeUs = info.presentationTimeUs;
                int flags = info.flags;
                try {
                    // The offset is always 0; index, size, time and flags come from the
                    // BufferInfo. A RuntimeException is stored in pendingError instead of leaving
                    // handleMessage.
                    wrapper.codec.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
                } catch (RuntimeException e) {
                    AtomicReference pendingError = wrapper.pendingError;
                    // keep only the first pending error
                    while (!pendingError.compareAndSet(null, e) && pendingError.get() == null) {
                    }
                }
                break;
            }
            case 2: {
                info = (BufferInfo) msg.obj;
                int index = info.index;
                MediaCodec.CryptoInfo cryptoInfo = info.cryptoInfo;
                long presentationTimeUs = info.presentationTimeUs;
                int flags = info.flags;
                try {
                    // Secure queueing is serialized across all wrappers by the static secureLock.
                    synchronized (CodecWrapper.secureLock) {
                        wrapper.codec.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
                    }
                } catch (RuntimeException e) {
                    AtomicReference pendingError = wrapper.pendingError;
                    // keep only the first pending error
                    while (!pendingError.compareAndSet(null, e) && pendingError.get() == null) {
                    }
                }
                break;
            }
            case 3:
                wrapper.condition.open();
                break;
            case 4: {
                Bundle params = (Bundle) msg.obj;
                try {
                    // obj must be a Bundle of codec parameters; a RuntimeException is stored
                    // rather than thrown, as for the queue calls.
                    wrapper.codec.setParameters(params);
                } catch (RuntimeException e) {
                    AtomicReference pendingError = wrapper.pendingError;
                    // keep only the first pending error
                    while (!pendingError.compareAndSet(null, e) && pendingError.get() == null) {
                    }
                }
                break;
            }
            default: {
                AtomicReference pendingError = wrapper.pendingError;
                IllegalStateException error = new IllegalStateException(String.valueOf(msg.what));
                // keep only the first pending error
                while (!pendingError.compareAndSet(null, error) && pendingError.get() == null) {
                }
                break;
            }
        }

        // The BufferInfo goes back to the static paramsPool even when queueing failed. The pool is
        // locked because it is shared by all wrappers.
        if (info != null) {
            ArrayDeque pool = CodecWrapper.paramsPool;
            synchronized (pool) {
                pool.add(info);
            }
        }
    }
}
