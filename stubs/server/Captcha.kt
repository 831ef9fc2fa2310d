// Stand-in for the app's own server: slide-puzzle captchas. It draws the background with a gap
// and the matching block as plain PNG bytes (no java.awt), remembers the gap's x, and checks the
// x the client sends back. The map it answers carries the keys the app reads:
// slideCaptchaId, originalBase64, slideBlockBase64 (standard Base64 PNGs).
package server

import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.Random
import java.util.zip.CRC32
import java.util.zip.Deflater

/** Where the answer of one puzzle lies (image pixels, left/top edge of the block). */
data class CaptchaAnswer(val captchaId: String, val x: Int, val y: Int)

internal class CaptchaEntry(val answer: CaptchaAnswer, val issuedAt: Long) {
    /** Set once the client slid to the right x; the id may then buy one SMS code. */
    var verifiedAt: Long? = null
    var used = false
    var attempts = 0
}

internal object Puzzle {
    const val WIDTH = 300
    const val HEIGHT = 150
    const val BLOCK = 50

    /** The block's outline: a square with a round knob on its top and right sides. */
    fun inBlock(x: Int, y: Int): Boolean {
        if (x !in 0 until BLOCK || y !in 0 until BLOCK) return false
        if (x in 6..43 && y in 10..43) return true
        val dx1 = x - 25; val dy1 = y - 10
        if (dx1 * dx1 + dy1 * dy1 <= 36) return true
        val dx2 = x - 43; val dy2 = y - 27
        return dx2 * dx2 + dy2 * dy2 <= 36
    }

    private fun onEdge(x: Int, y: Int): Boolean =
        inBlock(x, y) && (!inBlock(x - 1, y) || !inBlock(x + 1, y) || !inBlock(x, y - 1) || !inBlock(x, y + 1))

    /** Draws one puzzle: returns (background with the gap, block image) as PNG bytes. */
    fun draw(random: Random, gapX: Int, gapY: Int): Pair<ByteArray, ByteArray> {
        val bg = IntArray(WIDTH * HEIGHT)
        // a diagonal two-colour gradient, a few discs and stripes, some noise
        val c1 = randomColor(random); val c2 = randomColor(random)
        for (y in 0 until HEIGHT) for (x in 0 until WIDTH) {
            val t = (x + y).toDouble() / (WIDTH + HEIGHT)
            bg[y * WIDTH + x] = mix(c1, c2, t)
        }
        repeat(7) {
            val cx = random.nextInt(WIDTH); val cy = random.nextInt(HEIGHT); val r = 12 + random.nextInt(40)
            val col = randomColor(random)
            for (y in (cy - r).coerceAtLeast(0) until (cy + r).coerceAtMost(HEIGHT))
                for (x in (cx - r).coerceAtLeast(0) until (cx + r).coerceAtMost(WIDTH)) {
                    val dx = x - cx; val dy = y - cy
                    if (dx * dx + dy * dy <= r * r) bg[y * WIDTH + x] = mix(bg[y * WIDTH + x], col, 0.65)
                }
        }
        repeat(3) {
            val x0 = random.nextInt(WIDTH); val w = 4 + random.nextInt(10); val col = randomColor(random)
            for (y in 0 until HEIGHT) for (x in x0 until (x0 + w).coerceAtMost(WIDTH)) {
                val xx = (x + y / 3) % WIDTH
                bg[y * WIDTH + xx] = mix(bg[y * WIDTH + xx], col, 0.5)
            }
        }
        for (i in bg.indices) {
            val n = random.nextInt(17) - 8
            bg[i] = shade(bg[i], n)
        }

        // the block: the pixels under the gap, on a transparent strip as tall as the picture, so
        // that its vertical position travels with it and only x is left to find
        val block = IntArray(BLOCK * HEIGHT)
        for (y in 0 until BLOCK) for (x in 0 until BLOCK) {
            if (!inBlock(x, y)) continue
            val src = bg[(gapY + y) * WIDTH + gapX + x]
            block[(gapY + y) * BLOCK + x] = if (onEdge(x, y)) 0xFFFFFFFF.toInt() else src
        }
        // the gap: darkened, with a light outline
        for (y in 0 until BLOCK) for (x in 0 until BLOCK) {
            if (!inBlock(x, y)) continue
            val i = (gapY + y) * WIDTH + gapX + x
            bg[i] = if (onEdge(x, y)) mix(bg[i], 0xFFFFFFFF.toInt(), 0.7) else mix(bg[i], 0xFF000000.toInt(), 0.55)
        }
        return Png.encode(WIDTH, HEIGHT, bg) to Png.encode(BLOCK, HEIGHT, block)
    }

    private fun randomColor(r: Random): Int = (0xFF shl 24) or (r.nextInt(256) shl 16) or (r.nextInt(256) shl 8) or r.nextInt(256)

    private fun mix(a: Int, b: Int, t: Double): Int {
        fun ch(c: Int, s: Int) = (c shr s) and 0xFF
        fun m(s: Int) = (ch(a, s) * (1 - t) + ch(b, s) * t).toInt().coerceIn(0, 255)
        return (0xFF shl 24) or (m(16) shl 16) or (m(8) shl 8) or m(0)
    }

    private fun shade(c: Int, n: Int): Int {
        fun ch(s: Int) = (((c shr s) and 0xFF) + n).coerceIn(0, 255)
        return (c and 0xFF000000.toInt()) or (ch(16) shl 16) or (ch(8) shl 8) or ch(0)
    }

    fun base64(png: ByteArray): String = Base64.getEncoder().encodeToString(png)
}

/** A minimal PNG writer: 8-bit RGBA, no filtering, one IDAT chunk. */
internal object Png {
    fun encode(width: Int, height: Int, argb: IntArray): ByteArray {
        val raw = ByteArray(height * (1 + width * 4))
        var p = 0
        for (y in 0 until height) {
            raw[p++] = 0
            for (x in 0 until width) {
                val c = argb[y * width + x]
                raw[p++] = (c shr 16).toByte(); raw[p++] = (c shr 8).toByte(); raw[p++] = c.toByte(); raw[p++] = (c ushr 24).toByte()
            }
        }
        val deflater = Deflater(Deflater.BEST_SPEED)
        deflater.setInput(raw); deflater.finish()
        val z = ByteArrayOutputStream()
        val buf = ByteArray(8192)
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf))
        deflater.end()

        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        val ihdr = ByteArrayOutputStream().apply {
            writeInt(width); writeInt(height)
            write(8); write(6); write(0); write(0); write(0) // depth 8, RGBA, deflate, no filter method, no interlace
        }.toByteArray()
        chunk(out, "IHDR", ihdr)
        chunk(out, "IDAT", z.toByteArray())
        chunk(out, "IEND", ByteArray(0))
        return out.toByteArray()
    }

    private fun ByteArrayOutputStream.writeInt(v: Int) {
        write(v ushr 24); write(v ushr 16 and 0xFF); write(v ushr 8 and 0xFF); write(v and 0xFF)
    }

    private fun chunk(out: ByteArrayOutputStream, type: String, data: ByteArray) {
        out.writeInt(data.size)
        val t = type.toByteArray(Charsets.US_ASCII)
        out.write(t); out.write(data)
        val crc = CRC32(); crc.update(t); crc.update(data)
        out.writeInt(crc.value.toInt())
    }
}
