// Stand-in for the app's own server: reports and report types, feedback, the version check and
// the object store's STS credentials.
package server

private val REPORT_TYPES = listOf(
    1 to "色情低俗",
    2 to "政治敏感",
    3 to "违法犯罪",
    4 to "骚扰谩骂",
    5 to "欺诈骗钱",
    6 to "侵犯隐私",
    7 to "其他",
)

@Suppress("UNCHECKED_CAST")
private fun photos(v: Any?): List<String> = when (v) {
    null -> emptyList()
    is List<*> -> v.filterNotNull().map { asText(it) }
    else -> badRequest("photos 应为字符串数组")
}

internal fun StubServer.miscRoutes(r: Router) {
    r.get("/api/complaint/listType") { REPORT_TYPES.map { (id, name) -> obj("id" to id, "name" to name) } }

    r.post("/api/complaint/save") { c ->
        val me = c.me.id
        val b = c.json()
        val type = asLong(b["type"])?.toInt() ?: badRequest("请选择举报类型")
        if (REPORT_TYPES.none { it.first == type }) badRequest("举报类型不存在")
        val accuseId = asLong(b["accuseId"]) ?: badRequest("缺少参数 accuseId")
        val accuseType = asLong(b["accuseType"])?.toInt() ?: 0
        when (accuseType) {
            0 -> targetUser(accuseId)
            1 -> st.moments[accuseId] ?: notFound("动态不存在")
            else -> badRequest("accuseType 只能是 0(用户) 或 1(动态)")
        }
        val p = photos(b["photos"])
        if (p.size > 9) badRequest("最多 9 张图片")
        val content = b["content"]?.let { asText(it) }.orEmpty()
        if (content.length > 500) badRequest("内容最多 500 个字")
        st.reports += Report(me, accuseId, accuseType, content, p, type, nowSec())
        Unit
    }

    r.post("/api/feedback/create") { c ->
        val me = c.me.id
        val b = c.json()
        val content = b["content"]?.let { asText(it) }?.trim().orEmpty()
        if (content.isEmpty()) badRequest("请填写反馈内容")
        if (content.length > 500) badRequest("内容最多 500 个字")
        val p = photos(b["photos"])
        if (p.size > 9) badRequest("最多 9 张图片")
        st.feedbacks += Feedback(me, b["contactWay"]?.let { asText(it) }, content, p, asLong(b["typeId"])?.toInt() ?: 0, nowSec())
        Unit
    }

    r.get("/api/system/checkVersion", auth = false) { c ->
        val build = c.int("build")
        val v = version
        val upgradeable = build < v.latestBuild
        obj(
            "latestBuild" to v.latestBuild,
            "latestVersion" to v.latestVersion,
            "description" to v.description,
            "upgradeForce" to (upgradeable && build < v.forceBelowBuild),
            "upgradeUrl" to v.upgradeUrl.ifEmpty { "${baseUrl}download/app-${v.latestBuild}.apk" },
            "upgradeable" to upgradeable,
        )
    }

    r.get("api/aliyun/sts") { objects.issueSts() }
}
