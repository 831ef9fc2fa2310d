// Stand-in for the app's own server: accounts and sign-in. Users are created at their first
// login (SMS code, one-key, third-party); slide captchas and SMS codes are issued and then
// checked; tokens are signed here and checked on every authenticated call (403 otherwise, 401
// for an expired token of a live login: renew it);
// refresh rotates them, logout and account deletion end them.
package server

private const val SOCIAL_QQ = 0
private const val SOCIAL_WECHAT = 1

// ---- users ----

internal fun StubServer.newUser(phone: String?, areaCode: String): User {
    var no: String
    do { no = (10_000_000 + random.nextInt(90_000_000)).toString() } while (st.byNo.containsKey(no))
    val alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
    var code: String
    do { code = (1..6).map { alphabet[random.nextInt(alphabet.length)] }.joinToString("") } while (st.byInviteCode.containsKey(code))
    val u = User(st.nextUserId++, no, nowSec(), code)
    u.areaCode = areaCode
    u.phone = phone
    st.users[u.id] = u
    st.byNo[no] = u.id
    st.byInviteCode[code] = u.id
    if (phone != null) st.byPhone[phoneKey(areaCode, phone)] = u.id
    return u
}

/** A new login: a session and its two tokens, as the AuthBean JSON. */
internal fun StubServer.issueAuth(u: User): Map<String, Any?> {
    var sid: String
    do { sid = randomToken(8) } while (st.sessions.containsKey(sid))
    val s = Session(sid, u.id)
    st.sessions[sid] = s
    return tokensFor(s, u)
}

internal fun StubServer.tokensFor(s: Session, u: User): Map<String, Any?> {
    val now = nowSec()
    val refreshJti = randomToken(8)
    s.refreshJti = refreshJti
    val access = signer.sign(u.id, s.id, "access", now, now + accessTokenTtlSeconds, randomToken(8))
    val refresh = signer.sign(u.id, s.id, "refresh", now, now + refreshTokenTtlSeconds, refreshJti)
    return obj(
        "accessToken" to access,
        "refreshExpire" to refreshTokenTtlSeconds.toInt(),
        "refreshToken" to refresh,
        "tokenExpire" to accessTokenTtlSeconds.toInt(),
        "type" to "bearer",
        "isBindPhone" to if (u.phone != null) 1 else 0,
        "isUpdateAvatar" to if (u.registered) 1 else 0,
    )
}

private fun bearer(header: String?): String? {
    val h = header?.trim() ?: return null
    if (h.isEmpty()) return null
    val sp = h.indexOf(' ')
    if (sp > 0 && h.substring(0, sp).equals("bearer", ignoreCase = true)) return h.substring(sp + 1).trim().ifEmpty { null }
    return if (sp < 0) h else null
}

/**
 * The user and session of an access token; 403 when missing, forged or logged out; 401 for an
 * expired token of a live login (the client renews it through api/auth/refresh).
 */
internal fun StubServer.authenticate(header: String?, allowExpired: Boolean): Pair<User, Session> {
    val token = bearer(header) ?: forbidden("未登录")
    val claims = signer.verify(token) ?: forbidden("登录凭证无效")
    if (claims.type != "access") forbidden("登录凭证无效")
    val s = st.sessions[claims.sessionId] ?: forbidden("登录已失效")
    if (s.userId != claims.userId) forbidden("登录凭证无效")
    val u = st.user(claims.userId) ?: forbidden("账号不存在")
    // Checked after the session: only a live login's token is worth renewing.
    if (!allowExpired && claims.expiresAt <= nowSec()) throw ApiError(401, BizCode.TOKEN_INVALID, "登录已过期")
    return u to s
}

/**
 * The login gate of an existing account: 1002 while its deletion is pending; an account past its
 * deletion time is removed (null: the login goes on as a new user).
 */
private fun StubServer.gateDeletion(u: User): User? {
    val at = u.writeOffAtMillis ?: return u
    if (now() < at) {
        val token = u.cancelToken ?: randomToken(16).also { u.cancelToken = it; st.cancelTokens[it] = u.id }
        throw ApiError(400, BizCode.PENDING_DELETION, "账号注销中", obj("cancelToken" to token, "writeOffTime" to at))
    }
    purgeUser(u)
    return null
}

internal fun StubServer.purgeUser(u: User) {
    realtime.disconnect(u.id)
    st.users.remove(u.id)
    st.byNo.remove(u.no)
    st.byInviteCode.remove(u.inviteCode)
    u.phone?.let { st.byPhone.remove(phoneKey(u.areaCode, it)) }
    u.social.values.forEach { st.bySocial.remove(socialKey(it.type, it.openid)) }
    u.cancelToken?.let { st.cancelTokens.remove(it) }
    st.sessions.values.removeIf { it.userId == u.id }
    for (f in st.friends.remove(u.id)?.keys ?: emptySet()) st.friends[f]?.remove(u.id)
    st.blacklist.remove(u.id)
    st.blacklist.values.forEach { it.remove(u.id) }
    st.applies.values.removeIf { it.from == u.id || it.to == u.id }
    st.moments.values.filter { it.owner == u.id }.forEach { it.lookStatus = 3 }
}

