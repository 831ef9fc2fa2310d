/*
 * Routes Android messages three ways, fixed by the constructor: mode 1 drives a LocationClient,
 * mode 2 drives the EngineCore service side, and mode 0 forwards dialog button clicks and
 * dismissals. On the client side, messages bind and unbind the service, push changed options as
 * message 15, request fixes as message 22 and pass received locations to registered listeners. On
 * the service side, messages 11, 12 and 15 register, remove and update ClientRecords keyed by the
 * sender's replyTo Messenger. Message 0 initializes the subsystems that 22 and 406 depend on, and
 * registration merges each client's settings into static GlobalConfig fields.
 */
package location.handler;

import android.app.Notification;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.util.Base64;

import com.baidu.lbsapi.auth.LBSAuthManager;
import com.baidu.location.BDLocation;
import com.baidu.location.Jni;

import app.engine.EngineCore;
import app.holder.SdkHolder;
import app.location.LocationHub;
import app.location2.ClientOptions;
import app.location2.InitThread;
import app.location2.LocationClient;
import app.location2.TextStyleBuilder;
import app.location3.ConfigHolder;
import app.location3.DelayedTask;
import app.location3.GnssCallback;
import app.location3.GnssLocationSource;
import app.location3.LocationParamBuilder;
import app.location3.LocationStateHolder;
import app.location3.LocationStateUser;
import app.location3.LocationTracker;
import app.location4.DeviceInfo;
import app.location4.DeviceInfoHolder;
import app.location4.GlobalConfig;
import app.locstate.ClientRecord;
import app.locstate.DefaultLocation;
import app.locstate.DefaultLocationStore;
import app.locstate.GnssNavigationHub;
import app.locstate.HubHolder;
import app.locstate.JobScheduler;
import app.locstate.LocationConfig;
import app.locstate.LocationEngine;
import app.locstate.LocationFilter;
import app.locstate.OrientationHolder;
import app.locstate.OrientationListener;
import app.locstate.PrefStore;
import app.location4.RegionFence;
import app.locstate.SensorCollector;
import app.locstate.WifiHotspotCache;
import app.net3.LocationReceiver;
import app.util.CastErrors;
import app.wifi.WifiScanHolder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;

public final class MessageHandler extends Handler {
    // 0: dialog button messages, 1: client side, 2: service side
    public final int mode;
    /**
     * Held weakly so a queued message does not keep its client or engine reachable; modes 1 and 2
     * return without acting once the referent is gone. Mode 0 reads the dialog from it.
     */
    public WeakReference target;

    /**
     * Mode 0 handler bound to the calling thread's Looper; it serves only the dialog codes handled
     * in the default branch of handleMessage.
     */
    public MessageHandler() {
        super();
        this.mode = 0;
    }

    /**
     * Service-side handler: messages on the given looper act on the EngineCore and on the shared
     * hub, engine and GlobalConfig state.
     */
    public MessageHandler(Looper looper, EngineCore engine) {
        super(looper);
        this.target = new WeakReference<>(engine);
        this.mode = 2;
    }

    /**
     * Client-side handler: every message is passed to dispatchLocation, which reads and changes
     * the client's fields.
     */
    public MessageHandler(Looper looper, LocationClient client) {
        super(looper);
        this.target = new WeakReference<>(client);
        this.mode = 1;
    }

