/*
 * A bottom sheet that shows one or more stay points on a fixed map: its arguments give the point
 * list, and `selectedIndex` picks which point is shown. Tabs and swipes write `selectedIndex`, and
 * a collector started at the end of `onViewBound` redraws the texts, the map centre and the marker
 * through `updateSelectedPoint`. `marker`, `mapView` and `list` are set in `onViewBound`, so
 * `updateSelectedPoint`, `location` and `captureMapSnapshot` only work after it has run and passed
 * its early return. For sharing, `drawSharePoster` makes a 672×772 poster and `saveShareImage`
 * draws onto that same bitmap. It adds the 124-px QR from `loadInviteQrCode` and the 576×346
 * picture from `captureMapSnapshot`, then writes a PNG whose path `doSystemShare` sends to the
 * system chooser.
 */
package `fun`.calrovel.app.ui.point

import adapter.StayPointsActions
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.text.StaticLayout
import android.text.TextPaint
import android.util.Log
import android.view.GestureDetector
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.graphics.createBitmap
import androidx.core.graphics.scale
import androidx.core.graphics.withTranslation
import androidx.core.os.BundleCompat
import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.dialog.BaseBindingBottomSheet
import app.dialog.LoadingDialog
import app.dialog.setClickListenerWithDefaults
import gl.egl.BitUtil
import com.baidu.mapapi.SDKInitializer
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.map.BaiduMapOptions
import com.baidu.mapapi.map.MapStatus
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import app.executor.LogConfig
import app.core.LogLevel
import app.core.Session
import app.core.ToastUtil
import common.timeFormatter
import coroutine.launchUi
import app.friend.binding.FragStayPointsBinding
import ext.getWindowOf
import app.audio.AppUtils
import `fun`.calrovel.app.R
import `fun`.calrovel.app.bean.InviteBean
import `fun`.calrovel.app.bean.TempPointBean
import `fun`.calrovel.app.bean.UserStatusBean
import `fun`.calrovel.app.ui.widget.AnimMarkerView
import com.baidu.mapapi.map.MapStatusUpdateFactory
import java.io.File
import java.io.IOException
import java.util.EnumMap
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.suspendCancellableCoroutine
import app.task.StayPointTabClick
import com.baidu.mapapi.map.TextureMapView
import app.net2.DataSources
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.BarcodeFormat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.resume
import app.geo.tasks.StayPointsSwipeListener
import app.geo.tasks.MultiTouchListener
import app.geo.tasks.PointTypeInfo
import app.geo.tasks.StayPointsBindingInflater
import app.geo.tasks.StayPointsClickHandler
import app.location.DispatchTask
import app.location.PointScreenTask
import util.Density
import app.time.toLocalDateTime

class StayPointsFragment : BaseBindingBottomSheet<FragStayPointsBinding>(StayPointsBindingInflater.INSTANCE) {

    /**
     * Assigned in `onViewBound` only after the SDK check and the empty-list check pass;
     * `updateSelectedPoint` and `captureMapSnapshot` use it and `mapView` unguarded.
     */
    lateinit var marker: AnimMarkerView
    lateinit var mapView: TextureMapView

    /**
     * Filled from the "list" argument, or left empty when the fragment has no arguments.
     */
    lateinit var list: List<TempPointBean>
    /**
     * Together with `uid`, this picks which of the three button layouts `onViewBound` shows.
     */
    var creating: Boolean = false
    var uid: Long = 0L
    @JvmField
    val selectedIndex = MutableStateFlow(0)
    lateinit var status: UserStatusBean

    /** The point the sheet shows (the selected tab's), as the selection changes. */
    val location: kotlinx.coroutines.flow.Flow<TempPointBean> by lazy {
        // Out-of-range indices are clamped, so 5 on a three-point list gives the last point.
        selectedIndex.map { list[it.coerceIn(0, list.lastIndex)] }
    }

    /**
     * Cached after the first successful request, so later shares skip the network call.
     */
    var inviteCode: String? = null
    @JvmField
    var shareHelper: LoadingDialog? = null


    /**
     * Logs only when the configured level lets errors through, then shows a toast and closes the
     * loading dialog inside `launchUi`.
     */
    fun onShareError(e: Exception) {
        if (LogConfig.level <= LogLevel.Error) {
            Log.e("FLog.Share", "生成分享图片失败", e)
        }
        ToastUtil.showToast("生成分享图片失败")
        launchUi {
            shareHelper?.dismiss()
        }
    }

