/*
 * Routes leveled log lines through a process-wide instance to LogWriter and to a buffered file
 * tracer that runs on its own handler thread, and also serves as a set of unrelated callbacks: cue
 * decoding, EGL context creation, menu and camera-session callbacks, audio attributes and a
 * content-provider lookup. Every instance method casts `target` to the one type it needs, so each
 * method works only on an instance built by the matching constructor. `getInstance` builds the
 * tracer through `initialize` before publishing the instance, and `shutdown` flushes and closes it
 * and clears the instance so the next call builds a fresh one. The static helpers for permissions,
 * cursor columns and closing share no state with the rest.
 */
package logging

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import java.io.Closeable
import android.database.Cursor
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.activity.result.ActivityResultRegistryOwner
import adapter.menuBuilderCallback
import adapter.menuProviders
import adapter.overflowPresenter
import audio.AudioSpec
import audio.SpatialAudio
import callbacks.BlockCallback
import camera.CameraSession
import camera.ErrorText
import camera.SessionStates
import concurrency.Scopes
import coroutines.ScopedBlock
import cues.TextCue
import cues.TextCueBuilder
import diag.Diagnostics
import emoji.TextViewEmojiSupport
import flow.AbortSignal
import functions.Mapper
import futures.ResultCallback
import gl.GlContextFactory
import gl.GlSurfaceHost
import media.ByteScanner
import media.Checks
import media.MediaUtil
import media.OwnedFlag
import media.ResultSink
import menu.MenuCallback
import menu.MenuModel
import menuhost.MenuEntryProvider
import overflow.OverflowPresenter
import sdk.AppContextHolder
import strings.TextJoin
import subtitles.CueFileParser
import subtitles.ParseOptions
import subtitles.TimedCues
import tasks.SuccessListener
import toolbar.MenuModeCallback
import webvtt.VttCueInfo
import webvtt.VttCueParser
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.regex.Pattern
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay

/**
 * `kind` records which constructor built the instance (0 logger, 2 audio attributes, 4 byte
 * scanner, 10 owned flag, 13 emoji support), and `toString` reads it; calling an interface method
 * whose cast does not match `target` throws ClassCastException.
 */
