// Stands in for the QQ open SDK's log tracers (com.tencent.open.log: Tracer, LogcatTracer,
// FileTracer, FileTracerConfig and its buffers; the QQ SDK is not served). logging.Logger2 is the
// tree's copy of the SDK's SLog and names them LogTracer, LogWriter, FlagCommand, TracerConfig,
// TraceBuffer and LogConstants.
package logging

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.util.Log
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A sink of log lines (levels 1 verbose, 2 debug, 4 info, 8 warn, 16 error, 32 assert). */
abstract class LogTracer {
    abstract fun write(level: Int, thread: Thread, time: Long, tag: String?, message: String?, throwable: Throwable?)

    companion object {
        @JvmStatic
        fun format(level: Int, thread: Thread, time: Long, tag: String?, message: String?, throwable: Throwable?): String {
            val sb = StringBuilder()
            sb.append(SimpleDateFormat("yy.MM.dd.HH:mm:ss.SSS", Locale.US).format(Date(time)))
            sb.append(' ').append(levelName(level)).append('/').append(tag).append(" [").append(thread.name).append("] ")
            sb.append(message)
            if (throwable != null) sb.append('\n').append(Log.getStackTraceString(throwable))
            return sb.append('\n').toString()
        }

        @JvmStatic
        fun levelName(level: Int): String = when (level) {
            1 -> "V"
            2 -> "D"
            4 -> "I"
            8 -> "W"
            16 -> "E"
            32 -> "A"
            else -> "-"
        }
    }
}

/** The logcat tracer every level goes to. */
class LogWriter : LogTracer() {
    override fun write(level: Int, thread: Thread, time: Long, tag: String?, message: String?, throwable: Throwable?) {
        val priority = when (level) {
            1 -> Log.VERBOSE
            2 -> Log.DEBUG
            4 -> Log.INFO
            8 -> Log.WARN
            16 -> Log.ERROR
            else -> Log.ASSERT
        }
        Log.println(priority, tag ?: "openSDK_LOG", if (throwable == null) message ?: "" else message + "\n" + Log.getStackTraceString(throwable))
    }

    companion object {
        @JvmField
        val instance = LogWriter()
    }
}

/** Sizes of the file tracer. */
object LogConstants {
    /** Characters a tracer buffer holds before it is flushed. */
    @JvmField
    val PRIORITIES: Int = 8192
}

/** Settings of a file tracer: buffer size and the file lines go to (none: kept in memory only). */
class TracerConfig {
    @JvmField
    var bufferSize: Int = LogConstants.PRIORITIES

    @JvmField
    var file: File? = null
}

/** One of the two line buffers of a file tracer. */
class TraceBuffer {
    private val lines = StringBuilder()

    @Synchronized
    fun append(text: String) {
        lines.append(text)
    }

    @Synchronized
    fun length(): Int = lines.length

    /** Writes the buffered text to the file (when there is one) and empties the buffer. */
    @Synchronized
    fun drainTo(file: File?) {
        if (file != null && lines.isNotEmpty()) {
            try {
                file.parentFile?.mkdirs()
                FileWriter(file, true).use { it.write(lines.toString()) }
            } catch (e: Exception) {
                Log.w("openSDK_LOG", "file tracer write failed: $e")
            }
        }
        lines.setLength(0)
    }
}

/**
 * The file tracer: lines go into writeBuffer; the tracer thread swaps the buffers and writes the
 * full one to the configured file, so callers never wait on the disk.
 */
class FlagCommand : LogTracer(), Handler.Callback {
    @JvmField
    var closed = false

    @JvmField
    var config: TracerConfig? = null

    @JvmField
    var firstBuffer: TraceBuffer? = null

    @JvmField
    var secondBuffer: TraceBuffer? = null

    @JvmField
    var writeBuffer: TraceBuffer? = null

    @JvmField
    var flushBuffer: TraceBuffer? = null

    @JvmField
    var charBuffer: CharArray? = null

    lateinit var thread: HandlerThread

    @JvmField
    var handler: Handler? = null

    override fun write(level: Int, thread: Thread, time: Long, tag: String?, message: String?, throwable: Throwable?) {
        if (closed) return
        val buffer = writeBuffer ?: return
        buffer.append(format(level, thread, time, tag, message, throwable))
        val size = config?.bufferSize ?: LogConstants.PRIORITIES
        if (buffer.length() >= size) {
            val h = handler
            if (h != null && !h.hasMessages(1024)) h.sendEmptyMessage(1024) else if (h == null) flush()
        }
    }

    /** Swaps the buffers and writes out the one that was filling. */
    @Synchronized
    fun flush() {
        val full = writeBuffer ?: return
        writeBuffer = flushBuffer
        flushBuffer = full
        full.drainTo(config?.file)
    }

    fun close() {
        closed = true
    }

    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == 1024) {
            flush()
            return true
        }
        return false
    }
}
