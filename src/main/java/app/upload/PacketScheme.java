/*
 * Packs analytics payloads for upload and reads and writes a family of record structs over a
 * field-tagged protocol. The static helpers form the transport path: uploadReport gzips a payload
 * with gzipCompress, XORs it with xorBytes and posts it through openUploadConnection, while
 * fetchConfig posts an XORed key and XORs the reply body with a key from the reply header.
 * trimOversizedPacket drops event arrays from a packet and resets ReportSession when the rest
 * still exceeds a limit. Instances implement SocketManager, and the schemeId given at construction
 * fixes which struct type read and write handle; nested structs go through the scheme that each
 * struct's SCHEMES map holds for PacketScheme.class. The only shared state is the lazily created
 * static hostnameVerifier.
 */
package app.upload;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import serial.BaseOverlayItem;
import serial.FieldHeader;
import serial.ListHeader;
import serial.MapHeader;
import serial.ProtocolException;
import serial.SocketManager;
import serial.SuspendFunctionOwner;

import codec.BaseGestureHandler;

import org.json.JSONObject;

import session.ReportSession;
import app.policy.HashStreamUtils;
import database.SdkUtil;

/**
 * Each schemeId case of read has a matching case in write. Write emits fields in ascending id
 * order and ends with a field stop. Read accepts fields in any order and stops at the first header
 * whose type is 0.
 */
public final class PacketScheme implements SocketManager {

    // Shared hostname verifier, created on first connection.
    public static com.baidu.bdhttpdns.l_2 hostnameVerifier;

    /**
     * Compresses src into ds. Errors are logged, not thrown, so ds may hold a partial or empty
     * stream afterwards. GZIPOutputStream completes its trailer only when it is finished or
     * closed, so ds holds a full stream only after the finally step has run.
     */
    public static void gzipCompress(byte[] src, ByteArrayOutputStream ds) {
        GZIPOutputStream gzip = null;
        try {
            gzip = new GZIPOutputStream(ds);
            gzip.write(src);
        } catch (Throwable e) {
            SdkUtil.logError("MobclickRT", "gzip error: " + e.getMessage());
        } finally {
            FlagCommand.closeQuietly(gzip);
        }
    }

    // XORs the data in place with the repeating key and the byte index.
    public static byte[] xorBytes(byte[] src, byte[] key) {
        // A null or empty src or key returns src unchanged, with neither XOR step applied.
        if (src == null || src.length == 0 || key == null || key.length == 0) {
            return src;
        }
        // Worked example: with a 3-byte key, byte 4 is XORed with key[1] and then with 4. Byte 300
        // uses key[0] and then 300 & 0xff = 44, so the index term repeats every 256 bytes. Both
        // steps are self-inverse, so applying this twice with the same key restores the original
        // bytes.
        for (int i = 0; i < src.length; i++) {
            src[i] ^= key[i % key.length];
            src[i] ^= i & 0xff;
        }
        // The returned array is the same object as src, so any other reference to src sees the
        // changed bytes too.
        return src;
    }



