/*
 * Gathers static helpers for several unrelated jobs: reflective stat reporting gated by
 * statEnabled, Room connection and coroutine helpers, texture-matrix and subtitle-cue edits, file
 * and content size lookups, and a rule engine that checks device state. The rule engine starts at
 * collectDetectedIds and collectRuleValues. Each parses a JSON array of rules and dispatches every
 * rule by its type to the apply*Rule methods, isMethodHooked, a /proc/cpuinfo scan or callNative,
 * collecting matching eid strings or per-eid results. Shared state sits in the object's mutable
 * fields. getFileSize needs appContext before it can resolve content URIs. The report methods
 * dereference the reflective Method fields with !!, so unset fields make each call only log an
 * exception. Nearly every rule helper swallows Throwable, so a failing check simply contributes
 * nothing.
 */
package app.util6

import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.opengl.Matrix
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import com.baidu.mshield.ac.F
import com.baidu.xclient.gdid.jni.Native
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.io.Reader
import java.io.Serializable
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.util.ArrayList
import java.util.HashMap
import java.util.regex.Pattern
import java.util.zip.ZipFile
import org.json.JSONArray
import org.json.JSONObject
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.asCoroutineDispatcher
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import androidx.sqlite.execSQL
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.ProducerScope

object AppUtils {
    /**
     * Only getFileSize reads this, and only for paths starting with "content"; while it is null
     * those paths report size 0.
     */
    @JvmField
    var appContext: Context? = null;
    /**
     * Passed as the invoke receiver for setStatStatusMethod; it is never read anywhere else in
     * this object.
     */
    @JvmField
    var statClass: Class<*>? = null;
    /**
     * Passed as the invoke receiver for both reportQQMethod and trackCustomEventMethod.
     */
    @JvmField
    var reportClass: Class<*>? = null;

    /**
     * Invoked as (context, appId) on reportClass; it must be assigned before statEnabled turns
     * true, or reportQQ logs a NullPointerException.
     */
    @JvmField
    var reportQQMethod: Method? = null;
    /**
     * Invoked as (context, "requireApi", args) on reportClass by trackCustomEvent.
     */
    @JvmField
    var trackCustomEventMethod: Method? = null;
    /**
     * Receives the single Boolean read from the "Common_ta_enable" config key in updateStatStatus.
     */
    @JvmField
    var setStatStatusMethod: Method? = null;
    /**
     * Gate for all reflective reporting: while false, reportQQ does only its first step, and
     * trackCustomEvent does nothing.
     */
    @JvmField
    var statEnabled: Boolean = false;

    /**
     * The eh.d_2 calls run whenever appId is non-empty, even with statEnabled false. The
     * reflective report runs only when statEnabled is true and appId is non-null. Any failure of
     * the invoke, including a null reportQQMethod, is caught and logged, not thrown.
     */
    @JvmStatic
    fun reportQQ(context: Context, info: com.tencent.connect.auth.QQToken) {
        val appId: String? = info.appId;
        if (appId != null && !appId.isEmpty()) {
            eh.d_2.C();
            eh.d_2.G(appId, info.openId, "11", "0");
        }
        if (!statEnabled) {
            return;
        } else {
            updateStatStatus(context, info);
        }
        val appId2: String? = info.appId;
        if (appId2 == null) return;
        try {
            reportQQMethod!!.invoke(reportClass, context, appId2);
        } catch (e: Exception) {
            com.tencent.open.log.SLog.e("OpenConfig", "reportQQ exception: " + e.toString());
        }
    }

    /**
     * args is passed without a spread, so the reflected method receives the whole String array as
     * its third argument. It does not receive separate strings.
     */
    @JvmStatic
    fun trackCustomEvent(context: Context, info: com.tencent.connect.auth.QQToken, vararg args: String) {
        if (!statEnabled) {
            return;
        }
        updateStatStatus(context, info);
        try {
            trackCustomEventMethod!!.invoke(reportClass, context, "requireApi", args);
        } catch (e: Exception) {
            com.tencent.open.log.SLog.e("OpenConfig", "trackCustomEvent exception: " + e.toString());
        }
    }

    /**
     * Pushes the per-openId "Common_ta_enable" flag into the stat class before each report, so the
     * latest config value is applied. If the config lookup or invoke fails, the exception is
     * logged and the stat status stays as it was.
     */
    @JvmStatic
    fun updateStatStatus(context: Context, info: com.tencent.connect.auth.QQToken) {
        try {
            val value = com.tencent.open.utils.OpenConfig.getInstance(context, info.openId).getBoolean("Common_ta_enable");
            setStatStatusMethod!!.invoke(statClass, value);
        } catch (e: Exception) {
            com.tencent.open.log.SLog.e("OpenConfig", "checkStatStatus exception: " + e.toString());
        }
    }

