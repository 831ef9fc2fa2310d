/*
 * Reads the device's identity. The static initializer lowercases Build.MANUFACTURER and
 * Build.BRAND into manufacturerName and brandName, and matchesBrand compares a Brand's strings
 * against those two. getBrand returns a Brand produced by a BrandDetector through a lazy holder.
 * systemProperty reads one system property, first through the getprop command and then from
 * build.prop.
 */
package app.core;

import android.os.Build;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.Properties;

public abstract class DeviceInfo {

    public static final String manufacturerName;
    public static final String brandName;

    public static String cacheVersion;

    /**
     * 通过 getprop 读取系统属性，读取不到时回退到 build.prop。
     */
    public static String systemProperty(String name) {
        // Runs getprop as a separate process and keeps only the first output line, trimmed. No
        // output line or an IOException both leave an empty string, which triggers the build.prop
        // fallback below.
        String line;
        try {
            InputStream str = Runtime.getRuntime().exec("getprop ".concat(name)).getInputStream();
            try {
                String read = new BufferedReader(new InputStreamReader(str, kotlin.text.Charsets.UTF_8), 8192).readLine();
                if (read != null) {
                    line = kotlin.text.StringsKt.trim(read).toString();
                } else {
                    line = "";
                }
            } catch (Throwable t) {
                // Any non-IO failure while reading closes the stream with the original throwable
                // attached and is rethrown, so only an IOException becomes an empty result.
                kotlin.io.CloseableKt.closeFinally(str, t);
                throw t;
            }
            str.close();
        } catch (IOException localIOException1) {
            line = "";
        }
        // An empty value also covers a property that exists but is set to an empty string. The
        // fallback reads build.prop in the system root directory and swallows any exception there,
        // so the method returns an empty string rather than null.
        if (line.length() == 0) {
            String result = "";
            try {
                Properties prop = new Properties();
                File file = new File(Environment.getRootDirectory(), "build.prop");
                FileInputStream fis = new FileInputStream(file);
                try {
                    prop.load(fis);
                } finally {
                    fis.close();
                }
                String value = prop.getProperty(name, "");
                if (value != null) {
                    result = kotlin.text.StringsKt.trim(value).toString();
                }
            } catch (Exception ignored) {
            }
            line = result;
        }
        return line;
    }

    /**
     * The BrandDetector runs on the first getBrand call, and later calls return that same Brand.
     */
    public static final kotlin.Lazy brandLazy = kotlin.LazyKt.lazy(new BrandDetector());

    public static Brand getBrand() {
        return (Brand) brandLazy.getValue();
    }

    public static boolean matchesBrand(Brand brand) {
        // Both device names are lowercase, so a manufacturer matches only when written in
        // lowercase, as in the vivo, xiaomi and zte singletons.
        if (kotlin.jvm.internal.Intrinsics.areEqual(brand.manufacturer, brandName)) {
            return true;
        }
        if (kotlin.jvm.internal.Intrinsics.areEqual(brand.manufacturer, manufacturerName)) {
            return true;
        }
        // For a BrandMarker, the model string is also compared against both device names.
        if (brand instanceof BrandMarker) {
            String brandName1 = brand.model;
            String manufacturerName1 = brand.model;
            return kotlin.jvm.internal.Intrinsics.areEqual(brandName1, brandName) || kotlin.jvm.internal.Intrinsics.areEqual(manufacturerName1, manufacturerName);
        }
        return false;
    }

    static {
        String brand = android.os.Build.MANUFACTURER;  // 设备制造商
        // Locale.ROOT keeps the lowercasing independent of the device language. An empty build
        // value becomes undefined, so it never equals an empty manufacturer or model.
        String lc = brand.toLowerCase(Locale.ROOT);
        if (lc.length() == 0) lc = "undefined";
        manufacturerName = lc;

        brand = Build.BRAND;
        lc = brand.toLowerCase(Locale.ROOT);
        if (lc.length() == 0) lc = "undefined";
        brandName = lc;
    }
}
