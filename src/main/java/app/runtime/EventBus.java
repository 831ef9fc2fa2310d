/*
 * Wraps one delegate object and offers operations for several roles, each casting the delegate to
 * the type that role needs: a p1.i completer, a camera PreviewView, a BDHttpDns client, a future,
 * a thread pool, a view, a key/value map, a key prefix string or camera options. The int
 * constructor picks the delegate by kind, and getInstance lazily builds a shared instance of kind
 * 0, whose default branch makes the priority thread pool that executeTask feeds. Callers must use
 * only the methods that match how their instance was built; a mismatched, non-null delegate fails
 * with ClassCastException at the cast.
 */
package app.runtime;

import app.flow.StringUtils;

import android.graphics.Rect;
import android.util.Rational;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk;
import androidx.camera.view.PreviewView;
import androidx.recyclerview.widget.RecyclerView;

import app.core.util.i0_2;
import app.core.util.k1_2;
import app.core.util.y1_2;

import app.flow2.u_2;

import app.receiver.ReceiverManager;
import app.errors.ErrorHolder;
import app.system.CpuDirFilter;

import com.baidu.bdhttpdns.BDHttpDns;
import com.baidu.bdhttpdns.BDHttpDnsResult;

import ef.r_2;

import h0.a3_2;
import h0.c3_2;
import h0.f0_2;
import h0.g1_2;
import h0.r1_2;
import h0.s1_2;
import h0.x1_2;
import h0.z2_2;

import h1.d_2;
import h1.k_2;
import h1.l_2;
import h1.s_2;
import h1.v_2;

import i3.y_2;

import il.p_2;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import km.e_2;
import km.n_2;

import u2.h_2;

import uk.i;

public class EventBus implements z2_2, k1_2, n_2, l0.c_2, e_2, h_2 {
    /**
     * Created on the first getInstance call and reused afterwards; the pool it holds runs the
     * tasks given to executeTask.
     */
    public static EventBus sharedInstance;
    public static EventBus secondaryInstance;
    /**
     * Set by a constructor, initByKind or initWithOptions and read by most methods; its runtime
     * type decides which methods can work.
     */
    public Object delegate;

    public EventBus(Object delegate) {
        this.delegate = delegate;
    }

    public static EventBus getInstance() {
        // The lock is taken on every call, so concurrent first calls still create the instance
        // only once.
        synchronized (EventBus.class) {
            if (sharedInstance == null) {
                // The literal 0 binds to the int constructor rather than EventBus(Object), and
                // kind 0 reaches initByKind's default branch, so the shared instance wraps the
                // CPU-sized priority thread pool.
                sharedInstance = new EventBus(0);
            }
        }
        return sharedInstance;
    }

    @Override
    public void onSuccess(Object result) {
        // If passing the result through b throws, the same completer is failed through d, so the
        // error reaches the completer instead of propagating to the caller.
        p1.i completer = (p1.i) delegate;
        try {
            completer.b(result);
        } catch (Throwable th) {
            completer.d(th);
        }
    }

    @Override
    public void u(Throwable th) {
        // Failure path: the throwable goes straight to d on the same completer.
        p1.i completer = (p1.i) delegate;
        completer.d(th);
    }