private fun StubServer.endSessions(userId: Long) {
    st.sessions.values.removeIf { it.userId == userId }
    realtime.disconnect(userId)
}

/** A new account created with someone's invite code befriends the inviter. */
private fun StubServer.applyInvite(u: User, code: String?) {
    val inviterId = code?.trim()?.uppercase()?.let { st.byInviteCode[it] } ?: return
    if (inviterId == u.id) return
    u.invitedBy = inviterId
    st.user(inviterId)?.invitees?.add(u.id)
    befriend(u.id, inviterId)
}

private fun socialKey(type: Int, openid: String) = "$type:$openid"

// ---- captcha and SMS ----

private fun StubServer.newCaptcha(): Map<String, String> {
    st.captchas.values.removeIf { now() - it.issuedAt > captchaTtlSeconds * 1000 * 3 }
    val x = 60 + random.nextInt(Puzzle.WIDTH - Puzzle.BLOCK - 10 - 60 + 1)
    val y = 10 + random.nextInt(Puzzle.HEIGHT - Puzzle.BLOCK - 20 + 1)
    val id = randomToken(12)
    val (bg, block) = Puzzle.draw(random, x, y)
    val answer = CaptchaAnswer(id, x, y)
    st.captchas[id] = CaptchaEntry(answer, now())
    st.lastCaptcha = answer
    say("[captcha] id=$id answer x=$x (block top y=$y)")
    return linkedMapOf(
        "slideCaptchaId" to id,
        "originalBase64" to Puzzle.base64(bg),
        "slideBlockBase64" to Puzzle.base64(block),
        "width" to Puzzle.WIDTH.toString(),
        "height" to Puzzle.HEIGHT.toString(),
        "blockWidth" to Puzzle.BLOCK.toString(),
        "y" to y.toString(),
    )
}

private fun StubServer.validateCaptcha(id: String, xText: String) {
    val e = st.captchas[id] ?: badRequest("验证码不存在或已过期", BizCode.VERIFY_FAILED)
    if (now() - e.issuedAt > captchaTtlSeconds * 1000) {
        st.captchas.remove(id)
        badRequest("验证码已过期", BizCode.VERIFY_FAILED)
    }
    if (e.verifiedAt != null && !e.used) return
    if (e.used) badRequest("验证码已使用", BizCode.VERIFY_FAILED)
    val x = xText.trim().toDoubleOrNull()?.let { Math.round(it).toInt() } ?: badRequest("x 不是数字")
    e.attempts++
    if (Math.abs(x - e.answer.x) <= captchaTolerancePx) {
        e.verifiedAt = now()
        return
    }
    if (e.attempts >= 3) st.captchas.remove(id)
    badRequest("验证失败，请重试", BizCode.VERIFY_FAILED)
}

private fun StubServer.sendSmsCode(areaCode: String, phone: String, captchaId: String?) {
    val id = captchaId?.takeIf { it.isNotEmpty() } ?: badRequest("请先完成滑块验证", BizCode.VERIFY_FAILED)
    val e = st.captchas[id]
    if (e == null || e.verifiedAt == null || e.used || now() - e.verifiedAt!! > captchaTtlSeconds * 1000 * 3) {
        badRequest("滑块验证无效，请重新验证", BizCode.VERIFY_FAILED)
    }
    val key = phoneKey(areaCode, phone)
    val last = st.smsOutbox.lastOrNull { it.areaCode == areaCode && it.phone == phone }
    if (last != null && smsResendIntervalSeconds > 0 && now() - last.sentAtMillis < smsResendIntervalSeconds * 1000) {
        badRequest("发送过于频繁，请稍后再试", BizCode.TOO_FREQUENT)
    }
    e.used = true
    st.captchas.remove(id)
    val code = (0 until 6).map { random.nextInt(10) }.joinToString("")
    st.smsCodes[key] = SmsCode(code, now() + smsCodeTtlSeconds * 1000, now())
    val text = "【奇遇】您的验证码是 $code，${smsCodeTtlSeconds / 60} 分钟内有效，请勿泄露。"
    st.smsOutbox += SmsRecord(areaCode, phone, code, text, now())
    while (st.smsOutbox.size > 10_000) st.smsOutbox.removeAt(0)
    say("[sms-gateway] to +$areaCode $phone: $text")
}