    /**
     * Trigger names are collected and the statement closed before any DROP runs, so no DROP
     * executes while the sqlite_master query is still being stepped. Only triggers whose names
     * start with "room_fts_content_sync_" are dropped, and IF EXISTS keeps a repeated name
     * harmless.
     */
    @JvmStatic
    fun dropFtsSyncTriggers(
        connection: androidx.sqlite.SQLiteConnection,) {
        val triggerNames = arrayListOf<String>();
        val cursor = connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (cursor.step()) {
                triggerNames.add(cursor.getText(0));
            }
        } finally {
            cursor.close();
        }
        val iterator = triggerNames.iterator();
        while (iterator.hasNext()) {
            val triggerName = iterator.next();
            if (triggerName.startsWith("room_fts_content_sync_")) {
                connection.execSQL("DROP TRIGGER IF EXISTS " + triggerName);
            }
        }
    }

    @JvmStatic
    suspend fun getCoroutineContext(
        db: androidx.room.RoomDatabase,
        inTransaction: Boolean,
    ): CoroutineContext {
        // Room's own context choice (joining an enclosing transaction) is internal to Room; a call
        // that asks for a transaction gets the transaction executor, others the query executor.
        return (if (inTransaction) db.transactionExecutor else db.queryExecutor).asCoroutineDispatcher();
    }

    /**
     * Delegates unchanged to Room's performBlocking; the flags and block pass straight through,
     * and the block's result is returned as is.
     */
    @JvmStatic
    fun performBlocking(db: androidx.room.RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (androidx.sqlite.SQLiteConnection) -> Any?): Any? {
        return androidx.room.util.performBlocking(db, isReadOnly, inTransaction, block);
    }

    /**
     * Suspending counterpart of performBlocking; it also delegates unchanged to Room's utility.
     */
    @JvmStatic
    suspend fun performSuspending(db: androidx.room.RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (androidx.sqlite.SQLiteConnection) -> Any?): Any? {
        return androidx.room.util.performSuspending(db, isReadOnly, inTransaction, block);
    }

    /**
     * The android.opengl.Matrix calls post-multiply, so a vector sees the last translate first.
     * Coordinates move so (0.5, 0.5) sits at the origin, rotate about Z, then move back, which
     * rotates about the centre of the unit texture square. Example at 90 degrees: (1, 0.5) becomes
     * (0.5, 0), rotates to (0, 0.5), and ends at (0.5, 1).
     */
    @JvmStatic
    fun rotateTextureMatrix(matrix: FloatArray, degrees: Float) {
        Matrix.translateM(matrix, 0, 0.5f, 0.5f, 0.0f);
        Matrix.rotateM(matrix, 0, degrees, 0.0f, 0.0f, 1.0f);
        Matrix.translateM(matrix, 0, -0.5f, -0.5f, 0.0f);
    }

    /**
     * Mirrors y about the line y = 0.5 in the same post-multiply order. Example: y = 0 becomes
     * -0.5, is scaled to 0.5, and ends at 1, so 0 and 1 swap while 0.5 stays fixed.
     */
    @JvmStatic
    fun flipTextureMatrixVertically(matrix: FloatArray) {
        Matrix.translateM(matrix, 0, 0.0f, 0.5f, 0.0f);
        Matrix.scaleM(matrix, 0, 1.0f, -1.0f, 1.0f);
        Matrix.translateM(matrix, 0, -0.0f, -0.5f, 0.0f);
    }

    // Bit 2 of the mask selects the default capacity of 0.
    @JvmStatic
    fun launchProducer(scope: CoroutineScope, capacity: Int, block: suspend ProducerScope<Any?>.() -> Unit, mask: Int): kotlinx.coroutines.channels.ReceiveChannel<Any?> {
        // The check tests the value-2 bit: mask 2 or 3 gives a capacity of 0 whatever was passed,
        // and mask 0 or 1 keeps capacity. The producer always starts with EmptyCoroutineContext
        // added to the scope's context.
        return scope.produce(EmptyCoroutineContext, if ((mask and 2) != 0) 0 else capacity, block);
    }

    /**
     * A produce coroutine is its own Job, so comparing the current Job with scope by identity
     * confirms the caller runs inside that producer. onClose sits in finally, so it also runs when
     * the wait ends by cancellation.
     */
    @JvmStatic
    suspend fun awaitClose(scope: ProducerScope<*>, onClose: () -> Unit) {
        if (coroutineContext.get(Job.Key) !== scope) {
            throw IllegalStateException("awaitClose() can only be invoked from the producer context");
        }
        try {
            scope.awaitClose();
        } finally {
            onClose();
        }
    }

    /**
     * A local file wins first: an existing path returns its length. Only a non-existent path
     * beginning with "content" falls through to the ContentResolver. Null, empty or unresolvable
     * input gives 0, as does any exception from the content lookup.
     */
    @JvmStatic
    fun getFileSize(path: String?): Int {
        if (path != null && path.length != 0) {
            val file = File(path);
            if (file.exists()) {
                return file.length().toInt();
            }
            if (appContext != null && path.startsWith("content")) {
                try {
                    return getContentSize(appContext!!.getContentResolver(), Uri.parse(path));
                } catch (e: Exception) {
                    return 0;
                }
            }
        }
        return 0;
    }

    /**
     * The result is whatever available() reports on the freshly opened stream. A null stream, a
     * null argument or any exception while opening gives 0, and the stream is always closed in
     * finally with close errors only logged.
     */
    @JvmStatic
    fun getContentSize(resolver: ContentResolver?, uri: Uri?): Int {
        Log.i("MicroMsg.SDK.Util", "getFileSize with content url");
        if (resolver != null && uri != null) {
            var stream: InputStream? = null;
            try {
                stream = resolver.openInputStream(uri);
                if (stream == null) {
                    return 0;
                }
                return stream.available();
            } catch (e: Exception) {
                Log.w("MicroMsg.SDK.Util", "getFileSize fail, " + e.message);
                return 0;
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (e: IOException) {
                        Log.e("MicroMsg.SDK.Util", "getFileSize exception: " + e.message);
                    }
                }
            }
        }
        Log.w("MicroMsg.SDK.Util", "getFileSize fail, resolver or uri is null");
        return 0;
    }

    /**
     * Rule types: 1 adds eid when isNativeBlocked(itemConfig) is true, and 2 when it is false. 6
     * needs a non-empty value and matches file names containing it. Every add is skipped if eid is
     * already in the list, and all exceptions are swallowed.
     */
    @JvmStatic
    fun applyFileRule(itemType: Int, itemConfig: String?, eid: String?, value: String?, itemParam2: ArrayList<String?>) {
        try {
            if (itemType == 1) {
                if (isNativeBlocked(itemConfig) && !itemParam2.contains(eid)) {
                    itemParam2.add(eid);
                }
            } else if (itemType == 2) {
                if (!isNativeBlocked(itemConfig) && !itemParam2.contains(eid)) {
                    itemParam2.add(eid);
                }
            } else if (itemType == 6 && !value.isNullOrEmpty()) {
                // Without "?" only the directory's immediate entries are checked, and the first
                // name match ends the method. With "?", containsFileNamed strips it and searches
                // two nested levels deep.
                if (!itemConfig!!.contains("?")) {
                    val files = File(itemConfig).listFiles();
                    if (files != null && files.size > 0) {
                        for (file in files) {
                            val name: String? = file.getName();
                            if (name != null && name.contains(value)) {
                                if (!itemParam2.contains(eid)) {
                                    itemParam2.add(eid);
                                }
                                return;
                            }
                        }
                    }
                } else if (containsFileNamed(itemConfig, value, 2) && !itemParam2.contains(eid)) {
                    itemParam2.add(eid);
                }
            }
        } catch (throwable: Throwable) {
        }
    }

    /**
     * Rule types on the system property named by itemConfig: 1 adds eid when the property is
     * non-empty, 2 when it is empty or unreadable, 3 when it contains value, and 4 when it starts
     * with value. Example for type 4: property "abc123" with value "abc" adds eid. Duplicate eids
     * are never added twice.
     */
    @JvmStatic
    fun applySystemPropertyRule(itemType: Int, itemConfig: String?, eid: String?, value: String?, itemParam2: ArrayList<String?>) {
        try {
            if (itemType == 1) {
                if (!getSystemProperty(itemConfig).isNullOrEmpty() && !itemParam2.contains(eid)) {
                    itemParam2.add(eid);
                }
            } else if (itemType == 2) {
                if (getSystemProperty(itemConfig).isNullOrEmpty() && !itemParam2.contains(eid)) {
                    itemParam2.add(eid);
                }
            } else if (itemType == 3) {
                val systemProperty = getSystemProperty(itemConfig);
                if (!systemProperty.isNullOrEmpty() && !value.isNullOrEmpty() && systemProperty.contains(value) && !itemParam2.contains(eid)) {
                    itemParam2.add(eid);
                }
            } else if (itemType == 4 && !itemConfig.isNullOrEmpty()) {
                val systemProperty = getSystemProperty(itemConfig);
                if (!systemProperty.isNullOrEmpty() && !value.isNullOrEmpty() && systemProperty.startsWith(value) && !itemParam2.contains(eid)) {
                    itemParam2.add(eid);
                }
            }
        } catch (throwable: Throwable) {
        }
    }

    /**
     * Reads android.os.SystemProperties.get through reflection. The receiver is the Class object,
     * which is ignored for a static method. Any failure, including a missing class or method,
     * yields null; callers treat null the same as an empty property.
     */
    @JvmStatic
    fun getSystemProperty(property: String?): String? {
        try {
            val systemPropertiesClass = Class.forName("android.os.SystemProperties");
            return systemPropertiesClass.getMethod("get", String::class.java).invoke(systemPropertiesClass, property) as String?;
        } catch (throwable: Throwable) {
            return null;
        }
    }

    /**
     * The native call with control 8 must return a JSON object. The result is true unless its "0"
     * key equals "-1", and a missing key gives "" and so counts as true. A null or non-JSON result
     * makes the JSONObject constructor throw, which returns false, as does an empty path.
     */
    @JvmStatic
    fun isNativeBlocked(filePath: String?): Boolean {
        if (filePath.isNullOrEmpty()) {
            return false;
        }
        try {
            val result = callNative(8, filePath, null, null) as String?;
            return "-1" != JSONObject(result ?: "").optString("0");
        } catch (throwable: Throwable) {
            return false;
        }
    }

    /**
     * Removes every "?" from the path, then returns true on the first entry whose name contains
     * searchText. It recurses into subdirectories while depth > 0. Example with depth 2: the start
     * directory, its children (depth 1) and their children (depth 0) are all name-checked, but
     * depth-0 directories are not opened. Errors end the search with false.
     */
    @JvmStatic
    fun containsFileNamed(directoryPath: String?, searchText: String?, depth: Int): Boolean {
        if (!directoryPath.isNullOrEmpty() && !searchText.isNullOrEmpty()) {
            try {
                val path = directoryPath.replace("?", "");
                val files = File(path).listFiles();
                if (files != null && files.isNotEmpty()) {
                    for (file in files) {
                        val name: String? = file.getName();
                        if (name != null && name.contains(searchText)) {
                            return true;
                        }
                        if ((name == null || name != ".") && (name == null || name != "..") && depth > 0) {
                            val nestedFile = File(path, file.getName());
                            if (nestedFile.isDirectory && containsFileNamed(nestedFile.absolutePath, searchText, depth - 1)) {
                                return true;
                            }
                        }
                    }
                }
            } catch (throwable: Throwable) {
            }
        }
        return false;
    }

    /**
     * Types 1 and 2 repeat the isNativeBlocked check used by applyFileRule. Type 3 scans the file
     * at itemConfig line by line and adds eid on the first line containing value. An unreadable
     * file adds nothing, because the inner catch swallows the error.
     */
    @JvmStatic
    fun applyFileContentRule(itemType: Int, itemConfig: String?, eid: String?, value: String?, itemParam2: ArrayList<String?>) {
        try {
            if (itemType == 1) {
                if (isNativeBlocked(itemConfig) && !itemParam2.contains(eid)) {
                    itemParam2.add(eid);
                }
            } else if (itemType == 2) {
                if (!isNativeBlocked(itemConfig) && !itemParam2.contains(eid)) {
                    itemParam2.add(eid);
                }
            } else if (itemType == 3 && !value.isNullOrEmpty()) {
                var fileReader: Reader? = null;
                var reader: BufferedReader? = null;
                try {
                    fileReader = FileReader(File(itemConfig));
                    reader = BufferedReader(fileReader);
                    while (true) {
                        val line = reader.readLine() ?: break;
                        if (line.contains(value)) {
                            if (!itemParam2.contains(eid)) {
                                itemParam2.add(eid);
                            }
                            break;
                        }
                    }
                } catch (throwable: Throwable) {
                } finally {
                    fileReader?.close();
                    reader?.close();
                }
            }
        } catch (throwable: Throwable) {
        }
    }

    /**
     * Only type 0 acts. value must split on "|" into exactly two parts, such as "sym|16", where
     * the second part parses as a long. Control 16 gets the first part and a LongArray of that
     * number plus the library's base address, and eid is added only when it returns "1". This add
     * does not check for duplicates.
     */
    @JvmStatic
    fun applyEnvRule(itemType: Int, itemConfig: String?, eid: String?, value: String?, itemParam2: ArrayList<String?>) {
        try {
            if (itemType == 0) {
                val nativeParam = value!!.split("\\|".toRegex()).dropLastWhile { it.isEmpty() };
                if (nativeParam.size == 2 && "1" == callNative(16, itemConfig, nativeParam[0], longArrayOf(nativeParam[1].toLong(), getLibraryBaseAddress(itemConfig))) as String?) {
                    itemParam2.add(eid);
                }
            }
        } catch (throwable: Throwable) {
        }
    }

    /**
     * Scans the memory map text for the first line ending with libName and parses the hex before
     * the first "-". Example: "7f1a2b0000-7f1a2c0000 r-xp ... libfoo.so" gives 0x7f1a2b0000. No
     * matching line leaves 0, an unparsable start gives -2147483648, and any exception, including
     * a null libName, gives -1.
     */
    @JvmStatic
    fun getLibraryBaseAddress(libName: String?): Long {
        try {
            val maps = RandomAccessFile("proc/self/maps", "r");
            var address = 0L;
            while (true) {
                var line = maps.readLine() ?: break;
                line = line.trim();
                if (line.endsWith(libName!!)) {
                    address = if (!line.isNullOrEmpty()) {
                        val addressRange = line.split("-");
                        try {
                            addressRange[0].toLong(16);
                        } catch (e: NumberFormatException) {
                            -2147483648L;
                        }
                    } else {
                        0L;
                    };
                    break;
                }
            }
            maps.close();
            return address;
        } catch (throwable: Throwable) {
            return -1L;
        }
    }

    /**
     * Decodes straight from the AssetManager when it can. If open throws, the entry
     * "assets/<assetPath>" is copied from the package's own zip into filesDir/assets/<assetPath>
     * and decoded from there. Example: "img/a.png" is copied to filesDir/assets/img/a.png, and
     * filePath ends with "/assets/img/a.png", which is the same file.
     */
    @JvmStatic
    fun loadAssetBitmap(context: Context, assetPath: String): Bitmap? {
        try {
            val inputStream = context.getAssets().open(assetPath);
            return if (inputStream != null) {
                inputStream.use { BitmapFactory.decodeStream(it) };
            } else {
                null;
            };
        } catch (e: Exception) {
            val assetsLocation = "assets/$assetPath";
            val filePath = StringBuilder(context.getFilesDir().absolutePath);
            val packagePath = context.getPackageCodePath();
            var zipFile: ZipFile? = null;
            var entryMissing = false;
            try {
                zipFile = ZipFile(packagePath);
                val lastIndex = assetPath.lastIndexOf("/");
                var sourceDir: File;
                var outputFile: File;
                if (lastIndex > 0) {
                    sourceDir = File(context.getFilesDir().absolutePath + "/assets/" + assetPath.substring(0, lastIndex));
                    outputFile = File(sourceDir.absolutePath, assetPath.substring(lastIndex + 1, assetPath.length));
                } else {
                    sourceDir = File(context.getFilesDir(), "assets");
                    outputFile = File(sourceDir.absolutePath, assetPath);
                }
                sourceDir.mkdirs();
                val zipEntry = zipFile.getEntry(assetsLocation);
                if (zipEntry != null) {
                    copyStream(zipFile.getInputStream(zipEntry), FileOutputStream(outputFile));
                    // Appending assetsLocation to filesDir gives exactly the outputFile path
                    // written above, for both the nested and the top-level branch.
                    filePath.append("/").append(assetsLocation);
                } else {
                    entryMissing = true;
                }
            } catch (e2: Exception) {
                Log.e(AppUtils::class.java.simpleName, "copyAssetsError", e2);
            } finally {
                try {
                    zipFile?.close();
                } catch (ignored: IOException) {
                }
            }
            return BitmapFactory.decodeFile(if (entryMissing) null else filePath.toString());
        }
    }

    /**
     * Takes ownership of both streams and closes them in finally even when a read or write throws;
     * close errors are ignored, but copy errors still propagate to the caller.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun copyStream(input: InputStream, output: FileOutputStream) {
        val buffer = ByteArray(4096);
        try {
            while (true) {
                val read = input.read(buffer);
                if (read == -1) {
                    break;
                }
                output.write(buffer, 0, read);
            }
            output.flush();
        } finally {
            try {
                input.close();
            } catch (e: IOException) {
            }
            try {
                output.close();
            } catch (e: IOException) {
            }
        }
    }

    /**
     * Returns 1 when the named method is declared native, after resolving "#"-separated parameter
     * class names. Otherwise it looks for a static methodCache HashMap in XposedHelpers through
     * the system class loader. A key containing "className#methodName" also gives 1. Lookup
     * failures in either step fall through, and the final result is 0.
     */
    @JvmStatic
    fun isMethodHooked(className: String?, methodName: String?, paramTypes: String?): Int {
        try {
            val clazz = Class.forName(className);
            val declaredMethod: Method?;
            if (!TextUtils.isEmpty(paramTypes)) {
                // Example: "java.lang.String#android.os.Bundle" resolves both names with
                // Class.forName. A primitive name such as "int" makes forName throw, which skips
                // the native check entirely.
                val typeNames = paramTypes!!.split("#".toRegex()).dropLastWhile { it.isEmpty() };
                if (typeNames.size > 0) {
                    val types = arrayOfNulls<Class<*>>(typeNames.size);
                    for (index in typeNames.indices) {
                        types[index] = Class.forName(typeNames[index]);
                    }
                    declaredMethod = clazz.getDeclaredMethod(methodName, *types);
                } else {
                    declaredMethod = clazz.getDeclaredMethod(methodName);
                }
            } else {
                declaredMethod = clazz.getDeclaredMethod(methodName);
            }
            if (declaredMethod != null && Modifier.isNative(declaredMethod.modifiers)) {
                return 1;
            }
        } catch (throwable: Throwable) {
        }
        try {
            val declaredField: Field = Class.forName("de.robv.android.xposed.XposedHelpers", true,
                ClassLoader.getSystemClassLoader()).getDeclaredField("methodCache");
            declaredField.isAccessible = true;
            val map = declaredField.get(null) as HashMap<*, *>;
            val buffer = StringBuffer();
            buffer.append(className);
            buffer.append("#");
            buffer.append(methodName);
            for (key in map.keys) {
                if ((key as String).contains(buffer.toString())) {
                    return 1;
                }
            }
        } catch (throwable: Throwable) {
        }
        return 0;
    }

    /**
     * Each rule object supplies eid (an int, stored as its string), pattern, item, type and value.
     * A missing field becomes null or -1 instead of failing. Null or empty input, an empty array
     * or a non-object element returns null for the whole batch. Otherwise the list of eids whose
     * check matched is returned, possibly empty.
     */
    @JvmStatic
    fun collectDetectedIds(rules: String?): ArrayList<String?>? {
        try {
            if (TextUtils.isEmpty(rules)) {
                return null;
            }
            val array = JSONArray(rules);
            if (array.length() == 0) {
                return null;
            }
            val detected = ArrayList<String?>();
            var index = 0;
            while (index < array.length()) {
                val rule = array.getJSONObject(index);
                val eid: String? = try {
                    rule.getInt("eid").toString();
                } catch (throwable: Throwable) {
                    null;
                };
                var type = -1;
                val pattern: Int = try {
                    rule.getInt("pattern");
                } catch (throwable: Throwable) {
                    -1;
                };
                val item: String? = try {
                    rule.getString("item");
                } catch (throwable: Throwable) {
                    null;
                };
                try {
                    type = rule.getInt("type");
                } catch (throwable: Throwable) {
                }
                val value: String? = try {
                    rule.getString("value");
                } catch (throwable: Throwable) {
                    null;
                };
                if (type == 0 && !item.isNullOrEmpty()) {
                    try {
                        // Pattern 1 adds eid when a class loads, and only if item used "/"
                        // separators. Example: "a/b/C" is loaded as "a.b.C". Pattern 2 adds eid
                        // when the class is missing. Loading uses the system class loader without
                        // initializing the class.
                        if (pattern == 1) {
                            if (item.contains("/")) {
                                val name = item.replace("/", ".");
                                try {
                                    Class.forName(name, false, ClassLoader.getSystemClassLoader());
                                    detected.add(eid);
                                } catch (e: ClassNotFoundException) {
                                }
                            }
                        } else if (pattern == 2) {
                            val name = item.replace("/", ".");
                            try {
                                Class.forName(name, false, ClassLoader.getSystemClassLoader());
                            } catch (e: ClassNotFoundException) {
                                detected.add(eid);
                            }
                        }
                    } catch (throwable: Throwable) {
                    }
                } else if (type == 1 && !item.isNullOrEmpty()) {
                    applyFileContentRule(pattern, item, eid, value, detected);
                } else if (type == 2 && !item.isNullOrEmpty()) {
                    applyFileRule(pattern, item, eid, value, detected);
                } else if (type == 3 && !item.isNullOrEmpty()) {
                    applySystemPropertyRule(pattern, item, eid, value, detected);
                } else if (type == 4 && !value.isNullOrEmpty() && !item.isNullOrEmpty()) {
                    var fileReader: Reader? = null;
                    var reader: BufferedReader? = null;
                    try {
                        fileReader = FileReader(File("/proc/cpuinfo"));
                        reader = BufferedReader(fileReader);
                        while (true) {
                            val line = reader.readLine() ?: break;
                            if (!line.contains(item)) {
                                continue;
                            }
                            var matched: String? = null;
                            try {
                                // item is inserted raw into a case-insensitive regex that must
                                // match the whole line. Example: item "Hardware" and line
                                // "Hardware\t: XYZ" capture "XYZ", which must start with value.
                                // Regex errors from special characters leave matched null, so the
                                // line is skipped.
                                val matcher = Pattern.compile("(?i)" + item + "\t*: (.*)").matcher(line);
                                if (matcher.matches()) {
                                    matched = matcher.group(1);
                                }
                            } catch (throwable: Throwable) {
                            }
                            if (matched.isNullOrEmpty() || !matched.startsWith(value)) {
                                continue;
                            }
                            if (!detected.contains(eid)) {
                                detected.add(eid);
                            }
                            break;
                        }
                    } catch (throwable: Throwable) {
                    }
                    fileReader?.close();
                    reader?.close();
                } else if (type == 13 && !value.isNullOrEmpty() && !item.isNullOrEmpty()) {
                    try {
                        if (pattern == 0) {
                            val parts = value.split("\\|".toRegex()).dropLastWhile { it.isEmpty() };
                            // value is "method" or "method|types", and "$" in the types part
                            // becomes "#" for isMethodHooked. Example:
                            // "run|java.lang.String$android.os.Bundle" checks run(String, Bundle).
                            // Only pattern 0 is handled.
                            if (1 == isMethodHooked(item, parts[0], if (parts.size == 2) parts[1].replace("\$", "#") else null)) {
                                detected.add(eid);
                            }
                        }
                    } catch (throwable: Throwable) {
                    }
                } else if (type == 14 && !value.isNullOrEmpty() && !item.isNullOrEmpty()) {
                    applyEnvRule(pattern, item, eid, value, detected);
                }
                index++;
            }
            return detected;
        } catch (throwable: Throwable) {
            return null;
        }
    }

    /**
     * Parses the same rule schema as collectDetectedIds but collects values keyed by eid into a
     * JSONObject. Types 9, 11, 12 and 20 map pattern to a fixed native control number. org.json's
     * put with a null value removes the key, and a null eid throws, which the per-rule catch
     * swallows. Bad input returns null.
     */
    @JvmStatic
    fun collectRuleValues(rules: String?): JSONObject? {
        try {
            if (TextUtils.isEmpty(rules)) {
                return null;
            }
            val values = JSONObject();
            val array = JSONArray(rules);
            if (array.length() == 0) {
                return null;
            }
            var index = 0;
            while (index < array.length()) {
                val rule = array.getJSONObject(index);
                val eid: String? = try {
                    rule.getInt("eid").toString();
                } catch (throwable: Throwable) {
                    null;
                };
                var type = -1;
                val pattern: Int = try {
                    rule.getInt("pattern");
                } catch (throwable: Throwable) {
                    -1;
                };
                val item: String? = try {
                    rule.getString("item");
                } catch (throwable: Throwable) {
                    null;
                };
                try {
                    type = rule.getInt("type");
                } catch (throwable: Throwable) {
                }
                val value: String? = try {
                    rule.getString("value");
                } catch (throwable: Throwable) {
                    null;
                };
                if (type == 9 && !item.isNullOrEmpty()) {
                    try {
                        val result = callNative(10, item, value, null) as String?;
                        if (!TextUtils.isEmpty(result)) {
                            // Type 9 is the only branch that stores "" for an empty or null native
                            // result instead of dropping the key.
                            values.put(eid, result);
                        } else {
                            values.put(eid, "");
                        }
                    } catch (throwable: Throwable) {
                    }
                } else if (type == 11 && !item.isNullOrEmpty()) {
                    try {
                        if (pattern == 0) {
                            values.put(eid, callNative(21, item, value, null) as String?);
                        } else if (pattern == 1) {
                            values.put(eid, callNative(22, item, value, null) as String?);
                        }
                    } catch (throwable: Throwable) {
                    }
                } else if (type == 12 && !item.isNullOrEmpty()) {
                    try {
                        if (pattern == 0) {
                            // value must parse as an int; null or non-numeric text throws
                            // NumberFormatException, caught here, so the eid gets no entry.
                            values.put(eid, callNative(23, item, Integer.parseInt(value), null) as String?);
                        }
                    } catch (throwable: Throwable) {
                    }
                } else if (type == 20 && !item.isNullOrEmpty()) {
                    try {
                        if (pattern == 0) {
                            values.put(eid, callNative(24, item, value, null) as String?);
                        } else if (pattern == 2) {
                            values.put(eid, callNative(25, item, value, null) as String?);
                        } else if (pattern == 3) {
                            values.put(eid, callNative(26, item, value, null) as String?);
                        }
                    } catch (throwable: Throwable) {
                    }
                }
                index++;
            }
            return values;
        } catch (throwable: Throwable) {
            return null;
        }
    }

    /**
     * Calls ed.b_2.a() first, then copies every entry into ed.b_2.i while holding that map's lock.
     * A non-String key throws ClassCastException, which stops the copy, and entries already copied
     * stay. An empty map copies nothing.
     */
    @JvmStatic
    fun putSharedParams(params: HashMap<*, *>) {
        ed.b_2.a();
        try {
            if (params.size != 0) {
                synchronized(ed.b_2.i) {
                    for (key in params.keys) {
                        ed.b_2.i.put(key as String, params.get(key));
                    }
                }
            }
        } catch (throwable: Throwable) {
        }
    }

    /**
     * Reads the "sgud" string from the platform shared preferences returned by F. If fetching the
     * preferences failed, the null dereference is caught and "". Any empty or missing value also
     * gives "".
     */
    @JvmStatic
    fun getStoredSgud(context: Context): String {
        var preferences: SharedPreferences? = null;
        try {
            preferences = F.getInstance().getPlatformSharedSharedPreferences(context);
            preferences!!.edit();
            F.getInstance().getPlatformPrivateSharedPreferences(context).edit();
        } catch (throwable: Throwable) {
        }
        try {
            val value = preferences!!.getString("sgud", "");
            if (!value.isNullOrEmpty()) {
                return value;
            }
        } catch (throwable: Throwable) {
            return "";
        }
        return "";
    }

    /**
     * Resets the builder's size with the negative of Float.MAX_VALUE and Int.MIN_VALUE. A Spanned
     * text that is not Spannable is copied into a SpannableString first, so spans can be removed.
     * Only AbsoluteSizeSpan and RelativeSizeSpan are stripped, and other styling stays.
     */
    @JvmStatic
    fun clearTextSizeSpans(builder: androidx.media3.common.text.Cue.Builder) {
        builder.setTextSize(-3.4028235E38f, Int.MIN_VALUE);
        val text = builder.text;
        if (text is Spanned) {
            if (text !is Spannable) {
                builder.setText(SpannableString.valueOf(text));
            }

            val spannable = builder.text as Spannable;
            val spans = spannable.getSpans(0, spannable.length, Any::class.java);
            for (span in spans) {
                if (span is AbsoluteSizeSpan || span is RelativeSizeSpan) {
                    spannable.removeSpan(span);
                }
            }
        }

    }

    // Unit 0 scales by height, 1 by width, 2 keeps the value as it is.
    @JvmStatic
    fun multiplyByUnit(unit: Int, value: Float, width: Int, height: Int): Float {
        // The negative of Float.MAX_VALUE passes through unchanged and is also returned for an
        // unknown unit. Example: unit 1, value 0.5 and width 1920 give 960.
        if (value == -3.4028235E38f) {
            return -3.4028235E38f;
        }

        val scale: Float;
        when (unit) {
            0 -> scale = height.toFloat();
            1 -> scale = width.toFloat();
            2 -> return value;
            else -> return -3.4028235E38f;
        }
        return value * scale;
    }

    /**
     * True for null or "", and false for whitespace such as " ".
     */
    @JvmStatic
    fun isEmptyString(value: String?): Boolean {
        return value == null || value.length <= 0;
    }

    /**
     * Null, empty, non-numeric or out-of-int-range text all give 0. Example: "-5" gives -5, but
     * "12a" and "9999999999" give 0.
     */
    @JvmStatic
    fun parseIntOrZero(value: String?): Int {
        try {
            if (value != null && value.length > 0) {
                return Integer.parseInt(value);
            }
        } catch (e: Exception) {
        }
        return 0;
    }

    /**
     * A null message becomes the text "null" through Kotlin's nullable toString.
     */
    @JvmStatic
    fun requireArgument(message: String?, condition: Boolean) {
        if (!condition) {
            throw IllegalArgumentException(message.toString());
        }
    }

    @JvmStatic
    fun checkArgument(condition: Boolean) {
        if (!condition) {
            throw IllegalArgumentException();
        }
    }

    /**
     * Both bounds are inclusive. Example: name "x", value 11, range 0 to 10 throws "x is out of
     * range of [0, 10] (too high)".
     */
    @JvmStatic
    fun checkInRange(name: String?, value: Int, min: Int, max: Int) {
        if (value < min) {
            throw IllegalArgumentException(name + " is out of range of [" + min + ", " + max + "] (too low)");
        }
        if (value > max) {
            throw IllegalArgumentException(name + " is out of range of [" + min + ", " + max + "] (too high)");
        }
    }

    /** WeChat OpenSDK's null-or-empty check (WXMediaMessage.checkArgs uses it on the title). */
    @JvmStatic
    fun isNullOrEmpty(value: String?): Boolean {
        return value == null || value.length <= 0
    }

    @JvmStatic
    fun checkNonNegative(value: Int) {
        if (value < 0) {
            throw IllegalArgumentException();
        }
    }

    /**
     * Throws NullPointerException, not IllegalArgumentException; a null message yields the text
     * "null".
     */
    @JvmStatic
    fun checkNotNull(reference: Any?, message: String?) {
        if (reference == null) {
            throw NullPointerException(message.toString());
        }
    }

    @JvmStatic
    fun checkState(message: String?, condition: Boolean) {
        if (!condition) {
            throw IllegalStateException(message);
        }
    }

    /**
     * Nulls sort first. The identity check returns 0 for two nulls or the same instance without
     * calling compareTo. Example: (null, "a") gives -1 and ("a", null) gives 1.
     */
    @JvmStatic
    fun <T : Comparable<T>> compareNullable(first: T?, second: T?): Int {
        if (first === second) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        return first.compareTo(second);
    }

    /**
     * Calls ed.b_2.a() and then kd.b_2.a(ed.b_2.f) to get a holder whose b field must be a Native.
     * Only the cast and the jnictl call are inside the try, so errors there return null.
     * Exceptions from the two setup calls reach the caller, where the rule methods' own catches
     * absorb them.
     */
    @JvmStatic
    fun callNative(controlType: Int, str: String?, strPlaceHolder: Any?, obj: Serializable?): Any? {
        ed.b_2.a();
        val holder = kd.b_2.a(ed.b_2.f);
        try {
            return (holder.b as Native).jnictl(controlType, str, strPlaceHolder, obj);
        } catch (throwable: Throwable) {
            return null;
        }
    }
}
