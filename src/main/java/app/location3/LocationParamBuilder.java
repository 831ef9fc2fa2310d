/*
 * Assembles the query-string pieces a location request sends: the serving cell and its history, a
 * Base64 protobuf list of visible LTE and NR cells, WiFi scan lists and the connected network, and
 * SIM operator info. It drives the shared scanners held in CellScanHolder and WifiScanHolder and
 * reads limits from GlobalConfig and DefaultLocation. Calls need an order: initConfig creates
 * settings, start obtains the system services and configures the scanners, getLocationData
 * refreshes the cached cellJson that buildLocationString later reads, and stop or reset tears
 * scanning down. Most instance methods return null, false or an empty result while settings is
 * null.
 */
package app.location3;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellInfo;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import app.location4.GlobalConfig;
import app.locstate.DefaultLocation;
import sorting.RankComparator;

import com.baidu.location.pb.CellCommonValue;
import com.baidu.location.pb.CellValue;
import com.baidu.location.pb.CellValueList;
import com.baidu.location.pb.LteCellValue;
import com.baidu.location.pb.NrCellValue;
import com.tencent.bugly.proguard.g0_2;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import scan.CellScanHolder;
import scan.CellScanner;
import scan.SubscriptionUtil;
import scan.WifiScanHolder;
import scan.WifiScanner;

/**
 * Builds location parameters combining cell tower and WiFi data.
 * Manages scanner lifecycle and provides serialized parameter strings.
 *
 * <p>构建位置参数字符串 - 整合基站和 WiFi 扫描数据。
 * 同时管理扫描器生命周期并提供参数序列化。</p>
 */
public final class LocationParamBuilder {

    /** Cached Base64 encoded cell list. */
    public String cellJson;

    /** Time of the last request accepted by canRequestNow(). */
    public long lastRequestTime;

    /** Time of the last WiFi refresh attempt. */
    public long lastAttemptTime;

    /** Settings container - holds scanner configuration. */
    public MapStatusUpdateData settings;

    /** SIM card operator info. */
    public String simInfo;

    /** SIM card 2 operator info. */
    public String simInfo2;

    /** Whether the scanner limits were configured. */
    public boolean locationInitialized;

    /** Last scan time, in seconds. */
    public long lastScanTime;

    public boolean scanning;

    /** Telephony manager instance. */
    public TelephonyManager telephonyManager;

    /** Wifi manager instance. */
    public WifiManager wifiManager;

    /** Connectivity manager instance. */
    public ConnectivityManager connectivityManager;

    /** Handler on the looper of the thread that called start(). */
    public Handler handler;

    /**
     * Describes the SIM operator as "operator code|carrier name".
     * <p>从TelephonyManager提取运营商代码和名称</p>
     */
    public static String describeSimOperator(TelephonyManager telephonyManager) {
        // The result has the form 'code|name' with the '|' present every time; either side can be
        // empty, so an unreadable SIM gives just '|'.
        StringBuffer stringbuffer = new StringBuffer();
        String s = telephonyManager.getSimOperator();
        // An operator code shorter than 5 characters is dropped, so '1234' yields an empty code
        // while '12345' is kept as is.
        if (TextUtils.isEmpty(s) || s.length() < 5)
            s = "";
        String s1 = telephonyManager.getSimOperatorName();
        String s2 = "";
        if (!TextUtils.isEmpty(s1)) {
            // Names containing characters from the three CJK ranges in the pattern are mapped to a
            // fixed lowercase code by substring, and a CJK name matching none of the five
            // substrings leaves s2 empty; a name without such characters is passed through
            // unchanged, e.g. 'Carrier X' gives '12345|Carrier X'.
            if (s1.matches(".*[\u4E00-\u9FA5\u3400-\u4DBF\uF900-\uFAFF]+.*")) {
                // The substrings are tested in order and the first match wins, so a name
                // containing two of them takes the earlier code.
                if (s1.contains("\u79fb\u52a8"))
                    s2 = "cmcc";
                else
                if (s1.contains("\u8054\u901a"))
                    s2 = "unicom";
                else
                if (s1.contains("\u7535\u4fe1"))
                    s2 = "ctcc";
                else
                if (s1.contains("\u5e7f\u7535"))
                    s2 = "cbn";
                else
                if (s1.contains("\u94c1\u901a"))
                    s2 = "tietong";
            } else
                s2 = s1;
        }
        return stringbuffer.append(s).append("|").append(s2).toString();
    }

    /**
     * Returns whether the maximum or the average age of the first 16 scan results,
     * multiplied by 1000, exceeds the threshold.
     */
    public static boolean isScanOutdated(ScanSnapshot snapshot, long threshold) {
        // now is in microseconds since boot, the same base as ScanResult.timestamp; if the clock
        // call throws, now stays 0 and the method returns false.
        long now = 0L;
        try {
            now = SystemClock.elapsedRealtimeNanos() / 1000L;
        } catch (Error | Exception e) {
        }
        boolean timeValid = now > 0L;
        if (timeValid) {
            List results = snapshot.results;
            if (results != null && results.size() != 0) {
                int size = results.size();
                // Only the first 16 results are examined, whatever the list length.
                if (size > 16) {
                    size = 16;
                }
                long totalAge = 0L;
                long maxAge = 0L;
                for (int i = 0; i < size; i++) {
                    // Null entries and entries whose level is 0 add nothing to the ages.
                    if (results.get(i) != null && ((ScanResult) results.get(i)).level != 0 && timeValid) {
                        long age = 0L;
                        try {
                            // The microsecond difference divided by 1,000,000 gives whole seconds,
                            // so an entry seen 7.4 s ago counts as 7.
                            age = (now - ((ScanResult) results.get(i)).timestamp) / 1000000L;
                        } catch (Exception | Error e) {
                        }
                        totalAge += age;
                        if (age > maxAge) {
                            maxAge = age;
                        }
                    }
                }
                // The divisor is the capped list size, skipped entries included, not the number of
                // ages summed: ages 3 and 9 plus one skipped entry give 12 / 3 = 4.
                long averageAge = totalAge / size;
                // Ages are seconds, so multiplying by 1000 compares them with a millisecond
                // threshold: with threshold 5000, a maximum age of 6 gives 6000 > 5000 and the
                // scan counts as outdated.
                return maxAge * 1000L > threshold || averageAge * 1000L > threshold;
            }
        }
        // A null or empty result list and an unavailable clock all report not outdated.
        return false;
    }

    /**
     * Returns the average age of the first 16 scan results without the oldest one,
     * or the oldest age when only one result counts.
     */
    public static long getAverageScanAge(ScanSnapshot snapshot) {
        // snapshot.size() decides whether any work is done, while the loop length comes from
        // results.size(), capped at 16 as in isScanOutdated.
        int count = snapshot.size();
        List results = snapshot.results;
        if (count != 0) {
            long now = 0L;
            try {
                now = SystemClock.elapsedRealtimeNanos() / 1000L;
            } catch (Error | Exception e) {
            }
            boolean timeValid = now > 0L;
            if (timeValid) {
                int size = results.size();
                if (size > 16) {
                    size = 16;
                }
                long counted = 0L;
                long maxAge = 0L;
                long totalAge = 0L;
                for (int i = 0; i < size; i++) {
                    if (results.get(i) != null && ((ScanResult) results.get(i)).level != 0 && timeValid) {
                        long age = 0L;
                        try {
                            age = (now - ((ScanResult) results.get(i)).timestamp) / 1000000L;
                        } catch (Exception | Error e) {
                        }
                        totalAge += age;
                        // counted tracks only the entries whose age entered totalAge, so skipped
                        // entries do not lower the average here.
                        counted += 1L;
                        if (age > maxAge) {
                            maxAge = age;
                        }
                    }
                }
                // Dropping the single oldest age keeps one stale entry from skewing the result:
                // ages 2, 3 and 10 give counted 3, total 15 and (15 - 10) / 2 = 2; with one
                // counted entry its own age is returned.
                return counted > 1L ? (totalAge - maxAge) / (counted - 1L) : maxAge;
            }
        }
        // An empty snapshot or a failing clock call gives 0.
        return 0L;
    }