    @Override
    public void a(y1_2 request) {
        // When xh.a_2.n() is false the whole request is handed to the view's main executor through
        // g0.n_2 and this call returns; everything below runs only in the true case.
        if (!xh.a_2.n()) {
            ((PreviewView) this.delegate).getContext().getMainExecutor().execute(new g0.n_2(this, 16, request));
            return;
        }
        o9.b_2.j("PreviewView", "Surface requested by Preview.");
        f0_2 camera = request.e;
        ((PreviewView) this.delegate).i_2 = camera.q();
        l_2 transform = ((PreviewView) this.delegate).h;
        Rect rect = camera.q().l();
        // getClass throws NullPointerException if transform is null, before any field is written.
        // The aspect ratio comes from the crop rectangle, e.g. a 640x480 rect gives 640/480.
        transform.getClass();
        transform.a = new Rational(rect.width(), rect.height());
        // The rectangle is written under the transform's monitor.
        synchronized (transform) {
            transform.c = rect;
        }
        // Registers a u_2 callback (tag 4) holding this, the camera and the request, run on the
        // view's main executor.
        request.c(((PreviewView) this.delegate).getContext().getMainExecutor(), new u_2(4, this, camera, request));
        k_2 implementation = ((PreviewView) this.delegate).b;
        h1.h_2 mode = ((PreviewView) this.delegate).a;
        // The current implementation is kept only when it is an s_2 and PreviewView.b(request,
        // mode) is false; otherwise a new one replaces it: a v_2 with i cleared and a fresh k
        // reference when b is true, an s_2 otherwise.
        if (!(implementation instanceof s_2) || PreviewView.b(request, mode)) {
            PreviewView previewView = (PreviewView) this.delegate;
            if (PreviewView.b(request, previewView.a)) {
                v_2 textureImplementation = new v_2(previewView, previewView.d);
                textureImplementation.i = false;
                textureImplementation.k = new AtomicReference<>();
                previewView.b = textureImplementation;
            } else {
                previewView.b = new s_2(previewView, previewView.d);
            }
        }
        final PreviewView previewView2 = (PreviewView) this.delegate;
        // The observer is stored in g before it is registered on camera.b(), and is also held by
        // the u_2 callback (tag 5) passed with the request to the implementation.
        final d_2 observer = new d_2(camera.q(), previewView2.f, previewView2.b);
        ((PreviewView) this.delegate).g.set(observer);
        camera.b().e(((PreviewView) this.delegate).getContext().getMainExecutor(), observer);
        ((PreviewView) this.delegate).b.e(request, new u_2(5, this, observer, camera));
        final PreviewView previewView3 = (PreviewView) this.delegate;
        // indexOfChild returns -1 while c is not a child, so repeated requests add it only once;
        // adding a view that already has a parent would throw.
        if (previewView3.indexOfChild(previewView3.c) == -1) {
            previewView3.addView(previewView3.c);
        }
    }

    // The Baidu location host is resolved through HTTP DNS first, then through the system resolver.
    @Override
    public List b(String str) throws UnknownHostException {
        // Only this hostname uses the delegate BDHttpDns client: the first IPv6 address is
        // preferred and wrapped in brackets, so an entry x becomes [x], else the first IPv4
        // address is used. With neither list usable, control falls through to the system lookup
        // below.
        if ("loc.map.baidu.com".equals(str)) {
            BDHttpDnsResult result = ((BDHttpDns) this.delegate).syncResolve(str, true);
            ArrayList<String> ipv6List = result.getIpv6List();
            ArrayList<String> ipv4List = result.getIpv4List();
            String address = null;
            if (ipv6List != null && !ipv6List.isEmpty()) {
                address = StringUtils.appendAll(new StringBuilder("["), ipv6List.get(0), "]");
            } else if (ipv4List != null && !ipv4List.isEmpty()) {
                address = ipv4List.get(0);
            }
            if (address != null) {
                // getAllByName parses a literal address without a further name lookup.
                return Arrays.asList(InetAddress.getAllByName(address));
            }
        }
        il.h_2.e(str, "hostname");
        // A NullPointerException from the platform resolver is rethrown as UnknownHostException
        // with the original as cause, so callers only meet the declared exception type.
        try {
            InetAddress[] allByName = InetAddress.getAllByName(str);
            il.h_2.d(allByName, "getAllByName(...)");
            return i.Y(allByName);
        } catch (NullPointerException e) {
            UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of ".concat(str));
            unknownHostException.initCause(e);
            throw unknownHostException;
        }
    }

