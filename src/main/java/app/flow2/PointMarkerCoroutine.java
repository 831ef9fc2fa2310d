package app.flow2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import androidx.core.content.res.ResourcesCompat;
import com.baidu.mapapi.model.LatLng;
import java.util.Iterator;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import fun.calrovel.app.ui.point.PointDetailFragment;
import app.comment.MomentDeleteSuspend;
import model.ContactInfo;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import app.geo.tasks.PointTypeInfo;
import util.Density;
import fun.calrovel.app.R;
import base.AppContextProvider;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Kind 2 of MapMarkerCoroutine, moved to a class of its own: the point detail sheet's static map
 * (PointDetailFragment) gets the point's marker, drawn off the main thread and added to the map on it.
 * Kinds and constructor are those of MapMarkerCoroutine, so the caller only changes the class name.
 */
public final class PointMarkerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public Object receiver;

    public PointMarkerCoroutine(Object first, Object second, Object third, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        Continuation completion = (Continuation) p2;
        switch (this.kind) {
            default:
            case 2: {
                PointMarkerCoroutine coroutine = (PointMarkerCoroutine) create(scope, completion);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (this.kind) {
            default:
            case 2: {
                PointMarkerCoroutine coroutine = new PointMarkerCoroutine((PointDetailFragment) first, (ContactInfo) second, (BaiduMap) third, completion, 2);
                coroutine.receiver = value;
                return coroutine;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        Object first = this.first;
        Object second = this.second;
        Object third = this.third;
        switch (this.kind) {
            default:
            case 2: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(result);
                ContactInfo contactInfo = (ContactInfo) second;
                MarkerOptions markerBuilder = null;
                build: {
                    BitmapDescriptor icon;
                    try {
                        // Types 2, 3, 4 and 109 use fixed 64dp icons. Every other type gets a 40dp
                        // icon looked up by id, with the unknown icon when no entry matches.
                        int size = Density.dp(64);
                        int type = contactInfo.type;
                        int iconRes;
                        if (type != 2) {
                            if (type != 3) {
                                if (type != 4) {
                                    if (type != 109) {
                                        size = Density.dp(40);
                                        // Linear search; the first entry whose id equals type
                                        // wins.
                                        Iterator it = PointTypeInfo.types.iterator();
                                        Object match;
                                        do {
                                            if (!it.hasNext()) {
                                                match = null;
                                                break;
                                            }
                                            match = it.next();
                                        } while (((PointTypeInfo) match).id != type);
                                        PointTypeInfo pointTypeInfo = (PointTypeInfo) match;
                                        iconRes = pointTypeInfo != null ? pointTypeInfo.iconRes : R.drawable.ic_point_type_unknown_24;
                                    } else {
                                        iconRes = R.drawable.ic_point_type_funfair_80;
                                    }
                                } else {
                                    iconRes = R.drawable.ic_point_type_school_80;
                                }
                            } else {
                                iconRes = R.drawable.ic_point_type_company_80;
                            }
                        } else {
                            iconRes = R.drawable.ic_point_type_home_80;
                        }
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inMutable = true;
                        Bitmap createBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                        new Canvas(createBitmap);
                        Resources resources = AppContextProvider.getContext().getResources();
                        // ResourcesCompat.getDrawable was inlined here; its theme lookup (a private
                        // ThreadLocal of androidx) is not reachable, and the plain lookup below is what it does.
                        Drawable drawable = resources.getDrawable(iconRes, null);
                        Intrinsics.checkNotNull(drawable);
                        Canvas canvas = new Canvas(createBitmap);
                        // This set must match the type branches above. A type given its own icon
                        // above but missing here would be drawn as a tile.
                        if (ArraysKt.asList(new Integer[]{2, 3, 4, 109}).contains(type)) {
                            drawable.setBounds(0, 0, size, size);
                            drawable.draw(canvas);
                        } else {
                            // Draw the icon tinted black on a white rounded tile with a drop shadow
                            float f = Density.density;
                            float f2 = 4;
                            float f3 = 1.0f * f;
                            // The tile is shortened by four shadow units: it is shifted by two,
                            // and two more are left for the shadow's offset and blur. Example:
                            // density 2 and size 80 give f3 2, f4 72 and a corner radius of 20.
                            float f4 = size - (f2 * f3);
                            float min = Math.min(createBitmap.getWidth(), createBitmap.getHeight()) / f2;
                            Paint paint = new Paint(1);
                            paint.setColor(-1);
                            paint.setColorFilter(null);
                            paint.setShadowLayer(f3, f3, f3, 1717986918);
                            float f5 = 2 * f3;
                            canvas.translate(f5, f5);
                            canvas.drawRoundRect(0.0f, 0.0f, f4, f4, min, min, paint);
                            int iconSize = MathKt.roundToInt(0.8f * f4);
                            // Centres the icon inside the tile. Example: f4 72 and iconSize 58
                            // give an offset of 7.
                            float f6 = (f4 - iconSize) / 2.0f;
                            canvas.translate(f6, f6);
                            drawable.setBounds(0, 0, iconSize, iconSize);
                            drawable.setTint(-16777216);
                            drawable.draw(canvas);
                            // Clearing the tint keeps the black tint from staying on the drawable
                            // after this draw.
                            drawable.setTintList(null);
                        }
                        icon = BitmapDescriptorFactory.fromBitmap(createBitmap);
                    } catch (Exception e) {
                        break build;
                    }
                    markerBuilder = new MarkerOptions();
                    markerBuilder.position(new LatLng(contactInfo.latitude, contactInfo.longitude));
                    markerBuilder.anchor(0.5f, 1.0f);
                    // This check sits outside the try, so a null icon ends in an exception instead
                    // of a null builder.
                    if (icon == null) {
                        throw new IllegalArgumentException("BDMapSDKException: marker's icon can not be null");
                    }
                    markerBuilder.icon(icon);
                    markerBuilder.perspective(false);
                }
                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                BuildersKt.launch(scope, MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT, new MomentDeleteSuspend((BaiduMap) third, markerBuilder, null, 1));
                return unit;
            }
        }
    }
}
