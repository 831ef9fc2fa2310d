/*
 * Runs one of many small, unrelated actions chosen by an integer id against one target object,
 * which is cast to whatever type that id expects. Each call to invoke dispatches through a when on
 * taskId, so the id and the target's runtime type must match or the cast throws
 * ClassCastException. Most branches are one-liners: they cancel, release or close something, build
 * a dialog or window pair, or return a value, and they return Unit when they have nothing to give.
 * Two branches do real work: run09 lists class path roots by reading each jar's zip central
 * directory by hand, and decodeImage does a two-pass BitmapFactory decode with EXIF correction and
 * sampling. No state is kept between calls; everything comes from target.
 */
package app.coroutine

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.SavedStateHandle
import app.core.Session
import app.util.CommonUtils
import camera.CameraInfoHolder
import chat.ChatStatus
import app.flow2.ChatStatusViewModel
import app.flow2.SuspendTask
import classpath.ClassPathScanner
import classpath.ZipEntryInfo
import classpath.ZipUtils
import collection.ListUtils
import app.location3.ConfigHolder
import connection.FriendStep
import connection.WebSocket
import adapter.ChatViewModel
import database.DatabaseConfig
import database.DatabaseHelper
import coil.decode.DecodeResult
import decode.ExceptionCatchingSource
import decode.ExifData
import decode.ExifInputStream
import decode.ExifMimeTypes
import decode.ImageLoadRequest
import decode.PaintHolder
import decode.ResourceMetadata
import app.dialog.BindingBottomSheetFragment
import app.dialog.BaseBindingBottomSheet
import app.dialog.GradientBottomSheetFragment
import app.dialog.LoadingDialog
import dimension.DimensionUtils
import errors.DatabaseErrorHandler
import exif.ExifReader
import filter.PathFilter
import `fun`.calrovel.app.MainActivity
import `fun`.calrovel.app.R
import `fun`.calrovel.app.bean.MomentBean
import `fun`.calrovel.app.bean.MomentQueryBean
import `fun`.calrovel.app.db.ChatDb
import `fun`.calrovel.app.ui.common.FriendPickerFragment
import `fun`.calrovel.app.ui.login.CodeInputFragment
import `fun`.calrovel.app.ui.login.RegisterFragment
import `fun`.calrovel.app.ui.main.MainFragment
import `fun`.calrovel.app.ui.moment.DetailFragment
import `fun`.calrovel.app.ui.other.ReportFragment
import `fun`.calrovel.app.ui.relation.AddFriendsFragment
import `fun`.calrovel.app.ui.relation.IdSearchFragment
import `fun`.calrovel.app.ui.setup.FeedbackFragment
import `fun`.calrovel.app.ui.widget.PasterAnimView
import holder.MapStatusInfo
import okio.Path.Companion.toOkioPath
import app.location2.LocationClient
import kotlin.math.roundToInt
import message.MessagePagingSource
import message.MessageQueryBinder
import app.comment.MomentDetailViewModel
import moment.MomentSource
import app.moment.KeyPageLoader
import app.moment.MomentQueryPageSource
import app.moment.PageLoader
import androidx.room.RoomRawQuery
import registry.LifecycleObserverStep
import registry.LifecycleOwnerHolder
import resource.ResourceUtils
import coil.size.Size
import app.camerax.MultiRoleHolder
import state.StateValue
import status.MapStatusHolder
import stream.SourceInputStream
import okio.buffer
import stream.ZipArchive
import tuple.Pair2
import zip.CentralDirectoryInfo
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections
import app.net2.AppApi
import `fun`.calrovel.app.bean.PageParams
import `fun`.calrovel.app.bean.PageResult

/**
 * Implements a no-argument function, so it can be passed anywhere a () -> Any is expected; taskId
 * picks the action and target supplies its receiver, and both are fixed at construction.
 */
class SwitchTask(val taskId: Int, val target: Any) : () -> Any {

