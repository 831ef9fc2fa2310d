// Stand-in for the app's own server: the realtime websocket at /websocket. The upgrade needs
// `Authorization: bearer <token>` (403 otherwise). A frame is a 4-byte big-endian int type and a
// kotlinx.serialization ProtoBuf payload, encoded with the app's serializers in app/proto.
//   client -> server: 30 RealtimeStatusProto, 31 RealtimeLocationProto (FRAME_LOCATION, see below)
//   server -> client: 50 FriendLocationProto, 51 FriendRealtimeStatusProto, 20 UnreadChangeProto,
//                     21 new message {1 senderId, 2 receiverId, 3 messageId},
//                     22 sticker {1 senderId, 2 animationType, 3 hitCount}
package server

import app.proto.FriendLocationProto
import app.proto.FriendLocationSerializer
import app.proto.FriendRealtimeStatusProto
import app.proto.FriendRealtimeStatusSerializer
import app.proto.RealtimeLocationProto
import app.proto.RealtimeLocationSerializer
import app.proto.RealtimeStatusProto
import app.proto.RealtimeStatusSerializer
import app.proto.UnreadChangeProto
import app.proto.UnreadChangeSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.protobuf.ProtoBuf
import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/** Frame types of the realtime socket. */
object Frames {
    const val UNREAD_CHANGE = 20
    const val NEW_MESSAGE = 21
    const val STICKER = 22
    const val STATUS_UPLOAD = 30
    /**
     * The client's location upload (RealtimeLocationProto). The tree never sends it (its sender,
     * the location worker / WsManager, is missing), so its number is this server's pick: 31, next
     * to the other client -> server frame, 30.
     */
    const val LOCATION_UPLOAD = 31
    const val FRIEND_LOCATION = 50
    const val FRIEND_STATUS = 51

    fun frame(type: Int, payload: ByteArray): ByteString =
        ByteBuffer.allocate(4 + payload.size).putInt(type).put(payload).array().toByteString()
}