    /**
     * Posts a report. The plaintext is gzipped, XORed with the bytes of UMConfigure.c and sent as
     * the POST body. Failures are printed or logged and never thrown. A non-200 response is logged
     * with a label picked from the URL.
     */
    public static void uploadReport(String url, byte[] plaintext) {
        HttpURLConnection urlConnection = null;
        try {
            ByteArrayOutputStream ds = new ByteArrayOutputStream();
            byte[] src = null;
            try {
                // src is assigned before the XOR step. If UMConfigure.c.getBytes() throws, the
                // empty catch leaves src holding the compressed bytes without the XOR.
                gzipCompress(plaintext, ds);
                src = ds.toByteArray();
                src = xorBytes(src, UMConfigure.c.getBytes());
            } catch (Throwable e) {
            }
            // TextUtils.isEmpty(null) is true, so the header name passed here is always "appkey",
            // carrying UMConfigure.c as its value.
            urlConnection = openUploadConnection(url, TextUtils.isEmpty(null) ? "appkey" : null, src);

            if (urlConnection != null) {
                // getResponseCode waits for the reply within the 15-second read timeout set in
                // openUploadConnection; if it throws, the outer catch prints the error.
                int code = urlConnection.getResponseCode();
                if (code != 200) {
                    // The label defaults to "SC", and two exact URL matches switch it to "UMC" or
                    // "EkvError". Example: a 500 from the error-log URL logs "EkvError event
                    // report error, http error code: 500".
                    String n = "SC";
                    if ("https://cnlogs.umeng.com/ext_event".equals(url)) {
                        n = "UMC";
                    } else if ("https://cnlogs.umeng.com/uapp_ekverr_logs".equals(url)) {
                        n = "EkvError";
                    }
                    SdkUtil.logError("MobclickRT", n + " event report error, http error code: " + code);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // Disconnect runs whether or not the request succeeded, and its own failure is
            // swallowed so the finally block cannot throw.
            if (urlConnection != null) {
                try {
                    urlConnection.disconnect();
                } catch (Throwable ignore) {
                }
            }
        }
    }

    /**
     * Opens an HTTPS POST with a fresh TLS context and sends data as an octet-stream body. It
     * returns the connection so the caller can read the response and then disconnect it. It
     * returns null only if the URL could not be opened and cast to HttpsURLConnection. If a later
     * step fails, the half-set-up connection is still returned, and the caller's later calls on it
     * fail inside the caller's own try block.
     */
    public static HttpsURLConnection openUploadConnection(String url, String umid, byte[] data) {
        HttpsURLConnection conn = null;
        try {
            URL httpUrl = new URL(url);
            conn = (HttpsURLConnection) httpUrl.openConnection();
            SSLContext sslCont = SSLContext.getInstance("TLS");
            // Null key and trust managers make SSLContext.init fall back to the platform defaults.
            sslCont.init(null, null, new SecureRandom());
            conn.setSSLSocketFactory(sslCont.getSocketFactory());
            if (hostnameVerifier == null) {
                hostnameVerifier = new com.baidu.bdhttpdns.l_2(4);
            }
            conn.setHostnameVerifier(hostnameVerifier);
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(15000);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setReadTimeout(15000);
            conn.addRequestProperty("Content-Type", "application/octet-stream");
            // The header name comes from the caller ("appkey" for uploads, "ak" for config
            // fetches), while its value is always UMConfigure.c. A null name makes
            // addRequestProperty throw NullPointerException, which the catch below absorbs.
            conn.addRequestProperty(umid, UMConfigure.c);
            conn.setRequestProperty("User-Agent", DeviceConfig.i());
            // Request properties must be set before connect, because URLConnection rejects them
            // once connected. The body can still be written afterwards because doOutput was
            // enabled.
            conn.connect();
            OutputStream out = conn.getOutputStream();
            // A null data array throws NullPointerException here, which is caught below, leaving a
            // connection on which no body was sent.
            out.write(data);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return conn;
    }

    /**
     * Requests configuration for k. The bytes of k, XORed with UMConfigure.c, are posted to the
     * fetch endpoint with an "ak" header. On a 200 reply, the body is XORed with the bytes of the
     * reply's own "ak" header and returned. It returns null on any other status, when that header
     * is missing or empty, or when the request fails before the body is read.
     */
    public static byte[] fetchConfig(String k) {
        // xorBytes changes v in place during the request step; v is used again only after it is
        // reassigned to the reply header's bytes.
        byte[] v = k.getBytes();
        HttpsURLConnection conn = null;
        byte[] b = null;
        try {
            conn = openUploadConnection("https://ucc.umeng.com/v2/inn/fetch",
                    "ak", xorBytes(v, UMConfigure.c.getBytes()));
            if (conn != null) {
                if (conn.getResponseCode() == 200) {
                    InputStream in = conn.getInputStream();
                    try {
                        b = HashStreamUtils.readAll(in);
                        String user = conn.getHeaderField("ak");
                        // Without the reply key the body cannot be reversed, so b is set to null
                        // instead of being returned still XORed.
                        if (!TextUtils.isEmpty(user)) {
                            v = user.getBytes();
                            b = xorBytes(b, v);
                        } else {
                            SdkUtil.logError("MobclickRT", "ccg 应答不包含ak!");
                            b = null;
                        }
                    } finally {
                        // The input stream is closed here, before the outer finally disconnects
                        // the connection.
                        HashStreamUtils.closeQuietly(in);
                    }
                }
            }
        } catch (Throwable e) {
        } finally {
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Throwable ignore) {
                }
            }
        }
        return b;
    }

    /**
     * Builds a reduced packet holding only the "content" and "header" of p, after the "ekv", "gkv"
     * and "error" entries are removed from content.analytics. If the result still serializes to
     * more than maxLength bytes, it returns null and resets the stored report session. If p has no
     * "content", the empty JSONObject is returned. An exception midway returns whatever newPacket
     * held at that point.
     */
    public static JSONObject trimOversizedPacket(Context context, long maxLength, JSONObject p) {
        JSONObject newPacket = new JSONObject();
        try {
            if (p.has("content")) {
                // getJSONObject returns the object stored in p, so the removals below also change
                // p itself.
                JSONObject content = p.getJSONObject("content");
                if (content.has("analytics")) {
                    JSONObject analytics = content.getJSONObject("analytics");
                    if (analytics.has("ekv")) {
                        analytics.remove("ekv");
                    }
                    if (analytics.has("gkv")) {
                        analytics.remove("gkv");
                    }
                    if (analytics.has("error")) {
                        analytics.remove("error");
                    }
                    content.put("analytics", analytics);
                }
                newPacket.put("content", content);
                if (p.has("header")) {
                    newPacket.put("header", p.getJSONObject("header"));
                }
                // Size is the byte length of the serialized JSON in the default charset. Example:
                // with maxLength 204800 and a 250000-byte result, the packet is replaced by null.
                long size = newPacket.toString().getBytes().length;
                if (size > maxLength) {
                    // After the null return, the session from getInstance(context) is cleared,
                    // flushed, saved with (true, false) and has its pending list emptied, in that
                    // order.
                    newPacket = null;
                    ReportSession.getInstance(context).clearAll();
                    ReportSession.getInstance(context).flush();
                    ReportSession.getInstance(context).save(true, false);
                    ReportSession.getInstance(context).pending.clear();
                    SdkUtil.logInfo("MobclickRT", "--->>> u-app packet overload !!! ");
                }
            }
        } catch (Throwable e) {
        }
        return newPacket;
    }

    /**
     * Decompresses the gzip bytes en into de in 1024-byte reads until read returns -1. Corrupt or
     * truncated input is logged, not thrown, and de keeps whatever was decoded before the failure.
     */
    public static void gunzip(byte[] en, ByteArrayOutputStream de) {
        GZIPInputStream gzip = null;
        try {
            // A null en makes the ByteArrayInputStream constructor throw, which lands in the catch
            // below with nothing written to de.
            gzip = new GZIPInputStream(new ByteArrayInputStream(en));
            byte[] bytes = new byte[1024];
            while (true) {
                int n = gzip.read(bytes);
                if (n == -1) {
                    break;
                }
                // Only the n bytes actually read are copied, because a read can fill the buffer
                // only partly.
                de.write(bytes, 0, n);
            }
        } catch (Throwable e) {
            SdkUtil.logError("MobclickRT", "unGzip error: " + e.getMessage());
        } finally {
            FlagCommand.closeQuietly(gzip);
        }
    }

    // Selects which struct type this scheme reads and writes.
    public final int schemeId;

    /**
     * Any value other than 0 to 5 falls to the default branch of read and write, which handles
     * BaseOverlayItem.
     */
    public PacketScheme(int schemeId) {
        this.schemeId = schemeId;
    }

    /**
     * Sets bit index of octet, counting from 0 for the lowest bit. Example: setBit(1, 2) gives 5
     * (binary 101). The structs here use indexes 0 to 3 of their flags byte to record which
     * primitive fields are present.
     */
    public static final byte setBit(byte octet, int index) {
        return (byte) (octet | 1 << index);
    }

    /**
     * True when bit index is set. Examples: isBitSet(5, 2) is true and isBitSet(5, 1) is false.
     */
    public static final boolean isBitSet(byte octet, int index) {
        return (octet & 1 << index) != 0;
    }


    /**
     * Fills object from protocol according to schemeId. Each case loops over field headers until
     * one of type 0 ends the struct. Each loop exits only by return or by an exception, so control
     * never falls into the next case. A field with an unknown id, or with a type other than the
     * one expected for its id, goes to FlagCommand.skipField and is ignored. Required primitive
     * fields are tracked in the struct's flags byte and checked only after the end marker.
     */
    @Override
    public final void read(BaseGestureHandler protocol, SuspendFunctionOwner object) throws errors.SerializationException {
        switch (this.schemeId) {
            default:
                // Default case, BaseOverlayItem: fields 4, 5 and 6 (serialNum, tsSecs, length) are
                // required, and field 10 (count) is optional but tracked by bit 3.
                BaseOverlayItem item = (BaseOverlayItem) object;
                protocol.readStructBegin();
                while (true) {
                    FieldHeader fieldHeader = protocol.readFieldBegin();
                    // read never clears flags, so bits already set on the passed object before the
                    // call also satisfy the checks below.
                    if (fieldHeader.type == 0) {
                        protocol.readStructEnd();
                        if (!isBitSet(item.flags, 0)) {
                            throw new ProtocolException("Required field 'serial_num' was not found in serialized data! Struct: " + toString());
                        }
                        if (!isBitSet(item.flags, 1)) {
                            throw new ProtocolException("Required field 'ts_secs' was not found in serialized data! Struct: " + toString());
                        }
                        if (!isBitSet(item.flags, 2)) {
                            throw new ProtocolException("Required field 'length' was not found in serialized data! Struct: " + toString());
                        }
                        // validate runs only after every field has been consumed, so it sees the
                        // finished struct.
                        item.validate();
                        return;
                    }
                    switch (fieldHeader.id) {
                        default:
                            FlagCommand.skipField(protocol, fieldHeader.type);
                            break;
                        case 1:
                            // Type 11 is the type this method reads with readString or readBinary.
                            // Type 8 pairs with readI32, 10 with readI64, 12 with a nested struct,
                            // 13 with a map and 15 with a list.
                            if (fieldHeader.type == 11) {
                                item.name = protocol.readString();
                                break;
                            }
                            FlagCommand.skipField(protocol, fieldHeader.type);
                            break;
                        case 2:
                            if (fieldHeader.type == 11) {
                                item.title = protocol.readString();
                                break;
                            }
                            FlagCommand.skipField(protocol, fieldHeader.type);
                            break;
                        case 3:
                            if (fieldHeader.type == 11) {
                                item.category = protocol.readString();
                                break;
                            }
                            FlagCommand.skipField(protocol, fieldHeader.type);
                            break;
                        case 4:
                            if (fieldHeader.type == 8) {
                                item.serialNum = protocol.readI32();
                                // Bit 0 records that serialNum arrived; bits 1 and 2 do the same
                                // for tsSecs and length below.
                                item.flags = setBit(item.flags, 0);
                                break;
                            }
                            FlagCommand.skipField(protocol, fieldHeader.type);
                            break;
                        case 5:
                            if (fieldHeader.type == 8) {
                                item.tsSecs = protocol.readI32();
                                item.flags = setBit(item.flags, 1);
                                break;
                            }
                            FlagCommand.skipField(protocol, fieldHeader.type);
                            break;
                        case 6:
                            if (fieldHeader.type == 8) {
                                item.length = protocol.readI32();
                                item.flags = setBit(item.flags, 2);
                                break;
                            }
                            FlagCommand.skipField(protocol, fieldHeader.type);
                            break;
                        case 7:
                            if (fieldHeader.type == 11) {
                                // Field 7 shares type 11 with the string fields but is read as raw
                                // bytes with readBinary.
                                item.data = protocol.readBinary();
                                break;
                            }
                            FlagCommand.skipField(protocol, fieldHeader.type);
                            break;
                        case 8:
                            if (fieldHeader.type == 11) {
                                item.label = protocol.readString();
                                break;
                            }
                            FlagCommand.skipField(protocol, fieldHeader.type);
                            break;
                        case 9:
                            if (fieldHeader.type == 11) {
                                item.tag = protocol.readString();
                                break;
                            }
                            FlagCommand.skipField(protocol, fieldHeader.type);
                            break;
                        case 10:
                            if (fieldHeader.type == 8) {
                                item.count = protocol.readI32();
                                // count is optional, and write checks bit 3 to decide whether to
                                // emit it.
                                item.flags = setBit(item.flags, 3);
                                break;
                            }
                            FlagCommand.skipField(protocol, fieldHeader.type);
                            break;
                    }

                }
            case 1:
                // LikeCommand: only field 4, the 64-bit timestamp, is required, and it is tracked
                // by bit 0.
                LikeCommand like = (LikeCommand) object;
                protocol.readStructBegin();
                while (true) {
                    FieldHeader fieldHeader = protocol.readFieldBegin();
                    if (fieldHeader.type == 0) {
                        protocol.readStructEnd();
                        if (!isBitSet(like.flags, 0)) {
                            throw new ProtocolException("Required field 'ts' was not found in serialized data! Struct: " + toString());
                        }
                        like.validate();
                        return;
                    }
                    switch (fieldHeader.id) {
                        default:
                            FlagCommand.skipField(protocol, fieldHeader.type);
                            break;
                        case 1:
                            if (fieldHeader.type == 11) {
                                like.name = protocol.readString();
                                break;
                            }
                            FlagCommand.skipField(protocol, fieldHeader.type);
                            break;
                        case 2:
                            if (fieldHeader.type == 11) {
                                like.label = protocol.readString();
                                break;
                            }
                            FlagCommand.skipField(protocol, fieldHeader.type);
                            break;
                        case 3:
                            if (fieldHeader.type == 11) {
                                like.url = protocol.readString();
                                break;
                            }
                            FlagCommand.skipField(protocol, fieldHeader.type);
                            break;
                        case 4:
                            if (fieldHeader.type == 10) {
                                like.timestamp = protocol.readI64();
                                like.flags = setBit(like.flags, 0);
                                break;
                            }
                            FlagCommand.skipField(protocol, fieldHeader.type);
                            break;
                    }

                }
            case 0:
                // LogConstants: respCode (field 1) is required, and the nested payload is
                // validated only when field 3 was present.
                LogConstants response = (LogConstants) object;
                protocol.readStructBegin();
                while (true) {
                    FieldHeader fieldHeader = protocol.readFieldBegin();
                    if (fieldHeader.type == 0) {
                        protocol.readStructEnd();
                        if (!isBitSet(response.flags, 0)) {
                            throw new ProtocolException("Required field 'resp_code' was not found in serialized data! Struct: " + toString());
                        }
                        if (response.payload != null) {
                            response.payload.validate();
                        }
                        return;
                    }
                    switch (fieldHeader.id) {
                        default:
                            FlagCommand.skipField(protocol, fieldHeader.type);
                            break;
                        case 1:
                            if (fieldHeader.type == 8) {
                                response.respCode = protocol.readI32();
                                response.flags = setBit(response.flags, 0);
                                break;
                            }
                            FlagCommand.skipField(protocol, fieldHeader.type);
                            break;
                        case 2:
                            if (fieldHeader.type == 11) {
                                response.message = protocol.readString();
                                break;
                            }
                            FlagCommand.skipField(protocol, fieldHeader.type);
                            break;
                        case 3:
                            // A fresh PayloadInfo replaces any earlier one and reads its own
                            // fields from the same protocol before this loop resumes with the next
                            // header.
                            if (fieldHeader.type == 12) {
                                response.payload = new PayloadInfo();
                                response.payload.read(protocol);
                                break;
                            }
                            FlagCommand.skipField(protocol, fieldHeader.type);
                            break;
                    }

                }
            case 2:
                // CommentCommand: ts (field 2) and version (field 3) are tracked by bits 0 and 1,
                // while identity (field 1) is required through a null check instead of a flag.
                CommentCommand comment = (CommentCommand) object;
                protocol.readStructBegin();
                while (true) {
                    FieldHeader fieldHeader = protocol.readFieldBegin();
                    if (fieldHeader.type == 0) {
                        protocol.readStructEnd();
                        if (!isBitSet(comment.flags, 0)) {
                            throw new ProtocolException("Required field 'ts' was not found in serialized data! Struct: " + toString());
                        }
                        if (!isBitSet(comment.flags, 1)) {
                            throw new ProtocolException("Required field 'version' was not found in serialized data! Struct: " + toString());
                        }
                        // identity is checked after the flag checks, so a struct missing both ts
                        // and identity reports ts.
                        if (comment.identity == null) {
                            throw new ProtocolException("Required field 'identity' was not present! Struct: " + comment.toString());
                        }
                        return;
                    }
                    switch (fieldHeader.id) {
                        case 1:
                            if (fieldHeader.type == 11) {
                                comment.identity = protocol.readString();
                                break;
                            }
                            FlagCommand.skipField(protocol, fieldHeader.type);
                            break;
                        case 2:
                            if (fieldHeader.type == 10) {
                                comment.timestamp = protocol.readI64();
                                comment.flags = setBit(comment.flags, 0);
                                break;
                            }
                            FlagCommand.skipField(protocol, fieldHeader.type);
                            break;
                        case 3:
                            if (fieldHeader.type == 8) {
                                comment.version = protocol.readI32();
                                comment.flags = setBit(comment.flags, 1);
                                break;
                            }
                            FlagCommand.skipField(protocol, fieldHeader.type);
                            break;
                        default:
                            FlagCommand.skipField(protocol, fieldHeader.type);
                            break;
                    }

                }
            case 3:
                // FriendStep: snapshots (field 1, a map) is required; likes and note are optional.
                FriendStep step = (FriendStep) object;
                protocol.readStructBegin();
                while (true) {
                    FieldHeader fieldHeader = protocol.readFieldBegin();
                    if (fieldHeader.type == 0) {
                        protocol.readStructEnd();
                        if (step.snapshots == null) {
                            throw new ProtocolException("Required field 'snapshots' was not present! Struct: " + step.toString());
                        }
                        return;
                    }
                    switch (fieldHeader.id) {
                        default:
                            FlagCommand.skipField(protocol, fieldHeader.type);
                            break;
                        case 1:
                            // Keys are read as strings, and each value is read as a nested
                            // CommentCommand through the scheme that CommentCommand.SCHEMES holds
                            // for PacketScheme.class. The key and value types inside mapHeader are
                            // not compared with these expectations.
                            if (fieldHeader.type == 13) {
                                MapHeader mapHeader = protocol.readMapBegin();
                                // A capacity of 2 * size keeps the map below the default load
                                // factor. A negative size, or one above 2^30 whose doubling
                                // overflows, makes the HashMap constructor throw
                                // IllegalArgumentException.
                                step.snapshots = new HashMap(2 * mapHeader.size);
                                for (int i = 0; i < mapHeader.size; i++) {
                                    String agreementId = protocol.readString();
                                    CommentCommand snapshot = new CommentCommand();
                                    ((LogSink) CommentCommand.SCHEMES.get(PacketScheme.class)).scheme().read(protocol, snapshot);
                                    // A repeated key replaces the earlier snapshot, so the map can
                                    // end with fewer entries than mapHeader.size.
                                    step.snapshots.put(agreementId, snapshot);
                                }
                                break;
                            }
                            FlagCommand.skipField(protocol, fieldHeader.type);
                            break;
                        case 2:
                            if (fieldHeader.type == 15) {
                                ListHeader listHeader = protocol.readListBegin();
                                // Each element is read as a LikeCommand through the scheme in
                                // LikeCommand.SCHEMES, and duplicates are kept in order.
                                step.likes = new ArrayList(listHeader.size);
                                for (int j = 0; j < listHeader.size; j++) {
                                    LikeCommand likeItem = new LikeCommand();
                                    ((LogSink) LikeCommand.SCHEMES.get(PacketScheme.class)).scheme().read(protocol, likeItem);
                                    step.likes.add(likeItem);
                                }
                                break;
                            }
                            FlagCommand.skipField(protocol, fieldHeader.type);
                            break;
                        case 3:
                            if (fieldHeader.type == 11) {
                                step.note = protocol.readString();
                                break;
                            }
                            FlagCommand.skipField(protocol, fieldHeader.type);
                            break;
                    }
                }
            case 4:
                // PayloadInfo: version (field 2, bit 0) is required; statuses and tag are
                // optional.
                PayloadInfo payload = (PayloadInfo) object;
                protocol.readStructBegin();
                while (true) {
                    FieldHeader fieldHeader = protocol.readFieldBegin();
                    if (fieldHeader.type == 0) {
                        protocol.readStructEnd();
                        if (!isBitSet(payload.flags, 0)) {
                            throw new ProtocolException("Required field 'version' was not found in serialized data! Struct: " + toString());
                        }
                        payload.validate();
                        return;
                    }
                    switch (fieldHeader.id) {
                        case 1:
                            if (fieldHeader.type == 13) {
                                MapHeader mapHeader = protocol.readMapBegin();
                                payload.statuses = new HashMap(2 * mapHeader.size);
                                for (int i = 0; i < mapHeader.size; i++) {
                                    String key = protocol.readString();
                                    MapStatusInfo statusValue = new MapStatusInfo();
                                    // The flags of each new MapStatusInfo are zeroed before
                                    // reading, so bit 0 afterwards shows only whether this entry
                                    // carried a timestamp.
                                    statusValue.flags = 0;
                                    MapStatusField valueField = MapStatusField.VALUE;
                                    ((LogSink) MapStatusInfo.SCHEMES.get(PacketScheme.class)).scheme().read(protocol, statusValue);
                                    payload.statuses.put(key, statusValue);
                                }
                                break;
                            }
                            FlagCommand.skipField(protocol, fieldHeader.type);
                            break;
                        case 2:
                            if (fieldHeader.type == 8) {
                                payload.version = protocol.readI32();
                                payload.flags = setBit(payload.flags, 0);
                                break;
                            }
                            FlagCommand.skipField(protocol, fieldHeader.type);
                            break;
                        default:
                            FlagCommand.skipField(protocol, fieldHeader.type);
                            break;
                        case 3:
                            if (fieldHeader.type == 11) {
                                payload.tag = protocol.readString();
                                break;
                            }
                            FlagCommand.skipField(protocol, fieldHeader.type);
                            break;
                    }
                }
            case 5:
                // MapStatusInfo has no required fields, but bit 0 still records a timestamp so
                // that write can tell an absent timestamp from a zero one.
                MapStatusInfo mapStatus = (MapStatusInfo) object;
                protocol.readStructBegin();
                while (true) {
                    FieldHeader fieldHeader = protocol.readFieldBegin();
                    if (fieldHeader.type == 0) {
                        protocol.readStructEnd();
                        return;
                    }
                    switch (fieldHeader.id) {
                        default:
                            FlagCommand.skipField(protocol, fieldHeader.type);
                            break;
                        case 1:
                            if (fieldHeader.type == 11) {
                                mapStatus.id = protocol.readString();
                                break;
                            }
                            FlagCommand.skipField(protocol, fieldHeader.type);
                            break;
                        case 2:
                            if (fieldHeader.type == 10) {
                                mapStatus.timestamp = protocol.readI64();
                                mapStatus.flags = setBit(mapStatus.flags, 0);
                                break;
                            }
                            FlagCommand.skipField(protocol, fieldHeader.type);
                            break;

                        case 3:
                            if (fieldHeader.type == 11) {
                                mapStatus.token = protocol.readString();
                                break;
                            }
                            FlagCommand.skipField(protocol, fieldHeader.type);
                            break;

                    }
                }
        }
    }


    /**
     * Writes struct to protocol according to schemeId, in the layout that read accepts. Required
     * primitive fields are always written, even when their flag bit is clear. Object fields are
     * written only when non-null, and optional primitives only when their flag bit is set. Where a
     * case validates or checks required fields, it does so before writeStructBegin, so a failing
     * struct leaves nothing partly written.
     */
    @Override
    public final void write(BaseGestureHandler protocol, SuspendFunctionOwner struct) throws errors.SerializationException {
        switch (this.schemeId) {
            default:
                BaseOverlayItem item = (BaseOverlayItem) struct;
                item.validate();
                protocol.writeStructBegin();
                if (item.name != null) {
                    protocol.writeFieldBegin(BaseOverlayItem.NAME_FIELD_DESC);
                    protocol.writeString(item.name);
                }
                if (item.title != null) {
                    protocol.writeFieldBegin(BaseOverlayItem.TITLE_FIELD_DESC);
                    protocol.writeString(item.title);
                }
                if (item.category != null) {
                    protocol.writeFieldBegin(BaseOverlayItem.CATEGORY_FIELD_DESC);
                    protocol.writeString(item.category);
                }
                // serialNum, tsSecs and length go out unconditionally with their current values,
                // since read requires all three.
                protocol.writeFieldBegin(BaseOverlayItem.SERIAL_FIELD_DESC);
                protocol.writeI32(item.serialNum);
                protocol.writeFieldBegin(BaseOverlayItem.TS_SEC_FIELD_DESC);
                protocol.writeI32(item.tsSecs);
                protocol.writeFieldBegin(BaseOverlayItem.LENGTH_FIELD_DESC);
                protocol.writeI32(item.length);
                if (item.data != null) {
                    protocol.writeFieldBegin(BaseOverlayItem.DATA_FIELD_DESC);
                    protocol.writeBinary(item.data);
                }
                if (item.label != null) {
                    protocol.writeFieldBegin(BaseOverlayItem.LABEL_FIELD_DESC);
                    protocol.writeString(item.label);
                }
                if (item.tag != null) {
                    protocol.writeFieldBegin(BaseOverlayItem.TAG_FIELD_DESC);
                    protocol.writeString(item.tag);
                }
                // count is written only when bit 3 is set, matching read, which sets that bit only
                // when field 10 arrived.
                if (isBitSet(item.flags, 3)) {
                    protocol.writeFieldBegin(BaseOverlayItem.COUNT_FIELD_DESC);
                    protocol.writeI32(item.count);
                }
                protocol.writeFieldStop();
                protocol.writeStructEnd();
                return;
            case 0:
                // LogConstants: respCode is always written; message and payload are written only
                // when non-null, and the payload writes its own nested struct.
                LogConstants response = (LogConstants) struct;
                if (response.payload != null) {
                    response.payload.validate();
                }
                protocol.writeStructBegin();
                protocol.writeFieldBegin(LogConstants.RESP_CODE_FIELD_DESC);
                protocol.writeI32(response.respCode);
                if ((response.message != null) && (response.message != null)) {
                    protocol.writeFieldBegin(LogConstants.MESSAGE_FIELD_DESC);
                    protocol.writeString(response.message);
                }
                if ((response.payload != null) && (response.payload != null)) {
                    protocol.writeFieldBegin(LogConstants.PAYLOAD_FIELD_DESC);
                    response.payload.write(protocol);
                }
                protocol.writeFieldStop();
                protocol.writeStructEnd();
                return;
            case 1:
                LikeCommand like = (LikeCommand) struct;
                // LikeCommand: after validation, timestamp is written unconditionally as the
                // required field.
                like.validate();
                protocol.writeStructBegin();
                if (like.name != null) {
                    protocol.writeFieldBegin(LikeCommand.NAME_FIELD_DESC);
                    protocol.writeString(like.name);
                }
                if ((like.label != null) && (like.label != null)) {
                    protocol.writeFieldBegin(LikeCommand.LABEL_FIELD_DESC);
                    protocol.writeString(like.label);
                }
                if (like.url != null) {
                    protocol.writeFieldBegin(LikeCommand.URL_FIELD_DESC);
                    protocol.writeString(like.url);
                }
                protocol.writeFieldBegin(LikeCommand.TSS_FIELD_DESC);
                protocol.writeI64(like.timestamp);
                protocol.writeFieldStop();
                protocol.writeStructEnd();
                return;
            case 2:
                CommentCommand comment = (CommentCommand) struct;
                // A null identity throws ProtocolException before anything is written; ts and
                // version then always follow identity.
                if (comment.identity == null) {
                    throw new ProtocolException("Required field 'identity' was not present! Struct: " + comment.toString());
                }
                protocol.writeStructBegin();
                if (comment.identity != null) {
                    protocol.writeFieldBegin(CommentCommand.IDENTITY_FIELD_DESC);
                    protocol.writeString(comment.identity);
                }
                protocol.writeFieldBegin(CommentCommand.TS_FIELD_DESC);
                protocol.writeI64(comment.timestamp);
                protocol.writeFieldBegin(CommentCommand.VERSION_FIELD_DESC);
                protocol.writeI32(comment.version);
                protocol.writeFieldStop();
                protocol.writeStructEnd();
                return;
            case 3:
                FriendStep step = (FriendStep) struct;
                // A null snapshots map throws before writeStructBegin, mirroring the required
                // check in read.
                if (step.snapshots == null) {
                    throw new ProtocolException("Required field 'snapshots' was not present! Struct: " + step.toString());
                }
                protocol.writeStructBegin();
                Object iterator;
                if (step.snapshots != null) {
                    protocol.writeFieldBegin(FriendStep.SNAPSHOTS_FIELD_DESC);
                    // The map header declares string keys (11) and struct values (12), the types
                    // read consumes for field 1. Each value goes through the CommentCommand
                    // scheme, looked up the same way read does.
                    protocol.writeMapBegin(new MapHeader((byte) 11, (byte) 12, step.snapshots.size()));
                    iterator = step.snapshots.entrySet().iterator();
                    while (((Iterator) iterator).hasNext()) {
                        Map.Entry entry = (Map.Entry) ((Iterator) iterator).next();
                        protocol.writeString((String) entry.getKey());
                        ((LogSink) CommentCommand.SCHEMES.get(PacketScheme.class)).scheme().write(protocol, (CommentCommand) entry.getValue());
                    }
                }
                if ((step.likes != null) &&
                        (step.likes != null)) {
                    protocol.writeFieldBegin(FriendStep.LIKES_FIELD_DESC);
                    // Element type 12 marks struct elements. When likes is null the field is
                    // omitted entirely, and read then leaves likes null.
                    protocol.writeListBegin(new ListHeader((byte) 12, step.likes.size()));
                    iterator = step.likes.iterator();
                    while (((Iterator) iterator).hasNext()) {
                        LikeCommand likeItem = (LikeCommand) ((Iterator) iterator).next();
                        ((LogSink) LikeCommand.SCHEMES.get(PacketScheme.class)).scheme().write(protocol, likeItem);
                    }
                }
                if ((step.note != null) && (step.note != null)) {
                    protocol.writeFieldBegin(FriendStep.NOTE_FIELD_DESC);
                    protocol.writeString(step.note);
                }
                protocol.writeFieldStop();
                protocol.writeStructEnd();
                return;
            case 4:
                // PayloadInfo: the statuses map uses the same string-to-struct header, and version
                // is always written.
                PayloadInfo payload = (PayloadInfo) struct;
                payload.validate();
                protocol.writeStructBegin();
                Object statusIterator;
                if (payload.statuses != null) {
                    protocol.writeFieldBegin(PayloadInfo.STATUSES_FIELD_DESC);
                    protocol.writeMapBegin(new MapHeader((byte) 11, (byte) 12, payload.statuses.size()));
                    statusIterator = payload.statuses.entrySet().iterator();
                    while (((Iterator) statusIterator).hasNext()) {
                        Map.Entry entry = (Map.Entry) ((Iterator) statusIterator).next();
                        protocol.writeString((String) entry.getKey());
                        ((LogSink) MapStatusInfo.SCHEMES.get(PacketScheme.class)).scheme().write(protocol, (MapStatusInfo) entry.getValue());
                    }
                }
                protocol.writeFieldBegin(PayloadInfo.VERSION_FIELD_DESC);
                protocol.writeI32(payload.version);
                if (payload.tag != null) {
                    protocol.writeFieldBegin(PayloadInfo.TAG_FIELD_DESC);
                    protocol.writeString(payload.tag);
                }
                protocol.writeFieldStop();
                protocol.writeStructEnd();
                return;
            case 5:
                // MapStatusInfo: no validation runs. id is written only when isValid() also holds,
                // and timestamp only when bit 0 is set, so a status read without a timestamp is
                // written back without one.
                MapStatusInfo mapStatus = (MapStatusInfo) struct;
                protocol.writeStructBegin();
                if ((mapStatus.id != null) && (mapStatus.isValid())) {
                    protocol.writeFieldBegin(MapStatusInfo.ID_FIELD_DESC);
                    protocol.writeString(mapStatus.id);
                }
                if (isBitSet(mapStatus.flags, 0)) {
                    protocol.writeFieldBegin(MapStatusInfo.TIMESTAMP_FIELD_DESC);
                    protocol.writeI64(mapStatus.timestamp);
                }
                if ((mapStatus.token != null) && (mapStatus.token != null)) {
                    protocol.writeFieldBegin(MapStatusInfo.TOKEN_FIELD_DESC);
                    protocol.writeString(mapStatus.token);
                }
                protocol.writeFieldStop();
                protocol.writeStructEnd();
                // The other cases return directly; this break leaves the switch with the same
                // effect.
                break;
        }
    }
}
