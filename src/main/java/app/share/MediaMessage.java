/*
 * A single shared instance, built from a Context, opens three preference stores (shield config,
 * main config and report), keeps each store and its editor in fields, and caches further named
 * stores in a map. Report records are kept as "||"-joined JSON under "re_con": appendRecord adds
 * to it and loadRecords parses it back. Store-backed instances read the reconnect interval from
 * the report store. checkArgs reads the same fields as a media message's parts, casting them to
 * byte[], String or LikeCommand, so it only applies to an instance whose fields hold those types.
 */
package app.share;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.errors.ErrorHolder;

import app.util6.AppUtils;

import command.CommandData;

import database.SdkUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import likes.LikeCommand;

import org.json.JSONObject;

import provider.ProviderClient;

import strings.Strings;

/**
 * Shares its fields between the media-message argument checks and the SDK preference store.
 */
public final class MediaMessage {
    /**
     * Set once by getInstance and returned to every later caller.
     */
    public static MediaMessage instance;
    public Object mediaObject;
    public String title;
    public Serializable messageExt;
    public Object context;
    public int mode;
    public Object description;
    public Object shieldEditor;
    public Object thumbData;
    public Object reportPrefs;
    public Object mediaTagName;

    /**
     * Leaves all other fields at their defaults, so checkArgs on a fresh instance fails at the
     * mediaObject check unless the fields are filled first.
     */
    public MediaMessage() {
        this.mediaObject = null;
    }

    public MediaMessage(Context context) {
        SharedPreferences preferences = null;
        this.title = null;
        this.messageExt = new HashMap();
        this.context = context;
        // Only mode 1 opens local SharedPreferences files. In any other mode each PreferenceStore
        // gets null as its backing preferences.
        int mode = SdkUtil.checkMainProcess(context);
        this.mode = mode;
        int level = ErrorHolder.level;
        Bundle bundle = new Bundle();
        bundle.putString("operation", "querySharedHandler");
        // Asks the provider for a shared handler. Its "handle_platform" value becomes title, which
        // stays null if the call returns null.
        BaseBundle result = ProviderClient.call(context, "CallPreferences", bundle, "3.5.8.0", true);
        if (result != null) {
            this.title = result.getString("handle_platform");
        }
        SharedPreferences shieldPreferences = mode == 1 ? context.getSharedPreferences("leroadmshieldcfg", 0) : null;
        PreferenceStore shieldStore = new PreferenceStore(context, shieldPreferences, "leroadmshieldcfg", false, mode, null);
        this.description = shieldStore;
        this.shieldEditor = shieldStore.edit();
        // The main config file is opened locally only in mode 1 and only when no handler platform
        // was returned. The title is passed to the store as well.
        SharedPreferences configPreferences = mode == 1 && TextUtils.isEmpty(this.title) ? context.getSharedPreferences("leroadcfg", 0) : null;
        PreferenceStore configStore = new PreferenceStore(context, configPreferences, "leroadcfg", true, mode, this.title);
        this.thumbData = configStore;
        this.mediaObject = configStore.edit();
        SharedPreferences reportPreferences = mode == 1 ? context.getSharedPreferences("msre_po_rt", 0) : preferences;
        PreferenceStore reportStore = new PreferenceStore(context, reportPreferences, "msre_po_rt", false, mode, null);
        this.reportPrefs = reportStore;
        this.mediaTagName = reportStore.edit();
    }

    /**
     * A null context returns the current instance, possibly null, without creating one. The first
     * non-null context builds the instance and later contexts are ignored. The synchronized
     * modifier keeps two threads from building it twice.
     */
    public static synchronized MediaMessage getInstance(Context context) {
        if (context == null) {
            return instance;
        }
        if (instance == null) {
            instance = new MediaMessage(context);
        }
        return instance;
    }

    /**
     * Appends "||" plus the record's JSON to the stored string and commits synchronously. For
     * example, "" becomes "||{...}", and "A" becomes "A||B".
     */
    public void appendRecord(CommandData commandData) {
        SharedPreferences.Editor editor = (SharedPreferences.Editor) this.mediaTagName;
        editor.putString("re_con", Strings.concat(((PreferenceStore) this.reportPrefs).getString("re_con", ""), "||").append(CommandData.toJson(commandData)).toString());
        editor.commit();
    }

