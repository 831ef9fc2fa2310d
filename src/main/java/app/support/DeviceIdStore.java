package app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import app.util7.HashUtil;
import app.errors.ErrorHolder;
import engine.IdStore;
import provider.ProviderClient;
import app.camera.CipherBuffers;
import app.share.MediaMessage;
import app.share.PreferenceStore;
import app.work.WorkUtils;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * The device-id statics of the merged DeviceUtils, split into a class of their own: the cached zid
 * (provider call, encrypted "xyusec" / plain "xyus" preferences, or a newly generated id), the stored
 * sgud, the Baidu device id, the setting id and the screen resolution, with the MD5 hex they use. They
 * are copies of Baidu SDK device-identity code; database.SdkUtil's device-info maps call them.
 */
public final class DeviceIdStore {

   public static String cachedZid;

   /**
    * Returns upper-case hex with two digits per byte (32 characters for MD5), or null if MD5 is
    * unavailable.
    */
   public static String md5Hex(byte[] data) {
      String result;
      try {
         MessageDigest digest = MessageDigest.getInstance("MD5");
         digest.reset();
         digest.update(data);
         byte[] hash = digest.digest();
         StringBuilder builder = new StringBuilder();
         int length = hash.length;

         for(int index = 0; index < length; ++index) {
            // Masking with 255 stops negative bytes from sign-extending; 0x0A becomes "A" and is
            // padded to "0A" below.
            String hex = Integer.toHexString(hash[index] & 255);
            hex = hex.toUpperCase();
            if(hex.length() == 1) {
               builder.append("0");
            }

            builder.append(hex);
            builder.append("");
         }

         result = builder.toString();
      } catch (NoSuchAlgorithmException e) {
         int code = ErrorHolder.defaultCode;
         result = null;
      }

      return result;
   }

   /**
    * Lookup order is memory cache, provider call, encrypted "xyusec", plain "xyus", then a newly
    * generated id. Only non-empty values are cached. Any failure returns "" and leaves the cache
    * unset, so the next call tries again.
    */
   public static synchronized String getDeviceId(Context context) {
      try {
         if(!TextUtils.isEmpty(cachedZid)) {
            return cachedZid;
         }

         String zid;
         try {
            // A provider failure is treated like an empty answer and falls through to local
            // storage.
            BaseBundle bundle = ProviderClient.call(context, "getRemoteZid", null, null, false);
            if(bundle != null) {
               zid = bundle.getString("_zid");
               if(TextUtils.isEmpty(zid)) {
                  zid = "";
               }
            } else {
               zid = "";
            }
         } catch (Throwable e) {
            int code = ErrorHolder.defaultCode;
            zid = "";
         }

         if(!TextUtils.isEmpty(zid)) {
            cachedZid = zid;
            return zid;
         }

         MediaMessage store = MediaMessage.getInstance(context);
         String encrypted = ((PreferenceStore)store.thumbData).getString("xyusec", "");
         if(!TextUtils.isEmpty(encrypted)) {
            try {
               String decrypted;
               try {
                  // Flag 10 is URL_SAFE | NO_WRAP. The encode calls below use the same flags, so
                  // stored values round-trip.
                  byte[] decoded = Base64.decode(encrypted, 10);
                  byte[] plain = HashUtil.decrypt(HashUtil.getKey(16), decoded);
                  decrypted = new String(plain, "UTF-8");
                  if(TextUtils.isEmpty(decrypted)) {
                     decrypted = "";
                  }
               } catch (Throwable e) {
                  int code = ErrorHolder.defaultCode;
                  decrypted = "";
               }

               // An undecodable or empty "xyusec" falls through to the plain "xyus" value.
               if(!TextUtils.isEmpty(decrypted)) {
                  cachedZid = decrypted;
                  return decrypted;
               }
            } catch (Throwable e) {
               int code = ErrorHolder.defaultCode;
            }
         }

         // A plain value with no encrypted copy gets "xyusec" written back, so later calls take
         // the encrypted path.
         String stored = ((PreferenceStore)store.thumbData).getString("xyus", "");
         if(!TextUtils.isEmpty(stored)) {
            byte[] storedBytes = stored.getBytes("UTF-8");
            byte[] encoded = Base64.encode(HashUtil.encrypt(HashUtil.getKey(16), storedBytes), 10);
            String encodedValue = new String(encoded, "UTF-8");
            SharedPreferences.Editor editor = (SharedPreferences.Editor)store.mediaObject;
            editor.putString("xyusec", encodedValue);
            editor.commit();
            cachedZid = stored;
            return stored;
         }

         String arid = "";
         try {
            arid = IdStore.get("arid");
         } catch (Throwable e) {
            int code = ErrorHolder.defaultCode;
         }

         // The generated id has the form "<32 hex chars>|0", because the suffix is always "0".
         String hash = md5Hex((arid + UUID.randomUUID().toString()).getBytes());
         String suffix = TextUtils.isEmpty("") ? "0" : "";
         String generated = hash + "|" + new StringBuffer(suffix).reverse().toString();
         byte[] generatedBytes = generated.getBytes("UTF-8");
         byte[] generatedEncoded = Base64.encode(HashUtil.encrypt(HashUtil.getKey(16), generatedBytes), 10);
         String generatedValue = new String(generatedEncoded, "UTF-8");
         // "xyus" is read again before writing. If it already holds a value, that value wins and
         // the generated one is dropped unsaved.
         String existing = ((PreferenceStore)store.thumbData).getString("xyus", "");
         if(TextUtils.isEmpty(existing)) {
            // The plain value is committed before its encrypted copy.
            SharedPreferences.Editor editor = (SharedPreferences.Editor)store.mediaObject;
            editor.putString("xyus", generated);
            editor.commit();
            SharedPreferences.Editor secondEditor = (SharedPreferences.Editor)store.mediaObject;
            secondEditor.putString("xyusec", generatedValue);
            secondEditor.commit();
            cachedZid = generated;
            return generated;
         }

         cachedZid = existing;
         return existing;
      } catch (Throwable e) {
         int code = ErrorHolder.defaultCode;
         return "";
      }
   }