    /**
     * Initializes settings with default values and registers listener.
     * <p>初始化设置对象并注册配置变更监听器</p>
     */
    public final synchronized void initConfig() {
        // Defaults are applied only on the first call, so later calls keep any changes made to the
        // scan flags; active starts false.
        if (settings == null) {
            settings = new MapStatusUpdateData();
            settings.cellScanEnabled = true;
            settings.wifiScanEnabled = true;
            settings.active = false;
        }
        try {
            // A new listener is built on each call and stored in a static field of
            // MapStatusUpdateData, so the latest call replaces it for every instance; an exception
            // while building it is swallowed.
            g0_2 listener = new g0_2(this);
            if (settings != null)
                MapStatusUpdateData.listener = listener;
            return;
        }
        catch (Exception exception) {

        }
    }

    /**
     * Obtains the system services, loads the SIM info and configures the scanners.
     */
    public final synchronized void start(Context context) {
        // initConfig must run first; without settings this call does nothing and the managers stay
        // null.
        if (settings == null) return;
        try {
            // The strings are the Context service names for telephony, WiFi and connectivity;
            // getSystemService returns null for a service it cannot provide, which the null checks
            // in the WiFi and cell methods cover.
            telephonyManager = (TelephonyManager) context.getSystemService("phone");
            wifiManager = (WifiManager) context.getSystemService("wifi");
            connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            // SIM info is read before the scanners are set up so simInfo and simInfo2 are ready
            // for buildLocationString; loadSimInfo only loads when both are still null.
            loadSimInfo(context);
            // new Handler() needs a Looper on the calling thread and throws otherwise, so handler
            // stays null when start runs on a thread without one.
            if (Looper.myLooper() != null)
                handler = new Handler();
            // prepare runs before configureScanIntervals and the scanner fields below; an
            // exception anywhere in this block is caught and leaves the remaining steps undone.
            settings.prepare();
            configureScanIntervals();
            CellScanner cellscanner = CellScanHolder.instance;
            cellscanner.active = true;
            settings.getClass();
            // Math.max(30, 29) evaluates to 30 seconds.
            cellscanner.intervalSeconds = Math.max(30, 29);
            settings.getClass();
            cellscanner.useLbs = false;
            ArrayList arraylist = new ArrayList();
            // A new empty list is handed over together with the Context, after the scanner fields
            // are in place.
            settings.attachContext(context, arraylist);
        } catch (Exception e) {

        }
    }

    /**
     * Requests a new WiFi scan while scanning is active and WiFi scanning is enabled.
     */
    public final void refreshWifiScan() {
        // Nothing happens until settings.active is true, and stop sets it back to false.
        if (settings != null && settings.active && settings.wifiScanEnabled) {
            WifiScanner localwifiscanner = WifiScanHolder.instance;
            // l1 is fixed at 0, so the size test passes every time and a scan is requested when
            // the scanner's lastRequestTime is non-zero or when currentTimeMillis has moved past
            // its lastScanTime.
            long l1 = 0;
            if (localwifiscanner.wifiManager != null && l1 < 2147483647L && (l1 != localwifiscanner.lastRequestTime || System.currentTimeMillis() - localwifiscanner.lastScanTime > l1)) {
                localwifiscanner.requestScan();
            }
            // lastRequestTime is set to 0 after each pass, so on the next call the first half of
            // the test is false and only the elapsed-time half decides.
            localwifiscanner.lastRequestTime = l1;
        }
    }

    /**
     * Accepts at most one request per 5 seconds and then checks whether
     * a WiFi refresh produced newer scan results.
     */
    public final boolean canRequestNow() {
        long now = System.currentTimeMillis();
        long elapsed = now - lastRequestTime;
        // A negative elapsed time from a clock change, or a first call with lastRequestTime 0, is
        // accepted; a call 3000 ms after the last accepted one is rejected, while one 6000 ms
        // later passes.
        if (elapsed > 0 && elapsed <= 5000) {
            return false;
        }
        // The time is stored before the WiFi check, so the 5-second window starts even when
        // shouldRefreshWifi returns false.
        lastRequestTime = now;
        return shouldRefreshWifi();
    }

