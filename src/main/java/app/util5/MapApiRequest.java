/*
 * Static Android and Kotlin helpers sit beside an abstract base for two map-service requests. The
 * helpers cover window-inset listeners and padding, icon tinting and clickability for text-field
 * end icons, theme attribute lookup, per-view lifecycle owners, nullable serializers, duration
 * conversion, scale-type mapping and image readers. The request side works through buildUrl, which
 * reads the subclass's getParams map, URL-encodes each value and adds a token, device info and a
 * signature. It then puts the endpoint chosen by the concrete subclass in front.
 */
package app.util5;

import app.shell.CallbackAdapter;
import share.auth.AppConstants;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.ImageReader;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.LifecycleOwner;

import androidx.camera.core.ImageReaderProxys;

import app.identity.DeviceIdentityHelper;
import app.invite.share.InsetsAnimationHandler;
import app.invite.share.ViewLifecycleOwner;
import app.task.InsetsPaddingCallback;

import com.baidu.mapapi.http.HttpClient;
import com.baidu.mapsdkplatform.comjni.util.AppMD5;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.internal.NullableSerializer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import fun.calrovel.app.R;

import strings.Strings;

import kotlin.NoWhenBranchMatchedException;
import kotlin.time.DurationUnit;

import java.util.Arrays;
import java.util.Map;
import java.util.WeakHashMap;

import search.request.NearbySearchRequest;
import search.request.ReverseGeocodingRequest;

import kotlin.collections.builders.MapBuilderEntries;

public abstract class MapApiRequest {

    public static long cachedTimestamp;

    public static long cachedSize;

    public static boolean debugEnabled;

    public static Context appContext;

    public static long lastFreeMemory;

    public static long lastTotalMemory;

    public static boolean initialized;

    public static DeviceIdentityHelper tracker;

    /**
     * A lifecycle owner for a view without a fragment of its own: the one kept in the view's
     * view_lifecycle_owner tag, created on first use (it follows the window the view is attached to).
     */
    public static androidx.lifecycle.LifecycleOwner getOrCreateLifecycleOwner(View view) {
        // The owner is cached in the view's tag, so later calls on the same view return the same
        // instance rather than creating a new one.
        Object tag = view.getTag(fun.calrovel.app.R.id.view_lifecycle_owner);
        if (tag instanceof androidx.lifecycle.LifecycleOwner) {
            return (androidx.lifecycle.LifecycleOwner) tag;
        }
        app.invite.share.ViewLifecycleOwner owner = new app.invite.share.ViewLifecycleOwner(view);
        view.setTag(fun.calrovel.app.R.id.view_lifecycle_owner, owner);
        return owner;
    }