    @Override
    public void d(om.n_2 call, IOException exception) {
        r_2 future = (r_2) this.delegate;
        // d and j share one pattern: the value, here the IOException wrapped in ef.c_2 and in j
        // the response itself, goes to ef.n_2.g.f with null as the middle argument, and ef.n_2.w
        // runs on the future only when f returns true.
        ef.c_2 failure = new ef.c_2(exception);
        if (ef.n_2.g.f(future, null, failure)) {
            ef.n_2.w(future);
        }
    }

    public void executeTask(ComparableTask comparableTask) {
        try {
            // Nothing is queued while ReceiverManager.started is true. The delegate must be the
            // kind-0 pool, whose PriorityBlockingQueue needs Comparable tasks; any exception from
            // execute, such as a rejection, is swallowed and the task is dropped.
            if (ReceiverManager.started) {
                return;
            }
            ((ThreadPoolExecutor) this.delegate).execute(comparableTask);
        } catch (Throwable th) {
            int ignored = ErrorHolder.code;
        }
    }

    @Override
    public void j(om.n_2 call, km.f0_2 response) {
        r_2 future = (r_2) this.delegate;
        if (ef.n_2.g.f(future, null, response)) {
            ef.n_2.w(future);
        }
    }

    public void hideKeyboard() {
        // No-op without a delegate view; otherwise the keyboard for the view's window is hidden
        // through the input method service.
        View view = (View) this.delegate;
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void c(hb.a_2 callback) {
        // Each call builds its own pool: core size 0 with an unbounded deque means at most one
        // worker, and with core timeout allowed that thread ends after 15 idle seconds. The
        // executor itself is passed to the task along with this and the callback.
        y_2 threadFactory = new y_2("EmojiCompatInitializer", 1);
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        threadPoolExecutor.execute(new androidx.fragment.app.j(25, this, callback, threadPoolExecutor));
    }

    @Override
    public r1_2 f() {
        // The delegate must be an s1_2; it is returned as the r1_2 configuration.
        return (s1_2) this.delegate;
    }

    @Override
    public a3_2 h() {
        // Builds a fresh g1_2 from x1_2.a applied to the delegate options on each call.
        return new g1_2(x1_2.a((s1_2) this.delegate));
    }

    // Primitive arrays are stored boxed; any other unsupported type is rejected.
    public void putValues(HashMap values) {
        // Entries go into the delegate LinkedHashMap built by kind 15, in the input map's
        // iteration order; a repeated key replaces its earlier value and null values are stored as
        // null.
        il.h_2.e(values, "values");
        for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
            String str = (String) entry.getKey();
            Object value = entry.getValue();
            il.h_2.e(str, "key");
            Map map = (LinkedHashMap) this.delegate;
            if (value == null) {
                value = null;
            } else {
                il.d_2 type = p_2.a(value.getClass());
                // Values whose type matches one of the listed scalar, String or boxed-array types
                // are stored unchanged; only the primitive-array branches below copy.
                if (!type.equals(p_2.a(boolean.class)) && !type.equals(p_2.a(byte.class)) && !type.equals(p_2.a(int.class)) && !type.equals(p_2.a(long.class)) && !type.equals(p_2.a(float.class)) && !type.equals(p_2.a(double.class)) && !type.equals(p_2.a(String.class)) && !type.equals(p_2.a(Boolean[].class)) && !type.equals(p_2.a(Byte[].class)) && !type.equals(p_2.a(Integer[].class)) && !type.equals(p_2.a(Long[].class)) && !type.equals(p_2.a(Float[].class)) && !type.equals(p_2.a(Double[].class)) && !type.equals(p_2.a(String[].class))) {
                    if (type.equals(p_2.a(boolean[].class))) {
                        // Primitive arrays are copied element by element into a new boxed array of
                        // the same length, e.g. int[]{1, 2} is stored as Integer[]{1, 2}; an empty
                        // array gives an empty boxed array.
                        boolean[] primitives = (boolean[]) value;
                        String tag = w6.i.a;
                        Boolean[] boxed = new Boolean[primitives.length];
                        for (int index = 0; index < primitives.length; index++) {
                            boxed[index] = primitives[index];
                        }
                        value = boxed;
                    } else if (type.equals(p_2.a(byte[].class))) {
                        byte[] primitives = (byte[]) value;
                        String tag = w6.i.a;
                        Byte[] boxed = new Byte[primitives.length];
                        for (int index = 0; index < primitives.length; index++) {
                            boxed[index] = primitives[index];
                        }
                        value = boxed;
                    } else if (type.equals(p_2.a(int[].class))) {
                        int[] primitives = (int[]) value;
                        String tag = w6.i.a;
                        Integer[] boxed = new Integer[primitives.length];
                        for (int index = 0; index < primitives.length; index++) {
                            boxed[index] = primitives[index];
                        }
                        value = boxed;
                    } else if (type.equals(p_2.a(long[].class))) {
                        long[] primitives = (long[]) value;
                        String tag = w6.i.a;
                        Long[] boxed = new Long[primitives.length];
                        for (int index = 0; index < primitives.length; index++) {
                            boxed[index] = primitives[index];
                        }
                        value = boxed;
                    } else if (type.equals(p_2.a(float[].class))) {
                        float[] primitives = (float[]) value;
                        String tag = w6.i.a;
                        Float[] boxed = new Float[primitives.length];
                        for (int index = 0; index < primitives.length; index++) {
                            boxed[index] = primitives[index];
                        }
                        value = boxed;
                    } else {
                        // Any other type throws, naming the key and its type; entries handled
                        // earlier in this call stay in the map.
                        if (!type.equals(p_2.a(double[].class))) {
                            throw new IllegalArgumentException("Key " + str + " has invalid type " + type);
                        }
                        double[] primitives = (double[]) value;
                        String tag = w6.i.a;
                        Double[] boxed = new Double[primitives.length];
                        for (int index = 0; index < primitives.length; index++) {
                            boxed[index] = primitives[index];
                        }
                        value = boxed;
                    }
                }
            }
            map.put(str, value);
        }
    }

