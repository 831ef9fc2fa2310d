/*
 * Suspend-lambda body that keeps the layout's marker image views in step with a list of moments,
 * in two variants chosen by label. Variant 0 does a full sync: it frees views whose ids left the
 * list or have no screen point, gives newly shown ids a freed view, then a pooled one, then a new
 * one, loads each new cover, and moves every marker to its bean's pointF. Variant 1 only moves
 * views that already exist. Both read pointF values written by MarkerPositionCoroutine and share
 * the layout's markerData map from id to view and its pendingViews pool. They add, remove and move
 * views, which Android allows only on the main thread.
 */
package app.map.marker;

import android.content.res.ColorStateList;
import android.graphics.PointF;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import fun.calrovel.app.R;
import fun.calrovel.app.bean.MomentMiniBean;
import fun.calrovel.app.ui.widget.MarkerLayerLayout;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import util.Density;
import app.work.WorkUtils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class MarkerSyncCoroutine extends SuspendLambda
    implements Function2<Object, Object, Object>
{
    /**
     * 0 runs the full sync and any other value only repositions; the constructor that is used
     * fixes it.
     */
    public int label;
    public final MarkerLayerLayout layout;
    public final List beans;

    public MarkerSyncCoroutine(MarkerLayerLayout layout, List list, Continuation continuation)
    {
        super(2, continuation);
        this.label = 0;
        this.layout = layout;
        this.beans = list;
    }

    public MarkerSyncCoroutine(List list, MarkerLayerLayout layout, Continuation continuation)
    {
        super(2, continuation);
        this.label = 1;
        this.beans = list;
        this.layout = layout;
    }

    @Override
    public final Object invoke(Object value, Object completion)
    {
        switch(this.label) {
        case 0:
        // Builds a fresh instance through create and runs its body once; the body never suspends,
        // so returning Unit directly is equivalent.
        final MarkerSyncCoroutine updateMarker = (MarkerSyncCoroutine)create((CoroutineScope)value, (Continuation<? super Unit>)completion);
        Unit unit = Unit.INSTANCE;
        updateMarker.invokeSuspend(unit);
        return unit;
        default:
        MarkerSyncCoroutine markerSyncCoroutine = (MarkerSyncCoroutine)create((CoroutineScope)value, (Continuation<? super Unit>)completion);
        Unit unit2 = Unit.INSTANCE;
        markerSyncCoroutine.invokeSuspend(unit2);
        return unit2;
        }
    }

    @Override
    public final Continuation create(Object value, Continuation continuation)
    {
        // The scope argument is unused; the argument order picks the constructor, and that sets
        // the label.
        switch(this.label) {
        case 0:
        return new MarkerSyncCoroutine(this.layout, this.beans, continuation);
        default:
        return new MarkerSyncCoroutine(this.beans, this.layout, continuation);
        }
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        Iterator iterator;
        switch(this.label) {
        case 0:
            ResultKt.throwOnFailure(result);
            // pendingViews holds detached views kept across syncs, while recycledViews only holds
            // views freed during this pass.
            final ArrayDeque markersPool = this.layout.pendingViews;
            final HashMap activeMarkers = this.layout.markerData;
            final ArrayDeque recycledViews = new ArrayDeque();

            // Duplicate ids collapse in the set; a bean whose id repeats finds the first bean's
            // view in markerData and is only moved.
            final ArrayList<Long> list = new ArrayList(CollectionsKt.collectionSizeOrDefault(this.beans, 10));
            iterator = this.beans.iterator();
            while (iterator.hasNext()) {
                MomentMiniBean momentMiniBean = (MomentMiniBean)iterator.next();
                list.add(momentMiniBean.id);
            }
            final Set<Long> ids = CollectionsKt.toSet(list);
            final Set<Long> keySet = activeMarkers.keySet();
            Intrinsics.checkNotNullExpressionValue(keySet, "<get-keys>(...)");
            // removeAll on the live key view would delete entries from markerData itself, and the
            // loop below removes from the map while iterating, so a copy is needed.
            final Set<Long> mutableSet = CollectionsKt.toMutableSet(keySet);
            mutableSet.removeAll(ids);

            // Views of markers no longer in the list are collected for reuse.
            for (final Long staleId : mutableSet) {
                Intrinsics.checkNotNullExpressionValue(staleId, "next(...)");
                final long longValue = staleId.longValue();
                final ImageView imageView = (ImageView)activeMarkers.remove(longValue);
                // A null view means nothing was mapped for that id, so there is nothing to
                // recycle.
                if (imageView == null) {
                    continue;
                }
                recycledViews.add(imageView);
            }

            for (MomentMiniBean bean : (List<MomentMiniBean>) this.beans) {
                final PointF centerPoint = bean.pointF;
                final long id = bean.id;

                // A bean with no screen point loses its view: the entry is unmapped and the view
                // recycled, so the marker disappears until a later sync sees a point.
                if (centerPoint == null)
                {
                    ImageView removedView = (ImageView)activeMarkers.remove(id);
                    if (removedView != null) {
                        recycledViews.add(removedView);
                    }
                    continue;
                }

                // An id already mapped keeps its view and image, and only its translation changes
                // below, so its cover is not reloaded.
                ImageView element = (ImageView)activeMarkers.get(id);
                ImageView markerView = element;
                if (element == null) {
                    // Prefer a recycled view, then a pooled one, before creating a new view.
                    ImageView recycledView = (ImageView)recycledViews.poll();
                    markerView = recycledView;
                    if (recycledView == null) {
                        ImageView pooledView = (ImageView)markersPool.poll();
                        markerView = pooledView;
                        if (pooledView == null) {
                            // New views get the marker size, 4dp padding with 12dp at the bottom,
                            // a white-tinted rounded background, elevation, shadow colors and the
                            // layout's shared click listener.
                            final AppCompatImageView appCompatImageView = new AppCompatImageView(this.layout.getContext(), null);
                            final androidx.appcompat.widget.AppCompatImageView appCompatImageView1 = appCompatImageView;
                            appCompatImageView1.setLayoutParams(new FrameLayout.LayoutParams(MarkerDimens.width, MarkerDimens.height));

                            int dp = Density.dp(4);
                            appCompatImageView1.setPadding(dp, dp, dp, Density.dp(12));
                            appCompatImageView.setBackgroundResource(R.drawable.bg_round_4r);
                            appCompatImageView1.setBackgroundTintList(ColorStateList.valueOf(-1));
                            appCompatImageView1.setElevation(dp);
                            appCompatImageView1.setOutlineAmbientShadowColor(-10066330);
                            appCompatImageView1.setOutlineSpotShadowColor(-10066330);
                            appCompatImageView1.setOnClickListener(this.layout.updateTicker);

                            markerView = appCompatImageView1;
                        }

                        // Pooled and newly built views are detached and must be added here, but a
                        // recycled view is still attached from this pass, so it skips addView.
                        this.layout.addView(markerView);
                    }

                    // Every view newly assigned to an id loads the cover, and the query parameter
                    // asks the image server for a 240 by 240 fill-cropped, rounded, WebP
                    // thumbnail.
                    WorkUtils.loadImage(markerView, Uri.parse(bean.cover)
                        .buildUpon().appendQueryParameter("x-oss-process", "image/auto-orient,1/resize,m_fill,w_240,h_240/rounded-corners,r_12/quality,Q_90/format,webp").build());

                    // The tag and the map entry are set together, so a view's tag and its
                    // markerData key name the same id.
                    markerView.setTag(id);
                    activeMarkers.put(id, markerView);
                }

                // Translation centers the view on the point: if width and height come to 80 and 96
                // pixels, a point at (300, 500) gives translation (260, 452).
                markerView.setTranslationX(centerPoint.x - (float)MarkerDimens.width / 2);
                markerView.setTranslationY(centerPoint.y - (float)MarkerDimens.height / 2);
            }

            // Detach unused views and keep at most 16 of them for later reuse.
            final Iterator<Object> unusedIterator = recycledViews.iterator();
            Intrinsics.checkNotNullExpressionValue(unusedIterator, "iterator(...)");
            while (unusedIterator.hasNext()) {
                // Only views still left in recycledViews get here; those polled above for new ids
                // are already attached to other moments.
                final ImageView unusedView = (ImageView)unusedIterator.next();
                this.layout.removeView(unusedView);

                // Views beyond 16 are only detached and not kept; a pooled view keeps its old tag
                // and image until it is reused.
                if (markersPool.size() < 16) {
                   markersPool.add(unusedView);
                }
            }

            return Unit.INSTANCE;

        default:
        ResultKt.throwOnFailure(result);

        // Beans without a point or without a view are skipped, so this pass never creates, removes
        // or reloads a view.
        for (MomentMiniBean bean2 : (List<MomentMiniBean>) this.beans) {
            final PointF centerPoint2 = bean2.pointF;
            if (centerPoint2 == null) {
                continue;
            }
            // Long.valueOf produces the same boxed key type that the full sync stores.
            final ImageView markerView2 = (ImageView)this.layout.markerData.get(Long.valueOf(bean2.id));
            if (markerView2 == null) {
                continue;
            }
            markerView2.setTranslationX(centerPoint2.x - (float)MarkerDimens.width / 2);
            markerView2.setTranslationY(centerPoint2.y - (float)MarkerDimens.height / 2);
        }
        return Unit.INSTANCE;
        }
    }
}
