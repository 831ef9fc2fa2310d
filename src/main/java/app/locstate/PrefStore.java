/*
 * Process-wide access to the private preferences file MapCoreServicePreIA, held in the untyped
 * store field. getString and putString lock on the instance, swallow errors, and fall back to the
 * default or do nothing. The class also serves as an OkHttp proxy Authenticator that treats store
 * and password as user name and password. It also carries the base date read by
 * GpsState.toGpsTime.
 */
package app.locstate;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.charset.Charset;

import kotlin.text.Charsets;
import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import okio.ByteString;
import com.baidu.location.LogManager;

public final class PrefStore implements Authenticator {

    public static final Object lock = new Object();

    public Object store;

    public Object password;

    @Override
    public Request authenticate(Route route, Response response) {
        String username = (String) this.store;
        String password = (String) this.password;

        Charset charset = Charsets.ISO_8859_1;
        String credentials = username + ":" + password;

        // Credentials are encoded in ISO-8859-1 and then Base64, so user a with password b gives
        // the header Basic YTpi.
        byte[] bytes = credentials.getBytes(charset);
        ByteString byteString = new ByteString(bytes);

        String headerValue = "Basic ".concat(byteString.base64());

        Request.Builder builder = response.request().newBuilder();
        // header replaces any existing Proxy-Authorization value on the rebuilt copy of the failed
        // request.
        builder.header("Proxy-Authorization", headerValue);
        return builder.build();
    }


    public static PrefStore instance;

    public static PrefStore getInstance() {
        synchronized (lock) {
            if (instance == null) {
                PrefStore pref = new PrefStore();
                pref.store = null;
                pref.password = null;
                Context context = LogManager.context;
                // If the context is still null on the first call, the singleton keeps a null store
                // for good, so reads return defaults and writes are dropped.
                if (context != null) {
                    pref.store = openPrefs(context);
                }
                instance = pref;
            }
            return instance;
        }
    }

    public static SharedPreferences openPrefs(Context context) {
        try {
            if (context == null) return null;
            // Mode 0 is private access.
            return context.getSharedPreferences("MapCoreServicePreIA", 0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public synchronized String getString(String key, String defaultValue) {
        String value = defaultValue;
        SharedPreferences prefs = (SharedPreferences) this.store;
        if (prefs != null) {
            try {
                value = prefs.getString(key, defaultValue);
            } catch (Exception e) {
            }
        }
        return value;
    }

    public synchronized void putString(String string, String defaultString) {
        SharedPreferences sharedPreferences = (SharedPreferences) this.store;
        if (sharedPreferences != null) {
            try {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(string, defaultString);
                // commit writes synchronously, and both its result and any exception are ignored.
                editor.commit();
            } catch (Exception e) {
            }
        }
    }

    /* 基准日期：年、月、日、时、分、秒 */
    public static final double[] baseDate = new double[]{1999.0, 8.0, 22.0, 0.0, 0.0, 0.0};
}
