// Stand-in for the app's own server: one-to-one chat between friends. Messages are pulled in
// batches of 10 by readMsg (both directions, each once per user; pulling marks them read),
// conversations carry unread counts and the "what are you doing" (type 6) state, stickers
// (animations) are read once; new messages and stickers are signalled over the websocket.
package server

private const val PULL_BATCH = 10
private const val POKE = 6
private const val POKE_WINDOW = 86400L

private fun conv(m: Message, a: Long, b: Long) = (m.sender == a && m.receiver == b) || (m.sender == b && m.receiver == a)

internal fun StubServer.unreadTotal(userId: Long): Int =
    st.messages.count { it.receiver == userId && !it.read && st.users.containsKey(it.sender) }

private fun StubServer.unreadFrom(me: Long, peer: Long): Int = st.messages.count { it.receiver == me && it.sender == peer && !it.read }

/** Whether `from` poked `to` (type 6) within a day and `to` has not written back since. */
private fun StubServer.pokePending(from: Long, to: Long): Boolean {
    val poke = st.messages.lastOrNull { it.sender == from && it.receiver == to && it.type == POKE } ?: return false
    if (nowSec() - poke.createdAt > POKE_WINDOW) return false
    return st.messages.none { it.sender == to && it.receiver == from && it.id > poke.id }
}

private fun prompt(m: Message): String = m.content.ifEmpty {
    when (m.type) {
        2 -> "[图片]"
        3 -> "[视频]"
        4 -> "[位置分享]"
        5 -> "[Hi]"
        POKE -> "[在干嘛]"
        else -> ""
    }
}

private fun messageJson(m: Message) = obj(
    "id" to m.id, "msgContent" to m.content, "msgType" to m.type, "receiverId" to m.receiver,
    "senderId" to m.sender, "extra" to m.extra, "createdAt" to m.createdAt,
)

private fun StubServer.requireChatPeer(me: Long, peerId: Long): User {
    val peer = targetUser(peerId)
    if (peer.id == me) badRequest("不能和自己聊天")
    if (!st.isFriend(me, peer.id)) badRequest("对方不是你的好友", BizCode.FORBIDDEN_RELATION)
    if (st.blocked(me, peer.id)) badRequest("你已将对方拉黑", BizCode.FORBIDDEN_RELATION)
    if (st.blocked(peer.id, me)) badRequest("消息已发出，但被对方拒收了", BizCode.FORBIDDEN_RELATION)
    return peer
}

internal fun StubServer.chatRoutes(r: Router) {
    r.post("/api/chat/sendMsg") { c ->
        val me = c.me.id
        val b = c.json()
        val peer = requireChatPeer(me, asLong(b["receiverId"]) ?: badRequest("缺少参数 receiverId"))
        val type = asLong(b["msgType"])?.toInt() ?: 0
        // 1 is an emoji (its code as the content), as the chat's emoji panel sends it.
        if (type !in 0..6) badRequest("不支持的消息类型 $type")
        val content = b["msgContent"]?.let { asText(it) }.orEmpty()
        if (type == 0 && content.isBlank()) badRequest("消息不能为空")
        if (content.length > 2000) badRequest("消息最多 2000 个字")
        val m = Message(st.nextId(), me, peer.id, type, content, b["extra"]?.let { asText(it) }.orEmpty(), nowSec())
        st.messages += m
        realtime.pushMessage(m)
        realtime.pushUnread(peer.id)
        Unit
    }

    r.get("/api/chat/readMsg") { c ->
        val me = c.me.id
        val peer = c.long("friendId")
        val batch = st.messages.asSequence()
            .filter { conv(it, me, peer) && !(if (it.sender == me) it.pulledBySender else it.pulledByReceiver) }
            .take(PULL_BATCH)
            .toList()
        var readAny = false
        for (m in batch) {
            if (m.sender == me) m.pulledBySender = true
            if (m.receiver == me) {
                m.pulledByReceiver = true
                if (!m.read) { m.read = true; readAny = true }
            }
        }
        if (readAny) realtime.pushUnread(me)
        batch.map { messageJson(it) }
    }

    r.get("/api/chat/countUnread") { c ->
        val me = c.me.id
        mapOf(
            "unreadCount" to unreadTotal(me),
            "conversationCount" to st.messages.filter { it.receiver == me && !it.read && st.users.containsKey(it.sender) }.map { it.sender }.distinct().size,
            "applyCount" to pendingAppliesTo(me).size,
        )
    }

    r.post("/api/chat/pageConversation") { c ->
        val me = c.me.id
        val last = LinkedHashMap<Long, Message>()
        for (m in st.messages) {
            val peer = when (me) { m.sender -> m.receiver; m.receiver -> m.sender; else -> continue }
            last[peer] = m
        }
        val rows = last.entries
            .filter { (peer, m) -> st.users.containsKey(peer) && m.id > (st.hiddenUpTo[me to peer] ?: 0L) }
            .sortedByDescending { it.value.id }
            .map { (peerId, m) ->
                val peer = st.user(peerId)!!
                obj(
                    "guestId" to peerId,
                    "name" to displayName(me, peer),
                    "avatar" to peer.avatar,
                    "prompt" to prompt(m),
                    "unreadCount" to unreadFrom(me, peerId),
                    "beingDoneStatus" to if (pokePending(peerId, me)) 1 else 0,
                    "lastChatAt" to m.createdAt,
                )
            }
        c.paging().slice(rows)
    }

    r.post("/api/chat/hideConversation") { c ->
        val me = c.me.id
        val peer = c.long("friendId")
        val lastId = st.messages.lastOrNull { conv(it, me, peer) }?.id ?: 0L
        st.hiddenUpTo[me to peer] = lastId
        Unit
    }

    r.get("/api/chat/chatSynthesis/{friendId}") { c ->
        val me = c.me.id
        val peer = c.pathLong("friendId")
        obj("countUnreadMsg" to unreadFrom(me, peer), "isSendBeingDone" to pokePending(me, peer))
    }

    r.post("/api/chat/sendAnimation") { c ->
        val me = c.me.id
        val b = c.json()
        val peer = requireChatPeer(me, asLong(b["receiverId"]) ?: badRequest("缺少参数 receiverId"))
        val type = asLong(b["animationType"])?.toInt() ?: badRequest("缺少参数 animationType")
        val hits = (asLong(b["hitCount"])?.toInt() ?: 1).coerceIn(1, 999)
        val a = Animation(st.nextId(), me, peer.id, type, hits, nowSec())
        st.animations += a
        realtime.pushSticker(a)
        Unit
    }

    r.get("/api/chat/readAnimation") { c ->
        val me = c.me.id
        val peer = c.long("friendId")
        val size = (c.optInt("size") ?: 10).coerceIn(1, 100)
        val batch = st.animations.filter { it.sender == peer && it.receiver == me && !it.consumed }.take(size)
        batch.forEach { it.consumed = true }
        batch.map { obj("animationType" to it.type, "hitCount" to it.hitCount, "receiverId" to it.receiver) }
    }
}
