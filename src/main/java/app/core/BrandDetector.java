package app.core;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

import android.os.Build;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

/**
 * The device brand probe of DeviceInfo.brandLazy (kind 5 of the merged app/flow2/IntSetting), moved
 * to a class of its own: the ROM properties first, then the manufacturer and brand names.
 */
public final class BrandDetector implements Function0<Object> {
    @Override
    public final Object invoke() {
        Brand nubiaBrand = NubiaBrand.NUBIA;
        OneplusBrand oneplusBrand = OneplusBrand.ONEPLUS;
        ZteBrand zteBrand = ZteBrand.INSTANCE;
        VivoBrand vivoBrand = VivoBrand.INSTANCE;
        XiaomiBrand xiaomiBrand = XiaomiBrand.INSTANCE;
        QikuBrand qikuBrand = QikuBrand.QIKU;
        SmartisanBrand smartisanBrand = SmartisanBrand.SMARTISAN;
        LeecoBrand leecoBrand = LeecoBrand.LEECO;
        OppoBrand oppoBrand = OppoBrand.OPPO;
        // HarmonyOS reports itself through Huawei's BuildEx class, which has to come from the root class loader.
        boolean harmony;
        try {
            // Any failure here, including a missing class or method, leaves harmony false
            // through the catch below.
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            Method getOsBrand = buildEx.getMethod("getOsBrand");
            ClassLoader classLoader = buildEx.getClassLoader();
            if (classLoader != null && classLoader.getParent() == null) {
                // A null or non-String result makes the comparison below false rather than
                // throwing.
                Object osBrand = getOsBrand.invoke(buildEx);
                String osBrandName = osBrand instanceof String ? (String) osBrand : null;
                harmony = "harmony".equalsIgnoreCase(osBrandName);
            } else {
                harmony = false;
            }
        } catch (Throwable th) {
            harmony = false;
        }
        HuaweiBrand huaweiBrand = new HuaweiBrand(true, harmony);
        // This property is probed first. Every probe below overwrites
        // DeviceInfo.cacheVersion, so after a miss it holds whatever the last property
        // read returned.
        String systemProperty = DeviceInfo.systemProperty("ro.build.version.emui");
        List list = StringsKt.split(systemProperty, new String[]{"_"}, false, 2);
        // Takes the second element of the list when there is one, otherwise the whole
        // property value.
        DeviceInfo.cacheVersion = list.size() > 1 ? (String) list.get(1) : systemProperty;
        if (systemProperty.length() > 0) {
            return huaweiBrand;
        }
        // With no EMUI property, a HarmonyOS report still yields HuaweiBrand, built with
        // false as its first argument.
        if (harmony) {
            return new HuaweiBrand(false, harmony);
        }
        // Each probe returns on the first non-empty property, so this order decides the
        // result when a device sets more than one of them.
        if ((DeviceInfo.cacheVersion = DeviceInfo.systemProperty("ro.miui.ui.version.code")).length() > 0) {
            return xiaomiBrand;
        }
        if ((DeviceInfo.cacheVersion = DeviceInfo.systemProperty("ro.build.version.opporom")).length() > 0) {
            return oppoBrand;
        }
        if ((DeviceInfo.cacheVersion = DeviceInfo.systemProperty("ro.vivo.os.version")).length() > 0) {
            return vivoBrand;
        }
        if ((DeviceInfo.cacheVersion = DeviceInfo.systemProperty("ro.build.MiFavor_version")).length() > 0) {
            return zteBrand;
        }
        if ((DeviceInfo.cacheVersion = DeviceInfo.systemProperty("ro.letv.release.version")).length() > 0) {
            return leecoBrand;
        }
        if ((DeviceInfo.cacheVersion = DeviceInfo.systemProperty("ro.smartisan.version")).length() > 0) {
            return smartisanBrand;
        }
        if ((DeviceInfo.cacheVersion = DeviceInfo.systemProperty("ro.build.uiversion")).length() > 0) {
            return qikuBrand;
        }
        if ((DeviceInfo.cacheVersion = DeviceInfo.systemProperty("ro.rom.version")).length() > 0) {
            return oneplusBrand;
        }
        if ((DeviceInfo.cacheVersion = DeviceInfo.systemProperty("ro.build.rom.id")).length() > 0) {
            return nubiaBrand;
        }
        // The property probes are exhausted here, and DeviceInfo.matchesBrand decides from
        // now on. The first match still wins, so HonorBrand is tried before HuaweiBrand.
        HonorBrand honorBrand = HonorBrand.INSTANCE;
        if (DeviceInfo.matchesBrand(honorBrand)) {
            return honorBrand;
        }
        if (DeviceInfo.matchesBrand(huaweiBrand)) {
            return huaweiBrand;
        }
        if (DeviceInfo.matchesBrand(xiaomiBrand)) {
            return xiaomiBrand;
        }
        if (DeviceInfo.matchesBrand(oppoBrand)) {
            return oppoBrand;
        }
        if (DeviceInfo.matchesBrand(vivoBrand)) {
            return vivoBrand;
        }
        if (DeviceInfo.matchesBrand(zteBrand)) {
            return zteBrand;
        }
        if (DeviceInfo.matchesBrand(oneplusBrand)) {
            return oneplusBrand;
        }
        if (DeviceInfo.matchesBrand(nubiaBrand)) {
            return nubiaBrand;
        }
        Brand brand = SamsungBrand.INSTANCE;
        if (DeviceInfo.matchesBrand(brand)) {
            return brand;
        }
        brand = MeizuBrand.MEIZU;
        if (DeviceInfo.matchesBrand(brand)) {
            return brand;
        }
        // Locale.ROOT keeps the lowercasing independent of the device language; a Turkish
        // locale would turn "I" into a dotless i. A match returns MeizuBrand, which brand
        // still holds.
        String display = Build.DISPLAY.toLowerCase(Locale.ROOT);
        if (display.equals("flyme")) {
            return brand;
        }
        brand = LenovoBrand.LENOVO;
        if (DeviceInfo.matchesBrand(brand)) {
            return brand;
        }
        brand = HtcBrand.INSTANCE;
        if (DeviceInfo.matchesBrand(brand)) {
            return brand;
        }
        brand = SonyBrand.INSTANCE;
        if (DeviceInfo.matchesBrand(brand)) {
            return brand;
        }
        brand = MotorolaBrand.INSTANCE;
        if (DeviceInfo.matchesBrand(brand)) {
            return brand;
        }
        brand = LgBrand.INSTANCE;
        if (DeviceInfo.matchesBrand(brand)) {
            return brand;
        }
        if (DeviceInfo.matchesBrand(leecoBrand)) {
            return leecoBrand;
        }
        if (DeviceInfo.matchesBrand(qikuBrand)) {
            return qikuBrand;
        }
        brand = CoolpadBrand.INSTANCE;
        if (DeviceInfo.matchesBrand(brand)) {
            return brand;
        }
        if (DeviceInfo.matchesBrand(smartisanBrand)) {
            return smartisanBrand;
        }
        brand = GioneeBrand.INSTANCE;
        if (DeviceInfo.matchesBrand(brand)) {
            return brand;
        }
        // Reached only when no property probe and no brand match succeeded.
        return UnknownBrand.INSTANCE;
    }
}