    /**
     * Runs on the client's looper. Flags such as bound, stopped, hasFix and fixSeen are read and
     * written here without locking, while the timer fields are touched only under client.lock.
     * Cases are keyed by message.what.
     */
    private void dispatchLocation(Message message) {
        LocationClient client = (LocationClient) target.get();
        if (client == null) {
            return;
        }

        boolean z;
        switch (message.what) {
            // Starts the client. This case never sets bound to true itself; it only starts an
            // InitThread and requests a binding, so a repeated message 1 before bound is set
            // repeats both steps.
            case 1: {
                Context ctx = client.context;
                if (!client.bound) {
                    // The InitThread runs only on a restart of a stopped client, and only when GPS
                    // is reported enabled or the client is local-only; a failure to start it is
                    // swallowed.
                    if (client.stopped) {
                        if (GlobalConfig.isGpsEnabled(ctx) || client.config.localOnly) {
                            try {
                                new InitThread(client, 0).start();
                            } catch (Throwable t) {
                                // ignore
                            }
                        }
                    }
                    // In local-only mode nothing is bound and stopped keeps its value, so case 2,
                    // which needs bound, has nothing to tear down.
                    if (!client.config.localOnly) {
                        client.stopped = false;
                        client.packName = ctx.getPackageName();
                        Intent intent = new Intent(ctx, com.baidu.location.f_2.class);
                        try {
                            intent.putExtra("debug_dev", false);
                        } catch (Exception ignored) {}
                        // Options are created on demand so the extras below can be read even if
                        // the caller never set any.
                        if (client.options == null) {
                            client.options = new ClientOptions();
                        }
                        intent.putExtra("cache_exception", client.options.cacheException);
                        intent.putExtra("kill_process", client.options.killProcess);
                        intent.putExtra("auth_key", LocationClient.authKey);
                        client.options.getClass();
                        // proxyHost, username and password are always sent as null; only proxyPort
                        // comes from the options.
                        intent.putExtra("proxyHost", (String) null);
                        int port = client.options.proxyPort;
                        intent.putExtra("proxyPort", port);
                        client.options.getClass();
                        intent.putExtra("username", (String) null);
                        client.options.getClass();
                        intent.putExtra("password", (String) null);
                        intent.putExtra("cuid", LBSAuthManager.getInstance(ctx).getCUID());
                        try {
                            // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if it
                            // is not running. A failed bind leaves bound false, letting a later
                            // message 1 try again.
                            ctx.bindService(intent, client.connection, 1);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            client.bound = false;
                        }
                    }
                }
                break;
            }

            // Stops the client. Message 12 carries replyTo because the service-side handler for 12
            // looks the client up by that Messenger to remove its record. Nothing happens unless
            // the client is bound and holds a service messenger.
            case 2: {
                if (client.bound && client.serviceMessenger != null) {
                    Message msg = Message.obtain(null, 12);
                    msg.replyTo = client.clientMessenger;
                    try {
                        client.serviceMessenger.send(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // An exception from unbindService skips the stopService step and leaves
                    // foregroundStarted true; a failing stopService alone still clears the flag.
                    try {
                        client.context.unbindService(client.connection);
                        if (client.foregroundStarted) {
                            try {
                                Intent serviceIntent = new Intent(client.context, com.baidu.location.f_2.class);
                                client.context.stopService(serviceIntent);
                            } catch (Exception ignored) {}
                            client.foregroundStarted = false;
                        }
                    } catch (Exception ignored) {}
                    // Cancelled under client.lock, the same lock cases 3 and 4 hold while posting
                    // the task, so the post-and-flag updates in the three places do not
                    // interleave.
                    synchronized (client.lock) {
                        try {
                            if (client.timerScheduled) {
                                client.timerHandler.removeCallbacks(client.timerTask);
                                client.timerScheduled = false;
                            }
                        } catch (Exception ignored) {}
                    }
                    // Setting stopped and clearing both fix flags makes the next message 1 behave
                    // as a restart, including the InitThread check, and restarts the first-fix
                    // logic of cases 701 and 21.
                    client.serviceMessenger = null;
                    client.bound = false;
                    client.hasFix = false;
                    client.fixSeen = false;
                    client.stopped = true;
                }
                break;
            }

            // Applies new options from message.obj. The message is ignored only when every
            // compared field matches; client.options and its string fields must be non-null, since
            // equals is called on them.
            case 3:
                if (message.obj != null) {
                    ClientOptions newOpts = (ClientOptions) message.obj;
                    boolean same = client.options.coorType.equals(newOpts.coorType)
                        && client.options.addrType.equals(newOpts.addrType)
                        && client.options.openGps == newOpts.openGps
                        && client.options.scanSpan == newOpts.scanSpan
                        && client.options.timeOut == newOpts.timeOut
                        && client.options.prodName.equals(newOpts.prodName)
                        && client.options.locationChangeNotify == newOpts.locationChangeNotify
                        && client.options.priority == newOpts.priority
                        && client.options.autoNotify == newOpts.autoNotify
                        && client.options.cacheException == newOpts.cacheException
                        && client.options.needNewRgc == newOpts.needNewRgc
                        && client.options.killProcess == newOpts.killProcess
                        && client.options.needDirect == newOpts.needDirect
                        && client.options.needApTagD == newOpts.needApTagD
                        && client.options.checkPermission == newOpts.checkPermission
                        && client.options.needApTag == newOpts.needApTag
                        && client.options.beidouMode == newOpts.beidouMode
                        && client.options.needAltitude == newOpts.needAltitude
                        && client.options.simulateGps == newOpts.simulateGps
                        && client.options.wifiScan == newOpts.wifiScan;
                    if (!same) {
                        // The repeating timer is reset only when scanSpan changes. Example: 0 to
                        // 3000 posts the task 3000 ms later; 3000 to 500 removes the pending task
                        // and posts nothing, because spans under 1000 ms disable the timer.
                        boolean spanChanged = client.options.scanSpan != newOpts.scanSpan;
                        if (spanChanged) {
                            try {
                                synchronized (client.lock) {
                                    if (client.timerScheduled) {
                                        client.timerHandler.removeCallbacks(client.timerTask);
                                        client.timerScheduled = false;
                                    }
                                    int span = newOpts.scanSpan;
                                    if (span >= 1000 && !client.timerScheduled) {
                                        if (client.timerTask == null) {
                                            // The task object is built once and reused for every
                                            // later posting.
                                            client.timerTask = new androidx.fragment.app.m_2(10, client);
                                        }
                                        client.timerHandler.postDelayed(client.timerTask, span);
                                        client.timerScheduled = true;
                                    }
                                }
                            } catch (Exception ignored) {}
                        }
                        // Options are replaced before buildOptionsBundle runs and message 15 is
                        // sent; on the service side, 15 updates the ClientRecord whose Messenger
                        // matches clientMessenger.
                        client.options = new ClientOptions(newOpts);
                        // If there is no service messenger or the location status is below 1, the
                        // new options are kept only on the client.
                        if (client.serviceMessenger != null && GlobalConfig.getLocationStatus(client.context) >= 1) {
                            try {
                                Message msg = Message.obtain(null, 15);
                                msg.replyTo = client.clientMessenger;
                                msg.setData(client.buildOptionsBundle());
                                client.serviceMessenger.send(msg);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;

            // Requests a location. Because && binds tighter than ||, the first branch runs when
            // status is not 1, or when the last GPS fix is at most 3000 ms old and
            // locationChangeNotify is set. Example: status 1 and a fix 5 s ago sends 22; status 1,
            // a fix 2 s ago and notify on sends nothing; status 2 sends nothing and reports
            // nothing.
            case 4: {
                if (client.serviceMessenger != null) {
                    int status = GlobalConfig.getLocationStatus(client.context);
                    if (System.currentTimeMillis() - client.lastFixTime <= 3000L && client.options.locationChangeNotify || status != 1) {
                        // Only statuses below 1 produce a report: -1, -2 and 0 map to loc types
                        // 69, 70 and 71, while any other negative status sends a BDLocation with
                        // its default type to every listener.
                        if (status < 1) {
                            BDLocation errLoc = new BDLocation();
                            if (status == -1) {
                                errLoc.setLocType(69);
                            } else if (status == -2) {
                                errLoc.setLocType(70);
                            } else if (status == 0) {
                                errLoc.setLocType(71);
                            }
                            ArrayList pending = client.pendingListeners;
                            if (pending != null) {
                                Iterator iterator = pending.iterator();
                                // entries of this list cannot take a location; the first one fails
                                if (iterator.hasNext()) {
                                    throw CastErrors.fromIterator(iterator);
                                }
                            }
                            if (client.listeners != null) {
                                for (Object o : client.listeners) {
                                    LocationReceiver listener = (LocationReceiver) o;
                                    listener.onLocationReceived(errLoc);
                                }
                            }
                        }
                    } else {
                        // Message 22 reaches the service-side priority switch, which finds this
                        // client's record through replyTo.
                        Message msg = Message.obtain(null, 22);
                        try {
                            msg.replyTo = client.clientMessenger;
                            client.serviceMessenger.send(msg);
                            System.currentTimeMillis();
                            client.locationRequested = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Runs after either branch: arms the periodic task when scanSpan is at least
                    // 1000 ms and none is pending, so repeated requests do not stack postings.
                    synchronized (client.lock) {
                        if (client.options != null) {
                            int span = client.options.scanSpan;
                            if (span >= 1000 && !client.timerScheduled) {
                                if (client.timerTask == null) {
                                    client.timerTask = new androidx.fragment.app.m_2(10, client);
                                }
                                client.timerHandler.postDelayed(client.timerTask, span);
                                client.timerScheduled = true;
                            }
                        }
                    }
                }
                break;
            }

            case 5:
                if (message.obj != null) {
                    throw new ClassCastException();
                }
                break;

            case 6:
                if (message.obj != null) {
                    throw new ClassCastException();
                }
                break;

            case 54:
            case 55:
                z = client.options.locationChangeNotify;
                break;

            case 303:
                try {
                    Bundle data = message.getData();
                    int loctype = data.getInt("loctype");
                    int diagtype = data.getInt("diagtype");
                    byte[] diagmsg = data.getByteArray("diagmessage");
                    if (loctype > 0 && diagtype > 0 && diagmsg != null && client.listeners != null) {
                        for (Object o : client.listeners) {
                            LocationReceiver listener = (LocationReceiver) o;
                            new String(diagmsg, "UTF-8");
                            listener.getClass();
                        }
                    }
                } catch (Exception ignored) {}
                break;

            case 406:
                try {
                    Bundle data = message.getData();
                    byte[] macBytes = data.getByteArray("mac");
                    if (macBytes != null) {
                        new String(macBytes, "UTF-8");
                    }
                    data.getInt("hotspot", -1);
                    if (client.listeners != null) {
                        for (Object o : client.listeners) {
                            LocationReceiver listener = (LocationReceiver) o;
                            listener.getClass();
                        }
                    }
                } catch (Exception ignored) {}
                break;

            // Delivers a location passed directly in message.obj; while paused it is dropped
            // without updating lastLocation. A network-type location arriving while fixSeen is
            // false sets hasFix, which changes how the next message 21 is treated.
            case 701: {
                BDLocation loc = (BDLocation) message.obj;
                if (!client.paused) {
                    client.lastLocation = loc;
                    if (!client.fixSeen && loc.getLocType() == BDLocation.TypeNetWorkLocation) {
                        client.hasFix = true;
                        // Recorded only while fixSeen is still false; once a message 21 sets
                        // fixSeen, 701 locations reach listeners without being recorded here.
                        LocationConfig.instance.recordLocation(loc.getLatitude(), loc.getLongitude(), loc.getCoorType());
                    }
                    ArrayList pending = client.pendingListeners;
                    if (pending != null) {
                        Iterator iterator = pending.iterator();
                        // entries of this list cannot take a location; the first one fails
                        if (iterator.hasNext()) {
                            throw CastErrors.fromIterator(iterator);
                        }
                    }
                    if (client.listeners != null) {
                        for (Object o : client.listeners) {
                            LocationReceiver listener = (LocationReceiver) o;
                            listener.onLocationReceived(loc);
                        }
                    }
                }
                break;
            }

            // Promotes the service to the foreground with the notification from the bundle; an id
            // of 0 or less, or a missing id, does nothing. foregroundStarted makes case 2 stop the
            // service on teardown.
            case 703: {
                try {
                    Bundle data = message.getData();
                    int id = data.getInt("id", 0);
                    if (id > 0) {
                        Notification notif = data.getParcelable("notification");
                        Context ctx = client.context;
                        Intent serviceIntent = new Intent(ctx, com.baidu.location.f_2.class);
                        serviceIntent.putExtra("notification", notif);
                        serviceIntent.putExtra("id", id);
                        serviceIntent.putExtra("command", 1);
                        ctx.startForegroundService(serviceIntent);
                        client.foregroundStarted = true;
                    }
                } catch (Exception ignored) {}
                break;
            }

            // Sends command 2 with the removenotify flag through startService; it also sets
            // foregroundStarted, so case 2 will stop the service later.
            case 704: {
                try {
                    boolean removeNotify = message.getData().getBoolean("removenotify");
                    Context ctx = client.context;
                    Intent serviceIntent = new Intent(ctx, com.baidu.location.f_2.class);
                    serviceIntent.putExtra("removenotify", removeNotify);
                    serviceIntent.putExtra("command", 2);
                    ctx.startService(serviceIntent);
                    client.foregroundStarted = true;
                } catch (Exception ignored) {}
                break;
            }

            // Registers a listener: the list is created on first use and a listener already
            // present is not added twice. A null obj is ignored, and an obj that is not a
            // LocationReceiver throws ClassCastException.
            case 1300: {
                Object obj = message.obj;
                if (obj == null) {
                    break;
                }
                LocationReceiver listener = (LocationReceiver) obj;
                if (client.listeners == null) {
                    client.listeners = new ArrayList<>();
                }
                if (!client.listeners.contains(listener)) {
                    client.listeners.add(listener);
                }
                break;
            }

            // Removes a listener; a null obj, an unknown listener or a missing list is ignored.
            case 1400: {
                Object obj = message.obj;
                if (obj == null) {
                    break;
                }
                LocationReceiver listener = (LocationReceiver) obj;
                if (client.listeners != null && client.listeners.contains(listener)) {
                    client.listeners.remove(listener);
                }
                break;
            }

            // Delivers a location from the service. setClassLoader is required so the Parcelable
            // in the bundle can be rebuilt as a BDLocation.
            case 21: {
                Bundle data = message.getData();
                data.setClassLoader(BDLocation.class.getClassLoader());
                BDLocation loc = (BDLocation) data.getParcelable("locStr");

                // Once case 701 has set hasFix, the first 21 before fixSeen is swallowed: type 66
                // is dropped and leaves fixSeen false, while any other type is dropped but sets
                // fixSeen in the else branch. Example: with hasFix true and fixSeen false, a
                // type-66 message is skipped, the next non-66 one only sets fixSeen, and the one
                // after is delivered. Without hasFix, the first 21 sets fixSeen and is delivered
                // at once.
                if (client.fixSeen || !client.hasFix || loc.getLocType() != 66) {
                    z = client.fixSeen;
                    if (z || !client.hasFix) {
                        if (!z) {
                            client.fixSeen = true;
                        }
                        // Delivery also needs bound, so a 21 arriving after case 2 is ignored;
                        // parse and listener failures are swallowed.
                        if (client.bound) {
                            try {
                                Bundle bundle = message.getData();
                                bundle.setClassLoader(BDLocation.class.getClassLoader());
                                BDLocation received = (BDLocation) bundle.getParcelable("locStr");
                                client.lastLocation = received;
                                if (received.getLocType() == BDLocation.TypeGpsLocation) {
                                    // Only GPS fixes refresh lastFixTime, which case 4 uses for
                                    // its 3000 ms window.
                                    client.lastFixTime = System.currentTimeMillis();
                                }
                                if (client.lastLocation.getLocType() == BDLocation.TypeGpsLocation
                                    || client.lastLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                                    LocationConfig.instance.recordLocation(client.lastLocation.getLatitude(),
                                        client.lastLocation.getLongitude(),
                                        client.lastLocation.getCoorType());
                                }
                                client.notifyListeners();
                            } catch (Exception ignored) {}
                        }
                    } else {
                        client.fixSeen = true;
                    }
                } else {
                    z = false;
                }
                break;
            }

            // Handler's own handleMessage does nothing, so unknown codes are ignored.
            default:
                super.handleMessage(message);
                break;
        }
    }

    /**
     * Dispatches on the mode fixed at construction: 1 goes to dispatchLocation, 2 runs the
     * service-side handling, and any other mode handles dialog codes.
     */
    @Override
    public void handleMessage(Message message) {
        switch (mode) {
            case 1:
                dispatchLocation(message);
                return;

            case 2: {
                // Returns without acting once the engine has been collected.
                EngineCore engine = (EngineCore) target.get();
                if (engine == null) {
                    return;
                }
                // All per-message handling in this block needs f_2.c; messages 0 and 1, handled
                // after it, run whatever its value.
                if (com.baidu.location.f_2.c) {
                    int what = message.what;
                    if (what != 11) {
                        if (what != 12) {
                            if (what != 15) {
                                if (what != 22) {
                                    if (what != 41) {
                                        if (what != 401) {
                                            if (what != 406) {
                                                // Message 705 only reads its foreground flag and
                                                // changes no state.
                                                if (what == 705) {
                                                    message.getData().getBoolean("foreground");
                                                }
                                            } else {
                                                // Message 406 answers a hotspot query for the
                                                // connected Wi-Fi; nothing is sent while the
                                                // collector is running. A reply with hotspot -1 goes
                                                // out when pb.isMobileConnected() is false, when
                                                // message 0 did not open the hstdata database, or
                                                // when no BSSID is available.
                                                SensorCollector collector = SensorCollector.getInstance();
                                                if (!collector.running) {
                                                    try {
                                                        LocationParamBuilder pb = ConfigHolder.builder;
                                                        if (!pb.isMobileConnected() || collector.database == null) {
                                                            Bundle emptyData = new Bundle();
                                                            emptyData.putInt("hotspot", -1);
                                                            HubHolder.instance.dispatchBundle(406, emptyData);
                                                        } else {
                                                            WifiInfo wifiInfo = null;
                                                            // With GlobalConfig.priority 4 the Wi-Fi info is
                                                            // never read, so the reply is -1; it is also null
                                                            // when pb.settings is null.
                                                            if (GlobalConfig.priority != 4) {
                                                                if (pb.settings != null) {
                                                                    wifiInfo = WifiScanHolder.instance.currentInfo();
                                                                }
                                                            } else {
                                                                wifiInfo = null;
                                                            }
                                                            if (wifiInfo == null || wifiInfo.getBSSID() == null) {
                                                                Bundle emptyData = new Bundle();
                                                                emptyData.putInt("hotspot", -1);
                                                                HubHolder.instance.dispatchBundle(406, emptyData);
                                                            } else {
                                                                // The BSSID with colons stripped is the reply's mac
                                                                // and, after Jni.encode3, the key looked up in
                                                                // hstdata.
                                                                String mac = wifiInfo.getBSSID().replace(":", "");
                                                                Long encoded = Jni.encode3(mac);
                                                                boolean shouldScan = false;
                                                                Cursor cursor = null;
                                                                try {
                                                                    cursor = collector.database.rawQuery(
                                                                        "select * from hstdata where id = ?",
                                                                        new String[]{String.valueOf(encoded)});
                                                                    if (cursor == null || !cursor.moveToFirst()) {
                                                                        shouldScan = true;
                                                                    } else {
                                                                        // Columns 1 and 2 are hst and tt, following the
                                                                        // column order of the table created by message 0,
                                                                        // since the query uses select *.
                                                                        int hotspot = cursor.getInt(1);
                                                                        int tt = cursor.getInt(2);
                                                                        // The age check treats tt as seconds, so the current
                                                                        // time is converted from milliseconds first.
                                                                        long now = System.currentTimeMillis() / 1000L;
                                                                        // cached hotspot entries are trusted for three days
                                                                        if (now - tt > 259200L) {
                                                                            shouldScan = true;
                                                                        } else {
                                                                            Bundle result = new Bundle();
                                                                            result.putByteArray("mac", mac.getBytes());
                                                                            result.putInt("hotspot", hotspot);
                                                                            HubHolder.instance.dispatchBundle(406, result);
                                                                        }
                                                                    }
                                                                } catch (Exception e) {
                                                                    // A query failure neither replies nor queues a
                                                                    // lookup, so the asker gets no 406 answer for this
                                                                    // request.
                                                                    shouldScan = false;
                                                                } finally {
                                                                    if (cursor != null) {
                                                                        try { cursor.close(); } catch (Exception ignored) {}
                                                                    }
                                                                }
                                                                // A missing or stale row queues the mac with fresh
                                                                // parameters in the lazily created WifiHotspotCache
                                                                // instead of replying.
                                                                if (shouldScan) {
                                                                    if (collector.wifiCache == null) {
                                                                        collector.wifiCache = new WifiHotspotCache(collector);
                                                                    }
                                                                    WifiHotspotCache cache = collector.wifiCache;
                                                                    if (cache != null) {
                                                                        cache.put(mac, SensorCollector.buildParams());
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    } catch (Exception ignored) {}
                                                }
                                            }
                                        } else {
                                            // Message 401 only reads the bundle and changes
                                            // nothing.
                                            try {
                                                message.getData();
                                            } catch (Exception ignored) {}
                                        }
                                    } else {
                                        // Message 41 shuts the engine down only while it is
                                        // locating, then clears the flag so a repeat does nothing.
                                        LocationEngine locEngine = LocationEngine.getInstance();
                                        if (locEngine.locating) {
                                            locEngine.shutdown(null);
                                            locEngine.locating = false;
                                        }
                                    }
                                } else {
                                    // Message 22 requests a fix. ready is set by message 0, so a
                                    // request arriving before initialization is dropped without
                                    // any reply.
                                    LocationEngine locEngine = LocationEngine.getInstance();
                                    if (locEngine.ready) {
                                        // When GlobalConfig.isGpsEnabled reports false, the hub
                                        // gets a location of type 62 instead of a request.
                                        if (!GlobalConfig.isGpsEnabled(com.baidu.location.f_2.b)) {
                                            BDLocation errLoc = new BDLocation();
                                            errLoc.setLocType(62);
                                            HubHolder.instance.dispatchLocation(errLoc);
                                        } else {
                                            // A true isWaitingLocTag sets the static flag; a false
                                            // or absent one leaves it as it was.
                                            if (message.getData().getBoolean("isWaitingLocTag", false)) {
                                                LocationEngine.waitingLocTag = true;
                                            }
                                            LocationTracker tracker = LocationStateHolder.defaultState;
                                            Context ctx = com.baidu.location.f_2.b;
                                            // On API 31 and later with onicMode non-zero, a
                                            // permitted app gets a 60 000 ms timeout task and a
                                            // LocationStateUser registration on the current
                                            // looper; without permission the tracker is stopped.
                                            if (Build.VERSION.SDK_INT >= 31 && GlobalConfig.onicMode != 0) {
                                                if (GlobalConfig.isLocationPermitted(ctx)) {
                                                    tracker.cancelTimer();
                                                    // A new timer is created only when both timer and
                                                    // timeoutTask are null after cancelTimer.
                                                    if (tracker.timer == null && tracker.timeoutTask == null) {
                                                        Timer timer = new Timer();
                                                        tracker.timer = timer;
                                                        DelayedTask task = new DelayedTask(0);
                                                        tracker.timeoutTask = task;
                                                        timer.schedule(task, 60000L);
                                                    }
                                                    // The registration is kept once made, so later
                                                    // requests do not register again.
                                                    if (tracker.registration == null) {
                                                        LocationStateUser user = new LocationStateUser();
                                                        tracker.registration = user;
                                                        JobScheduler scheduler = JobScheduler.instance;
                                                        scheduler.register(user, ctx, Looper.myLooper());
                                                    }
                                                } else {
                                                    tracker.stop();
                                                }
                                            }
                                            LocationHub hub = HubHolder.instance;
                                            Messenger replyTo = message.replyTo;
                                            boolean connected = replyTo != null;
                                            // The client is found by the sender's replyTo. A known
                                            // client with options uses the shared
                                            // GlobalConfig.priority, not its own field, so a valid
                                            // priority from any client's message 15 applies to
                                            // every client; otherwise priority 1 is used.
                                            ClientRecord connectedClient = connected ? hub.findListener(replyTo) : null;
                                            int priority;
                                            if (connected && connectedClient != null) {
                                                if (connectedClient.options != null) {
                                                    priority = GlobalConfig.priority;
                                                } else {
                                                    priority = 1;
                                                }
                                            } else {
                                                priority = 1;
                                            }
                                            // Any priority outside 1 to 4 throws out of
                                            // handleMessage. Message 15 copies a client's priority
                                            // into GlobalConfig.priority only when it lies in 1 to
                                            // 4. Priority 2 does nothing when GNSS is unavailable.
                                            switch (priority) {
                                                case 1:
                                                    // Priority 1 asks for an immediate fix when GNSS is
                                                    // available and stops the orientation sensor;
                                                    // otherwise it forwards the message and starts the
                                                    // sensor.
                                                    GnssLocationSource gnss = GnssLocationSource.getInstance();
                                                    if (gnss.isAvailable()) {
                                                        locEngine.requestNow();
                                                        OrientationListener orient = OrientationHolder.sensor;
                                                        orient.stop();
                                                    } else {
                                                        locEngine.forward(message);
                                                        OrientationListener orient = OrientationHolder.sensor;
                                                        orient.start();
                                                    }
                                                    break;

                                                case 2:
                                                    GnssLocationSource gssObj = GnssLocationSource.getInstance();
                                                    if (gssObj.isAvailable()) {
                                                        locEngine.requestNow();
                                                    }
                                                    break;

                                                case 3:
                                                case 4:
                                                    // Priorities 3 and 4 always forward the message to
                                                    // the engine.
                                                    locEngine.forward(message);
                                                    break;

                                                default:
                                                    throw new IllegalArgumentException(String.format("this type %d is illegal", priority));
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Message 15 updates the record of the client found by replyTo; an
                                // unknown sender is ignored. Every key falls back to the current
                                // value, so absent keys leave a setting unchanged.
                                LocationHub hub = HubHolder.instance;
                                ClientRecord record = hub.findListener(message.replyTo);
                                if (record != null) {
                                    ClientOptions opts = record.options;
                                    int oldSpan = opts.scanSpan;
                                    opts.scanSpan = message.getData().getInt("scanSpan", opts.scanSpan);
                                    // The orientation sensor follows scanSpan crossings of 1000
                                    // ms. Example: oldSpan 0 and new 2000 with needAltitude set
                                    // starts the sensor and sets hub.pending; a new span of 500
                                    // stops it. Going from 2000 to 3000 changes neither, and
                                    // hub.pending is only ORed here, never cleared.
                                    if (opts.scanSpan < 1000) {
                                        OrientationListener orient = OrientationHolder.sensor;
                                        orient.stop();
                                    }
                                    if (opts.scanSpan > 999 && oldSpan < 1000) {
                                        if (opts.needDirect || opts.needAltitude) {
                                            OrientationListener orient = OrientationHolder.sensor;
                                            orient.wanted = opts.needDirect;
                                            orient.start();
                                        }
                                        hub.pending = hub.pending || opts.needAltitude;
                                    }
                                    opts.openGps = message.getData().getBoolean("openGPS", opts.openGps);
                                    String coorType = message.getData().getString("coorType");
                                    // Empty or missing type strings keep the old value.
                                    if (coorType != null && !coorType.equals("")) {
                                        opts.coorType = coorType;
                                    }
                                    String addrType = message.getData().getString("addrType");
                                    if (addrType != null && !addrType.equals("")) {
                                        opts.addrType = addrType;
                                    }
                                    // A client address type that differs from the global one drops
                                    // the engine's address cache.
                                    if (!GlobalConfig.addrType.equals(opts.addrType)) {
                                        LocationEngine.getInstance().addrCache = null;
                                    }
                                    opts.timeOut = message.getData().getInt("timeOut", opts.timeOut);
                                    opts.locationChangeNotify = message.getData().getBoolean("location_change_notify", opts.locationChangeNotify);
                                    opts.priority = message.getData().getInt("priority", opts.priority);
                                    if (opts.priority >= 1 && opts.priority <= 4) {
                                        GlobalConfig.priority = opts.priority;
                                    }
                                    // wifiTimeout can only decrease; the Integer.MAX_VALUE default
                                    // means an absent key never changes it.
                                    int wifiTimeout = message.getData().getInt("wifitimeout", Integer.MAX_VALUE);
                                    if (wifiTimeout < GlobalConfig.wifiTimeout) {
                                        GlobalConfig.wifiTimeout = wifiTimeout;
                                    }
                                    hub.updateGpsState();
                                }
                            }
                        } else {
                            // Message 12 removes the sender's record under hub.lock. The
                            // orientation sensor is stopped whether or not other clients remain
                            // registered, and the hub's GPS state is then refreshed.
                            LocationHub hub = HubHolder.instance;
                            synchronized (hub.lock) {
                                ClientRecord found = hub.findListener(message.replyTo);
                                if (found != null) {
                                    ((ArrayList) hub.listeners).remove(found);
                                }
                            }
                            OrientationListener orient = OrientationHolder.sensor;
                            orient.stop();
                            hub.updateGpsState();
                        }
                    } else {
                        // Message 11 registers a client; without replyTo nothing happens. A
                        // ClientRecord is built from the bundle, and its settings are merged into
                        // GlobalConfig before the duplicate check at the end.
                        LocationHub hub = HubHolder.instance;
                        if (message.replyTo != null) {
                            LocationHub.lastStartTime = System.currentTimeMillis();
                            LocationParamBuilder pb = ConfigHolder.builder;
                            ClientRecord record = new ClientRecord();
                            record.packageName = null;
                            ClientOptions opts = new ClientOptions();
                            record.options = opts;
                            record.status = 0;
                            // The Messenger is the record's identity: findListener matches later
                            // 12, 15 and 22 messages against it.
                            Messenger messenger = record.messenger = message.replyTo;
                            String packName = record.packageName = message.getData().getString("packName");
                            String prodName = opts.prodName = message.getData().getString("prodName");
                            DeviceInfoHolder.instance.getClass();
                            // Product and package names go into static DeviceInfo fields, so each
                            // registration overwrites the previous values.
                            DeviceInfo.productName = prodName;
                            DeviceInfo.packageName = packName;
                            opts.coorType = message.getData().getString("coorType");
                            opts.addrType = message.getData().getString("addrType");
                            boolean simulate = opts.simulateGps = message.getData().getBoolean("enableSimulateGps", false);
                            // This flag and the boolean flags below are ORed into GlobalConfig, so
                            // once any client turns one on, later registrations cannot turn it
                            // off.
                            GlobalConfig.simulateGps = GlobalConfig.simulateGps || simulate;
                            // The global address type is replaced by each new client's unless it
                            // is already "all".
                            if (!GlobalConfig.addrType.equals("all")) {
                                GlobalConfig.addrType = opts.addrType;
                            }
                            opts.openGps = message.getData().getBoolean("openGPS");
                            // scanSpan, timeOut and priority read as 0 when absent, unlike message
                            // 15, which keeps old values.
                            opts.scanSpan = message.getData().getInt("scanSpan");
                            opts.timeOut = message.getData().getInt("timeOut");
                            opts.priority = message.getData().getInt("priority");
                            opts.locationChangeNotify = message.getData().getBoolean("location_change_notify");
                            opts.needDirect = message.getData().getBoolean("needDirect", false);
                            opts.needAltitude = message.getData().getBoolean("isneedaltitude", false);
                            boolean newRgc = opts.needNewRgc = message.getData().getBoolean("isneednewrgc", false);
                            GlobalConfig.needNewRgc = GlobalConfig.needNewRgc || newRgc;
                            GlobalConfig.needApTag = GlobalConfig.needApTag || message.getData().getBoolean("isneedaptag", false);
                            GlobalConfig.needApTagD = GlobalConfig.needApTagD || message.getData().getBoolean("isneedaptagd", false);
                            message.getData().getFloat("autoNotifyLocSensitivity", 0.5F);
                            int wifiNum = message.getData().getInt("wfnum", GlobalConfig.wifiNum);
                            float wifiSmooth = message.getData().getFloat("wfsm", GlobalConfig.wifiSmooth);
                            int gnssMode = message.getData().getInt("gnmcon", GlobalConfig.gnssMode);
                            double gnssRange = message.getData().getDouble("gnmcrm", GlobalConfig.gnssRange);
                            int uploadFlag = message.getData().getInt("iupl", 1);
                            message.getData().getInt("ct", 10);
                            message.getData().getInt("suci", 3);
                            message.getData().getDoubleArray("cgs");
                            message.getData().getInt("ums", 1);
                            message.getData().getInt("smn", 40);
                            // An iupl of 0 or less forces uploadMode to 0; a positive value only
                            // turns an unset -1 into 1 and leaves 0 or any other value alone.
                            if (uploadFlag <= 0) {
                                GlobalConfig.uploadMode = 0;
                            } else if (GlobalConfig.uploadMode == -1) {
                                GlobalConfig.uploadMode = 1;
                            }
                            message.getData().getInt("opetco", 1);
                            // lpcsMode and onicMode can only be set to 0 here, and gnssMode and
                            // nlcsMode only to 1; other values are ignored.
                            if (message.getData().getInt("lpcs", GlobalConfig.lpcsMode) == 0) {
                                GlobalConfig.lpcsMode = 0;
                            }
                            if (gnssMode == 1) {
                                GlobalConfig.gnssMode = 1;
                            }
                            // gnssRange, wifiNum and wifiSmooth only grow, while wifiTimeout only
                            // shrinks. Example: with wifiNum 5, a client sending 8 raises it to 8
                            // and a later one sending 3 leaves 8.
                            if (gnssRange > GlobalConfig.gnssRange) {
                                GlobalConfig.gnssRange = gnssRange;
                            }
                            boolean checkPermission = message.getData().getBoolean("ischeckper", false);
                            GlobalConfig.checkPermission = GlobalConfig.checkPermission || checkPermission;
                            boolean beidouMode = message.getData().getBoolean("isEnableBeidouMode", false);
                            GlobalConfig.beidouMode = GlobalConfig.beidouMode || beidouMode;
                            if (wifiNum > GlobalConfig.wifiNum) {
                                GlobalConfig.wifiNum = wifiNum;
                            }
                            if (wifiSmooth > GlobalConfig.wifiSmooth) {
                                GlobalConfig.wifiSmooth = wifiSmooth;
                            }
                            int wifiTimeout = message.getData().getInt("wifitimeout", Integer.MAX_VALUE);
                            if (wifiTimeout < GlobalConfig.wifiTimeout) {
                                GlobalConfig.wifiTimeout = wifiTimeout;
                            }
                            int maxInterval = message.getData().getInt("autoNotifyMaxInterval", 0);
                            // The autoNotify limits are raised or kept; an absent key reads as 0
                            // and leaves a non-negative value unchanged.
                            if (maxInterval >= GlobalConfig.autoNotifyMaxInterval) {
                                GlobalConfig.autoNotifyMaxInterval = maxInterval;
                            }
                            int minDistance = message.getData().getInt("autoNotifyMinDistance", 0);
                            if (minDistance >= GlobalConfig.autoNotifyMinDistance) {
                                GlobalConfig.autoNotifyMinDistance = minDistance;
                            }
                            int minTimeInterval = message.getData().getInt("autoNotifyMinTimeInterval", 0);
                            if (minTimeInterval >= GlobalConfig.autoNotifyMinTimeInterval) {
                                GlobalConfig.autoNotifyMinTimeInterval = minTimeInterval;
                            }
                            boolean needDirect = opts.needDirect;
                            // Direction or altitude requests start the orientation sensor, with
                            // wanted set to the direction flag.
                            if (needDirect || opts.needAltitude) {
                                OrientationListener orient = OrientationHolder.sensor;
                                orient.wanted = needDirect;
                                orient.start();
                            }
                            hub.pending = hub.pending || opts.needAltitude;
                            // hpdtsMode and oldtsMode are rewritten on every registration: 1 sets
                            // them, any other present value clears them, and an absent key keeps
                            // the current value.
                            if (message.getData().getInt("hpdts", GlobalConfig.hpdtsMode) == 1) {
                                GlobalConfig.hpdtsMode = 1;
                            } else {
                                GlobalConfig.hpdtsMode = 0;
                            }
                            if (message.getData().getInt("oldts", GlobalConfig.oldtsMode) == 1) {
                                GlobalConfig.oldtsMode = 1;
                            } else {
                                GlobalConfig.oldtsMode = 0;
                            }
                            int onic = message.getData().getInt("onic", GlobalConfig.onicMode);
                            if (onic == 0) {
                                GlobalConfig.onicMode = onic;
                            }
                            int nlcs = message.getData().getInt("nlcs", GlobalConfig.nlcsMode);
                            if (nlcs == 1) {
                                GlobalConfig.nlcsMode = nlcs;
                            }
                            // These three are overwritten whenever their key is present.
                            GlobalConfig.ncsrRatio = message.getData().getFloat("ncsr", GlobalConfig.ncsrRatio);
                            GlobalConfig.cscrRatio = message.getData().getFloat("cscr", GlobalConfig.cscrRatio);
                            GlobalConfig.clsValue = message.getData().getInt("cls", GlobalConfig.clsValue);
                            int[] ocs = message.getData().getIntArray("ocs");
                            GlobalConfig.ocsFlags = ocs;
                            boolean ocsEnabled = false;
                            // A flag array enables its feature only when it has at least 18
                            // elements, or 6 for occs, and contains a 1; the array itself is
                            // stored even when shorter or null.
                            if (ocs != null && ocs.length >= 18) {
                                for (int flag : ocs) {
                                    if (flag == 1) {
                                        ocsEnabled = true;
                                        break;
                                    }
                                }
                            }
                            GlobalConfig.ocsEnabled = ocsEnabled;
                            int[] occs = message.getData().getIntArray("occs");
                            GlobalConfig.occsFlags = occs;
                            boolean occsEnabled = false;
                            if (occs != null && occs.length >= 6) {
                                for (int flag : occs) {
                                    if (flag == 1) {
                                        occsEnabled = true;
                                        break;
                                    }
                                }
                            }
                            GlobalConfig.occsEnabled = occsEnabled;
                            // topCellNumber and locStrLength become 0 when the key is absent.
                            GlobalConfig.topCellNumber = message.getData().getInt("topCellNumber");
                            GlobalConfig.locStrLength = message.getData().getInt("locStrLength");
                            message.getData().getInt("hils");
                            String bssid = message.getData().getString("connectBssid", null);
                            // The connected BSSID is passed on only when pb.settings exists.
                            if (pb.settings != null) {
                                WifiScanHolder.instance.updateConnection(null, bssid);
                            }
                            // A Messenger already registered gets reply 14 and the new record is
                            // discarded, so the old record keeps its options even though
                            // GlobalConfig has already been merged; a new one is added and gets
                            // 13. Both happen under hub.lock, which message 12 also holds.
                            synchronized (hub.lock) {
                                if (hub.findListener(messenger) != null) {
                                    record.send(14);
                                } else {
                                    ((ArrayList) hub.listeners).add(record);
                                    record.send(13);
                                }
                            }
                            hub.updateGpsState();
                        }
                    }
                }
                // Message 1 starts the engine, outside the f_2.c check.
                if (message.what == 1) {
                    engine.start();
                }
                // Message 0 initializes the service side, and its order matters to other messages:
                // the hstdata database opened here is needed by message 406, and ready, set below,
                // is needed by message 22. engine.state becomes 2 only after every step has run.
                if (message.what == 0) {
                    SdkHolder.instance.getClass();
                    new Handler();
                    DeviceInfo deviceInfo = DeviceInfoHolder.instance;
                    RegionFence.instance.initialize(com.baidu.location.f_2.b);
                    DefaultLocationStore defaults = DefaultLocation.defaults;
                    defaults.initialize();
                    defaults.start();
                    try {
                        GnssNavigationHub navHub = GnssNavigationHub.getInstance();
                        navHub.close();
                    } catch (Exception ignored) {}
                    LocationFilter.instance.init(com.baidu.location.f_2.b);
                    SensorCollector collector = SensorCollector.getInstance();
                    try {
                        // Any failure opening the database leaves it null, which makes message 406
                        // reply -1.
                        File file = new File(SensorCollector.databasePath);
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        if (file.exists()) {
                            SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(file, null);
                            collector.database = database;
                            // The column order id, hst, tt is what the cursor indices in message
                            // 406 rely on.
                            database.execSQL("CREATE TABLE IF NOT EXISTS hstdata(id Long PRIMARY KEY,hst INT,tt INT);");
                            collector.database.setVersion(1);
                        }
                    } catch (Exception e) {
                        collector.database = null;
                    }
                    GnssLocationSource gnss = GnssLocationSource.getInstance();
                    // GNSS fields are set under the source's own monitor and only when f_2.c is
                    // set; the callback holds the source weakly.
                    synchronized (gnss) {
                        if (com.baidu.location.f_2.c) {
                            Context context = gnss.context = com.baidu.location.f_2.b;
                            try {
                                gnss.locationManager = (LocationManager) context.getSystemService("location");
                            } catch (Exception ignored) {}
                            GnssCallback callback = new GnssCallback();
                            callback.ownerRef = new WeakReference<>(gnss);
                            gnss.callback = callback;
                        }
                    }
                    LocationParamBuilder pb = ConfigHolder.builder;
                    pb.initConfig();
                    pb.start(com.baidu.location.f_2.b);
                    LocationEngine locEngine = LocationEngine.getInstance();
                    // The three engine flags are set together; ready is what lets message 22
                    // proceed.
                    locEngine.started = true;
                    locEngine.stopping = false;
                    locEngine.ready = true;
                    try {
                        PrefStore prefs = PrefStore.getInstance();
                        // FirstLocAddr holds Base64 text that decodes to a time and an address
                        // joined by an underscore, the address being 11 fields joined by
                        // semicolons. Example: 1000_a;b;c;d;e;f;g;h;i;j;k gives firstLocTime 1000
                        // and an 11-field address. An extra underscore anywhere skips both, a
                        // field count other than 11 keeps the time but no address, and parse
                        // errors are swallowed.
                        String saved = prefs.getString("FirstLocAddr", null);
                        String encoded = null;
                        if (saved != null) {
                            byte[] decoded = Base64.decode(saved.getBytes(), 0);
                            String decStr = new String(decoded);
                            String[] parts = decStr.split("_");
                            if (parts.length == 2) {
                                locEngine.firstLocTime = Long.parseLong(parts[0]);
                                encoded = parts[1];
                            }
                            if (encoded != null) {
                                String[] fields = encoded.split(";");
                                if (fields.length == 11) {
                                    TextStyleBuilder addrBuilder = new TextStyleBuilder(0);
                                    addrBuilder.prefix = fields[0];
                                    addrBuilder.suffix = fields[1];
                                    addrBuilder.text = fields[2];
                                    addrBuilder.alternateText = fields[3];
                                    addrBuilder.hint = fields[4];
                                    addrBuilder.fallbackText = fields[5];
                                    addrBuilder.trailer = fields[6];
                                    addrBuilder.rootText = fields[7];
                                    addrBuilder.number = fields[8];
                                    addrBuilder.label = fields[9];
                                    addrBuilder.caption = fields[10];
                                    locEngine.firstAddr = addrBuilder.build();
                                }
                            }
                        }
                    } catch (Exception ignored) {}
                    engine.state = 2;
                }
                super.handleMessage(message);
                return;
            }

            // Mode 0: codes -3, -2 and -1 match DialogInterface.BUTTON_NEUTRAL, BUTTON_NEGATIVE
            // and BUTTON_POSITIVE. For these, obj carries the click listener, which is called with
            // the dialog from target and the code as which. Code 1 dismisses the dialog passed in
            // obj, and other codes are ignored.
            default: {
                DialogInterface.OnClickListener listener;
                switch (message.what) {
                    case -3:
                    case -2:
                    case -1:
                        listener = (DialogInterface.OnClickListener) message.obj;
                        DialogInterface dialog = (DialogInterface) target.get();
                        int which = message.what;
                        listener.onClick(dialog, which);
                        return;

                    case 1: {
                        DialogInterface dialogReal = (DialogInterface) message.obj;
                        dialogReal.dismiss();
                        return;
                    }

                    default:
                        return;
                }
            }
        }
    }
}