@OptIn(ExperimentalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
internal object Protos {
    private val friendLocation = FriendLocationSerializer.INSTANCE as KSerializer<FriendLocationProto>
    private val friendStatus = FriendRealtimeStatusSerializer.INSTANCE as KSerializer<FriendRealtimeStatusProto>
    private val unread = UnreadChangeSerializer.INSTANCE as KSerializer<UnreadChangeProto>
    private val status = RealtimeStatusSerializer.INSTANCE as KSerializer<RealtimeStatusProto>
    private val location = RealtimeLocationSerializer.INSTANCE as KSerializer<RealtimeLocationProto>

    fun encode(p: FriendLocationProto): ByteArray = ProtoBuf.encodeToByteArray(friendLocation, p)
    fun encode(p: FriendRealtimeStatusProto): ByteArray = ProtoBuf.encodeToByteArray(friendStatus, p)
    fun encode(p: UnreadChangeProto): ByteArray = ProtoBuf.encodeToByteArray(unread, p)

    fun decodeStatus(b: ByteArray): RealtimeStatusProto = try {
        ProtoBuf.decodeFromByteArray(status, b)
    } catch (e: Exception) {
        // a sender that leaves out zero fields (proto3 style): read them as 0
        val f = Wire.read(b)
        RealtimeStatusProto(7, Wire.int(f[1]), Wire.int(f[2]), Wire.int(f[3]))
    }

    fun decodeLocation(b: ByteArray): RealtimeLocationProto = try {
        ProtoBuf.decodeFromByteArray(location, b)
    } catch (e: Exception) {
        val f = Wire.read(b)
        RealtimeLocationProto(31, Wire.double(f[1]), Wire.double(f[2]), f[3]?.let { Wire.float(it) }, f[4]?.let { Wire.float(it) }, f[5]?.let { Wire.long(it) })
    }
}

/** A few protobuf wire helpers for the frames that have no serializer in the tree. */
internal object Wire {
    class Field(val wireType: Int, val bits: Long)

    fun read(b: ByteArray): Map<Int, Field> {
        val out = HashMap<Int, Field>()
        var i = 0
        fun varint(): Long {
            var shift = 0; var r = 0L
            while (true) {
                val x = b[i++].toInt()
                r = r or ((x and 0x7F).toLong() shl shift)
                if (x and 0x80 == 0) return r
                shift += 7
            }
        }
        fun fixed(n: Int): Long {
            var r = 0L
            for (k in 0 until n) r = r or ((b[i++].toLong() and 0xFF) shl (8 * k))
            return r
        }
        while (i < b.size) {
            val tag = varint()
            val field = (tag ushr 3).toInt(); val wt = (tag and 7).toInt()
            when (wt) {
                0 -> out[field] = Field(0, varint())
                1 -> out[field] = Field(1, fixed(8))
                5 -> out[field] = Field(5, fixed(4))
                2 -> { val n = varint().toInt(); i += n }
                else -> throw IllegalArgumentException("wire type $wt")
            }
        }
        return out
    }

    fun int(f: Field?): Int = f?.bits?.toInt() ?: 0
    fun long(f: Field): Long = f.bits
    fun double(f: Field?): Double = when (f?.wireType) { 1 -> java.lang.Double.longBitsToDouble(f.bits); null -> 0.0; else -> f.bits.toDouble() }
    fun float(f: Field): Float = when (f.wireType) { 5 -> java.lang.Float.intBitsToFloat(f.bits.toInt()); 1 -> java.lang.Double.longBitsToDouble(f.bits).toFloat(); else -> f.bits.toFloat() }

    /** Encodes varint fields 1..n (a value of null leaves its field out). */
    fun varints(vararg values: Long?): ByteArray {
        val out = ByteArrayOutputStream()
        fun put(v: Long) {
            var x = v
            while (x and 0x7FL.inv() != 0L) { out.write(((x and 0x7F) or 0x80).toInt()); x = x ushr 7 }
            out.write(x.toInt())
        }
        values.forEachIndexed { idx, v -> if (v != null) { put(((idx + 1).toLong() shl 3)); put(v) } }
        return out.toByteArray()
    }
}

internal class Realtime(private val server: StubServer) {
    /** user id -> open sockets; guarded by server.lock */
    private val sockets = HashMap<Long, LinkedHashSet<WebSocket>>()

    fun upgrade(request: RecordedRequest): MockResponse {
        val userId = synchronized(server.lock) { server.authenticate(request.headers["Authorization"], allowExpired = false).first.id }
        if (!"websocket".equals(request.headers["Upgrade"], ignoreCase = true)) badRequest("需要 websocket 升级请求")
        return MockResponse.Builder().webSocketUpgrade(Listener(userId)).build()
    }

    private inner class Listener(val userId: Long) : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) = synchronized(server.lock) {
            val u = server.st.user(userId)
            if (u == null) {
                webSocket.close(1008, "account gone")
                return@synchronized
            }
            val set = sockets.getOrPut(userId) { LinkedHashSet() }
            set += webSocket
            val wasOffline = u.connections == 0
            u.connections = set.size
            if (wasOffline) {
                u.offlineTime = null
                pushStatus(u)
            }
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            if (bytes.size < 4) return
            val type = ByteBuffer.wrap(bytes.substring(0, 4).toByteArray()).int
            val payload = bytes.substring(4).toByteArray()
            synchronized(server.lock) {
                val u = server.st.user(userId) ?: return
                try {
                    when (type) {
                        Frames.STATUS_UPLOAD -> {
                            val p = Protos.decodeStatus(payload)
                            server.updateStatus(u, p.battery, p.charging, p.online)
                        }
                        Frames.LOCATION_UPLOAD -> {
                            val p = Protos.decodeLocation(payload)
                            server.updateLocation(u, Loc(p.latitude, p.longitude, p.speed, p.direction, server.nowSec()))
                        }
                        else -> server.say("[ws] user $userId sent unknown frame type $type (${payload.size} bytes)")
                    }
                } catch (e: Exception) {
                    server.say("[ws] user $userId sent a bad frame of type $type: $e")
                }
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            server.say("[ws] user $userId sent text, ignored: ${text.take(80)}")
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = gone(webSocket)

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = gone(webSocket)

        private fun gone(webSocket: WebSocket) = synchronized(server.lock) {
            val set = sockets[userId] ?: return@synchronized
            if (!set.remove(webSocket)) return@synchronized
            if (set.isEmpty()) sockets.remove(userId)
            val u = server.st.user(userId) ?: return@synchronized
            u.connections = set.size
            if (set.isEmpty()) {
                u.offlineTime = server.nowSec()
                pushStatus(u)
            }
        }
    }

    private fun send(userId: Long, type: Int, payload: ByteArray) {
        val set = sockets[userId] ?: return
        val frame = Frames.frame(type, payload)
        for (ws in set.toList()) ws.send(frame)
    }

    /** Type 50 to each target that is connected. */
    fun pushLocation(u: User, loc: Loc, targets: Collection<Long>) {
        if (targets.none { sockets.containsKey(it) }) return
        val p = FriendLocationProto(255, u.id, server.currentLocType(u), loc.lng, loc.lat, u.anchor?.time ?: loc.time, loc.time, loc.speed, loc.direction)
        val bytes = Protos.encode(p)
        targets.forEach { send(it, Frames.FRIEND_LOCATION, bytes) }
    }

    /** Type 51 to the user's friends (not across a blacklist). */
    fun pushStatus(u: User) {
        val p = FriendRealtimeStatusProto(31, u.id, u.battery, u.charging, u.online, if (u.online == 1) null else (u.offlineTime ?: server.nowSec()))
        val bytes = Protos.encode(p)
        server.st.friendIds(u.id).filter { !server.st.eitherBlocked(it, u.id) }.forEach { send(it, Frames.FRIEND_STATUS, bytes) }
    }

    /** Type 20 (the user's total unread count) after its conversations changed. */
    fun pushUnread(userId: Long) = send(userId, Frames.UNREAD_CHANGE, Protos.encode(UnreadChangeProto(1, server.unreadTotal(userId))))

    /** Type 21 to both ends of a new message. */
    fun pushMessage(m: Message) {
        val bytes = Wire.varints(m.sender, m.receiver, m.id)
        send(m.receiver, Frames.NEW_MESSAGE, bytes)
        send(m.sender, Frames.NEW_MESSAGE, bytes)
    }

    /** Type 22 to the receiver of a sticker. */
    fun pushSticker(a: Animation) = send(a.receiver, Frames.STICKER, Wire.varints(a.sender, a.type.toLong(), a.hitCount.toLong()))

    /** Closes a user's sockets (logout, deletion). */
    fun disconnect(userId: Long) {
        val set = sockets.remove(userId) ?: return
        server.st.user(userId)?.let { u ->
            u.connections = 0
            u.offlineTime = server.nowSec()
            pushStatus(u)
        }
        set.forEach { it.close(1008, "logged out") }
    }

    fun closeAll() = synchronized(server.lock) {
        sockets.values.flatten().forEach { it.close(1001, "server stopping") }
    }
}