    /**
     * Ids 8, 12 and 13 have no branch of their own, so, like any negative id or any id above 28,
     * they fall to the else branch and run run29, which casts target to LocationClient.
     */
    override fun invoke(): Any {
        return when (this.taskId) {
            0 -> run00()
            1 -> run01()
            2 -> run02()
            3 -> run03()
            4 -> run04()
            5 -> run05()
            6 -> run06()
            7 -> run07()
            9 -> run09()
            10 -> run10()
            11 -> run11()
            14 -> run14()
            15 -> run15()
            16 -> run16()
            17 -> run17()
            18 -> run18()
            19 -> run19()
            20 -> run20()
            21 -> run21()
            22 -> run22()
            23 -> run23()
            24 -> run24()
            25 -> run25()
            26 -> run26()
            27 -> run27()
            28 -> run28()
            else -> run29()
        }
    }

    /**
     * Cancels the ClearCommand's job if there is one; a null job makes this a no-op.
     */
    private fun run00(): Any {
        (this.target as ClearCommand).job?.cancel(null)
        return Unit
    }

    private fun run01(): Any {
        // Ids 1, 2, 7 and 17 to 20 all call CommonUtils.newWindowViewPair with null as the second
        // argument and differ only in the fragment type they cast target to.
        return CommonUtils.newWindowViewPair(this.target as CodeInputFragment, null)
    }

    private fun run02(): Any {
        return CommonUtils.newWindowViewPair(this.target as RegisterFragment, null)
    }

    private fun run03(): Any {
        ResourceUtils.release(this.target as FriendStep)
        return Unit
    }

    private fun run04(): Any {
        // MapStatusInfo.value must be a Closeable or the cast throws; the close itself goes
        // through ResourceUtils.closeQuietly.
        ResourceUtils.closeQuietly((this.target as MapStatusInfo).value as Closeable)
        return Unit
    }

    /**
     * call is asserted non-null with !!, so a WebSocket whose call is still null throws
     * NullPointerException here.
     */
    private fun run05(): Any {
        (this.target as WebSocket).call!!.cancel()
        return Unit
    }

    private fun run06(): Any {
        // Always throws, so id 6 must never be dispatched.
        throw UnsupportedOperationException("SavedStateHandlesProvider view model lookup (lifecycle library internals) is not used by the app")
    }

    private fun run07(): Any {
        return CommonUtils.newWindowViewPair(this.target as MainFragment, null)
    }