    public boolean checkArgs() {
        String str;
        String str2;
        // Thumbnail rules depend on type: type 8 needs non-empty data, types 36 and 46 allow up to
        // 131072 bytes, and type 101 allows up to 262144. Every other type allows up to 65536 but
        // may be null. Limits are inclusive, so exactly 131072 bytes passes.
        if (getType() == 8 && (this.thumbData == null || ((byte[]) this.thumbData).length == 0)) {
            str2 = "MicroMsg.SDK.WXMediaMessage";
            str = "checkArgs fail, thumbData should not be null when send emoji";
        } else if (getType() == 76 && AppUtils.isNullOrEmpty(this.title)) {
            str2 = "MicroMsg.SDK.WXMediaMessage";
            str = "checkArgs fail, Type = Music Video, but title == null";
        } else if ((getType() == 36 || getType() == 46) && (this.thumbData == null || ((byte[]) this.thumbData).length > 131072)) {
            str2 = "MicroMsg.SDK.WXMediaMessage";
            str = "checkArgs fail, thumbData should not be null or exceed 128kb";
        } else if (getType() == 101 && (this.thumbData == null || ((byte[]) this.thumbData).length > 262144)) {
            str2 = "MicroMsg.SDK.WXMediaMessage";
            str = "checkArgs fail, thumbData should not be null or exceed 256KB";
        } else if (getType() != 36 && getType() != 46 && getType() != 101 && this.thumbData != null && ((byte[]) this.thumbData).length > 65536) {
            str2 = "MicroMsg.SDK.WXMediaMessage";
            str = "checkArgs fail, thumbData is invalid";
        } else if (this.title != null && this.title.length() > 512) {
            str2 = "MicroMsg.SDK.WXMediaMessage";
            str = "checkArgs fail, title is invalid";
        } else if (this.description != null && ((String) this.description).length() > 1024) {
            str2 = "MicroMsg.SDK.WXMediaMessage";
            str = "checkArgs fail, description is invalid";
        } else if (this.mediaObject == null) {
            str2 = "MicroMsg.SDK.WXMediaMessage";
            str = "checkArgs fail, mediaObject is null";
        } else if (this.mediaTagName != null && ((String) this.mediaTagName).length() > 64) {
            str2 = "MicroMsg.SDK.WXMediaMessage";
            str = "checkArgs fail, mediaTagName is too long";
        } else if (this.context != null && ((String) this.context).length() > 2048) {
            str2 = "MicroMsg.SDK.WXMediaMessage";
            str = "checkArgs fail, messageAction is too long";
        } else if (this.messageExt == null || ((String) this.messageExt).length() <= 2048) {
            return ((LikeCommand) this.mediaObject).checkArgs();
        } else {
            str2 = "MicroMsg.SDK.WXMediaMessage";
            str = "checkArgs fail, messageExt is too long";
        }
        // Only the first failing check is logged before returning false.
        Log.e(str2, str);
        return false;
    }

    /**
     * One package name gets a default of 24 hours. Otherwise the default is 3, and a stored value
     * below 24 is raised to 24 for one specific app id and package pair. For example, a stored 5
     * returns 24 and a stored 30 returns 30.
     */
    public int getReconnectHours() {
        PreferenceStore store = (PreferenceStore) this.reportPrefs;
        Context context = (Context) this.context;
        if ("com.baidu.BaiduMap.meizu".equals(context.getPackageName())) {
            return store.getInt("re_net_hr", 24);
        }
        int i2 = store.getInt("re_net_hr", 3);
        try {
            String[] appIdAndKey = SdkUtil.getAppIdAndKey(context);
            if (appIdAndKey.length == 2 && !TextUtils.isEmpty(appIdAndKey[0]) && !TextUtils.isEmpty(appIdAndKey[1])
                    && "200080".equals(appIdAndKey[0]) && "com.baidu.BaiduMap".equals(context.getPackageName()) && i2 < 24) {
                return 24;
            }
        } catch (Throwable th) {
        }
        return i2;
    }

    /**
     * Returns null for an empty name or on any failure. Otherwise each name maps to one cached
     * PreferenceStore, created under the map's lock so concurrent callers share the same instance.
     */
    public SharedPreferences getPreferences(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            SharedPreferences sharedPreferences;
            synchronized ((HashMap) this.messageExt) {
                sharedPreferences = (SharedPreferences) ((HashMap) this.messageExt).get(str);
                if (sharedPreferences == null) {
                    SharedPreferences sharedPreferences2 = this.mode == 1 ? ((Context) this.context).getSharedPreferences(str, 0) : null;
                    PreferenceStore store = new PreferenceStore((Context) this.context, sharedPreferences2, str, false, this.mode, null);
                    ((HashMap) this.messageExt).put(str, store);
                    sharedPreferences = store;
                }
            }
            return sharedPreferences;
        } catch (Throwable th) {
            int level = ErrorHolder.level;
            return null;
        }
    }

    /**
     * Returns 0 when no media object is set, which passes every type-specific thumbnail check.
     */
    public int getType() {
        LikeCommand mediaObject = (LikeCommand) this.mediaObject;
        if (mediaObject == null) {
            return 0;
        }
        return mediaObject.type();
    }

    public ArrayList loadRecords() {
        String string = ((PreferenceStore) this.reportPrefs).getString("re_con", "");
        // Returns null rather than an empty list when nothing has been stored.
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        // The pipes are escaped because split takes a regex. Empty pieces, such as the one before
        // a leading "||", are skipped.
        for (String str : string.split("\\|\\|")) {
            if (!TextUtils.isEmpty(str)) {
                CommandData commandData = new CommandData();
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    // Keys "0" to "4" fill the five fields in order, and optString gives "" for
                    // any missing key.
                    commandData.first = jSONObject.optString("0");
                    commandData.second = jSONObject.optString("1");
                    commandData.third = jSONObject.optString("2");
                    commandData.fourth = jSONObject.optString("3");
                    commandData.fifth = jSONObject.optString("4");
                } catch (Throwable th) {
                    int level = ErrorHolder.level;
                    // A piece that is not valid JSON is dropped, and the remaining records are
                    // still returned.
                    commandData = null;
                }
                if (commandData != null) {
                    arrayList.add(commandData);
                }
            }
        }
        return arrayList;
    }
}