    /**
     * Uses the cached invite URL or requests a new one, then encodes it as a 124×124
     * black-on-white QR bitmap.
     */
    suspend fun loadInviteQrCode(): Bitmap {
        val code = inviteCode ?: run {
            // A failed request, cancellation included, goes to the caller as it is.
            val invite: InviteBean? = DataSources.api.generateInvite()
            invite!!.url
        }
        inviteCode = code

        // Level H error correction lets the code survive heavy damage, and `MARGIN` sets the quiet
        // zone in modules around it.
        val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java).apply {
            this[EncodeHintType.CHARACTER_SET] = "US_ASCII"
            this[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
            this[EncodeHintType.MARGIN] = 8
        }

        // 124 px matches the 124-px frame `saveShareImage` draws around the code.
        val size = 124
        val matrix = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, size, size, hints)
        val pixels = IntArray(size * size)
        // `matrix[x, y]` is column x, row y, while `setPixels` reads rows in order. So x=3, y=2
        // lands at index 2*124+3 = 251.
        for (x in 0 until size) {
            for (y in 0 until size) {
                pixels[y * size + x] = if (matrix[x, y]) Color.BLACK else Color.WHITE
            }
        }
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size)
        return bitmap
    }

    fun drawSharePoster(name: String, time: String): Bitmap {

        // Fixed-size poster; `saveShareImage` later draws more onto this same bitmap at absolute
        // offsets.
        val out = Bitmap.createBitmap(672, 772, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)


        // The background is drawn at its intrinsic size for 320 dpi, so its pixel size does not
        // depend on the device screen.
        canvas.withTranslation(16f, 16f) {
            val bg = resources.getDrawableForDensity(R.drawable.img_bg_invite_320, 320, null)
            if (bg != null) {
                bg.setBounds(0, 0, bg.intrinsicWidth, bg.intrinsicHeight)
                bg.draw(canvas)
            }
        }
        // Anchors the line graphic 92 px in from the poster's right edge, at the top.
        canvas.withTranslation(672 - 92f, 0f) {
            val line = resources.getDrawableForDensity(R.drawable.img_line_invite, 320, null)
            if (line != null) {
                line.setBounds(0, 0, line.intrinsicWidth, line.intrinsicHeight)
                line.draw(canvas)
            }
        }


        val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            textSize = 36f
            isFakeBoldText = true
        }


        // Name at (48, 80) in 36-px bold, then the time 60 px lower in 28 px; each is one line at
        // most, 576 px wide. `withTranslation` restores the canvas afterwards.
        canvas.withTranslation(48f, 80f) {
            StaticLayout.Builder.obtain(name, 0, name.length, textPaint, 576).setMaxLines(1)
                .build().draw(this)
            translate(0f, 60f)
            textPaint.textSize = 28f
            StaticLayout.Builder.obtain(time, 0, time.length, textPaint, 576).setMaxLines(1)
                .build().draw(this)
        }


        // These translations are never restored, which only works because the canvas is local and
        // nothing is drawn after them. The greeting sits at (56, 622) and the closing line at y
        // 682.
        val y = 772 - 150
        canvas.translate(56f, y.toFloat())
        textPaint.textSize = 36f
        StaticLayout.Builder.obtain("Hey~", 0, 4, textPaint, 420).setMaxLines(1).build().draw(canvas)
        canvas.translate(0f, 60f)
        textPaint.textSize = 22f
        textPaint.isFakeBoldText = false
        // The end index 20 is the length of this sentence; it is drawn in 22-px regular weight on
        // up to two lines.
        StaticLayout.Builder.obtain("快来星河体验和好朋友在一起的快乐生活吧！", 0, 20, textPaint, 420)
            .setMaxLines(2).build().draw(canvas)

        return out
    }


    /**
     * Takes the bitmap from `drawSharePoster` as `out` and draws onto it, so the poster itself
     * changes. It returns the absolute path of the saved PNG, and an I/O failure in saving is
     * thrown to the caller.
     */
    @Throws(IOException::class)
    fun saveShareImage(
        out: Bitmap,
        qr: Bitmap,
        snapshot: Bitmap
    ): String {

        val wrapPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            style = Paint.Style.STROKE
            strokeWidth = 8f
        }

        val canvas = Canvas(out)
        val snapH = 346f
        // The clip stays active until `withTranslation` restores the canvas, so the 8-px outline
        // is cut to its inner 4 px and follows the rounded corners of the snapshot.
        canvas.withTranslation(36f + 12, 180f + 20f) {
            val roundRect = RectF(0f, 0f, 576f, snapH)
            val path = Path().apply {
                addRoundRect(roundRect, 16f, 16f, Path.Direction.CCW)
            }
            canvas.clipPath(path)
            canvas.drawBitmap(snapshot, 0f, 0f, null)
            canvas.drawPath(path, wrapPaint)
        }


        // Places the QR at x = 672−180 = 492 and y = 622. The stroke is narrowed to 2 px here,
        // after the snapshot frame has used 8 px.
        canvas.withTranslation(out.width - 180f, 722f - 100) {
            canvas.drawBitmap(qr, 0f, 0f, null)
            wrapPaint.strokeWidth = 2f
            canvas.drawRoundRect(0f, 0f, 124f, 124f, 4f, 4f, wrapPaint)
        }

        // Prefers external cache and falls back to internal. The fixed name means each share
        // overwrites the last image.
        val cacheDir = requireContext().let { it.externalCacheDir ?: it.cacheDir }
        val file = File(cacheDir, "share.png")
        file.delete()
        AppUtils.saveBitmap(out, file, Bitmap.CompressFormat.PNG)
        return file.absolutePath
    }

    /**
     * Cuts a band 0.6× the container width, centred vertically. For example, width 1080 and height
     * 1200 give h = 648 and top = 276, so the snapshot rect is (0, 276, 1080, 924). The container
     * must be laid out, because a zero width cannot create the bitmap.
     */
    suspend fun captureMapSnapshot(): Bitmap {
        val container = binding!!.mapContainer
        val w = container.width
        val h = (w * 0.6f).roundToInt()
        val top = (container.height - h) / 2
        val bm = createBitmap(w, h)
        val canvas = Canvas(bm)
        // Wait until the map has drawn its snapshot of the visible band into the canvas
        suspendCancellableCoroutine<Unit> { continuation ->
            mapView.map.snapshotScope(Rect(0, top, w, h + top)) { snapshot ->
                canvas.drawBitmap(snapshot, 0f, 0f, null)
                continuation.resume(Unit)
            }
        }
        // Draws the container, overlays such as the marker included, shifted up by `top` so that
        // the same band lines up with the map snapshot below it.
        canvas.withTranslation(0f, -top.toFloat()) {
            container.draw(this)
        }

        // 576×346 is the frame `saveShareImage` clips to; the unscaled bitmap is recycled only
        // when scaling made a new one.
        val scaleBitmap = bm.scale(576, 346)
        if (scaleBitmap != bm) {
            bm.recycle()
        }
        return scaleBitmap
    }


    /**
     * Reads the arguments "index", "creating", "uid", "bean" and "list", styles the navigation
     * bar, and builds the tabs, buttons, marker and map. It then starts rendering the selected
     * point.
     */
    override fun onViewBound(viewBinding: FragStayPointsBinding, savedInstanceState: Bundle?) { with(viewBinding) {
        var index = 0
        list = arguments?.run {
            index = getInt("index")
            creating = getBoolean("creating")
            uid = getLong("uid")
            status = BundleCompat.getParcelable(this, "bean", UserStatusBean::class.java) ?: UserStatusBean()
            // The typed getter is used on API 34 and up, and the deprecated untyped one below
            // that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                getParcelableArrayList("list", TempPointBean::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelableArrayList<TempPointBean>("list")
            }
        } ?: emptyList()

        val window = this@StayPointsFragment.getWindowOf()!!
        val keyboardController = SoftwareKeyboardControllerCompat(window.decorView)
        val insetsController = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            WindowInsetsControllerCompat(window, window.decorView)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsControllerCompat(window, window.decorView)
        } else {
            WindowInsetsControllerCompat(window, window.decorView)
        }
        // Black navigation bar with light appearance off, so its icons stay light against it.
        window.navigationBarColor = Color.BLACK
        insetsController.isAppearanceLightNavigationBars = false

        // If the map SDK is not ready or there is nothing to show, this posts `PointScreenTask`
        // and returns. `marker` and `mapView` stay unset, so nothing that renders may run
        // afterwards.
        if (!SDKInitializer.isInitialized() || list.isEmpty()) {
            root.post(PointScreenTask(20, this@StayPointsFragment))
            return
        }

        pointArea.setClickListenerWithDefaults(
            id = "point",
            listener = StayPointsClickHandler(this@StayPointsFragment, 0)
        )

        // With several points, a bad index falls back to 0 and existing tabs are reused. Only the
        // missing tabs are added, copying the first tab's layout params: 2 tabs and 4 points gives
        // 2 new tabs.
        if (list.size > 1) {
            if (index < 0 || index >= list.size) {
                index = 0
            }
            val tabCount = tabContainer.childCount
            if (tabCount < list.size) {
                val firstTab = tabContainer.getChildAt(0)
                for (i in tabContainer.childCount until list.size) {
                    val tab = View(requireContext())
                    tab.setBackgroundResource(R.drawable.bg_tab_point)
                    tabContainer.addView(tab, firstTab.layoutParams)
                }
            }
            val listener = StayPointTabClick(this@StayPointsFragment, 1, this)
            for (i in 0 until tabContainer.childCount) {
                val tab = tabContainer.getChildAt(i)
                tab.setOnClickListener(listener)
            }
            // Swipes over `touchArea` go through a `GestureDetector`, so they can change the
            // selection as well as tab taps.
            val gestureListener = StayPointsSwipeListener(0, this@StayPointsFragment)
            val gestureDetector = GestureDetector(requireContext(), gestureListener)
            binding?.touchArea?.setOnTouchListener(MultiTouchListener(1, gestureDetector))
        } else {
            // A single point needs no tabs, so the index is forced to 0.
            tabContainer.visibility = View.GONE
            index = 0
        }
        selectedIndex.value = index
        val tempPointBean = list[index]

        // Three modes follow. While creating, only the action text shows, worded by whether the
        // point is current. The signed-in user's own points show share and delete. Anyone else's
        // show no actions.
        if (creating) {
            tvAction.visibility = View.VISIBLE
            shareBtn.visibility = View.GONE
            deleteBtn.visibility = View.GONE
            tvType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

            if (tempPointBean.isNow) {
                tvAction.setText(R.string.i_am_here)
            } else {
                tvAction.setText(R.string.i_have_been_here)
            }

            tvAction.setClickListenerWithDefaults(
                id = "point",
                listener = StayPointsClickHandler(this@StayPointsFragment, 1)
            )

        } else if (uid == Session.getUserId()) {

            shareBtn.visibility = View.VISIBLE
            deleteBtn.visibility = View.VISIBLE
            deleteBtn.setClickListenerWithDefaults(
                "point",
                StayPointsActions(
                    1, this@StayPointsFragment, StayPointsFragment::class.java,
                    "delete", "delete(Landroid/view/View;)V", 0, 0, 7
                )
            )
            shareBtn.setClickListenerWithDefaults(
                "point",
                StayPointsActions(
                    1, this@StayPointsFragment, StayPointsFragment::class.java,
                    "share", "share(Landroid/view/View;)V", 0, 0, 8
                )
            )
            tvAction.visibility = View.GONE
            tvType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            tvAction.visibility = View.GONE
            shareBtn.visibility = View.GONE
            deleteBtn.visibility = View.GONE
            tvType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        // The marker is keyed by the point's user id and raised 40 dp, with `translationY` in
        // pixels, from the container's centre. It sits in a 56-dp square.
        marker = AnimMarkerView(
            requireContext(),
            null,
            MutableStateFlow(tempPointBean.userId)
        )
        marker.translationY = -40 * Density.density
        mapContainer.addView(
            marker,
            FrameLayout.LayoutParams(Density.dp(44 + 12), Density.dp(44 + 12), Gravity.CENTER)
        )

        // The point's end time is written into the shared `status` before the first bind.
        status.endTime = tempPointBean.endTime
        marker.bind(status)

        // The target and zoom are also applied through `setMapStatus` below, with the same zoom
        // 17.
        val sharedPos = LatLng(tempPointBean.geo.latitude, tempPointBean.geo.longitude)
        // Map options: controls off, initial status centred on the point at zoom 17
        val mapOptions = BaiduMapOptions().compassEnabled(false).zoomControlsEnabled(false).scaleControlEnabled(false)
            .mapStatus(MapStatus.Builder().target(sharedPos).zoom(17f).build())
        val mapView = TextureMapView(requireContext(), mapOptions)
        this@StayPointsFragment.mapView = mapView
        // The map view is paused, resumed and destroyed with this fragment's view.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) = mapView.onResume()
            override fun onPause(owner: LifecycleOwner) = mapView.onPause()
            override fun onDestroy(owner: LifecycleOwner) = mapView.onDestroy()
        })
        val map = mapView.map
        map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(sharedPos, 17f))
        // A still picture of the place: no gestures, no compass.
        map.uiSettings.setAllGesturesEnabled(false)
        map.uiSettings.setCompassEnabled(false)
        // Index 0 places the map under the wrapper's other children.
        mapWrapper.addView(
            mapView,
            0,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        // Renders at once; the StateFlow collector then gets the current value straight away and
        // renders it again.
        updateSelectedPoint()

        launchUi {
            selectedIndex.collect { updateSelectedPoint() }
        }
    }
    }

    /**
     * Shows the point at `selectedIndex` by marking its tab, filling the texts and recentring the
     * map. It then passes the marker a copy of `status` carrying the point's times.
     */
    fun updateSelectedPoint() {
        val tab = selectedIndex.value
        val info = list[tab]

        binding?.run {
            val count = tabContainer.childCount
            for (i in 0 until count) {
                val visible = i == tab
                tabContainer.getChildAt(i).isSelected = visible
            }

            val name = info.name
            val startTime = info.startTime
            val endTime = info.endTime
            val type = info.locType

            tvType.text = name
            tvType.setCompoundDrawablesWithIntrinsicBounds(
                PointTypeInfo.entries.firstOrNull { it.type == type }?.iconRes
                    ?: R.drawable.ic_point_type_unknown_24, 0, 0, 0
            )
            // These four type codes keep their icon's own colours; every other icon is tinted
            // black.
            if (listOf(2, 3, 4, 109).contains(type)) {
                tvType.compoundDrawableTintList = null
            } else {
                tvType.compoundDrawableTintList = ColorStateList.valueOf(Color.BLACK)
            }

            val startT = startTime.toLocalDateTime()
            val endT = endTime?.toLocalDateTime()

            nowBadge.visibility = if (info.isNow) View.VISIBLE else View.GONE

            tvFromTo.text = buildString {
                append("从 ")
                append(startT!!.timeFormatter)
                if (endT == null) {
                    append(" 到 现在")
                } else {
                    append(" 到 ")
                    append(endT.timeFormatter)
                }

            }
            tvStay.text = buildString {
                val user = status.name
                // Times are in seconds; an open stay runs until now
                val stay = (((endTime ?: (System.currentTimeMillis() / 1000)) - startTime) / 60).toInt()
                val hours = stay / 60
                val days = hours / 24
                append(user)
                append(" 已经在那里待了")
                // 90 min gives "1小时30分钟", 180 gives "3小时", 4000 gives "2天18小时" and 2880 gives
                // "2天". 1500 min (hours 25, days 1) matches no day case and falls to the last
                // branch as "25小时0分钟".
                append(
                    when {
                        stay < 0 -> "0分钟"
                        stay < 60 -> "${stay}分钟"
                        hours in 1..23 && stay % 60 == 0 -> "${hours}小时"
                        days in 1..99 && hours % 24 == 0 -> "${days}天"
                        days > 99 -> "99+天"
                        days > 1 -> "${days}天${hours % 24}小时"
                        else -> "${hours}小时${stay % 60}分钟"
                    }
                )
            }

        }

        // Recentres the map on the selected point at the same zoom as the first view.
        val point = info.geo
        val geoPoint = LatLng(point.latitude, point.longitude)
        val map = mapView.map
        map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(geoPoint, 17f))

        // `copy` leaves the shared `status` unchanged, so each selection starts from the values
        // `onViewBound` set.
        val user = status.copy(startTime = info.startTime)
        user.endTime = info.endTime
        marker.updateWith(user, emptyList())
    }

    /** Hands the saved poster (an absolute path from saveShareImage) to the system share sheet. */
    fun doSystemShare(imagePath: String) {
        val ctx = requireContext()
        val file = File(imagePath)
        // The authority is the package name plus ".fileprovider"; `getUriForFile` throws
        // `IllegalArgumentException` for files outside the provider's configured paths.
        val uri = try {
            androidx.core.content.FileProvider.getUriForFile(ctx, ctx.packageName + ".fileprovider", file)
        } catch (e: IllegalArgumentException) {
            // Outside the provider's paths (external cache): a plain file Uri.
            android.net.Uri.fromFile(file)
        }
        // The read grant lets the chosen app open the content Uri; the chooser is opened with no
        // title.
        val send = android.content.Intent(android.content.Intent.ACTION_SEND)
            .setType("image/png")
            .putExtra(android.content.Intent.EXTRA_STREAM, uri)
            .addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(android.content.Intent.createChooser(send, null))
    }

    companion object {
        /** The invite-code load and the map snapshot as their continuations (StayPointsContinuation, StayPointsContinuation2) re-enter them. */
        @JvmStatic
        suspend fun resumeWork(fragment: StayPointsFragment) = fragment.loadInviteQrCode()

        @JvmStatic
        suspend fun captureMapSnapshot(fragment: StayPointsFragment) = fragment.captureMapSnapshot()
    }
}
