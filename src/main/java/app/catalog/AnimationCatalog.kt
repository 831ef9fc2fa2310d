package app.catalog

/**
 * The animated stickers a type 5 message can carry: codes[i] is the message content, paths[i] the
 * PAG file under assets/ that plays it.
 */
object AnimationCatalog {
    @JvmField
    val codes: List<String> = listOf("[Hi]", "[爱心]", "[烟花]", "[拍一拍]")

    @JvmField
    val paths: List<String> = listOf("pag/hi.pag", "pag/heart.pag", "pag/fireworks.pag", "pag/pat.pag")
}