    /**
     * Builds the list of class path roots. Plain directories come from file: URLs returned for the
     * empty resource name and are paired with the scanner's file system. Each jar found through
     * its META-INF/MANIFEST.MF is opened as a zip index and paired with ClassPathScanner.rootPath.
     * The directories are passed to ListUtils.concat before the jars.
     */
    private fun run09(): Any {
        val g = this.target as ClassPathScanner
        val loader: ClassLoader = g.classLoader
        val locator = g.fileSystem
        val roots = Collections.list(loader.getResources(""))
        val dirs = ArrayList<Pair2>()
        for (url in roots) {
            // Only URLs with the file protocol become directory roots; every other URL is dropped.
            if (url.getProtocol() == "file") {
                val dir = File(url.toURI()).toOkioPath()
                dirs.add(Pair2(locator, dir))
            }
        }
        val manifests = Collections.list(loader.getResources("META-INF/MANIFEST.MF"))
        val jars = ArrayList<Pair2>()
        for (manifest in manifests) {
            val spec = manifest.toString()
            var jar: Pair2? = null
            // Only manifests inside local jars qualify. For a spec like
            // jar:file:/a/b.jar!/META-INF/MANIFEST.MF, substring(4, bang) drops the jar: prefix
            // and keeps file:/a/b.jar, the part before the last '!'.
            if (spec.startsWith("jar:file:")) {
                val bang = spec.lastIndexOf("!")
                if (bang != -1) {
                    val file = URI.create(spec.substring(4, bang))
                    val path = File(file).toOkioPath()
                    val handle = locator.openReadOnly(path)
                    val archive = try {
                        // The end of central directory record is at least 22 bytes long, so a
                        // shorter file is rejected, and the scan starts where a record with an
                        // empty comment would begin.
                        var scanOffset = handle.size() - 22
                        if (scanOffset < 0L) {
                            throw IOException("not a zip: size=" + handle.size())
                        }
                        // The trailing comment is at most 65535 bytes, so the backward scan stops
                        // 65536 bytes before the first candidate or at the file start, whichever
                        // comes later; a 100-byte file, for example, scans offsets 78 down to 0.
                        val stopOffset = Math.max(scanOffset - 65536L, 0L)
                        lateinit var record: CentralDirectoryInfo
                        var commentLength = 0
                        // Scan backwards for the end of central directory record.
                        while (true) {
                            // A fresh buffered source is opened at each candidate offset and
                            // closed in finally, whether or not the signature matches.
                            val eocd = handle.source(scanOffset).buffer()
                            try {
                                if (eocd.readIntLe() == 101010256) {
                                    val diskNumber = eocd.readShortLe().toInt() and 0xffff
                                    val centralDirectoryDisk = eocd.readShortLe().toInt() and 0xffff
                                    val entryCount = (eocd.readShortLe().toInt() and 0xffff).toLong()
                                    // The entry count on this disk and the total entry count must
                                    // agree, and both disk numbers must be zero; anything else is
                                    // a multi-disk archive and is refused.
                                    if (entryCount != (eocd.readShortLe().toInt() and 0xffff).toLong() || diskNumber != 0 || centralDirectoryDisk != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    // Skips the central directory size, which this code does not
                                    // use.
                                    eocd.skip(4L)
                                    // This record stores the offset as an unsigned 32-bit value,
                                    // so the mask keeps offsets above 2^31 positive in the Long.
                                    val centralDirectoryOffset = eocd.readIntLe().toLong() and 0xffffffffL
                                    commentLength = eocd.readShortLe().toInt() and 0xffff
                                    record = CentralDirectoryInfo(entryCount, commentLength, centralDirectoryOffset)
                                    // Reads past the comment; the break then leaves scanOffset at
                                    // the record start, which the zip64 locator check below
                                    // depends on.
                                    eocd.readUtf8(commentLength.toLong())
                                    break
                                }
                            } finally {
                                eocd.close()
                            }
                            // No signature at this offset, so the scan steps back one byte and
                            // tries again until it passes stopOffset.
                            scanOffset -= 1L
                            if (scanOffset < stopOffset) {
                                throw IOException("not a zip: end of central directory signature not found")
                            }
                        }
                        // A zip64 locator, if present, sits right before the end of central directory record.
                        val zip64LocatorOffset = scanOffset - 20
                        // The locator is only checked when there is room before the record. When
                        // it matches, its values replace record, but the comment length from the
                        // plain record is kept.
                        if (zip64LocatorOffset > 0L) {
                            handle.source(zip64LocatorOffset).buffer().use { zip64Locator ->
                                if (zip64Locator.readIntLe() == 117853008) {
                                    val centralDirectoryDisk = zip64Locator.readIntLe()
                                    val zip64RecordOffset = zip64Locator.readLongLe()
                                    // The total disk count must be one and the directory disk
                                    // zero, which is the same single-disk rule as in the plain
                                    // record.
                                    if (zip64Locator.readIntLe() != 1 || centralDirectoryDisk != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    handle.source(zip64RecordOffset).buffer().use { zip64Record ->
                                        val signature = zip64Record.readIntLe()
                                        if (signature != 101075792) {
                                            throw IOException("bad zip: expected " + ZipUtils.hex(101075792) + " but was " + ZipUtils.hex(signature))
                                        }
                                        // Skips the 64-bit record size and the two version fields
                                        // to reach the disk numbers.
                                        zip64Record.skip(12L)
                                        val diskNumber = zip64Record.readIntLe()
                                        val recordDisk = zip64Record.readIntLe()
                                        val entryCount = zip64Record.readLongLe()
                                        if (entryCount != zip64Record.readLongLe() || diskNumber != 0 || recordDisk != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        // Skips the central directory size to reach its 64-bit
                                        // offset.
                                        zip64Record.skip(8L)
                                        val centralDirectoryOffset = zip64Record.readLongLe()
                                        record = CentralDirectoryInfo(entryCount, commentLength, centralDirectoryOffset)
                                    }
                                }
                            }
                        }
                        val entries = ArrayList<ZipEntryInfo>()
                        // Reads exactly entryCount entries in order from the central directory.
                        // Each entry's local header must lie before the directory, and only the
                        // paths that PathFilter.accept keeps are indexed.
                        handle.source(record.centralDirectoryOffset).buffer().use { directory ->
                            val count = record.entryCount
                            var index = 0L
                            while (index < count) {
                                val entry = ZipUtils.readEntry(directory)
                                if (entry.localHeaderOffset >= record.centralDirectoryOffset) {
                                    throw IOException("bad zip: local file header offset >= central directory offset")
                                }
                                if (PathFilter.accept(entry.path)) {
                                    entries.add(entry)
                                }
                                index += 1L
                            }
                        }
                        // The archive is built from path, the file system and the index, not from
                        // handle, which is why handle can be closed right after.
                        ZipArchive(path, locator, ZipUtils.buildIndex(entries))
                    } catch (e: Throwable) {
                        try {
                            handle.close()
                        } catch (closeError: Throwable) {
                            CommonUtils.addSuppressed(e, closeError)
                        }
                        throw e
                    }
                    // On success a close failure is ignored, because the index is already built.
                    try {
                        handle.close()
                    } catch (ignored: Throwable) {
                    }
                    jar = Pair2(archive, ClassPathScanner.rootPath)
                }
            }
            if (jar != null) {
                jars.add(jar)
            }
        }
        return ListUtils.concat(dirs, jars)
    }

    private fun run10(): Any {
        val adapter = this.target as DetailFragment
        // Stops the player if one exists; nothing happens when player is null.
        adapter.player?.stop()
        return Unit
    }

    private fun run11(): Any {
        val y = this.target as MomentSource
        // The args' moment must be a StateValue holding a MomentBean, or the casts throw.
        val id = ((y.args.moment as StateValue).value as MomentBean).id
        val state = y.keyFlow
        // The new KeyPageLoader is stored in pageLoader, and that same instance is returned.
        return KeyPageLoader(id, state).also { y.pageLoader = it }
    }

    // run12 (the moments list's paging source) is in app.moment.MomentsSourceTask.

    private fun run14(): Any {
        val x = this.target as LifecycleOwnerHolder
        // A new LifecycleObserverStep with id 0 and this holder is created and registered on each
        // call.
        x.lifecycle.addObserver(LifecycleObserverStep(0, x))
        return Unit
    }

    private fun run15(): Any {
        // requireContext throws IllegalStateException when the fragment is not attached, so ids
        // 15, 24, 25 and 26 must run while their fragment is attached.
        val context: Context = (this.target as ReportFragment).requireContext()
        return LoadingDialog(context, R.style.LoadingDialog)
    }

    private fun run16(): Any {
        return ((this.target as MapStatusHolder).delegate as CameraInfoHolder).get(34)
    }

    private fun run17(): Any {
        return CommonUtils.newWindowViewPair(this.target as BaseBindingBottomSheet<*>, null)
    }

    private fun run18(): Any {
        return CommonUtils.newWindowViewPair(this.target as BindingBottomSheetFragment<*>, null)
    }

    private fun run19(): Any {
        return CommonUtils.newWindowViewPair(this.target as GradientBottomSheetFragment, null)
    }

    private fun run20(): Any {
        return CommonUtils.newWindowViewPair(this.target as FriendPickerFragment, null)
    }

    private fun run21(): Any {
        val h = this.target as DatabaseConfig
        val name = h.name
        // When a name is set and the no-backup directory is requested, the path becomes an
        // absolute file under getNoBackupFilesDir. Otherwise the bare name, which may be null, is
        // passed on, and in both cases write-ahead logging is set from the config before the
        // helper is returned.
        return if (name != null && h.useNoBackupDirectory) {
            val file = File(h.context.getNoBackupFilesDir(), name)
            DatabaseHelper(h.context, file.getAbsolutePath(), DatabaseErrorHandler(4, false), h.callback, h.allowDataLoss)
        } else {
            DatabaseHelper(h.context, h.name, DatabaseErrorHandler(4, false), h.callback, h.allowDataLoss)
        }.also { it.setWriteAheadLoggingEnabled(h.writeAheadLoggingEnabled) }
    }

    private fun run22(): Any {
        // Inflates the splash screen layout with no parent, so the returned ViewGroup is detached;
        // activity must be a MainActivity.
        return View.inflate((this.target as MultiRoleHolder).activity as MainActivity, R.layout.splash_screen_view, null) as ViewGroup
    }

    private fun run23(): Any {
        return decodeImage(this.target as ImageLoadRequest)
    }

    private fun run24(): Any {
        return LoadingDialog((this.target as AddFriendsFragment).requireContext(), R.style.LoadingDialog)
    }

    private fun run25(): Any {
        return LoadingDialog((this.target as IdSearchFragment).requireContext(), R.style.LoadingDialog)
    }

    private fun run26(): Any {
        return LoadingDialog((this.target as FeedbackFragment).requireContext(), R.style.LoadingDialog)
    }

    private fun run27(): Any {
        // Returns target unchanged; the cast checks only that it is a List, not what its elements
        // are.
        return this.target as List<*>
    }

    private fun run28(): Any {
        val l = this.target as ChatStatusViewModel
        l.updateStatus(ChatStatus.DEFAULT)
        return Unit
    }

    private fun run29(): Any {
        val f = this.target as LocationClient
        val bundle = Bundle()
        // Sends a message with what 704 carrying the removenotify flag, marks the client stopped,
        // and then sends message 2, so both reach the handler's queue in that order.
        bundle.putBoolean("removenotify", true)
        val g = f.handler
        val locMsg = g.obtainMessage(704)
        locMsg.data = bundle
        locMsg.sendToTarget()
        f.stopped = true
        g.obtainMessage(2).sendToTarget()
        // Only a client with a listener resets the shared ConfigHolder instance, and the listener
        // is dropped so a second call skips this.
        if (f.listener != null) {
            ConfigHolder.instance.reset()
            f.listener = null
        }
        return Unit
    }

    /**
     * Decodes the request's source into a BitmapDrawable in two passes. A bounds-only pass reads
     * the size and MIME type from a peek of the buffer. The config, sample size and density
     * scaling are then chosen, and the real decode consumes the buffer. Read errors are caught by
     * ExceptionCatchingSource and rethrown after each pass and after the EXIF read.
     */
    private fun decodeImage(request: ImageLoadRequest): Any {
        val options = BitmapFactory.Options()
        val loadOptions = request.options
        val imageSource = request.source
        val safeSource = ExceptionCatchingSource(imageSource.source())
        val buffered = safeSource.buffer()

        // First pass only reads the bounds and the MIME type.
        options.inJustDecodeBounds = true
        // peek() reads ahead without consuming, so the EXIF read and the final decode still start
        // at the first byte.
        BitmapFactory.decodeStream(SourceInputStream(buffered.peek(), 1), null, options)
        val boundsError = safeSource.exception as Exception?
        if (boundsError != null) {
            throw boundsError
        }
        options.inJustDecodeBounds = false

        val outMimeType = options.outMimeType
        val policyOrdinal = request.exifPolicy.ordinal
        // The policy ordinal selects EXIF handling: 0 skips it, 1 reads it only for MIME types in
        // ExifMimeTypes.supported, 2 always reads it, and any other ordinal throws.
        val exifData = if (policyOrdinal != 0) {
            if (policyOrdinal != 1 && policyOrdinal != 2) {
                throw NoWhenBranchMatchedException()
            }
            if (policyOrdinal == 1 && (outMimeType == null || !ExifMimeTypes.supported.contains(outMimeType))) {
                ExifData.NONE
            } else {
                val exif = ExifReader(ExifInputStream(SourceInputStream(buffered.peek(), 1)))
                val orientation = exif.readInt(1, "Orientation")
                // Orientations 2, 4, 5 and 7 are the mirrored ones in the EXIF standard; the turn
                // comes separately from exif.rotationDegrees().
                val flipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                ExifData(exif.rotationDegrees(), flipped)
            }
        } else {
            ExifData.NONE
        }
        val rotation = exifData.rotationDegrees
        val isFlipped = exifData.isFlipped
        val exifError = safeSource.exception as Exception?
        if (exifError != null) {
            throw exifError
        }

        options.inMutable = false
        val colorSpace = loadOptions.colorSpace
        val context = loadOptions.context
        val size = loadOptions.size
        if (colorSpace != null) {
            options.inPreferredColorSpace = colorSpace
        }
        options.inPremultiplied = loadOptions.premultiplied
        var config: Bitmap.Config? = loadOptions.config
        // A correction redraws through a Canvas into a bitmap created with the decoded config, so
        // a null or HARDWARE config is replaced by ARGB_8888 whenever the image is flipped or
        // rotated.
        if ((isFlipped || rotation > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
            config = Bitmap.Config.ARGB_8888
        }
        // RGB_565 is chosen only for JPEG, which has no alpha, and only when the config is
        // ARGB_8888 at this point.
        if (loadOptions.preferRgb565 && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
            config = Bitmap.Config.RGB_565
        }
        val outConfig = options.outConfig
        val f16 = Bitmap.Config.RGBA_F16
        // A source the bounds pass reports as RGBA_F16 keeps F16 unless HARDWARE was requested.
        options.inPreferredConfig = if (outConfig == f16 && config != Bitmap.Config.HARDWARE) f16 else config

        val metadata = imageSource.metadata()
        // A resource source decoded at its original size is scaled from the resource density to
        // the screen densityDpi instead of being sampled.
        if (metadata is ResourceMetadata && size == Size.ORIGINAL) {
            options.inSampleSize = 1
            options.inScaled = true
            options.inDensity = metadata.density
            options.inTargetDensity = context.resources.displayMetrics.densityDpi
        } else {
            val outWidth = options.outWidth
            if (outWidth > 0) {
                val outHeight = options.outHeight
                if (outHeight > 0) {
                    // For a 90 or 270 degree turn, width and height swap, so the target is
                    // compared with the image as it will be shown.
                    val srcWidth = if (rotation != 90 && rotation != 270) outWidth else outHeight
                    val srcHeight = if (rotation != 90 && rotation != 270) outHeight else outWidth
                    val scale = loadOptions.scale
                    val dstWidth = if (size == Size.ORIGINAL) srcWidth else DimensionUtils.toPx(size.width, scale)
                    val dstHeight = if (size == Size.ORIGINAL) srcHeight else DimensionUtils.toPx(size.height, scale)
                    // Ratios are rounded down to a power of two. For example, a 4000x3000 source
                    // and a 900x900 target give 4000/900 = 4 and 3000/900 = 3, so highestOneBit
                    // gives 4 and 2.
                    val widthRatio = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightRatio = Integer.highestOneBit(srcHeight / dstHeight)
                    val sampleOrdinal = scale.ordinal
                    // Ordinal 0 takes the smaller ratio and ordinal 1 the larger, so 4 and 2 give
                    // 2 or 4. A ratio of 0, when the source is smaller than the target, is raised
                    // to 1 below.
                    var sampleSize = if (sampleOrdinal != 0) {
                        if (sampleOrdinal != 1) {
                            throw NoWhenBranchMatchedException()
                        }
                        Math.max(widthRatio, heightRatio)
                    } else {
                        Math.min(widthRatio, heightRatio)
                    }
                    if (sampleSize < 1) {
                        sampleSize = 1
                    }
                    options.inSampleSize = sampleSize
                    val sample = sampleSize.toDouble()
                    // These are the scales left after sampling. With ordinal 0 and sample 2, the
                    // source shrinks to 2000x1500, the scales are 900/2000 = 0.45 and 900/1500 =
                    // 0.6, and the larger, 0.6, is kept so that both sides reach the target.
                    val widthScale = dstWidth / (srcWidth / sample)
                    val heightScale = dstHeight / (srcHeight / sample)
                    val multiplierOrdinal = scale.ordinal
                    var multiplier = if (multiplierOrdinal != 0) {
                        if (multiplierOrdinal != 1) {
                            throw NoWhenBranchMatchedException()
                        }
                        Math.min(widthScale, heightScale)
                    } else {
                        Math.max(widthScale, heightScale)
                    }
                    // With noUpscale, a multiplier above 1 is capped at 1, so a small image is
                    // never enlarged.
                    if (loadOptions.noUpscale && multiplier > 1.0) {
                        multiplier = 1.0
                    }
                    val isExact = multiplier == 1.0
                    options.inScaled = !isExact
                    if (!isExact) {
                        // BitmapFactory scales by inTargetDensity / inDensity. Putting
                        // Int.MAX_VALUE on one side keeps the ratio precise; 0.6, for example,
                        // gives inDensity Int.MAX_VALUE and inTargetDensity about 0.6 of it.
                        if (multiplier > 1.0) {
                            options.inDensity = (Int.MAX_VALUE / multiplier).roundToInt()
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = (Int.MAX_VALUE * multiplier).roundToInt()
                        }
                    }
                } else {
                    // A bounds pass that reports no usable width or height leaves the image
                    // unsampled and unscaled.
                    options.inSampleSize = 1
                    options.inScaled = false
                }
            } else {
                options.inSampleSize = 1
                options.inScaled = false
            }
        }

        // use closes the buffered source, and with it the underlying source, once the final decode
        // ends.
        val decoded = buffered.use { BitmapFactory.decodeStream(SourceInputStream(it, 1), null, options) }
        val decodeError = safeSource.exception as Exception?
        if (decodeError != null) {
            throw decodeError
        }
        if (decoded == null) {
            throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
        }
        var bitmap: Bitmap = decoded
        // The bitmap is tagged with the screen density so that the BitmapDrawable built from the
        // same resources keeps its pixel size.
        bitmap.density = context.resources.displayMetrics.densityDpi

        // Apply the EXIF flip and rotation onto a new bitmap.
        if (isFlipped || rotation > 0) {
            val matrix = Matrix()
            val centerX = bitmap.width / 2.0f
            val centerY = bitmap.height / 2.0f
            if (isFlipped) {
                matrix.postScale(-1.0f, 1.0f, centerX, centerY)
            }
            if (rotation > 0) {
                matrix.postRotate(rotation.toFloat(), centerX, centerY)
            }
            // Flipping and rotating about the center can move the bounds off the origin. A 90
            // degree turn of a 400x300 bitmap, for example, maps it to x 50..350 and y -50..350,
            // and the translation shifts it back to 0,0.
            val bounds = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
            matrix.mapRect(bounds)
            val left = bounds.left
            if (left != 0.0f || bounds.top != 0.0f) {
                matrix.postTranslate(-left, -bounds.top)
            }
            // A quarter turn swaps the output size; the decoded config is reused, or ARGB_8888
            // when that config is null.
            val transformed = if (rotation != 90 && rotation != 270) {
                Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
            } else {
                Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
            }
            Canvas(transformed).drawBitmap(bitmap, matrix, PaintHolder.paint)
            // The decoded bitmap is recycled right after drawing, because only transformed is
            // returned.
            bitmap.recycle()
            bitmap = transformed
        }
        val drawable = BitmapDrawable(context.resources, bitmap)
        // The result counts as sampled when any downsampling or density scaling was set, including
        // the resource-density case.
        val isSampled = options.inSampleSize > 1 || options.inScaled
        return DecodeResult(drawable, isSampled)
    }
}