   /**
    * The shorter side comes first, so portrait and landscape give the same string, e.g.
    * "1080*2400". Any failure returns "".
    */
   public static String safelyComputeResolution(Context context) {
      try {
         Display display = ((WindowManager)context.getSystemService("window")).getDefaultDisplay();
         DisplayMetrics metrics = new DisplayMetrics();
         display.getMetrics(metrics);
         if(metrics.widthPixels < metrics.heightPixels) {
            return metrics.widthPixels + "*" + metrics.heightPixels;
         }

         return metrics.heightPixels + "*" + metrics.widthPixels;
      } catch (Throwable e) {
         int code = ErrorHolder.defaultCode;
         return "";
      }
   }

   /**
    * Never returns null: empty, missing or unreadable values all give "".
    */
   public static String lookupStoredSgud(Context context) {
      String value;
      boolean empty;
      try {
         value = ((PreferenceStore)MediaMessage.getInstance(context).thumbData).getString("sgud", "");
         empty = TextUtils.isEmpty(value);
      } catch (Throwable e) {
         int code = ErrorHolder.defaultCode;
         return "";
      }

      if(!empty) {
         return value;
      }

      return "";
   }

   public static void ensureSettingIdSaved(Context context) {
      try {
         TextUtils.isEmpty(WorkUtils.getStringSetting(context, "bd_setting_i"));
      } catch (Throwable e) {
         return;
      }

      TextUtils.isEmpty("");
   }

   /**
    * Tries the fixed key first, then a key that is the MD5 of the prefix, the setting id and
    * "arid". A found value comes back as "<id>|0", and an empty but non-null value still gives
    * "|0". A null lookup or any failure gives "".
    */
   public static String sanitizeDeviceId(Context context) {
      try {
         String arid = IdStore.get("arid");
         String settingId = "";
         try {
            settingId = CipherBuffers.getInstance(context).getValue("bd_setting_i");
            if(TextUtils.isEmpty(settingId)) {
               settingId = "";
            }
         } catch (Throwable e) {
            int code = ErrorHolder.defaultCode;
         }

         String deviceId = CipherBuffers.getInstance(context).getValue("com.baidu.deviceid");
         if(TextUtils.isEmpty(deviceId)) {
            String key = md5Hex(("com.baidu" + settingId + arid).getBytes());
            deviceId = CipherBuffers.getInstance(context).getValue(key);
         }

         if(deviceId != null) {
            String suffix = TextUtils.isEmpty("") ? "0" : "";
            return deviceId + "|" + new StringBuffer(suffix).reverse().toString();
         }
      } catch (Throwable e) {
      }

      return "";
   }
}