    public void removeItemView(int index) {
        final androidx.recyclerview.widget.RecyclerView recyclerView = (RecyclerView) this.delegate;
        // A child found at the index is first passed to recyclerView.r and has its animation
        // cleared; removeViewAt runs even when getChildAt returned null.
        View childAt = recyclerView.getChildAt(index);
        if (childAt != null) {
            recyclerView.r(childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(index);
    }

    public void focusView() {
        View view = (View) this.delegate;
        if (!(view == null)) {
            View target;
            // A view that is neither in edit mode nor a text editor targets whatever currently has
            // focus in its root; otherwise it requests focus itself. If no view results, the
            // root's content view is used, and he.n_2 is posted only when the target has window
            // focus.
            if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
                target = view.getRootView().findFocus();
            } else {
                view.requestFocus();
                target = view;
            }
            if (target == null) {
                target = view.getRootView().findViewById(android.R.id.content);
            }
            if (target == null || !target.hasWindowFocus()) {
                return;
            }
            target.post(new he.n_2(target, 1));
        }
    }

    // Keys must be non-empty and made of letters or digits only.
    public String prefixKey(Object key) {
        String keyText = key.toString();
        boolean valid = false;
        if (keyText != null && keyText.length() != 0) {
            boolean allLettersOrDigits = true;
            int length = keyText.length();
            int index = 0;
            while (true) {
                if (index >= length) {
                    valid = allLettersOrDigits;
                    break;
                }
                // Stepping by Character.charCount walks whole code points, so a letter outside the
                // basic plane counts as one character. With delegate "user_", key "abc1" gives
                // "user_abc1", while "a-b" or an empty string throws.
                int codePoint = keyText.codePointAt(index);
                if (!Character.isLetterOrDigit(codePoint)) {
                    allLettersOrDigits = false;
                    break;
                }
                index += Character.charCount(codePoint);
            }
        }
        if (valid) {
            return ((String) this.delegate) + key;
        }
        throw new IllegalArgumentException(StringUtils.concat("Invalid key: ", keyText));
    }

    private void initByKind(final int kind) {
        // Kind 1 builds new options through s1_2.o(), 15 an empty LinkedHashMap for putValues, 16
        // the quirk looked up through x.a_2.a, 9 a byte table, and every other value, including 0
        // from getInstance, a thread pool.
        switch (kind) {
            case 1:
                initWithOptions(s1_2.o());
                break;
            case 15:
                this.delegate = new LinkedHashMap();
                break;
            case 16:
                ExtraSupportedSurfaceCombinationsQuirk extraSupportedSurfaceCombinationsQuirk = (ExtraSupportedSurfaceCombinationsQuirk) x.a_2.a.c(ExtraSupportedSurfaceCombinationsQuirk.class);
                this.delegate = extraSupportedSurfaceCombinationsQuirk;
                break;
            case 9:
            {
                // Base64 alphabet and its reverse lookup table.
                byte[] bytes = {65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47};
                this.delegate = bytes;
                byte[] decodeTable = new byte[128];
                for (int index = 0; index < 128; index++) {
                    decodeTable[index] = -1;
                }
                for (int index = 0; index < ((byte[]) this.delegate).length; index++) {
                    decodeTable[bytes[index]] = (byte) index;
                }
            }
            break;
            default:
            {
                int cpuCount;
                // Counts entries under the CPU sysfs directory that CpuDirFilter(1) accepts; if
                // listing fails or returns null, the catch falls back to 2 CPUs.
                try {
                    File root = new File("/sys/devices/system/cpu/");
                    cpuCount = root.listFiles(new CpuDirFilter(1)).length;
                } catch (Throwable th) {
                    int ignored = ErrorHolder.code;
                    cpuCount = 2;
                }
                // Core pool size: half the CPU count plus two, capped at 5.
                int maxThreads = (cpuCount / 2) + 2;
                // For example, 8 CPUs give 8/2+2 = 6, capped to 5, and the fallback of 2 gives 3.
                int corePoolSize = 5;
                if (maxThreads <= 5) {
                    corePoolSize = maxThreads;
                }
                // The queue is unbounded, so the pool never grows past its core size despite the
                // Integer.MAX_VALUE maximum; it also needs Comparable tasks.
                ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize, Integer.MAX_VALUE, 120L, TimeUnit.SECONDS, new PriorityBlockingQueue());
                this.delegate = executor;
                // Setting the factory after construction still covers every worker, because a
                // ThreadPoolExecutor creates workers only when tasks are submitted.
                executor.setThreadFactory(new NamedThreadFactory());
            }
            break;
        }
    }