class Logger2 @JvmOverloads constructor(@JvmField val kind: Int, @JvmField var target: Any? = null) :
    Mapper, CueFileParser, MenuCallback, GlContextFactory, SuccessListener, ResultCallback {

    companion object {
        /**
         * Volatile so that the unlocked first read in `getInstance` sees a fully initialized
         * logger once another thread has published it.
         */
        @JvmField
        @Volatile
        var instance: Logger2? = null

        /**
         * Set when a logger is created and cleared after the first `log` call that finds non-empty
         * client info, so the header line is written once per created logger.
         */
        @JvmField
        var initialized = false

        /**
         * Level 1 falls outside the tracer mask in `log`, so fatal lines reach only LogWriter.
         */
        @JvmStatic
        fun fatal(s: String?, s2: String?) {
            getInstance().log(1, s, s2, null)
        }

        @JvmStatic
        fun shutdown() {
            // Holds the same lock as `getInstance`, so no logger can be created halfway through a
            // teardown; calling this with no instance first creates one and then tears it down.
            synchronized(Logger2::class.java) {
                val t: Logger2 = getInstance()
                val tracer = t.target as FlagCommand?
                if (tracer != null) {
                    // Flushes before closing so that buffered lines reach the file; the thread is
                    // quit only after that, because the flush may still need its handler.
                    tracer.flush()
                    tracer.close()
                    tracer.thread.quit()
                    t.target = null
                }
                if (instance != null) {
                    instance = null
                }
            }
        }

        @JvmStatic
        fun errorWithCause(s: String?, s2: String?, throwable: Throwable?) {
            getInstance().log(16, s, s2, throwable)
        }

        @JvmStatic
        fun warn(s: String?, s2: String?) {
            getInstance().log(8, s, s2, null)
        }

        @JvmStatic
        fun verbose(s: String?, s2: String?) {
            getInstance().log(2, s, s2, null)
        }

        @JvmStatic
        fun info(s: String?, s2: String?) {
            getInstance().log(4, s, s2, null)
        }

        @JvmStatic
        fun error(s: String?, s2: String?) {
            getInstance().log(16, s, s2, null)
        }

        /** Tag of the lines logged without one. */
        private const val TAG = "Logger2"

        /** A warning with its cause (level 8). */
        @JvmStatic
        fun warn(s: String?, s2: String?, throwable: Throwable?) {
            getInstance().log(8, s, s2, throwable)
        }

        /** An error given only by its cause (level 16). */
        @JvmStatic
        fun logException(throwable: Throwable?) {
            getInstance().log(16, TAG, throwable?.toString(), throwable)
        }

        /** An error of the tag given by its cause (level 16). */
        @JvmStatic
        fun log(tag: String?, throwable: Throwable?) {
            getInstance().log(16, tag, throwable?.toString(), throwable)
        }

        /** An info line without a tag of its own (level 4). */
        @JvmStatic
        fun log(message: String?) {
            getInstance().log(4, TAG, message, null)
        }

        /** An error line without a tag of its own (level 16). */
        @JvmStatic
        fun error(message: String?) {
            getInstance().log(16, TAG, message, null)
        }

        /** A debug line without a tag of its own (level 2). */
        @JvmStatic
        fun debug(message: String?) {
            getInstance().log(2, TAG, message, null)
        }

        /** Whether the permission is granted to this app. */
        @JvmStatic
        fun hasPermission(context: Context, permission: String): Boolean =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

        /** Whether every one of the permissions is granted (true for none). */
        @JvmStatic
        fun hasPermissions(context: Context, vararg permissions: String): Boolean =
            permissions.all { hasPermission(context, it) }

        /** Closes the stream or cursor if there is one; a failure to close is ignored. */
        @JvmStatic
        fun closeSafely(closeable: Closeable?) {
            try {
                closeable?.close()
            } catch (ignored: Exception) {
            }
        }

        /**
         * Index of the column, also when the query named it in backticks; -1 when the cursor has no
         * such column.
         */
        @JvmStatic
        fun getColumnIndex(cursor: Cursor, name: String): Int {
            val index = cursor.getColumnIndex(name)
            if (index >= 0) return index
            return cursor.getColumnIndex("`$name`")
        }

        /** The same over a statement's columns (the table-info readers in utils/CommonUtils, app/util/CommonUtils). */
        @JvmStatic
        fun getColumnIndex(cursor: app.db.SqlCursor, name: String): Int {
            // The exact name is tried across all columns before the backticked form, so an exact
            // match wins even when a backticked column comes earlier.
            for (quoted in arrayOf(name, "`$name`")) {
                for (i in 0 until cursor.getColumnCount()) {
                    if (cursor.getColumnName(i) == quoted) return i
                }
            }
            return -1
        }

        /**
         * Double-checked locking: the inner null check stops two threads that both saw null from
         * creating two tracer threads.
         */
        @JvmStatic
        fun getInstance(): Logger2 {
            if (instance == null) {
                synchronized(Logger2::class.java) {
                    if (instance == null) {
                        val logger = Logger2(0)
                        logger.initialize()
                        // Set before `instance` is published, so any thread that sees the instance
                        // also sees the flag and writes the header first.
                        initialized = true
                        instance = logger
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Builds the instance used by `decodeChunk`.
     */
    constructor() : this(4, ByteScanner())

    /**
     * The flag object needs a reference to this instance, so `target` is set after delegating with
     * null.
     */
    constructor(flag: Boolean) : this(10, null) {
        target = OwnedFlag(this, flag)
    }

    constructor(spec: AudioSpec?) : this(2, null) {
        val builder: AudioAttributes.Builder = AudioAttributes.Builder()
                .setContentType(0)
                .setFlags(0)
                .setUsage(1)
        val sdk = Build.VERSION.SDK_INT
        // The capture policy is set only on API level 29 and up, and spatialization only on 32 and
        // up, so older devices skip those builder calls.
        if (sdk >= 29) {
            builder.setAllowedCapturePolicy(1)
        }
        if (sdk >= 32) {
            SpatialAudio.setSpatialization(builder)
            SpatialAudio.setContentSpatialized(builder)
        }
        target = builder.build()
    }

    constructor(view: TextView) : this(13, null) {
        target = TextViewEmojiSupport(view)
    }

    /**
     * `i` picks one of six provider URIs; only indexes 1, 2 and 4 append `s`, and any other index
     * returns null without a query. `target` must be a Context.
     */
    fun queryVivoId(i: Int, s: String?): String? {
        val uri: Uri?
        when (i) {
            0 -> uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID")
            1 -> uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/VAID_$s")
            2 -> uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/AAID_$s")
            3 -> uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/UDID")
            4 -> uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAIDSTATUS_$s")
            5 -> uri = Uri.parse("content://com.vivo.abe.exidentifier/guid")
            else -> uri = null
        }
        var s2: String? = null
        if (uri == null) {
            return null
        }
        var query: Cursor? = null
        try {
            // Any failure here, including a wrong `target` type or a missing column, is caught
            // below and yields null, and the cursor is still closed in `finally`.
            val t: Context = target as Context
            query = t.contentResolver.query(uri, null, null, null, null)
            if (query != null) {
                if (query.moveToNext()) {
                    // Only the first row is read; an empty cursor leaves the result null.
                    s2 = query.getString(query.getColumnIndex("value"))
                }
            } else {
                Log.d("VMS_SDK_DB", "return cursor is null,return")
            }
        } catch (e: Exception) {
            Log.e("VMS_SDK_DB", "return cursor is error")
            return null
        } finally {
            query?.close()
        }
        return s2
    }

    /**
     * Returns the registry of the fragment's host when the host owns one, else that of its
     * activity; `requireActivity` throws when the fragment is not attached.
     */
    override fun apply(value: Any?): Any? {
        val fragment: Fragment = target as Fragment
        val host = fragment.host as? ActivityResultRegistryOwner
        if (host != null) {
            return host.activityResultRegistry
        }
        return fragment.requireActivity().activityResultRegistry
    }

    /**
     * Every line goes to LogWriter, and only levels inside the mask also go to the file tracer, so
     * the tracer may hold fewer lines than LogWriter.
     */
    fun log(level: Int, tag: String?, message: String?, throwable: Throwable?) {
        if (initialized) {
            val s = AppContextHolder.getClientInfo()
            if (!TextUtils.isEmpty(s)) {
                val version = TextJoin.concat(s, " SDK_VERSION:3.5.17.lite")
                // With no tracer in `target` the method returns here, before the current message
                // is written anywhere, and `initialized` stays set, so the header is tried again
                // on the next call.
                if ((target as FlagCommand?) == null) {
                    return
                }
                LogWriter.instance.write(32, Thread.currentThread(), System.currentTimeMillis(), "openSDK_LOG", version, null)
                (target as FlagCommand).write(32, Thread.currentThread(), System.currentTimeMillis(), "openSDK_LOG", version, null)
                // Cleared only after the header reaches both sinks; with empty client info the
                // flag stays set and each later call checks again.
                initialized = false
            }
        }
        LogWriter.instance.write(level, Thread.currentThread(), System.currentTimeMillis(), tag, message, throwable)
        val priorities = LogConstants.PRIORITIES
        // Only levels inside the file tracer's mask are written to it
        if (level == (0x3c and level)) {
            // Example: level 16 gives 0x3c and 16 = 16, equal, so it is traced; level 2 gives 0,
            // not equal to 2, so debug and verbose lines are not traced. Level 0 passes as well.
            val tracer: LogTracer = target as FlagCommand? ?: return
            tracer.write(level, Thread.currentThread(), System.currentTimeMillis(), tag, message, throwable)
        }
    }

    /**
     * Reads a sequence of size-and-type box headers and builds one cue per cue box; every other
     * top-level box is skipped by its size, and the list is handed to the consumer once, even when
     * it is empty.
     */
    override fun decodeChunk(bytes: ByteArray?, offset: Int, length: Int, options: ParseOptions?, consumer: ResultSink?) {
        val scanner = target as ByteScanner
        // The limit is `offset + length`, not `length`, because reading starts at `offset`; the
        // loop ends when it reaches that limit.
        scanner.reset(bytes!!, offset + length)
        scanner.setPosition(offset)
        val arrayList = ArrayList<TextCue>()
        while (scanner.bytesLeft() > 0) {
            Checks.require("Incomplete Mp4Webvtt Top Level box header found.", scanner.bytesLeft() >= 8)
            // The first int is the box size, which counts its own 8-byte header.
            var readInt = scanner.readInt()
            // 'vttc' cue box
            if (scanner.readInt() == 1987343459) {
                // `n` counts the child bytes left inside this cue box. Example: a cue box of size
                // 40 holding one payload box of size 32 starts with n = 32; the child takes 8
                // header bytes and 24 payload bytes, leaving n = 0.
                var n = readInt - 8
                var cueText: CharSequence? = null
                var builder: TextCueBuilder? = null
                while (n > 0) {
                    Checks.require("Incomplete vtt cue box header found.", n >= 8)
                    readInt = scanner.readInt()
                    val boxType: Int = scanner.readInt()
                    n -= 8
                    // Each child's payload is decoded as UTF-8 and skipped whatever its type, so
                    // unknown child boxes are passed over without error.
                    val payloadSize = readInt - 8
                    val data = scanner.data
                    val position = scanner.position
                    val mediaTag = MediaUtil.tag
                    val payload = String(data, position, payloadSize, StandardCharsets.UTF_8)
                    scanner.skipBytes(payloadSize)
                    n -= payloadSize
                    if (boxType == 1937011815) {
                        // 'sttg' settings box
                        val info = VttCueInfo()
                        VttCueParser.parseSettings(payload, info)
                        builder = info.toBuilder()
                        continue
                    }
                    if (boxType == 1885436268) {
                        // 'payl' payload box
                        cueText = VttCueParser.parseCueText(null, payload.trim(), Collections.emptyList())
                    }
                }
                // A cue box without a payload child still yields a cue, with empty text.
                if (cueText == null) {
                    cueText = ""
                }
                val cue: TextCue
                if (builder != null) {
                    builder.text = cueText
                    builder.bitmap = null
                    cue = builder.build()
                } else {
                    // With no settings box the cue takes the defaults of a fresh `VttCueInfo`,
                    // holding just the text.
                    val cuePattern: Pattern = VttCueParser.cuePattern
                    val info = VttCueInfo()
                    info.text = cueText
                    cue = info.toBuilder().build()
                }
                arrayList.add(cue)
                continue
            }
            // Removes the header that has already been read, so the skip lands on the next
            // top-level box.
            readInt -= 8
            scanner.skipBytes(readInt)
        }
        consumer!!.accept(TimedCues(-9223372036854775807L, -9223372036854775807L, arrayList))
    }

    /**
     * A client version of 0 passes a null attribute list, so EGL chooses its default version; the
     * new context shares with no other context.
     */
    override fun createContext(egl: EGL10?, display: EGLDisplay?, config: EGLConfig?): EGLContext? {
        // EGL_CONTEXT_CLIENT_VERSION (12440), version, EGL_NONE (12344)
        val version: Int = (target as GlSurfaceHost).contextClientVersion
        val intArray: IntArray?
        intArray = if (version != 0) intArrayOf(12440, version, 12344) else null
        return egl!!.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, intArray)
    }

    /**
     * Builds the file tracer and stores it in `target`; `getInstance` calls this before publishing
     * the instance.
     */
    fun initialize() {
        val size = LogConstants.PRIORITIES
        val config = TracerConfig()
        config.bufferSize = size
        val tracer = FlagCommand()
        tracer.closed = false
        tracer.config = config
        // Two buffers let lines be written into one while the other is flushed; the write and
        // flush roles start on the first and second buffer respectively.
        tracer.firstBuffer = TraceBuffer()
        tracer.secondBuffer = TraceBuffer()
        tracer.writeBuffer = tracer.firstBuffer
        tracer.flushBuffer = tracer.secondBuffer
        // The character scratch buffer has the same size as the configured buffer, taken from
        // `LogConstants.PRIORITIES`.
        tracer.charBuffer = CharArray(config.bufferSize)
        val thread = HandlerThread("OpenSDK.Client.File.Tracer", 10)
        tracer.thread = thread
        thread.start()
        // The handler is made only when the thread has a looper; otherwise `tracer.handler` stays
        // unset. The tracer itself is passed as the callback, so it handles its messages on this
        // thread.
        if (thread.isAlive && thread.looper != null) {
            val looper: Looper = thread.looper
            tracer.handler = Handler(looper, tracer)
        }
        target = tracer
    }

    /**
     * A failed destroy is logged and then raised as a RuntimeException that carries the formatted
     * EGL error code.
     */
    override fun destroyContext(egl: EGL10?, display: EGLDisplay?, context: EGLContext?) {
        if (!egl!!.eglDestroyContext(display, context)) {
            Log.e("DefaultContextFactory", "display:$display context: $context")
            val s: String = ErrorText.format(egl.eglGetError(), "eglDestroyContex")
            throw RuntimeException(s)
        }
    }

    /**
     * `target` must be a Toolbar.
     */
    override fun onMenuModeChange(menu: MenuModel) {
        val toolbar: Toolbar = target as Toolbar
        val presenter: OverflowPresenter? = toolbar.overflowPresenter
        // Providers prepare the menu only while the overflow menu is not showing; with no
        // presenter they always do. The list is iterated as a copy-on-write snapshot, so a
        // provider added during the loop does not break it.
        if (presenter == null || !presenter.isOverflowShowing()) {
            @Suppress("UNCHECKED_CAST")
            for (provider in toolbar.menuProviders as CopyOnWriteArrayList<MenuEntryProvider>) {
                provider.onPrepareMenu(menu)
            }
        }
        // The toolbar's own callback is told of the change whether or not the providers ran.
        val callback: MenuModeCallback? = toolbar.menuBuilderCallback
        callback?.onMenuModeChange(menu)
    }

    /**
     * Always reports the item as not handled.
     */
    override fun onItemSelected(menu: MenuModel?, item: MenuItem?): Boolean {
        return false
    }

    /**
     * Success needs no action; only failure changes the session.
     */
    override fun onSuccess(value: Any?) {
    }

    /**
     * `target` must be a CameraSession.
     */
    override fun onFailure(e: Throwable?) {
        val capturePipeline: CameraSession = target as CameraSession
        // Under the session lock the opener is always stopped first, before the state is checked.
        synchronized(capturePipeline.sessionLock) {
            capturePipeline.opener.stop()
            val p = SessionStates.ordinalOf(capturePipeline.state)
            // Only states with ordinals 4, 5 or 6 lead to a close; in other states the failure is
            // ignored once the opener has stopped.
            if (p == 4 || p == 5 || p == 6) {
                // A cancelled open leaves the session as it is, with no warning and no close.
                if (e is CancellationException) return@synchronized
                Diagnostics.warn("CaptureSession", "Opening session with fail " + SessionStates.nameOf(capturePipeline.state), e)
                capturePipeline.finishClose()
            }
        }
    }

    /**
     * Kind 14 shows `target` as a string in angle brackets, for example "a" gives "<a>"; any other
     * kind with a non-String target uses the default text.
     */
    override fun toString(): String {
        return when (kind) {
            14 -> "<" + (target as String) + ">"
            else -> super.toString()
        }
    }

    /**
     * Runs the block through `Scopes.runScoped`. The catch swallows only an AbortSignal whose
     * owner is this same instance, compared by identity, and rethrows aborts that belong to any
     * other owner.
     */
    suspend fun runSuspended(i: Int, block: BlockCallback?) {
        try {
            Scopes.runScoped(ScopedBlock(this, i, block, null))
        } catch (e: AbortSignal) {
            // Only an abort raised for this instance is swallowed
            if (e.owner !== this) throw e
        }
    }
}
