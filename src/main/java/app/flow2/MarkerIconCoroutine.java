/*
 * Builds a map marker for a stay point off the main thread and hands it to the UI. resumeCase 1
 * launches a resumeCase 0 copy on the IO dispatcher. resumeCase 0 draws an icon bitmap chosen by
 * the point's location type, wraps it in MarkerOptions at the point's coordinates, and launches
 * UiActionContinuation on the main dispatcher with the fragment and those options. Both cases use
 * the fragment and CenterPoint captured at construction and the scope passed to create.
 */
package app.flow2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import base.AppContextProvider;
import app.geo.tasks.PointTypeInfo;
import app.map.marker.CenterPoint;
import app.task.UiActionContinuation;
import util.Density;
import fun.calrovel.app.R;
import fun.calrovel.app.bean.GeoPoint;
import fun.calrovel.app.bean.StayPointBean;
import fun.calrovel.app.ui.main.MainFragment;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.collections.ArraysKt;
import kotlin.math.MathKt;
import kotlinx.coroutines.JobKt;

public final class MarkerIconCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the CoroutineScope given to create; invokeSuspend reads it back as the scope it
     * launches into.
     */
    public Object L$0;
    /**
     * resumeCase 0 builds the marker; any other value only starts a case-0 copy on IO.
     */
    public final int resumeCase;
    public final MainFragment this$0;
    public final CenterPoint this$1;

    public MarkerIconCoroutine(MainFragment mainFragment, CenterPoint centerPoint, Continuation continuation, int i) {
        super(2, continuation);
        this.resumeCase = i;
        this.this$0 = mainFragment;
        this.this$1 = centerPoint;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.resumeCase;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        // Case 0 discards what invokeSuspend returns and always yields Unit; the other case
        // returns invokeSuspend's result, which is the launched Job.
        switch (i) {
            case 0:
                MarkerIconCoroutine markerIconCoroutine = (MarkerIconCoroutine) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                markerIconCoroutine.invokeSuspend(unit);
                return unit;
            default:
                return ((MarkerIconCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call makes a fresh instance with the same fragment and point, and any resumeCase
        // other than 0 becomes 1.
        switch (this.resumeCase) {
            case 0:
                MarkerIconCoroutine markerIconCoroutine = new MarkerIconCoroutine(this.this$0, this.this$1, continuation, 0);
                markerIconCoroutine.L$0 = obj;
                return markerIconCoroutine;
            default:
                MarkerIconCoroutine markerIconCoroutine2 = new MarkerIconCoroutine(this.this$0, this.this$1, continuation, 1);
                markerIconCoroutine2.L$0 = obj;
                return markerIconCoroutine2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.resumeCase;
        CenterPoint centerPoint = this.this$1;
        MainFragment mainFragment = this.this$0;
        switch (i) {
            case 0: {
                CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
                ResultKt.throwOnFailure(obj);
                // The paint for the card below comes from this view model, so its color, filter
                // and shadow are set again on every use.
                MainViewModel viewModel = (MainViewModel) mainFragment.permissionViewModel.getValue();
                StayPointBean stayPointBean = centerPoint.bean;
                int i2 = stayPointBean.getLocType();
                MarkerOptions markerOptions;
                build: {
                    BitmapDescriptor descriptor;
                    try {
                        // Types 2, 3, 4 and 109 get their own icons at the 64 size; every other
                        // type is drawn at 40.
                        int px = Density.toPx(64);
                        int iconRes;
                        if (i2 == 2) {
                            iconRes = R.drawable.ic_point_type_home_80;
                        } else if (i2 == 3) {
                            iconRes = R.drawable.ic_point_type_company_80;
                        } else if (i2 == 4) {
                            iconRes = R.drawable.ic_point_type_school_80;
                        } else if (i2 == 109) {
                            iconRes = R.drawable.ic_point_type_funfair_80;
                        } else {
                            px = Density.toPx(40);
                            // Linear search for the first PointTypeInfo with the same type. With
                            // no match, or an empty list, the unknown icon is used; a type that is
                            // listed takes that entry's iconRes.
                            Iterator it = PointTypeInfo.types.iterator();
                            Object next;
                            while (true) {
                                if (!it.hasNext()) {
                                    next = null;
                                    break;
                                }
                                next = it.next();
                                if (((PointTypeInfo) next).type == i2) {
                                    break;
                                }
                            }
                            PointTypeInfo pointTypeInfo = (PointTypeInfo) next;
                            iconRes = pointTypeInfo != null ? pointTypeInfo.iconRes : R.drawable.ic_point_type_unknown_24;
                        }
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inMutable = true;
                        Bitmap createBitmap = Bitmap.createBitmap(px, px, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(createBitmap);
                        Resources resources = AppContextProvider.getContext().getResources();
                        Drawable drawable = resources.getDrawable(iconRes, null);
                        Canvas canvas2 = new Canvas(createBitmap);
                        // Built-in place types have full-size icons; other types are drawn on a shadowed rounded card.
                        if (ArraysKt.asList(new Integer[]{2, 3, 4, 109}).contains(i2)) {
                            drawable.setBounds(0, 0, px, px);
                            drawable.draw(canvas2);
                        } else {
                            // Card geometry traced for Density.density 3 and px 120: f is 3, the
                            // card side f5 is 120 - 12 = 108, the corner radius is 120 / 4 = 30,
                            // and the card is shifted by 6 so its shadow stays inside the bitmap.
                            float f = 1.0f * Density.density;
                            float f5 = px - 4 * f;
                            float min = Math.min(createBitmap.getWidth(), createBitmap.getHeight()) / 4.0f;
                            viewModel.getPaint().setColor(-1);
                            viewModel.getPaint().setColorFilter(null);
                            viewModel.getPaint().setShadowLayer(f, f, f, 1717986918);
                            float f6 = f * 2;
                            canvas2.translate(f6, f6);
                            canvas2.drawRoundRect(0.0f, 0.0f, f5, f5, min, min, viewModel.getPaint());
                            // The icon takes 80% of the card and is centered on it: with f5 at
                            // 108, round is roundToInt(86.4) = 86 and the offset f7 is (108 - 86)
                            // / 2 = 11.
                            int round = MathKt.roundToInt(0.8f * f5);
                            float f7 = (f5 - round) / 2.0f;
                            canvas2.translate(f7, f7);
                            drawable.setBounds(0, 0, round, round);
                            drawable.setTint(-16777216);
                            drawable.draw(canvas2);
                            // Clears the tint again so the drawable is not left tinted after
                            // drawing.
                            drawable.setTintList(null);
                        }
                        descriptor = BitmapDescriptorFactory.fromBitmap(createBitmap);
                    } catch (Exception unused) {
                        markerOptions = null;
                        break build;
                    }
                    // Options are built only once a bitmap descriptor exists; the marker is
                    // centered on the point and drawn with perspective.
                    markerOptions = new MarkerOptions();
                    GeoPoint geoPoint = stayPointBean.getGeo();
                    markerOptions.position(new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude()));
                    markerOptions.anchor(0.5f, 0.5f);
                    // This check sits outside the try, so a null descriptor throws out of the
                    // coroutine instead of being skipped.
                    if (descriptor == null) {
                        throw new IllegalArgumentException("BDMapSDKException: marker's icon can not be null");
                    }
                    markerOptions.icon(descriptor);
                    markerOptions.perspective(true);
                    markerOptions.visible(true);
                }
                if (markerOptions != null) {
                    // Throws if the scope was cancelled while the icon was drawn, so nothing is
                    // handed to the main thread after cancellation.
                    JobKt.ensureActive(coroutineScope.getCoroutineContext());
                    BuildersKt.launch(coroutineScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new UiActionContinuation(mainFragment, markerOptions, null, 3));
                }
                return Unit.INSTANCE;
            }
            default: {
                CoroutineScope coroutineScope2 = (CoroutineScope) this.L$0;
                ResultKt.throwOnFailure(obj);
                // Starts the drawing work as a child of this scope on the IO dispatcher and
                // returns its Job; this case draws nothing itself.
                return BuildersKt.launch(coroutineScope2, Dispatchers.getIO(), CoroutineStart.DEFAULT, new MarkerIconCoroutine(mainFragment, centerPoint, null, 0));
            }
        }
    }
}