    /**
     * Triggers a WiFi scan when the cached scan is old enough and no attempt was made
     * in the last 2 seconds. Returns true if the scan time moved forward.
     */
    public final boolean shouldRefreshWifi() {
        long now = System.currentTimeMillis();
        // Without settings wifiAge is 0, making sinceWifi the whole wall-clock time, which is
        // large and positive.
        long wifiAge = settings != null ? WifiScanHolder.instance.lastScanTime : 0;
        long sinceWifi = now - wifiAge;
        // A refresh is considered when the WiFi scan time lies in the future, or when it is at
        // least 25 s old and this builder's lastScanTime (seconds, hence * 1000) is over 5 s old;
        // since 25000 already exceeds 5000 and 10000, the other two sinceWifi tests never reject
        // once the 25-second test passes.
        if (sinceWifi <= 0
                || sinceWifi > 5000 && now - lastScanTime * 1000L > 5000 && sinceWifi >= 25000
                && (!isMobileConnected() || sinceWifi > 10000)) {
            long sinceAttempt = System.currentTimeMillis() - lastAttemptTime;
            // Attempts closer than 2000 ms apart are dropped; a negative difference after a clock
            // change counts as long enough.
            if (sinceAttempt < 0 || sinceAttempt > 2000) {
                // The attempt time is recorded before the scan request, even when scanMode 4 skips
                // the request.
                lastAttemptTime = System.currentTimeMillis();
                // scanMode 4 turns off WiFi scanning here, as it does in buildConnectedWifiParam,
                // getScanResults and buildWifiScanList via getScanResults.
                if (GlobalConfig.scanMode != 4) {
                    refreshWifiScan();
                }
                // True only if the scanner's lastScanTime moved forward between reading wifiAge
                // above and this test; a scan that finishes after this call returns still yields
                // false here.
                if (settings != null
                        && WifiScanHolder.instance.lastScanTime - wifiAge > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns whether the network of type 1 (WiFi) is connected.
     */
    public final boolean isMobileConnected() {
        try {
            // Type 1 is ConnectivityManager.TYPE_WIFI; a null NetworkInfo raises a
            // NullPointerException that the catch turns into false.
            return connectivityManager != null
                    ? connectivityManager.getNetworkInfo(1).isConnected()
                    : false;
        } catch (Exception | Error e) {
            return false;
        }
    }

    /**
     * Returns "&wifio=1" when WiFi is enabled or scanning is always available.
     */
    public final String getWifiStatusParam() {
        String result = "";
        if (wifiManager != null) {
            try {
                // isScanAlwaysAvailable is missing on older platform levels, and the
                // NoSuchMethodError catch keeps that case returning an empty string.
                if (wifiManager.isWifiEnabled() || wifiManager.isScanAlwaysAvailable()) {
                    result = "&wifio=1";
                }
            } catch (NoSuchMethodError e) {
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Builds the parameter string of the connected WiFi network:
     * BSSID, RSSI, SSID and gateway.
     */
    public final String buildConnectedWifiParam() {
        // Returns null without settings, with scanMode 4, or when there is no usable connected
        // network.
        if (settings == null) return null;
        if (GlobalConfig.scanMode == 4) {
            return null;
        }
        settings.getClass();
        WifiScanner scanner = WifiScanHolder.instance;
        scanner.getClass();
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append("&wf=");
        WifiInfo wifiinfo = scanner.getWifiInfo();
        // BSSID of the current connection as given by the scanner; colons are removed below, so
        // 'aa:bb:cc:dd:ee:ff' becomes 'aabbccddeeff'.
        String s2 = scanner.getBssid(wifiinfo, null);
        String s3 = null;
        String s4 = null;
        int i = -1;
        if (wifiinfo != null && s2 != null) {
            s3 = s2.replace(":", "");
            i = wifiinfo.getRssi();
            s4 = scanner.getGateway();
            // RSSI is sent as a positive magnitude: -55 becomes 55.
            if (i < 0) {
                i = -i;
            }
        }
        // A connection is used only with a BSSID, a magnitude below 100 and a BSSID different from
        // the single literal value listed here; an RSSI of -105 becomes 105 and is rejected.
        boolean validConnection = s3 != null && i < 100 && !"020000000000".equals(s3);
        if (validConnection) {
            stringbuffer.append(s3);
            stringbuffer.append(";");
            stringbuffer.append(i + ";");
            String s5 = wifiinfo.getSSID();
            // Only '&' is replaced with '_', so an SSID containing ';' is appended unchanged.
            boolean specialChar = s5 != null && (s5.contains("&") || s5.contains(";"));
            stringbuffer.append(specialChar ? s5.replace("&", "_") : s5);
            // wf_n=1 marks the single entry as the connected one, giving a string like
            // '&wf=aabbccddeeff;55;Home&wf_n=1', followed by wf_gw when a gateway is known.
            stringbuffer.append("&wf_n=1");
            if (s4 != null) {
                stringbuffer.append("&wf_gw=");
                stringbuffer.append(s4);
            }
            return stringbuffer.toString();
        }
        return null;
    }

    /**
     * Builds a "bssid,ssid,level;" list of the sorted scan results,
     * limited by the DefaultLocation settings.
     */
    public final String buildWifiScanList() {
        // A wifiListEnabled of 0 in DefaultLocation turns the list off.
        if (DefaultLocation.defaults.wifiListEnabled == 0) return null;
        ScanSnapshot snapshot = getScanResults();
        // A null snapshot or one without results gives null rather than an empty string.
        if (snapshot == null || snapshot.size() < 1) return null;
        ArrayList<ScanResult> validResults = new ArrayList<ScanResult>();
        for (ScanResult entry : (List<ScanResult>) snapshot.results) {
            // Entries without a BSSID or with level 0 are dropped before sorting, so they never
            // take one of the wifiMaxCount slots.
            if (entry != null && entry.level != 0 && entry.BSSID != null) {
                validResults.add(entry);
            }
        }
        // RankComparator(15) decides the order, and takeCount keeps the first entries of that
        // order.
        Collections.sort(validResults, new RankComparator(15));
        int actualCount = validResults.size();
        // A wifiMaxCount of 0 or less produces an empty string rather than null.
        int takeCount = Math.min(DefaultLocation.defaults.wifiMaxCount, actualCount);
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < takeCount; i++) {
            String bssid = validResults.get(i).BSSID.replace(":", "");
            String ssid = validResults.get(i).SSID;
            // SSIDs are cut to ssidMaxLength characters before separators are replaced, so the
            // limit counts the original characters.
            if (ssid != null && ssid.length() > DefaultLocation.defaults.ssidMaxLength) {
                ssid = ssid.substring(0, DefaultLocation.defaults.ssidMaxLength);
            }
            // '&' and ';' become '_' so they cannot end the parameter or the entry early; a ','
            // inside an SSID is kept.
            if (ssid != null && (ssid.contains("&") || ssid.contains(";"))) {
                ssid = ssid.replace("&", "_").replace(";", "_");
            }
            int level = validResults.get(i).level;
            if (level < 0) level = -level;
            // Example entry: BSSID 'aa:bb:cc:dd:ee:ff', SSID 'Cafe', level -62 gives
            // 'aabbccddeeff,Cafe,62;'; a null SSID is written as the text 'null' by string
            // concatenation.
            String entry = bssid + "," + ssid + "," + level;
            result.append(entry);
            result.append(";");
        }
        return result.toString();
    }

    /**
     * Returns a copy of the cached WiFi scan results, or fresh results from the
     * WifiManager when there is no usable cached scan.
     */
    public final ScanSnapshot getScanResults() {
        // An empty snapshot instead of null lets callers call size() on the result directly.
        if (settings == null || GlobalConfig.scanMode == 4) {
            return new ScanSnapshot(null, 0L);
        }
        settings.getClass();
        WifiScanner wifiscanner = WifiScanHolder.instance;
        ScanSnapshot localwifiscanresult = null;
        // The cached snapshot is read under the scanner's lock so a concurrent update cannot swap
        // it mid-read; only its results reference and startTime are taken into the new snapshot.
        synchronized (wifiscanner.lock) {
            ScanSnapshot snapshot = wifiscanner.cachedResult;
            if (snapshot != null) {
                localwifiscanresult = new ScanSnapshot(snapshot.results, snapshot.startTime);
            }
        }
        // When the copy reports isExpired() it is returned as is; otherwise the manager's current
        // results are fetched and stamped with the scanner's lastScanTime.
        if (localwifiscanresult != null && localwifiscanresult.isExpired()) {
            return localwifiscanresult;
        }
        try {
            WifiManager manager = wifiscanner.wifiManager;
            if (manager != null) {
                return new ScanSnapshot(
                        manager.getScanResults(),
                        wifiscanner.lastScanTime);
            }
            return new ScanSnapshot(null, 0L);
        } catch (Exception localException) {
            // If fetching throws, the cached copy is returned, which is null when no cache
            // existed.
            return localwifiscanresult;
        }
    }

    /**
     * Sets the cell count and WiFi scan interval limits once.
     * <p>设置基站和 WiFi 扫描器的限制值（仅一次）</p>
     */
    public final void configureScanIntervals() {
        // locationInitialized makes this run once per instance; reset does not clear it, so a
        // later start keeps the limits already set.
        if (settings != null && !locationInitialized) {
            CellScanHolder.instance.cellCount.set(100);
            settings.getClass();
            WifiScanHolder.instance.scanIntervalMs.set(2000);
            locationInitialized = true;
            return;
        }
    }

    /**
     * Stops cell and WiFi scanning and releases their listeners and receivers.
     */
    public final void stop() {
        if (settings != null) {
            // Cell teardown runs only while the scanner is listening, and listening is cleared
            // afterwards even if a step threw.
            if (settings.cellScanEnabled && CellScanHolder.instance.listening) {
                try {
                    CellScanner cellscanner = CellScanHolder.instance;
                    if (cellscanner.phoneStateListener != null && cellscanner.telephony != null) {
                        // LISTEN_NONE unregisters the phone state listener before the references
                        // are dropped; clearing them first would leave the system delivering
                        // callbacks to the old listener with no way to remove it.
                        cellscanner.telephony.listen(cellscanner.phoneStateListener, PhoneStateListener.LISTEN_NONE);
                    }
                    cellscanner.phoneStateListener = null;
                    cellscanner.telephony = null;
                    cellscanner.lastCellLocation = null;
                    cellscanner.lastSignalStrength = null;
                    if (cellscanner.historyList != null) {
                        cellscanner.historyList.clear();
                        cellscanner.historyList = null;
                    }
                    // stopScan is called only for an active scanner; start marks the shared cell
                    // scanner active.
                    if (cellscanner.active) {
                        cellscanner.stopScan();
                    }
                } catch (Exception e) {
                }
                CellScanHolder.instance.listening = false;
            }
            if (settings.wifiScanEnabled) {
                WifiScanner wifiscanner = WifiScanHolder.instance;
                // unregisterReceiver throws for a receiver that is not registered, hence the
                // registered check and the catch; receiver, manager and flag are reset whether or
                // not unregistering succeeded.
                if (wifiscanner.registered) {
                    try {
                        wifiscanner.context.unregisterReceiver(wifiscanner.receiver);
                        // timestampToken, later sent as wf_vt, returns to 0 only when
                        // unregistering succeeded.
                        wifiscanner.timestampToken = 0L;
                    } catch (Exception localException2) {
                    }
                    wifiscanner.receiver = null;
                    wifiscanner.wifiManager = null;
                    wifiscanner.registered = false;
                }
            }
            // With active false, refreshWifiScan stops requesting scans until active is set again.
            settings.active = false;
        }
    }

    /**
     * Stops scanning and clears the system services and the SIM info.
     */
    public final synchronized void reset() {
        // stop runs first, while the managers are still set; connectivityManager, handler and
        // settings are left as they are.
        stop();
        telephonyManager = null;
        wifiManager = null;
        // Clearing both SIM strings lets the next loadSimInfo read them again, since it only runs
        // when both are null.
        simInfo = null;
        simInfo2 = null;
    }

    /**
     * Reads SIM card info from telephony subscriptions (API 29+).
     * <p>读取SIM卡信息</p>
     */
    public final void loadSimInfo(Context context) {
        // Loads at most once: after either SIM string is set, later calls do nothing until reset
        // clears both.
        if (context != null && simInfo == null && simInfo2 == null) {
            try {
                SubscriptionManager subscriptionmanager = (SubscriptionManager) context.getSystemService("telephony_subscription_service");
                TelephonyManager telephonymanager = (TelephonyManager) context.getSystemService("phone");
                // Below platform level 29 nothing is loaded and both strings stay null.
                if (subscriptionmanager != null && telephonymanager != null && Build.VERSION.SDK_INT >= 29) {
                    int[] sim1Ids = SubscriptionUtil.getSimSubIds(subscriptionmanager);
                    int[] dataSubIds = SubscriptionUtil.getDataSubIds(subscriptionmanager);
                    int i = -1;
                    // The first id of each array is used; -1 stands for no id and fails
                    // isValidSubscriptionId, leaving that string null.
                    int k = sim1Ids != null && sim1Ids.length > 0 ? sim1Ids[0] : -1;
                    if (dataSubIds != null && dataSubIds.length > 0) {
                        i = dataSubIds[0];
                    }
                    if (SubscriptionManager.isValidSubscriptionId(k)) {
                        // createForSubscriptionId gives a TelephonyManager bound to that
                        // subscription, so describeSimOperator reads its operator instead of the
                        // default one.
                        TelephonyManager telephonymanager1 = telephonymanager.createForSubscriptionId(k);
                        if (telephonymanager1 != null) {
                            simInfo = describeSimOperator(telephonymanager1);
                        }
                    }
                    // simInfo2 describes the first data subscription, which can be the same
                    // subscription as simInfo.
                    if (SubscriptionManager.isValidSubscriptionId(i)) {
                        TelephonyManager telephonymanager2 = telephonymanager.createForSubscriptionId(i);
                        if (telephonymanager2 != null) {
                            simInfo2 = describeSimOperator(telephonymanager2);
                        }
                    }
                }
            } catch (Exception localException) {
            }
        }
    }

    /**
     * Returns whether the cell scanner has data ready.
     */
    public final boolean isCellDataReady() {
        // False while settings is null, whatever the scanner state.
        return settings != null ? CellScanHolder.instance.ready : false;
    }

    /**
     * Refreshes the encoded cell list and returns the current cell location info.
     */
    public final synchronized LocationInfo getLocationData() {
        if (settings == null) return null;
        CellScanner cellscanner = CellScanHolder.instance;
        // The cell timeout is set to 1000 on every call before the list is read.
        cellscanner.cellTimeout.set(1000);
        if (telephonyManager != null) {
            try {
                settings.getClass();
                List cellinfolist;
                // Only the reference is taken under the scanner's monitor; buildCellParams
                // iterates the list after the lock is released.
                synchronized (cellscanner) {
                    cellinfolist = cellscanner.cellInfoList;
                }
                // Throwables are swallowed, so a failure keeps the previous cellJson while a null
                // result clears it; this method holds the builder's monitor, the same one
                // buildLocationString takes to read cellJson.
                cellJson = buildCellParams(cellinfolist, GlobalConfig.cellFlag, GlobalConfig.cellFilter, GlobalConfig.useFilter, GlobalConfig.cellMaxCount, GlobalConfig.fieldFilter, GlobalConfig.applyFieldFilter);
            } catch (Throwable ignored) {}
        }
        // The LocationInfo comes from settings and is built even when telephonyManager is null and
        // cellJson was not refreshed.
        LocationInfo locationInfo = settings.buildLocationInfo();
        int cellCount = DefaultLocation.defaults.cellListCount;
        return locationInfo;
    }

    /**
     * Encodes the LTE and NR cells as a Base64 protobuf cell list.
     * The filter arrays decide which fields are written.
     */
    public final String buildCellParams(List cellInfoList, int mode, int[] filter,
                                   boolean useFilter, int maxCount,
                                   int[] fieldFilter, boolean applyFieldFilter) {
        List recordsToEncode = null;
        // Encoding runs only when the mode argument or DefaultLocation.cellMode is 1; otherwise
        // null is returned and cellInfoList is never touched.
        if (mode == 1 || DefaultLocation.defaults.cellMode == 1) {
            // The per-type filter array applies only when useFilter is set and
            // DefaultLocation.cellMode is not 1; with cellMode 1 every available field is written.
            boolean doFilter = DefaultLocation.defaults.cellMode != 1
                    && useFilter;
            ArrayList normalized = new ArrayList();
            for (Object obj : cellInfoList) {
                CellInfo cellInfo = (CellInfo) obj;
                Object v = null;
                if (cellInfo instanceof CellInfoLte) {
                    LteRecord rec = new LteRecord();
                    // Every numeric field starts at Integer.MAX_VALUE, the value the encoder below
                    // treats as absent; Android reports unavailable cell values with the same
                    // number, so unreported fields stay unset.
                    rec.ci = Integer.MAX_VALUE;
                    rec.pci = Integer.MAX_VALUE;
                    rec.tac = Integer.MAX_VALUE;
                    rec.earfcn = Integer.MAX_VALUE;
                    rec.bandwidth = Integer.MAX_VALUE;
                    rec.rssi = Integer.MAX_VALUE;
                    rec.rsrp = Integer.MAX_VALUE;
                    rec.rsrq = Integer.MAX_VALUE;
                    rec.rssnr = Integer.MAX_VALUE;
                    rec.cqi = Integer.MAX_VALUE;
                    rec.timingAdvance = Integer.MAX_VALUE;
                    CellInfoLte lteInfo = (CellInfoLte) cellInfo;
                    CellIdentityLte lteIdentity = lteInfo.getCellIdentity();
                    CellSignalStrengthLte lteSignal = lteInfo.getCellSignalStrength();
                    // cellType 3 marks an LTE record and 6 an NR record in the common part of the
                    // encoding.
                    rec.cellType = 3;
                    if (lteInfo.isRegistered()) {
                        rec.registered = 1;
                    }
                    rec.ci = lteIdentity.getCi();
                    rec.pci = lteIdentity.getPci();
                    rec.tac = lteIdentity.getTac();
                    rec.timingAdvance = lteSignal.getTimingAdvance();
                    rec.mcc = lteIdentity.getMccString();
                    rec.mnc = lteIdentity.getMncString();
                    rec.connectionStatus = lteInfo.getCellConnectionStatus();
                    rec.bandwidth = lteIdentity.getBandwidth();
                    rec.earfcn = lteIdentity.getEarfcn();
                    // getRssi exists from platform level 29, so older devices leave rssi at the
                    // sentinel.
                    if (Build.VERSION.SDK_INT >= 29) {
                        rec.rssi = Math.abs(lteSignal.getRssi());
                    }
                    // Signal strengths are stored as magnitudes, e.g. an RSRP of -98 becomes 98;
                    // Math.abs leaves the MAX_VALUE sentinel unchanged, so unavailable values are
                    // still skipped.
                    rec.rsrp = Math.abs(lteSignal.getRsrp());
                    Math.abs(lteSignal.getRsrp());
                    rec.rsrq = lteSignal.getRsrq();
                    int rssnr = lteSignal.getRssnr();
                    // The fallback applies only to the registered cell, because the
                    // TelephonyManager's SignalStrength describes the serving cell.
                    if (rssnr == Integer.MAX_VALUE && lteInfo.isRegistered()) {
                        // Fall back to the hidden SignalStrength.getLteRssnr() of the registered cell
                        int reflectedRssnr = Integer.MAX_VALUE;
                        try {
                            TelephonyManager tm = telephonyManager;
                            if (tm != null) {
                                SignalStrength ss = tm.getSignalStrength();
                                String tag = GlobalConfig.tag;
                                Method method = ss.getClass().getDeclaredMethod("getLteRssnr");
                                if (!method.isAccessible()) {
                                    method.setAccessible(true);
                                }
                                reflectedRssnr = (Integer) method.invoke(ss);
                            }
                        } catch (Exception e) {
                        }
                        // Any reflection failure keeps the sentinel, so rssnr is then left out of
                        // the encoding.
                        rssnr = reflectedRssnr;
                    }
                    rec.rssnr = rssnr;
                    rec.cqi = lteSignal.getCqi();
                    try {
                        // Both branches turn the cell's boot-clock timestamp into wall-clock time:
                        // with elapsedRealtime 100000 ms and a cell timestamp of 98000 ms the cell
                        // is 2000 ms old, and timestamp becomes currentTimeMillis minus 2000;
                        // level 30 added getTimestampMillis, older levels use the nanosecond
                        // getTimeStamp.
                        if (Build.VERSION.SDK_INT >= 30) {
                            long l2 = SystemClock.elapsedRealtime() - lteInfo.getTimestampMillis();
                            rec.timestamp = System.currentTimeMillis() - l2;
                        } else {
                            long l2 = (SystemClock.elapsedRealtimeNanos() - lteInfo.getTimeStamp()) / 1000000L;
                            rec.timestamp = System.currentTimeMillis() - l2;
                        }
                    } catch (Error e) {
                        // An Error such as a missing method falls back to the current wall-clock
                        // time.
                        rec.timestamp = System.currentTimeMillis();
                    }
                    v = rec;
                } else if (Build.VERSION.SDK_INT >= 29 && cellInfo instanceof CellInfoNr) {
                    NrRecord nrRecord = new NrRecord();
                    nrRecord.nci = Long.MAX_VALUE;
                    nrRecord.pci = Integer.MAX_VALUE;
                    nrRecord.tac = Integer.MAX_VALUE;
                    nrRecord.nrarfcn = Integer.MAX_VALUE;
                    nrRecord.ssRsrp = Integer.MAX_VALUE;
                    nrRecord.ssRsrq = Integer.MAX_VALUE;
                    nrRecord.ssSinr = Integer.MAX_VALUE;
                    nrRecord.csiRsrp = Integer.MAX_VALUE;
                    nrRecord.csiRsrq = Integer.MAX_VALUE;
                    nrRecord.csiSinr = Integer.MAX_VALUE;
                    // A failed cast leaves cellIdentityNr null, so the identity fields keep their
                    // sentinels and type, MCC and MNC are not set here.
                    CellIdentityNr cellIdentityNr = null;
                    try {
                        cellIdentityNr = (CellIdentityNr) ((CellInfoNr) cellInfo).getCellIdentity();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    CellSignalStrengthNr nrss = (CellSignalStrengthNr) ((CellInfoNr) cellInfo).getCellSignalStrength();
                    if (cellIdentityNr != null) {
                        nrRecord.cellType = 6;
                        nrRecord.mcc = cellIdentityNr.getMccString();
                        nrRecord.mnc = cellIdentityNr.getMncString();
                        nrRecord.nci = cellIdentityNr.getNci();
                        nrRecord.pci = cellIdentityNr.getPci();
                        nrRecord.tac = cellIdentityNr.getTac();
                        // A failed getHwTac call keeps MAX_VALUE, so the toString parse below
                        // still runs.
                        if (nrRecord.tac == Integer.MAX_VALUE) {
                            // Some vendors expose the TAC through a hidden getHwTac()
                            int tac;
                            try {
                                String tag = GlobalConfig.tag;
                                Method method = cellIdentityNr.getClass().getDeclaredMethod("getHwTac");
                                if (!method.isAccessible()) {
                                    method.setAccessible(true);
                                }
                                tac = (Integer) method.invoke(cellIdentityNr);
                            } catch (Throwable e) {
                                tac = Integer.MAX_VALUE;
                            }
                            nrRecord.tac = tac;
                        }
                        if (nrRecord.tac == Integer.MAX_VALUE) {
                            // Last resort: parse "mNrTac=" from the identity's toString()
                            int tac = -1;
                            try {
                                String text = cellIdentityNr.toString();
                                if (text != null && text.contains("mNrTac")) {
                                    text = text.replace(" ", "");
                                    // Spaces are stripped first, so 'mNrTac = 4660}' becomes
                                    // 'mNrTac=4660}' and the lazy group captures '4660'; if other
                                    // text sits before the closing brace, the group holds it too
                                    // and parseInt fails.
                                    Pattern pattern = Pattern.compile("mNrTac=(.+?)\\}");
                                    Matcher matcher = pattern.matcher(text);
                                    // Each match overwrites tac and a parse failure resets it to
                                    // -1, so the last match decides.
                                    while (matcher.find()) {
                                        if (matcher.groupCount() < 1) continue;
                                        String value = matcher.group(1);
                                        try {
                                            tac = Integer.parseInt(value);
                                        } catch (Throwable e) {
                                            tac = -1;
                                            continue;
                                        }
                                    }
                                }
                                // Unlike MAX_VALUE, -1 passes the sentinel test below, so it is
                                // encoded when no match parsed.
                                nrRecord.tac = tac;
                            } catch (Throwable e) {
                            }
                        }
                        // nrarfcn is read only when an identity exists; otherwise it keeps the
                        // sentinel.
                        nrRecord.nrarfcn = cellIdentityNr.getNrarfcn();
                    }
                    // Registration and connection status come from the CellInfo itself, so they
                    // are set even without an identity.
                    if (cellInfo.isRegistered()) {
                        nrRecord.registered = 1;
                    }
                    nrRecord.connectionStatus = cellInfo.getCellConnectionStatus();
                    // RSRP and RSRQ follow the same magnitude rule as LTE, e.g. -85 becomes 85;
                    // SINR values keep their sign since they can be either positive or negative.
                    nrRecord.ssRsrp = Math.abs(nrss.getSsRsrp());
                    Math.abs(nrss.getSsRsrp());
                    nrRecord.ssRsrq = Math.abs(nrss.getSsRsrq());
                    nrRecord.ssSinr = nrss.getSsSinr();
                    nrRecord.csiRsrp = Math.abs(nrss.getCsiRsrp());
                    nrRecord.csiRsrq = Math.abs(nrss.getCsiRsrq());
                    nrRecord.csiSinr = nrss.getCsiSinr();
                    try {
                        if (Build.VERSION.SDK_INT >= 30) {
                            long l2 = SystemClock.elapsedRealtime() - cellInfo.getTimestampMillis();
                            nrRecord.timestamp = System.currentTimeMillis() - l2;
                        } else {
                            long l2 = (SystemClock.elapsedRealtimeNanos()
                                    - cellInfo.getTimeStamp()) / 1000000L;
                            nrRecord.timestamp = System.currentTimeMillis() - l2;
                        }
                    } catch (Error e) {
                        nrRecord.timestamp = System.currentTimeMillis();
                    }
                    v = nrRecord;
                }
                if (v != null) {
                    normalized.add(v);
                }
            }
            // Sorting and the maxCount cut apply only with two or more records; a single record is
            // encoded whatever maxCount is, and no records give null.
            if (normalized.isEmpty()) {
                recordsToEncode = null;
            } else if (normalized.size() == 1) {
                recordsToEncode = normalized;
            } else {
                // RankComparator(16) orders the records in place; a negative maxCount means no
                // limit, so maxCount -1 with 7 records keeps 7 and maxCount 3 keeps the first 3.
                Collections.sort(normalized.subList(0, normalized.size()), new RankComparator(16));
                int totalCount = normalized.size();
                int batchSize = maxCount >= 0 ? Math.min(normalized.size(), maxCount) : totalCount;
                // subList is a view on normalized, so recordsToEncode follows the sorted order.
                recordsToEncode = normalized.subList(0, batchSize);
            }
            if (recordsToEncode == null || recordsToEncode.size() == 0) return null;
            CellValueList cellList = new CellValueList();
            for (Object t : recordsToEncode) {
                CellValue cellValue = new CellValue();
                CellCommonValue common = new CellCommonValue();
                // fieldFilter slots 0 to 5 gate type, MCC, MNC, registration, timestamp and
                // connection status; without applyFieldFilter all of them are written.
                if (!applyFieldFilter || fieldFilter[0] == 1) {
                    common.setCellType(((CellRecord) t).cellType);
                }
                String mccStr = ((CellRecord) t).mcc;
                if (mccStr != null && (!applyFieldFilter || fieldFilter[1] == 1)) {
                    gf.a_2 tmpValue;
                    try {
                        // MCC and MNC are passed as UTF-8 bytes and skipped when null; Java
                        // requires every platform to support UTF-8, so the RuntimeException branch
                        // is not expected to run.
                        tmpValue = new gf.a_2(mccStr.getBytes("UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        throw new RuntimeException("UTF-8 not supported?");
                    }
                    common.setMcc(tmpValue);
                }
                String mncStr = ((CellRecord) t).mnc;
                if (mncStr != null && (!applyFieldFilter || fieldFilter[2] == 1)) {
                    gf.a_2 tmpValue;
                    try {
                        tmpValue = new gf.a_2(mncStr.getBytes("UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        throw new RuntimeException("UTF-8 not supported?");
                    }
                    common.setMnc(tmpValue);
                }
                if (!applyFieldFilter || fieldFilter[3] == 1) {
                    common.setRegistered(((CellRecord) t).registered);
                }
                if (!applyFieldFilter || fieldFilter[4] == 1) {
                    common.setTimestamp(((CellRecord) t).timestamp);
                }
                // Connection status is skipped when it holds the MAX_VALUE sentinel, like the
                // numeric fields below.
                if (((CellRecord) t).connectionStatus != Integer.MAX_VALUE
                        && (!applyFieldFilter || fieldFilter[5] == 1)) {
                    common.setCellconnectionstatus(((CellRecord) t).connectionStatus);
                }
                cellValue.setCellCommonValue(common);
                // filter slots 0 to 2 (cell id, PCI, TAC) are shared by LTE and NR, 3 to 10 are
                // LTE-only and 11 to 17 NR-only, so with doFilter set the array needs 18 entries
                // once an NR cell is encoded.
                if (t instanceof LteRecord) {
                    LteCellValue lteRecord = new LteCellValue();
                    int i = ((LteRecord) t).ci;
                    if (i != Integer.MAX_VALUE && (!doFilter || filter[0] == 1)) {
                        lteRecord.setCi(i);
                    }
                    i = ((LteRecord) t).pci;
                    if (i != Integer.MAX_VALUE && (!doFilter || filter[1] == 1)) {
                        lteRecord.setPci(i);
                    }
                    i = ((LteRecord) t).tac;
                    if (i != Integer.MAX_VALUE && (!doFilter || filter[2] == 1)) {
                        lteRecord.setTac(i);
                    }
                    i = ((LteRecord) t).earfcn;
                    if (i != Integer.MAX_VALUE && (!doFilter || filter[3] == 1)) {
                        lteRecord.setEarfcn(i);
                    }
                    i = ((LteRecord) t).bandwidth;
                    if (i != Integer.MAX_VALUE && (!doFilter || filter[4] == 1)) {
                        lteRecord.setBandwidth(i);
                    }
                    i = ((LteRecord) t).rssi;
                    if (i != Integer.MAX_VALUE && (!doFilter || filter[5] == 1)) {
                        lteRecord.setRssi(i);
                    }
                    i = ((LteRecord) t).rsrp;
                    if (i != Integer.MAX_VALUE && (!doFilter || filter[6] == 1)) {
                        lteRecord.setRsrp(i);
                    }
                    i = ((LteRecord) t).rsrq;
                    if (i != Integer.MAX_VALUE && (!doFilter || filter[7] == 1)) {
                        lteRecord.setRsrq(i);
                    }
                    i = ((LteRecord) t).rssnr;
                    if (i != Integer.MAX_VALUE && (!doFilter || filter[8] == 1)) {
                        lteRecord.setRssnr(i);
                    }
                    i = ((LteRecord) t).cqi;
                    if (i != Integer.MAX_VALUE && (!doFilter || filter[9] == 1)) {
                        lteRecord.setCqi(i);
                    }
                    i = ((LteRecord) t).timingAdvance;
                    if (i != Integer.MAX_VALUE && (!doFilter || filter[10] == 1)) {
                        lteRecord.setTimingadvance(i);
                    }
                    cellValue.setLteCellValue(lteRecord);
                } else if (t instanceof NrRecord) {
                    NrCellValue nrValue = new NrCellValue();
                    // The NR cell id is a long, so its sentinel is Long.MAX_VALUE rather than the
                    // int one.
                    long cl = ((NrRecord) t).nci;
                    if (cl != Long.MAX_VALUE && (!doFilter || filter[0] == 1)) {
                        nrValue.setCi(cl);
                    }
                    int i = ((NrRecord) t).pci;
                    if (i != Integer.MAX_VALUE && (!doFilter || filter[1] == 1)) {
                        nrValue.setPci(i);
                    }
                    i = ((NrRecord) t).tac;
                    if (i != Integer.MAX_VALUE && (!doFilter || filter[2] == 1)) {
                        nrValue.setTac(i);
                    }
                    i = ((NrRecord) t).nrarfcn;
                    if (i != Integer.MAX_VALUE && (!doFilter || filter[11] == 1)) {
                        nrValue.setNrarfcn(i);
                    }
                    i = ((NrRecord) t).ssRsrp;
                    if (i != Integer.MAX_VALUE && (!doFilter || filter[12] == 1)) {
                        nrValue.setSsrsrp(i);
                    }
                    i = ((NrRecord) t).ssRsrq;
                    if (i != Integer.MAX_VALUE && (!doFilter || filter[13] == 1)) {
                        nrValue.setSsrsrq(i);
                    }
                    i = ((NrRecord) t).ssSinr;
                    if (i != Integer.MAX_VALUE && (!doFilter || filter[14] == 1)) {
                        nrValue.setSssinr(i);
                    }
                    i = ((NrRecord) t).csiRsrp;
                    if (i != Integer.MAX_VALUE && (!doFilter || filter[15] == 1)) {
                        nrValue.setCsirsrp(i);
                    }
                    i = ((NrRecord) t).csiRsrq;
                    if (i != Integer.MAX_VALUE && (!doFilter || filter[16] == 1)) {
                        nrValue.setCsirsrq(i);
                    }
                    i = ((NrRecord) t).csiSinr;
                    if (i != Integer.MAX_VALUE && (!doFilter || filter[17] == 1)) {
                        nrValue.setCsisinr(i);
                    }
                    cellValue.setNrCellValue(nrValue);
                }
                cellList.addCellValue(cellValue);
            }
            // Flag 0 is Base64.DEFAULT, which inserts line breaks into long output;
            // buildLocationString strips the '\n' characters before sending.
            return Base64.encodeToString(cellList.toByteArray(), 0);
        }
        // Reached when neither mode nor DefaultLocation.cellMode selects encoding.
        return null;
    }

    /**
     * Builds the WiFi scan parameters: up to maxCount entries in "&wf=", further entries
     * up to totalMax in "&wf2=", the connected network's position, 802.11mc responders,
     * scan ages and scan timing. A few SSIDs of other networks are added at random.
     */
    public final String buildWifiParams(int maxCount, boolean withAges, ScanSnapshot snapshot, int totalMax) {
        // gateway is filled only when a connected network is known, and is appended as wf_gw at
        // the end.
        String gateway = null;
        if (settings != null) {
            WifiScanner wifiscanner = WifiScanHolder.instance;
            if (snapshot != null) {
                List scanResults = snapshot.results;
                // Null settings, a null snapshot or an empty snapshot all give null.
                if (snapshot.size() >= 1) {
                    try {
                        // A new Random per call drives the optional SSID sampling in the loop.
                        Random random = new Random();
                        StringBuffer stringbuffer = new StringBuffer(512);
                        ArrayList<Long> ageList = new ArrayList<Long>();
                        WifiInfo wifiinfo = wifiscanner.getWifiInfo();
                        String rawBssid = wifiscanner.getBssid(wifiinfo, null);
                        String connectedBssid;
                        int rssi;
                        // Without a connection connectedBssid is null and rssi -1, which leaves
                        // out wf_rs and the connected SSID; an RSSI of -60 is stored as 60.
                        if (wifiinfo != null && rawBssid != null) {
                            connectedBssid = rawBssid.replace(":", "");
                            rssi = wifiinfo.getRssi();
                            gateway = wifiscanner.getGateway();
                            if (rssi < 0) {
                                rssi = -rssi;
                            }
                        } else {
                            connectedBssid = null;
                            rssi = -1;
                        }
                        long now = 0L;
                        try {
                            now = SystemClock.elapsedRealtimeNanos() / 1000L;
                        } catch (Error e) {
                        }
                        // Ages are collected only when the clock works and the caller asked for
                        // them; otherwise maxAge stays 0 and wf_ut is never written.
                        boolean trackAges = now > 0L && withAges;
                        int size = scanResults.size();
                        boolean hasExtra = false;
                        // Only the first maxCount results go into wf; the rest become wf2 entries
                        // only when totalMax is larger than maxCount, so 30 results with maxCount
                        // 20 and totalMax 25 set hasExtra.
                        if (size > maxCount) {
                            size = maxCount;
                            hasExtra = maxCount < totalMax;
                        }
                        boolean firstWifi = true;
                        StringBuffer mcResponders = null;
                        long maxAge = 0L;
                        int visited = 0;
                        // 0: no random SSID added yet, 1: one added, 2: two added
                        int ssidState = 0;
                        // connectedIndex is the 1-based position of the connected network among
                        // written entries, 0 when it is absent, and becomes wf_n.
                        int connectedIndex = 0;
                        int appended = 0;
                        for (int i = 0; i < size; i++) {
                            // visited counts every examined position, skipped ones included, and
                            // carries into the extra loop for the totalMax cut.
                            visited++;
                            if (scanResults.get(i) == null || ((ScanResult) scanResults.get(i)).level == 0) {
                                continue;
                            }
                            ScanResult result = (ScanResult) scanResults.get(i);
                            if (trackAges) {
                                long age;
                                try {
                                    // Age in whole seconds from the microsecond boot clock; one
                                    // age is added per non-skipped result, in scan order.
                                    age = (now - result.timestamp) / 1000000L;
                                } catch (Exception e) {
                                    age = 0L;
                                }
                                ageList.add(Long.valueOf(age));
                                if (age > maxAge) {
                                    maxAge = age;
                                }
                            }
                            try {
                                // wf_mc lists the 0-based list positions i of 802.11mc responders,
                                // skipped entries counted, e.g. '0|4|'; a Throwable from the
                                // method on older platforms is caught.
                                if (result.is80211mcResponder()) {
                                    if (mcResponders == null) {
                                        mcResponders = new StringBuffer();
                                    }
                                    mcResponders.append(i);
                                    mcResponders.append("|");
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            // '&wf=' precedes the first entry and '|' separates later ones, as in
                            // '&wf=aabbccddeeff;60;|112233445566;71;'.
                            if (firstWifi) {
                                stringbuffer.append("&wf=");
                                firstWifi = false;
                            } else {
                                stringbuffer.append("|");
                            }
                            String bssid = result.BSSID;
                            if (bssid != null) {
                                String plainBssid = bssid.replace(":", "");
                                stringbuffer.append(plainBssid);
                                int level = result.level;
                                if (level < 0) {
                                    level = -level;
                                }
                                // A fixed locale keeps the number format independent of the device
                                // locale; the trailing ';' leaves room for an optional SSID after
                                // the level.
                                stringbuffer.append(String.format(Locale.CHINA, ";%d;", Integer.valueOf(level)));
                                appended++;
                                // The connected network always gets its SSID, encoded by
                                // WifiScanner.encodeSsid, and its capabilities set
                                // connectedEncrypted: any 'wpa' or 'wep' substring, ignoring case,
                                // such as '[WPA2-PSK-CCMP]', counts as encrypted.
                                if (connectedBssid != null && connectedBssid.equals(plainBssid)) {
                                    String capabilities = result.capabilities;
                                    snapshot.connectedEncrypted = !TextUtils.isEmpty(capabilities)
                                            && Pattern.compile("wpa|wep", Pattern.CASE_INSENSITIVE).matcher(capabilities).find();
                                    connectedIndex = appended;
                                    stringbuffer.append(WifiScanner.encodeSsid(result.SSID));
                                    WifiScanner.encodeSsid(result.SSID);
                                } else if (ssidState == 0) {
                                    try {
                                        if (random.nextInt(10) == 2
                                                && result.SSID != null
                                                && result.SSID.length() < 30) {
                                            stringbuffer.append(WifiScanner.encodeSsid(result.SSID));
                                            WifiScanner.encodeSsid(result.SSID);
                                            ssidState = 1;
                                        }
                                    } catch (Exception e) {
                                    }
                                } else if (ssidState == 1) {
                                    try {
                                        if (random.nextInt(20) == 1
                                                && result.SSID != null
                                                && result.SSID.length() < 30) {
                                            stringbuffer.append(WifiScanner.encodeSsid(result.SSID));
                                            WifiScanner.encodeSsid(result.SSID);
                                            ssidState = 2;
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }
                        // The extra loop resumes at index maxCount and writes '&wf2=' entries,
                        // stopping after the written entry that brings visited to totalMax;
                        // maxCount 20 and totalMax 25 allow about five more positions.
                        if (hasExtra) {
                            boolean firstExtra = true;
                            for (; size < scanResults.size(); size++) {
                                visited++;
                                if (scanResults.get(size) != null && ((ScanResult) scanResults.get(size)).level != 0) {
                                    if (firstExtra) {
                                        stringbuffer.append("&wf2=");
                                        firstExtra = false;
                                    } else {
                                        stringbuffer.append("|");
                                    }
                                    String bssid = ((ScanResult) scanResults.get(size)).BSSID;
                                    if (bssid != null) {
                                        stringbuffer.append(bssid.replace(":", ""));
                                        int level = ((ScanResult) scanResults.get(size)).level;
                                        if (level < 0) {
                                            level = -level;
                                        }
                                        stringbuffer.append(String.format(Locale.CHINA, ";%d;", Integer.valueOf(level)));
                                    }
                                    if (visited >= totalMax) {
                                        break;
                                    }
                                }
                            }
                        }
                        // No entry written in the first maxCount positions means null, even if wf2
                        // entries were added.
                        if (firstWifi) {
                            return null;
                        }
                        // wf_n is written every time, 0 when the connected network is not among
                        // the entries.
                        stringbuffer.append("&wf_n=" + connectedIndex);
                        if (mcResponders != null) {
                            stringbuffer.append("&wf_mc=");
                            stringbuffer.append(mcResponders.toString());
                        }
                        if (connectedBssid != null && rssi != -1) {
                            stringbuffer.append("&wf_rs=" + rssi);
                        }
                        // wf_ut is written only when some age exceeds 10 s and the first age is
                        // positive: the first age is absolute and later ones are differences from
                        // it, with a zero difference left empty, so ages 12, 12 and 15 give
                        // '&wf_ut=12||3|'.
                        if (maxAge > 10L && ageList.size() > 0 && ((Long) ageList.get(0)).longValue() > 0L) {
                            StringBuffer buf = new StringBuffer(128);
                            buf.append("&wf_ut=");
                            long base = ((Long) ageList.get(0)).longValue();
                            int cnt = ageList.size();
                            int idx2 = 0;
                            boolean first = true;
                            while (idx2 < cnt) {
                                Long val = (Long) ageList.get(idx2);
                                idx2++;
                                if (first) {
                                    buf.append(val.longValue());
                                    first = false;
                                } else {
                                    long diff = val.longValue() - base;
                                    if (diff != 0L)
                                        buf.append("" + diff);
                                }
                                buf.append("|");
                            }
                            stringbuffer.append(buf.toString());
                        }
                        // Scan start and end times come from the snapshot, and wf_vt from the
                        // scanner's timestampToken, which stop resets to 0.
                        stringbuffer.append("&wf_st=");
                        stringbuffer.append(snapshot.startTime);
                        stringbuffer.append("&wf_et=");
                        stringbuffer.append(snapshot.endTime);
                        stringbuffer.append("&wf_vt=");
                        stringbuffer.append(wifiscanner.timestampToken);
                        // hasConnected is set on the caller's snapshot as a side effect, next to
                        // connectedEncrypted set in the loop; wf_en reports 1 or 0.
                        if (connectedIndex > 0) {
                            snapshot.hasConnected = true;
                            stringbuffer.append("&wf_en=");
                            stringbuffer.append(snapshot.connectedEncrypted ? 1 : 0);
                        }
                        if (gateway != null) {
                            stringbuffer.append("&wf_gw=");
                            stringbuffer.append(gateway);
                        }
                        return stringbuffer.toString();
                    } catch (Exception | Error e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Builds WiFi scan parameters with up to maxCount entries, the position of the
     * given BSSID, further entries up to encryptedCount and the scan ages.
     * The extra fields are left out when forceEncrypted is set.
     */
    public final String buildWifiParamsLegacy(ScanSnapshot snapshot, int maxCount,
                                           String bssid, boolean forceEncrypted,
                                           int encryptedCount) {
        if (settings == null) return null;
        WifiScanner localwifiscanner = WifiScanHolder.instance;
        localwifiscanner.getClass();
        // An empty snapshot gives null; the result list is read without taking the scanner's lock.
        int count = snapshot.size();
        List scanResults = snapshot.results;
        if (count < 1) {
            return null;
        }
        ArrayList<Long> ageList = new ArrayList<Long>();
        long scanTime = 0L;
        try {
            scanTime = SystemClock.elapsedRealtimeNanos() / 1000L;
        } catch (Error localError) {
        }
        boolean timeValid = false;
        if (scanTime > 0L) {
            timeValid = true;
        }
        StringBuffer stringbuffer = new StringBuffer(512);
        int len = scanResults.size();
        boolean firstWifi = true;
        long maxAge = 0L;
        int idx = 0;
        int connectedIndex = 0;
        // idx counts written entries, and because the break comes after the check, maxCount + 1
        // entries are written: maxCount 3 writes four.
        for (int i = 0; i < len; i++) {
            if (scanResults.get(i) != null && ((ScanResult) scanResults.get(i)).level != 0) {
                idx++;
                if (firstWifi) {
                    stringbuffer.append("&wf=");
                    firstWifi = false;
                } else {
                    stringbuffer.append("|");
                }
                String ka = ((ScanResult) scanResults.get(i)).BSSID.replace(":", "");
                stringbuffer.append(ka);
                // bssid must be given without colons to match, since entries are compared after
                // their colons are removed.
                if (bssid != null && ka.equals(bssid)) {
                    connectedIndex = idx;
                }
                int level = ((ScanResult) scanResults.get(i)).level;
                if (level < 0) {
                    level = -level;
                }
                stringbuffer.append(String.format(Locale.CHINA, ";%d;", Integer.valueOf(level)));
                if (timeValid) {
                    long age;
                    try {
                        age = (scanTime - ((ScanResult) scanResults.get(i)).timestamp) / 1000000L;
                    } catch (Throwable localThrowable) {
                        age = 0L;
                    }
                    ageList.add(Long.valueOf(age));
                    if (age > maxAge) {
                        maxAge = age;
                    }
                }
                if (idx > maxCount) {
                    break;
                }
            }
        }
        // With forceEncrypted only the wf entries are returned, and a list with no usable entries
        // yields an empty string instead of null.
        if (!forceEncrypted) {
            if (connectedIndex > 0) {
                stringbuffer.append("&wf_n=");
                stringbuffer.append(connectedIndex);
            }
            // The wf2 loop runs only when the main loop stopped early and encryptedCount exceeds
            // maxCount + 1; it starts at list position idx and stops after position
            // encryptedCount.
            if (idx > maxCount && encryptedCount > maxCount + 1) {
                for (int i = idx; i < len; i++) {
                    if (i == idx) {
                        stringbuffer.append("&wf2=");
                    } else {
                        stringbuffer.append("|");
                    }
                    String ka = ((ScanResult) scanResults.get(i)).BSSID.replace(":", "");
                    stringbuffer.append(ka);
                    int level = ((ScanResult) scanResults.get(i)).level;
                    if (level < 0) {
                        level = -level;
                    }
                    stringbuffer.append(String.format(Locale.CHINA, ";%d;", Integer.valueOf(level)));
                    if (i >= encryptedCount) {
                        break;
                    }
                }
            }
            if (firstWifi) {
                return null;
            }
            // Same age encoding as in buildWifiParams: ages 15 and 18 give '&wf_ut=15|3|'.
            if (maxAge > 10L && ageList.size() > 0 && ((Long) ageList.get(0)).longValue() > 0L) {
                StringBuffer buf = new StringBuffer(128);
                buf.append("&wf_ut=");
                long base = ((Long) ageList.get(0)).longValue();
                int cnt = ageList.size();
                int idx2 = 0;
                boolean first = true;
                while (idx2 < cnt) {
                    Long val = (Long) ageList.get(idx2);
                    idx2++;
                    if (first) {
                        buf.append(val.longValue());
                        first = false;
                    } else {
                        long diff = val.longValue() - base;
                        if (diff != 0L)
                            buf.append("" + diff);
                    }
                    buf.append("|");
                }
                stringbuffer.append(buf.toString());
            }
        }
        return stringbuffer.toString();
    }

    /**
     * Builds the cell parameter string: current cell, cell history, encoded
     * cell list and SIM info.
     */
    public final String buildLocationString(LocationInfo info) {
        // Returns null only without settings; the string joins the cell part, the encoded cell
        // list and the SIM info in that order.
        if (settings == null) return null;
        StringBuilder locParams = new StringBuilder();
        settings.getClass();
        CellScanner cellscanner = CellScanHolder.instance;
        cellscanner.getClass();
        String cellPart = null;
        {
            // Without info the whole cell part, history included, is left out.
            boolean valid = info != null;
            if (valid) {
                StringBuffer stringbuffer = new StringBuffer(128);
                stringbuffer.append("&nw=");
                stringbuffer.append(info.networkType);
                Locale locale1 = Locale.CHINA;
                // cl holds MCC, MNC, LAC and cell id separated by '|', e.g.
                // '&cl=1|2|4321|12345&cl_s=60'.
                stringbuffer.append(String.format(locale1, "&cl=%d|%d|%d|%d&cl_s=%d", info.mcc, info.mnc, info.lac, Long.valueOf(info.cellId), info.signal));
                // Both bounds must differ from the MAX_VALUE sentinel; each is divided by 14400
                // and printed with six decimals, maximum first, so 1728000 gives 120.000000.
                boolean validSignal = info.minSignal < Integer.MAX_VALUE && info.maxSignal < Integer.MAX_VALUE;
                if (validSignal) {
                    stringbuffer.append(String.format(locale1, "&cdmall=%.6f|%.6f", Double.valueOf(info.maxSignal / 14400.0), Double.valueOf(info.minSignal / 14400.0)));
                }
                stringbuffer.append("&cl_t=");
                stringbuffer.append(info.timestamp);
                stringbuffer.append("&cl_api=");
                stringbuffer.append(info.age);
                stringbuffer.append("&clp=");
                stringbuffer.append(info.sampleCount);
                if (info.label != null) {
                    stringbuffer.append("&clnrs=");
                    stringbuffer.append(info.label);
                }
                if (info.bestAccuracy != Integer.MAX_VALUE) {
                    stringbuffer.append("&cl_cs=");
                    stringbuffer.append(info.bestAccuracy);
                }
                try {
                    // Each history entry writes only the MCC, MNC, LAC and cell id that differ
                    // from the current cell, leaving equal ones empty, then its age in seconds:
                    // same MCC and MNC, LAC 4321, cell id 99, seen 30 s ago gives '||4321|99|30;';
                    // an exception here keeps what was written so far.
                    if (cellscanner.historyList != null && cellscanner.historyList.size() > 0) {
                        int historySize = cellscanner.historyList.size();
                        stringbuffer.append("&clt=");
                        for (int i = 0; i < historySize; i++) {
                            LocationInfo previous = (LocationInfo) cellscanner.historyList.get(i);
                            if (previous != null) {
                                if (previous.mcc != info.mcc) {
                                    stringbuffer.append(previous.mcc);
                                }
                                stringbuffer.append("|");
                                if (previous.mnc != info.mnc) {
                                    stringbuffer.append(previous.mnc);
                                }
                                stringbuffer.append("|");
                                if (previous.lac != info.lac) {
                                    stringbuffer.append(previous.lac);
                                }
                                stringbuffer.append("|");
                                if (previous.cellId != info.cellId) {
                                    stringbuffer.append(previous.cellId);
                                }
                                stringbuffer.append("|");
                                stringbuffer.append((System.currentTimeMillis() - previous.timestamp) / 1000L);
                                stringbuffer.append(";");
                            }
                        }
                    }
                } catch (Exception e) {
                }
                // cellSeq wraps to 0 once above 100 and is combined with the protocol version
                // shifted into the high bits: cellSeq 5 with version 2 gives 5 + 512 = 517.
                if (cellscanner.cellSeq > 100) {
                    cellscanner.cellSeq = 0;
                }
                stringbuffer.append("&cs=" + (cellscanner.cellSeq + (CellScanner.protocolVersion << 8)));
                // carrier is appended raw, with no parameter name added here.
                if (info.carrier != null) {
                    stringbuffer.append(info.carrier);
                }
                cellPart = stringbuffer.toString();
            }
        }
        locParams.append(cellPart).append("&cl_list=");
        String cachedJson;
        // cellJson is read under this builder's monitor, the one getLocationData holds while
        // replacing it, and the line breaks that Base64.DEFAULT inserts are removed.
        synchronized (this) {
            cachedJson = (cellJson == null || cellJson.length() == 0)
                    ? null
                    : cellJson.replace("\n", "");
        }
        locParams.append(cachedJson);
        StringBuffer simSb = new StringBuffer();
        // The SIM strings come from loadSimInfo as 'code|name' and are added only when non-empty.
        if (!TextUtils.isEmpty(simInfo)) {
            simSb.append("&sim_info=");
            simSb.append(simInfo);
        }
        if (!TextUtils.isEmpty(simInfo2)) {
            simSb.append("&sim_info2=");
            simSb.append(simInfo2);
        }
        locParams.append(simSb.toString());
        return locParams.toString();
    }
}