    public static final void setInsetsListener(View view, Function1 callback2) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // The callback reaches the view through a CallbackAdapter used as the apply-insets
        // listener. On API 30 and above, an InsetsAnimationHandler built on the same callback is
        // also registered for inset animations.
        CallbackAdapter cVar = new CallbackAdapter(8, callback2);
        ViewCompat.setOnApplyWindowInsetsListener(view, cVar);
        if (Build.VERSION.SDK_INT >= 30) {
            ViewCompat.setWindowInsetsAnimationCallback(view, new InsetsAnimationHandler(callback2));
        }
    }

    public static void setupInsetsPadding(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Delegates to setInsetsListener, so the padding logic in InsetsPaddingCallback runs
        // whenever insets are applied to this view.
        setInsetsListener(view, new InsetsPaddingCallback(12, view));
    }

    /**
     * Pads the view on all four sides by the given insets, replacing its current padding.
     */
    public static void applyPadding(View view, Insets insets) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(insets, "insets");
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
    }

    public static void updateIconTintState(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton, ColorStateList colorStateList) {
        Drawable drawable = checkableImageButton.getDrawable();
        // Nothing changes unless the button has a drawable and the color list is stateful. A plain
        // or null list leaves the current tint untouched.
        if (checkableImageButton.getDrawable() != null && colorStateList != null && colorStateList.isStateful()) {
            int[] drawableState = textInputLayout.getDrawableState();
            int[] drawableState2 = checkableImageButton.getDrawableState();
            int length = drawableState.length;
            // The layout's states come first and the button's states are appended after them. The
            // color is then resolved against both sets at once, so a state on either view can
            // select it.
            int[] copyOf = Arrays.copyOf(drawableState, drawableState.length + drawableState2.length);
            System.arraycopy(drawableState2, 0, copyOf, length, drawableState2.length);
            int colorForState = colorStateList.getColorForState(copyOf, colorStateList.getDefaultColor());
            // The drawable is mutated before tinting so the tint does not spread to other users of
            // the same drawable state.
            Drawable mutate = drawable.mutate();
            mutate.setTintList(ColorStateList.valueOf(colorForState));
            checkableImageButton.setImageDrawable(mutate);
        }
    }

    public static void tintIcon(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton, ColorStateList colorStateList, PorterDuff.Mode mode) {
        Drawable drawable;
        Drawable drawable2 = checkableImageButton.getDrawable();
        if (drawable2 != null) {
            drawable = drawable2.mutate();
            if (colorStateList != null && colorStateList.isStateful()) {
                int[] drawableState = textInputLayout.getDrawableState();
                int[] drawableState2 = checkableImageButton.getDrawableState();
                int length = drawableState.length;
                int[] copyOf = Arrays.copyOf(drawableState, drawableState.length + drawableState2.length);
                System.arraycopy(drawableState2, 0, copyOf, length, drawableState2.length);
                drawable.setTintList(ColorStateList.valueOf(colorStateList.getColorForState(copyOf, colorStateList.getDefaultColor())));
            } else {
                // A non-stateful list, including null, is applied as is, and a null list clears
                // the tint.
                drawable.setTintList(colorStateList);
            }
            if (mode != null) {
                drawable.setTintMode(mode);
            }
        } else {
            drawable = drawable2;
        }
        // The drawable is only set again when mutate returned a new instance. If the button has no
        // drawable, both sides are null and nothing is set.
        if (checkableImageButton.getDrawable() != drawable) {
            checkableImageButton.setImageDrawable(drawable);
        }
    }

    public static void updateIconClickability(CheckableImageButton checkableImageButton, View.OnLongClickListener onLongClickListener) {
        int i = 1;
        boolean z = false;
        boolean hasOnClickListeners = checkableImageButton.hasOnClickListeners();
        if (onLongClickListener != null) {
            z = true;
        }
        // The button is focusable if it has click listeners or a long-click listener was passed.
        // Clicking and pressing follow only the click listeners, and long-clicking follows only
        // the passed listener, which this method does not register.
        int i2 = (hasOnClickListeners || z) ? 1 : 0;
        checkableImageButton.setFocusable(i2 != 0);
        checkableImageButton.setClickable(hasOnClickListeners);
        checkableImageButton.setPressable(hasOnClickListeners);
        checkableImageButton.setLongClickable(z);
        if (i2 == 0) {
            // The value 1 is View.IMPORTANT_FOR_ACCESSIBILITY_YES and 2 is NO, so a button that
            // can take neither kind of click is hidden from accessibility services.
            i = 2;
        }
        checkableImageButton.setImportantForAccessibility(i);
    }

    public static TypedValue lookupThemeAttr(int i, Context context) {
        TypedValue typedValue = new TypedValue();
        // References are resolved, so an attribute that points at another resource yields the
        // final value. It returns null when the theme does not define the attribute.
        if (context.getTheme().resolveAttribute(i, typedValue, true)) {
            return typedValue;
        }
        return null;
    }

    public static boolean lookupThemeBoolean(Context context, int i, boolean z) {
        TypedValue typedValue = lookupThemeAttr(i, context);
        // 18 is TypedValue.TYPE_INT_BOOLEAN
        if (typedValue != null && typedValue.type == 18) {
            return typedValue.data != 0;
        }
        return z;
    }

    public static TypedValue requireThemeAttr(Context context, String str, int i) {
        TypedValue aVar = lookupThemeAttr(i, context);
        if (aVar != null) {
            return aVar;
        }
        // The message names the calling component and the attribute's resource name, which helps a
        // theme missing this attribute be found.
        throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", new Object[]{str, context.getResources().getResourceName(i)}));
    }

    public static final LifecycleOwner getViewLifecycleOwner(View view) {
        Object tag = view.getTag(R.id.view_lifecycle_owner);
        if (!(tag instanceof LifecycleOwner)) {
            tag = null;
        }
        LifecycleOwner d1Var = (LifecycleOwner) tag;
        if (d1Var != null) {
            return d1Var;
        }
        ViewLifecycleOwner d1Var2 = new ViewLifecycleOwner(view);
        view.setTag(R.id.view_lifecycle_owner, d1Var2);
        return d1Var2;
    }

    public static final KSerializer wrapNullable(KSerializer codec) {
        // An already-nullable serializer is returned unchanged so it is not wrapped twice. Any
        // other serializer is wrapped so that null can also be encoded and decoded.
        return codec.getDescriptor().isNullable() ? codec : new NullableSerializer(codec);
    }

    public static final void setPadding(View view, Insets insets) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
    }

    public static final WindowInsetsCompat clearInsets(WindowInsetsCompat windowInsetsCompat, int i) {
        WindowInsetsCompat.Builder part2;
        Intrinsics.checkNotNullParameter(windowInsetsCompat, "<this>");
        int i2 = Build.VERSION.SDK_INT;
        if (i2 >= 34) {
            part2 = new WindowInsetsCompat.Builder(windowInsetsCompat);
        } else if (i2 >= 31) {
            part2 = new WindowInsetsCompat.Builder(windowInsetsCompat);
        } else if (i2 >= 30) {
            part2 = new WindowInsetsCompat.Builder(windowInsetsCompat);
        } else if (i2 >= 29) {
            part2 = new WindowInsetsCompat.Builder(windowInsetsCompat);
        } else {
            part2 = new WindowInsetsCompat.Builder(windowInsetsCompat);
        }
        // Only the inset types in mask i are zeroed in a copy built from the input, and the input
        // object is left as it was. For example, passing the system-bars type returns insets whose
        // system-bar values are all zero while the other types keep theirs.
        part2.setInsets(i, Insets.NONE);
        WindowInsetsCompat b = part2.build();
        Intrinsics.checkNotNullExpressionValue(b, "build(...)");
        return b;
    }

    public static final long convertDuration(long j, DurationUnit myDurationUnit, DurationUnit myDurationUnit2) {
        Intrinsics.checkNotNullParameter(myDurationUnit, "sourceUnit");
        Intrinsics.checkNotNullParameter(myDurationUnit2, "targetUnit");
        // Conversion goes through java.util.concurrent.TimeUnit.convert, which truncates toward
        // zero and saturates at Long.MIN_VALUE or Long.MAX_VALUE. For example, 1500 milliseconds
        // converted to seconds gives 1.
        return myDurationUnit2.getTimeUnit$kotlin_stdlib().convert(j, myDurationUnit.getTimeUnit$kotlin_stdlib());
    }

    public static final long convertTimeUnits(long j, DurationUnit myDurationUnit, DurationUnit myDurationUnit2) {
        Intrinsics.checkNotNullParameter(myDurationUnit, "sourceUnit");
        Intrinsics.checkNotNullParameter(myDurationUnit2, "targetUnit");
        return myDurationUnit2.getTimeUnit$kotlin_stdlib().convert(j, myDurationUnit.getTimeUnit$kotlin_stdlib());
    }

    public static ImageView.ScaleType toScaleType(int i) {
        // Codes 0 to 3, 5 and 6 map to the scale types below. Every other code, including 4 and
        // negative values, falls through to CENTER.
        if (i == 0) {
            return ImageView.ScaleType.FIT_XY;
        }
        if (i == 1) {
            return ImageView.ScaleType.FIT_START;
        }
        if (i == 2) {
            return ImageView.ScaleType.FIT_CENTER;
        }
        if (i == 3) {
            return ImageView.ScaleType.FIT_END;
        }
        if (i == 5) {
            return ImageView.ScaleType.CENTER_CROP;
        }
        if (i != 6) {
            return ImageView.ScaleType.CENTER;
        }
        return ImageView.ScaleType.CENTER_INSIDE;
    }

    public static androidx.camera.core.impl.ImageReaderProxy newImageReader(int i, int i2, int i3, int i4) {
        // The four arguments are passed in the same order to CameraX's createIsolatedReader.
        return ImageReaderProxys.createIsolatedReader(i, i2, i3, i4);
    }

    /**
     * 子类实现：返回当前请求携带的参数；{@link #buildUrl()} 会读取这些参数拼装签名 URL。
     * @return 请求参数
     */
    public abstract Map getParams();

    /**
     * 构建带签名的请求 URL。
     * <p>
     * 把 {@link #getParams()} 中的键值对按 {@code &} 拼接并 URL 编码，
     * 追加 {@code &token} 与 {@code &sign}（后者由 MD5 计算得出），
     * 然后在最前面加上当前请求类型对应的接口地址。
     *
     * @return 可直接用于发起请求的完整 URL
     */
    public String buildUrl() {
        String baseUrl;
        MapApiRequest mapApiRequest = this;
        // The concrete subclass decides the endpoint path. Any other subclass fails here with
        // NoWhenBranchMatchedException before any query string is built.
        if ((mapApiRequest instanceof NearbySearchRequest)) {
            baseUrl = AppConstants.MAP_API_URL + "sdkproxy/v2/lbs_androidsdk/place/v2/search";
        } else if ((mapApiRequest instanceof ReverseGeocodingRequest)) {
            baseUrl = AppConstants.MAP_API_URL + "sdkproxy/v2/lbs_androidsdk/reverse_geocoding/v3";
        } else {
            throw new NoWhenBranchMatchedException();
        }
        StringBuilder sbuilder = new StringBuilder();
        boolean isFirst = true;
        // The entry set must be a MapBuilderEntries, and its keys and values must be Strings, or
        // these casts throw ClassCastException. Parameters appear in the map's iteration order,
        // which also decides the signed string.
        for (Map.Entry param : (Iterable<Map.Entry>) (MapBuilderEntries) mapApiRequest.getParams().entrySet()) {
            String key = (String) param.getKey();
            String value = (String) param.getValue();
            if (isFirst) {
                isFirst = false;
                sbuilder.append(key);
                // Only values are encoded, while keys are appended as they are. For example,
                // params query=cafe and radius=500 produce "query=cafe&radius=500".
                sbuilder.append('=').append(AppMD5.encodeUrlParamsValue(value));
            } else {
                sbuilder.append('&');
                sbuilder.append(key);
                sbuilder.append('=').append(AppMD5.encodeUrlParamsValue(value));
            }
        }
        // The token always starts with '&', so with an empty params map the query begins with
        // "&token=" and the final URL contains "?&token=".
        sbuilder.append("&token=").append(AppMD5.encodeUrlParamsValue(HttpClient.getAuthToken()));
        // The phone info string is appended as returned, without encoding.
        sbuilder.append(HttpClient.getPhoneInfo());
        // The signature is computed over the query string as it stands here, before "&sign=" is
        // added and before the base URL and '?' are put in front. The base URL and the sign
        // parameter are therefore not covered by it.
        String sign = AppMD5.getSignMD5String(sbuilder.toString());
        sbuilder.append("&sign=").append(sign);
        // The two inserts at index 0 run in reverse order, so the URL reads baseUrl, then '?',
        // then the signed query string.
        sbuilder.insert(0, '?').insert(0, baseUrl);
        String result = sbuilder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }
}