    private void initWithOptions(s1_2 mutableOptions) {
        // The delegate is set before validation, so the exception message below can print this
        // instance.
        this.delegate = mutableOptions;
        Class cls = (Class) mutableOptions.b(m0.l_2.S0, null);
        // A missing or i0_2 target class is accepted: the use case becomes IMAGE_ANALYSIS, the
        // target class i0_2, and a name of the i0_2 canonical name, a dash and a random UUID is
        // added only when R0 is unset. Any other target class throws.
        if (cls == null || cls.equals(i0_2.class)) {
            mutableOptions.y(a3_2.I0, c3_2.IMAGE_ANALYSIS);
            mutableOptions.y(m0.l_2.S0, i0_2.class);
            if (mutableOptions.b(m0.l_2.R0, null) == null) {
                mutableOptions.y(m0.l_2.R0, i0_2.class.getCanonicalName() + "-" + UUID.randomUUID());
                return;
            }
            return;
        }
        throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + cls);
    }

    public EventBus(final int kind) {
        // initByKind decides which delegate each kind builds.
        initByKind(kind);
    }

    public EventBus(s1_2 mutableOptions) {
        initWithOptions(mutableOptions);
    }

    /**
     * Leaves delegate null, so hideKeyboard and focusView do nothing until it is set.
     */
    public EventBus() {
    }
}