/** Checks and consumes a code sent to the phone. */
private fun StubServer.checkSmsCode(areaCode: String, phone: String, code: String?) {
    val key = phoneKey(areaCode, phone)
    val e = st.smsCodes[key] ?: badRequest("请先获取验证码", BizCode.VERIFY_FAILED)
    if (now() > e.expiresAtMillis) {
        st.smsCodes.remove(key)
        badRequest("验证码已过期", BizCode.VERIFY_FAILED)
    }
    if (code?.trim() != e.code) {
        e.attempts++
        if (e.attempts >= 5) st.smsCodes.remove(key)
        badRequest("验证码错误", BizCode.VERIFY_FAILED)
    }
    st.smsCodes.remove(key)
}

/** Signs in the account of a phone, creating it on its first login. */
private fun StubServer.loginPhone(areaCode: String, phone: String, inviteCode: String?): Map<String, Any?> {
    val existing = st.byPhone[phoneKey(areaCode, phone)]?.let { st.user(it) }?.let { gateDeletion(it) }
    val u = existing ?: newUser(phone, areaCode).also { applyInvite(it, inviteCode) }
    return issueAuth(u)
}

// ---- routes ----

internal fun StubServer.authRoutes(r: Router) {
    r.get("api/preAuth/getSlideCaptcha", auth = false) { newCaptcha() }

    r.post("api/preAuth/validSlideCaptcha", auth = false) { c ->
        validateCaptcha(c.required("slideCaptchaId"), c.required("x"))
        Unit
    }

    r.post("api/msm/send-phone-code", auth = false) { c ->
        sendSmsCode(normArea(c.param("areaCode")), normPhone(c.param("phone")), c.param("slideCaptchaId"))
        Unit
    }

    r.post("api/auth/phone-login", auth = false) { c ->
        val area = normArea(c.param("areaCode"))
        val phone = normPhone(c.param("phone"))
        checkSmsCode(area, phone, c.required("smsCode"))
        loginPhone(area, phone, c.param("inviteCode"))
    }

    r.post("api/auth/one-key-login", auth = false) { c ->
        val token = c.required("token")
        val grant = st.oneKeyGrants.remove(token)?.takeIf { now() <= it.expiresAtMillis }
        val (area, phone) = if (grant != null) grant.areaCode to grant.phone
        else oneKeyResolver?.invoke(token)?.let { normArea(it.first) to normPhone(it.second) }
            ?: badRequest("一键登录失败，请使用其他方式登录", BizCode.VERIFY_FAILED)
        loginPhone(area, phone, c.param("inviteCode"))
    }

    r.post("api/auth/thirdparty-login", auth = false) { c ->
        val type = c.required("type").toIntOrNull()?.takeIf { it == SOCIAL_QQ || it == SOCIAL_WECHAT }
            ?: badRequest("type 只能是 0(QQ) 或 1(微信)")
        val openid = c.required("openid")
        val nickname = c.param("nickname")?.trim().orEmpty()
        val existing = st.bySocial[socialKey(type, openid)]?.let { st.user(it) }?.let { gateDeletion(it) }
        val u = existing ?: newUser(null, "86").also { nu ->
            nu.social[type] = SocialAccount(type, openid, c.param("unionid"), nickname)
            st.bySocial[socialKey(type, openid)] = nu.id
            if (nickname.isNotEmpty()) { nu.name = nickname.take(20); nu.registered = true }
            nu.avatar = c.param("avatar").orEmpty()
            applyInvite(nu, c.param("inviteCode"))
        }
        issueAuth(u)
    }

    r.post("api/auth/refresh", auth = false) { c ->
        val claims = signer.verify(c.required("refreshToken"))?.takeIf { it.type == "refresh" } ?: forbidden("refresh token 无效")
        if (claims.expiresAt <= nowSec()) forbidden("refresh token 已过期")
        val s = st.sessions[claims.sessionId]?.takeIf { it.userId == claims.userId } ?: forbidden("登录已失效")
        if (s.refreshJti != claims.jti) forbidden("refresh token 已被使用")
        bearer(c.header("Authorization"))?.let { t ->
            val a = signer.verify(t) ?: forbidden("登录凭证无效")
            if (a.userId != claims.userId || a.sessionId != claims.sessionId) forbidden("登录凭证与 refresh token 不匹配")
        }
        val u = st.user(s.userId) ?: forbidden("账号不存在")
        tokensFor(s, u)
    }

    r.post("api/auth/logout", auth = false) { c ->
        val (u, s) = authenticate(c.header("Authorization"), allowExpired = true)
        st.sessions.remove(s.id)
        c.param("refreshToken")?.let { signer.verify(it) }?.takeIf { it.userId == u.id }?.let { st.sessions.remove(it.sessionId) }
        if (st.sessions.values.none { it.userId == u.id }) realtime.disconnect(u.id)
        Unit
    }

    r.post("api/user/apply/writeOff", auth = false) { c ->
        val (u, _) = authenticate(c.header("Authorization"), allowExpired = false)
        c.param("refreshToken")?.takeIf { it.isNotEmpty() }?.let { rt ->
            val claims = signer.verify(rt) ?: forbidden("refresh token 无效")
            if (claims.userId != u.id) forbidden("refresh token 与账号不符")
        }
        u.writeOffAtMillis = now() + accountDeletionGraceDays * 86_400_000
        val token = randomToken(16)
        u.cancelToken?.let { st.cancelTokens.remove(it) }
        u.cancelToken = token
        st.cancelTokens[token] = u.id
        endSessions(u.id)
        Unit
    }

    r.post("api/user/apply/writeOff/cancel", auth = false) { c ->
        val token = c.required("cancelToken")
        val u = st.cancelTokens[token]?.let { st.user(it) } ?: badRequest("注销凭证无效", BizCode.VERIFY_FAILED)
        val at = u.writeOffAtMillis
        if (at == null || now() >= at) badRequest("账号不在注销中")
        u.writeOffAtMillis = null
        u.cancelToken = null
        st.cancelTokens.remove(token)
        issueAuth(u)
    }

    // ---- my profile and account bindings ----

    r.get("api/user/profile/me") { c ->
        val u = c.me
        obj(
            "no" to u.no,
            "name" to u.name,
            "avatar" to u.avatar,
            "gender" to u.gender,
            "phone" to u.phone,
            "hasBindPhone" to (u.phone != null),
            "hasBindWechat" to u.social.containsKey(SOCIAL_WECHAT),
            "hasBindQQ" to u.social.containsKey(SOCIAL_QQ),
            "createdAt" to u.createdAt.toInt(),
            "friendCounts" to st.friendIds(u.id).size,
            "friendApplyCounts" to pendingAppliesTo(u.id).size,
        )
    }

    r.post("api/user/profile/me") { c ->
        val u = c.me
        val body = c.json()
        body["name"]?.let { asText(it).trim() }?.let { name ->
            if (name.isEmpty()) badRequest("昵称不能为空")
            if (name.length > 20) badRequest("昵称最多 20 个字")
            u.name = name
            u.registered = true
        }
        body["gender"]?.let { g ->
            u.gender = asLong(g)?.toInt()?.takeIf { it in 0..2 } ?: badRequest("gender 只能是 0、1、2")
        }
        body["avatar"]?.let { u.avatar = asText(it).trim() }
        Unit
    }

    r.post("api/user/rebind-phone") { c ->
        val u = c.me
        val area = normArea(c.param("newPhoneAreaCode"))
        val phone = normPhone(c.param("newPhone"))
        val key = phoneKey(area, phone)
        val owner = st.byPhone[key]
        if (owner != null && owner != u.id) badRequest("该手机号已绑定其他账号", BizCode.CONFLICT)
        val oldPhone = u.phone
        if (oldPhone != null && phoneKey(u.areaCode, oldPhone) != key) {
            checkSmsCode(u.areaCode, oldPhone, c.param("oldPhoneCode"))
        }
        checkSmsCode(area, phone, c.param("newPhoneCode"))
        oldPhone?.let { st.byPhone.remove(phoneKey(u.areaCode, it)) }
        u.phone = phone
        u.areaCode = area
        st.byPhone[key] = u.id
        Unit
    }

    r.post("/api/user/bind-social-account") { c ->
        val u = c.me
        val type = c.required("type").toIntOrNull()?.takeIf { it == SOCIAL_QQ || it == SOCIAL_WECHAT } ?: badRequest("type 只能是 0(QQ) 或 1(微信)")
        val openid = c.required("openid")
        val key = socialKey(type, openid)
        val owner = st.bySocial[key]
        if (owner != null && owner != u.id) badRequest("该账号已绑定其他用户", BizCode.CONFLICT)
        u.social.remove(type)?.let { st.bySocial.remove(socialKey(type, it.openid)) }
        u.social[type] = SocialAccount(type, openid, c.param("unionid"), c.param("nickname"))
        st.bySocial[key] = u.id
        Unit
    }

    r.post("/api/user/unbind-social-account") { c ->
        val u = c.me
        // Its only caller (the account sheet's unbind) sends the row's number: 0 WeChat, 1 QQ.
        val type = when (c.int("type")) { 0 -> SOCIAL_WECHAT; 1 -> SOCIAL_QQ; else -> badRequest("type 只能是 0(微信) 或 1(QQ)") }
        val acc = u.social[type] ?: badRequest("未绑定该账号")
        if (u.phone == null && u.social.size <= 1) badRequest("请先绑定手机号，再解绑")
        u.social.remove(type)
        st.bySocial.remove(socialKey(type, acc.openid))
        Unit
    }
}
