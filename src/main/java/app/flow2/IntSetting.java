/*
 * Acts as a factory of values chosen by a kind code fixed at construction: invoke switches on it
 * and builds and returns one object. The results include an anti-aliased or grayscale Paint, page
 * loaders, reflective SQLite method handles, a name-shortening map, a configured storage-service
 * client and a service binding. Instances hold no other state, but case 16 also sets and reads
 * static fields of o8.d_2. Kinds not matched by a case return Boolean.TRUE.
 */
package app.flow2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.CancellationSignal;

import adapter.PageLoadCoroutine;
import app.core.Brand;
import app.core.CoolpadBrand;
import app.core.DeviceInfo;
import app.core.GioneeBrand;
import app.core.HonorBrand;
import app.core.HtcBrand;
import app.core.HuaweiBrand;
import app.core.LeecoBrand;
import app.core.LenovoBrand;
import app.core.LgBrand;
import app.core.MeizuBrand;
import app.core.MotorolaBrand;
import app.core.NubiaBrand;
import app.core.OneplusBrand;
import app.core.OppoBrand;
import app.core.QikuBrand;
import app.core.SamsungBrand;
import app.core.SmartisanBrand;
import app.core.SonyBrand;
import app.core.UnknownBrand;
import app.core.VivoBrand;
import app.core.XiaomiBrand;
import app.core.ZteBrand;
import app.core2.ClearCommand;
import app.moment.PageLoader;
import binder.ServiceBinder;
import config.ConfigDefaults;
import database.Lookups;
import fun.calrovel.app.ui.widget.PasterAnimView;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.collections.builders.MapBuilder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import network.AppContextProvider;
import network.DnsResolver;
import network.ThreadFactoryRetry;
import remote.RemoteService;
import share.ShareCache;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import kotlin.text.StringsKt;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * Creates the value selected by {@code kind}.
 */
public final class IntSetting implements Function0<Object> {
    /**
     * Selects the branch of invoke; a constructor sets it once and it never changes afterwards.
     */
    public final int kind;

