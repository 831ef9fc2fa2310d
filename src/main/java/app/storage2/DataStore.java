/*
 * Bundles several unrelated helpers behind one class. These are a lazily created singleton holding
 * a SQLite helper for share.db, a transactional delete, insert and batched read on that database,
 * and a double-checked Room database for chat.db. It also provides a system-settings lookup from
 * encoded keys, an HTTP GET helper and an OpenID reader that goes through a content provider. The
 * SQLite methods synchronize on the instance and depend on getInstance having created dbHelper
 * first. The media extractor and future callback methods only throw.
 */
package app.storage2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.cardview.widget.CardView;

import base.AppContextProvider;
import app.net.FetchResponse;

import openid.OpenIdHelper;
import openid.OpenIdValue;

import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;

import fun.calrovel.app.db.ChatDb;

import openid.OpenIdResult;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import androidx.camera.core.impl.utils.futures.FutureCallback;

import lookup.Resolver;

import sharedb.ShareDbHelper;

import openid.IdSupplier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public final class DataStore implements Resolver, ExtractorOutput, IdSupplier, FutureCallback {
    /**
     * Set only inside getInstance, together with dbHelper, so dbHelper stays null until that first
     * call.
     */
    public static DataStore instance = null;
    public static ShareDbHelper dbHelper = null;
    public static DataStore helper = null;

    /**
     * Connects eagerly, so connection failures surface here as IOException. The caller receives
     * the connected HttpURLConnection wrapped in a FetchResponse.
     */
    public static FetchResponse openConnection(String str) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(str).openConnection();
        connection.setRequestMethod("GET");
        connection.connect();
        return new FetchResponse(0, connection);
    }

    /**
     * Class-level synchronization means only one DataStore and one ShareDbHelper are created, even
     * when the first calls race.
     */
    public static synchronized DataStore getInstance() {
        if (instance == null) {
            DataStore dataStore = new DataStore();
            dbHelper = new ShareDbHelper(AppContextProvider.getContext(), "share.db", null, 1, 3);
            instance = dataStore;
        }
        return instance;
    }

    // Input "1&&name" reads a string system setting, "2&&name" an int system setting.
    @Override
    public final Object resolve(String str) {
        Object value;
        try {
            if (!TextUtils.isEmpty(str)) {
                // A key must split into exactly two parts. For example, "2&&screen_brightness"
                // gives type 2 and name screen_brightness, while "1&&a&&b" splits into three parts
                // and yields null.
                String[] split = str.split("&&");
                if (split.length == 2) {
                    String type = split[0];
                    String name = split[1];
                    if ("1".equals(type)) {
                        try {
                            value = Settings.System.getString(AppContextProvider.getContext().getContentResolver(), name);
                        } catch (Throwable e) {
                            // A failed string read becomes an empty string, whereas a malformed
                            // key or an unknown type yields null.
                            value = "";
                        }
                    } else if ("2".equals(type)) {
                        int i;
                        try {
                            i = Settings.System.getInt(AppContextProvider.getContext().getContentResolver(), name);
                        } catch (Settings.SettingNotFoundException e) {
                            // A missing int setting is reported as -1. Other failures fall to the
                            // outer catch and give null.
                            i = -1;
                        }
                        value = i;
                    } else {
                        value = null;
                    }
                } else {
                    value = null;
                }
            } else {
                value = null;
            }
        } catch (Throwable e) {
            value = null;
        }
        return value;
    }

    /**
     * Deletes each listed id from the given table inside one transaction, so a throw partway rolls
     * back the deletions already made. Ids are matched against the Id column through their
     * String.valueOf form. getInstance must already have run so that dbHelper exists.
     */
    public final synchronized void deleteByIds(String str, ArrayList arrayList) {
        SQLiteDatabase database = null;
        try {
            database = dbHelper.getWritableDatabase();
            database.beginTransaction();
            for (int i = 0; i < arrayList.size(); i++) {
                database.delete(str, "Id=?", new String[]{String.valueOf(arrayList.get(i))});
            }
            database.setTransactionSuccessful();
        } catch (Throwable e) {
            if (database == null) {
                return;
            }
        }
        // Reached on success and also after a failure once the database was opened, so the
        // transaction gets closed. Without setTransactionSuccessful, closing it rolls the work
        // back.
        try {
            database.endTransaction();
        } catch (Throwable e) {
        }
    }

    /**
     * Double-checked creation of the Room database. The unlocked read covers the common case, and
     * the second read under the lock stops two threads from each building chat.db. A schema
     * downgrade wipes and recreates the database instead of failing.
     */
    public final ChatDb getChatDb() {
        ChatDb chatDb = ChatDb.instance;
        if (chatDb == null) {
            ChatDb chatDb2;
            synchronized (this) {
                chatDb2 = ChatDb.instance;
                if (chatDb2 == null) {
                    RoomDatabase.Builder builder = Room.databaseBuilder(AppContextProvider.getContext(), ChatDb.class, "chat.db");
                    builder.fallbackToDestructiveMigrationOnDowngrade();
                    RoomDatabase database = builder.build();
                    ChatDb.instance = (ChatDb) database;
                    chatDb2 = (ChatDb) database;
                }
            }
            return chatDb2;
        }
        return chatDb;
    }

    /**
     * Stores the JSON text as one row in the _json column of the stats table. Null input is
     * ignored, and failures drop the row without reporting.
     */
    public final synchronized void insertStats(JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        SQLiteDatabase database = null;
        try {
            database = dbHelper.getWritableDatabase();
            database.beginTransaction();
            ContentValues contentValues = new ContentValues();
            contentValues.put("_json", jSONObject.toString());
            database.insert("stats", null, contentValues);
            database.setTransactionSuccessful();
        } catch (Throwable e) {
            // Ending the transaction without marking it successful discards the partial insert.
            try {
                if (database != null) {
                    database.endTransaction();
                }
                return;
            } catch (Throwable e1) {
                return;
            }
        }
        try {
            database.endTransaction();
        } catch (Throwable e) {
        }
    }

    /**
     * Reads rows of the given table in cursor order. Each row's JSON (column 1) goes into the
     * result, and its integer id (column 0) goes into arrayList without duplicates. When z is
     * true, d caps the batch size in bytes: with d = 100 and 90 bytes already collected, a 20-byte
     * row ends the loop because 110 > 100.
     */
    public final synchronized JSONArray queryStats(String str, ArrayList arrayList, double d, boolean z) throws JSONException {
        JSONArray jSONArray = new JSONArray();
        Cursor cursor = null;
        SQLiteDatabase database = null;
        try {
            database = dbHelper.getWritableDatabase();
            database.beginTransaction();
            cursor = database.query(str, null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                int i = cursor.getInt(0);
                String string = cursor.getString(1);
                // Stop once the batch would exceed the size limit.
                if (z && jSONArray.toString().getBytes().length + string.getBytes().length > d) {
                    break;
                }
                jSONArray.put(new JSONObject(string));
                if (!arrayList.contains(i)) {
                    arrayList.add(Integer.valueOf(i));
                }
            }
            database.setTransactionSuccessful();
        } catch (JSONException e) {
            boolean closed = true;
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable e1) {
                    closed = false;
                }
            }
            if (closed && database != null) {
                try {
                    database.endTransaction();
                } catch (Throwable e1) {
                }
            }
            throw e;
        } catch (Throwable e) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable e1) {
                    return jSONArray;
                }
            }
            if (database != null) {
                try {
                    database.endTransaction();
                } catch (Throwable e1) {
                }
            }
            return jSONArray;
        }
        try {
            cursor.close();
        } catch (Throwable e) {
            return jSONArray;
        }
        try {
            database.endTransaction();
        } catch (Throwable e) {
        }
        return jSONArray;
    }

    /**
     * Extractor output callbacks are not supported here and throw whenever they are called.
     */
    @Override
    public final void seekMap(SeekMap seekData) {
        throw new UnsupportedOperationException();
    }

    public final void applyCardPadding(CardView cardView, float f) {
        // CardView hands the new maximum elevation to its background drawable and, with compat
        // padding, pads itself for the shadow (whole pixels, rounded up).
        cardView.setMaxCardElevation(f);
    }

    // Reads the OpenID from the Flyme provider, using the cached value while it is still valid.
    @Override
    public final String k(Context context) {
        if (context == null) {
            return null;
        }
        Context application;
        try {
            // The reflected ActivityThread.currentApplication method is looked up once and cached
            // in OpenIdHelper.c. Invoking it statically with no arguments yields the process's
            // Application; an exception leaves application null, and the method returns null.
            if (OpenIdHelper.c == null) {
                (OpenIdHelper.c = Class.forName("android.app.ActivityThread").getMethod("currentApplication", null))
                        .setAccessible(true);
            }
            application = (Context) OpenIdHelper.c.invoke(null, null);
        } catch (Exception e) {
            Log.e("OpenIdHelper", "ActivityThread:currentApplication --> " + e.toString());
            application = null;
        }
        // A null application ends the lookup with null before any query runs.
        if (application == null || !OpenIdHelper.b().d(application, false)) {
            return null;
        }
        String str = null;
        OpenIdHelper openId = OpenIdHelper.b();
        Context applicationContext = context.getApplicationContext();
        OpenIdValue cache = (OpenIdValue) openId.b;
        // The cached string is returned without a query while the cache's time field lies after
        // the current time.
        if (cache.a > System.currentTimeMillis()) {
            str = (String) cache.b;
        } else if (openId.d(applicationContext, true)) {
            Uri uri = Uri.parse("content://com.meizu.flyme.openidsdk/");
            Cursor cursor = null;
            try {
                // The value and time taken from the returned OpenIdResult replace the cache, so
                // later calls skip the query until that time passes.
                cursor = applicationContext.getContentResolver()
                        .query(uri, null, null, new String[]{(String) cache.c}, null);
                if (cursor != null) {
                    OpenIdResult result = OpenIdHelper.a(cursor);
                    str = (String) result.d;
                    cache.b = str;
                    cache.a = result.c;
                    if (result.b != 1000) {
                        openId.g(applicationContext);
                        if (!openId.d(applicationContext, false)) {
                            "not support, forceQuery isSupported: "
                                    .concat(String.valueOf(openId.d(applicationContext, true)));
                        }
                    }
                } else if (openId.d(applicationContext, false)) {
                    "forceQuery isSupported : ".concat(String.valueOf(openId.d(applicationContext, true)));
                }
            } catch (Exception e) {
                e.getMessage();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return str;
    }

    @Override
    public final void endTracks() {
        throw new UnsupportedOperationException();
    }

    /**
     * Both future callbacks end in throw null, so calling either one raises NullPointerException.
     */
    @Override
    public final void onSuccess(Object obj) {
        Void result = (Void) obj;
        throw null;
    }

    @Override
    public final TrackOutput track(int i, int i2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onFailure(Throwable th) {
        throw null;
    }
}