    public IntSetting(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Stays null for the reflective cases 6 and 7 when a lookup finds nothing or throws, so
        // callers get null rather than an exception.
        Object result = null;
        switch (this.kind) {
            case 0:
                // Flag 1 is Paint.ANTI_ALIAS_FLAG.
                return new Paint(1);
            case 1:
                // Kinds 1, 9, 10 and 11 build the same loader and differ only in the last
                // PageLoadCoroutine argument, which is 0, 1, 2 and 3 in that order.
                return new PageLoader(null, new PageLoadCoroutine(3, null, 0), 3);
            case 2:
                return new ArrayList();
            case 3:
                return Unit.INSTANCE;
            // Kind 4 (the mime-type map) is in app/core/MimeExtensionMap.
            case 6:
                try {
                    // getThreadSession is looked up by reflection and made accessible; any
                    // Throwable, for example from an absent method or refused access, leaves
                    // result null.
                    Method method = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
                    method.setAccessible(true);
                    result = method;
                } catch (Throwable th) {
                }
                return result;
            case 7:
                try {
                    // Depends on the value held by Lookups.beginTransactionMethod; when it or its
                    // return type is null, no lookup is done and null is returned.
                    Method method2 = (Method) Lookups.beginTransactionMethod.getValue();
                    if (method2 != null) {
                        Class<?> cls = method2.getReturnType();
                        if (cls != null) {
                            // getDeclaredMethod finds the overload on that return type only if the
                            // parameter types match exactly and in order: int,
                            // SQLiteTransactionListener, int, CancellationSignal.
                            Class<?>[] clsArr = new Class[4];
                            clsArr[0] = Integer.TYPE;
                            clsArr[1] = SQLiteTransactionListener.class;
                            clsArr[2] = Integer.TYPE;
                            clsArr[3] = CancellationSignal.class;
                            result = cls.getDeclaredMethod("beginTransaction", clsArr);
                        }
                    }
                } catch (Throwable th2) {
                }
                return result;
            case 8:
                return new ShareCache();
            case 9:
                return new PageLoader(null, new PageLoadCoroutine(3, null, 1), 3);
            case 10:
                return new PageLoader(null, new PageLoadCoroutine(3, null, 2), 3);
            case 11:
                return new PageLoader(null, new PageLoadCoroutine(3, null, 3), 3);
            case 12: {
                Paint paint = new Paint(1);
                ColorMatrix colorMatrix = new ColorMatrix();
                // Saturation 0 removes all color, so anything drawn with this paint comes out
                // grayscale.
                colorMatrix.setSaturation(0.0f);
                paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                return paint;
            }
            case 13: {
                // Reading the field makes sure PasterAnimView is initialized.
                int animState = PasterAnimView.animState;
                return Unit.INSTANCE;
            }
            case 14:
                return ConfigDefaults.load();
            case 15: {
                // Thirty-six pairs map a long administrative name to its short form, and the
                // LinkedHashMap keeps them in insertion order.
                Pair[] pairs = {new Pair("延边朝鲜族自治州", "延边州"), new Pair("恩施土家族苗族自治州", "恩施州"), new Pair("湘西土家族苗族自治州", "湘西州"), new Pair("阿坝藏族羌族自治州", "阿坝州"), new Pair("甘孜藏族自治州", "甘孜州"), new Pair("凉山彝族自治州", "凉山州"), new Pair("黔东南苗族侗族自治州", "黔东南州"), new Pair("黔南布依族苗族自治州", "黔南州"), new Pair("黔西南布依族苗族自治州", "黔西南州"), new Pair("楚雄彝族自治州", "楚雄州"), new Pair("红河哈尼族彝族自治州", "红河州"), new Pair("文山壮族苗族自治州", "文山州"), new Pair("西双版纳傣族自治州", "西双版纳州"), new Pair("大理白族自治州", "大理州"), new Pair("德宏傣族景颇族自治州", "德宏州"), new Pair("怒江傈僳族自治州", "怒江州"), new Pair("迪庆藏族自治州", "迪庆州"), new Pair("临夏回族自治州", "临夏州"), new Pair("甘南藏族自治州", "甘南州"), new Pair("海南藏族自治州", "海南州"), new Pair("海北藏族自治州", "海北州"), new Pair("海西蒙古族藏族自治州", "海西州"), new Pair("黄南藏族自治州", "黄南州"), new Pair("果洛藏族自治州", "果洛州"), new Pair("玉树藏族自治州", "玉树州"), new Pair("伊犁哈萨克自治州", "伊犁州"), new Pair("博尔塔拉蒙古自治州", "博尔塔拉州"), new Pair("昌吉回族自治州", "昌吉州"), new Pair("巴音郭楞蒙古自治州", "巴音郭楞州"), new Pair("克孜勒苏柯尔克孜自治州", "克孜勒苏州"), new Pair("琼中黎族苗族自治县", "琼中县"), new Pair("保亭黎族苗族自治县", "保亭县"), new Pair("白沙黎族自治县", "白沙县"), new Pair("昌江黎族自治县", "昌江县"), new Pair("乐东黎族自治县", "乐东县"), new Pair("陵水黎族自治县", "陵水县")};
                // mapCapacity sizes the table for 36 entries so filling it causes no rehash.
                int capacity = MapsKt.mapCapacity(36);
                LinkedHashMap<String, String> map = new LinkedHashMap<>(capacity);
                MapsKt.putAll(map, pairs);
                return map;
            }
            case 16: {
                // Fields b and c are each assigned twice and the later writes win, leaving b =
                // 10000, c = 6000 and d = 1.
                dh.c_2 requestConfig = new dh.c_2();
                requestConfig.b = 60000;
                requestConfig.c = 60000;
                requestConfig.e = new ArrayList();
                requestConfig.f = null;
                requestConfig.d = 1;
                requestConfig.c = 6000;
                requestConfig.b = 10000;
                // The call factory takes a retrying thread factory and two limits of 5. The
                // builder gets 6-, 10- and 10-second timeouts, the custom DNS resolver and that
                // factory, and its wrapped result becomes requestConfig.f.
                km.m_2 callFactory = new km.m_2(new ThreadFactoryRetry(1));
                callFactory.e(5);
                callFactory.f(5);
                km.x_2 builder = new km.x_2();
                builder.f = true;
                builder.a(6L, TimeUnit.SECONDS);
                builder.d(10L, TimeUnit.SECONDS);
                builder.c(10L, TimeUnit.SECONDS);
                builder.i = false;
                builder.j = false;
                builder.b(DnsResolver.INSTANCE);
                builder.a = callFactory;
                requestConfig.f = new km.y_2(builder);
                Context context = AppContextProvider.get();
                m8.b_2 build = new m8.b_2();
                bd.a_2 cipherBuffers = new bd.a_2(17, false);
                cipherBuffers.e = requestConfig;
                Context applicationContext = context.getApplicationContext();
                // 5242880 is 5 × 1024 × 1024.
                o8.d_2.e = 5242880L;
                File cacheDir;
                // Static setup runs again when any of b, c or d is null or the directory d no
                // longer exists; otherwise the existing static state is reused.
                if (o8.d_2.b == null || o8.d_2.c == null || (cacheDir = o8.d_2.d) == null || !cacheDir.exists()) {
                    o8.d_2.b = applicationContext.getApplicationContext();
                    if (o8.d_2.c == null) {
                        // Double-checked locking on the class creates the instance c only once,
                        // even when several threads reach this point together.
                        synchronized (o8.d_2.class) {
                            if (o8.d_2.c == null) {
                                o8.d_2.c = new o8.d_2();
                            }
                        }
                    }
                    o8.d_2.c = o8.d_2.c;
                    o8.b_2 queue = o8.d_2.a;
                    // A task is handed to the executor of the static queue a.
                    queue.b.execute(new com.tencent.bugly.proguard.i0_2(6));
                }
                try {
                    URI uri = new URI("https://oss-cn-guangzhou.aliyuncs.com");
                    cipherBuffers.b = uri;
                    Boolean bool = Boolean.FALSE;
                    try {
                        // If the host check throws, the error is printed and the result is treated
                        // as false. The endpoint is rejected only when the check returns true and
                        // the scheme is https.
                        bool = q8.d_2.b(uri.getHost());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (((URI) cipherBuffers.b).getScheme().equals("https") && bool.booleanValue()) {
                        throw new IllegalArgumentException("endpoint should not be format with https://ip.");
                    }
                    Object defaultConfig = s8.d_2.f;
                    Context applicationContext2 = context.getApplicationContext();
                    URI uri2 = (URI) cipherBuffers.b;
                    dh.c_2 requestConfig2 = (dh.c_2) cipherBuffers.e;
                    // The client config gathers the application context, the endpoint URI, the
                    // request config and the shared default s8.d_2.f.
                    s8.d_2 clientConfig = new s8.d_2();
                    clientConfig.d = applicationContext2;
                    clientConfig.b = uri2;
                    clientConfig.e = requestConfig2;
                    clientConfig.a = s8.d_2.f;
                    String host = uri2.getHost();
                    km.y_2 clientWrapper = (km.y_2) requestConfig2.f;
                    // When the request config carries no wrapper, one is built with a host
                    // verifier for the endpoint host and with timeouts read from c and b as
                    // milliseconds.
                    if (clientWrapper == null) {
                        km.x_2 clientBuilder = new km.x_2();
                        clientBuilder.i = false;
                        clientBuilder.j = false;
                        clientBuilder.f = false;
                        dj.b_2 hostVerifier = new dj.b_2(host, 1);
                        // Replacing the verifier clears E first, so the builder keeps nothing tied
                        // to the previous verifier.
                        if (!hostVerifier.equals(clientBuilder.u)) {
                            clientBuilder.E = null;
                        }
                        clientBuilder.u = hostVerifier;
                        km.m_2 callFactory2 = new km.m_2();
                        callFactory2.e(5);
                        clientBuilder.a(requestConfig2.c, TimeUnit.MILLISECONDS);
                        clientBuilder.c(requestConfig2.b, TimeUnit.MILLISECONDS);
                        clientBuilder.d(requestConfig2.b, TimeUnit.MILLISECONDS);
                        clientBuilder.a = callFactory2;
                        clientWrapper = new km.y_2(clientBuilder);
                    }
                    clientConfig.c = clientWrapper;
                    // cipherBuffers is filled in steps: endpoint b, client config c, client holder
                    // d, request config e and manager f. It is then handed to build.a.
                    cipherBuffers.c = clientConfig;
                    s8.b_2 ossClientHolder = new s8.b_2();
                    ossClientHolder.a = clientConfig;
                    cipherBuffers.d = ossClientHolder;
                    ed.c_2 configManager = new ed.c_2(11);
                    configManager.b = (URI) cipherBuffers.b;
                    configManager.c = (dh.c_2) cipherBuffers.e;
                    cipherBuffers.f = configManager;
                    build.a = cipherBuffers;
                    return build;
                } catch (URISyntaxException e2) {
                    // A URI parse failure is rethrown as IllegalArgumentException whose message
                    // describes the accepted endpoint forms.
                    throw new IllegalArgumentException("Endpoint must be a string like 'http://oss-cn-****.aliyuncs.com',or your cname like 'http://image.cnamedomain.com'!");
                }
            }
            case 17:
                return new androidx.lifecycle.b1_2();
            case 18: {
                ServiceBinder binder = new ServiceBinder(0);
                InitializerLambda initializer = new InitializerLambda(26);
                // RemoteService's Kotlin class is bound to initializer 26 before the binder is
                // built and returned.
                binder.bind(Reflection.getOrCreateKotlinClass(RemoteService.class), initializer);
                return binder.build();
            }
            case 19:
                return Unit.INSTANCE;
            default:
                // Kinds without a case, including 4 and 5, end up here.
                return Boolean.TRUE;
        }
    }

    /**
     * The ClearCommand argument is ignored; the instance gets kind 19, whose invoke returns Unit.
     */
    public IntSetting(ClearCommand clear) {
        this.kind = 19;
    }
}
