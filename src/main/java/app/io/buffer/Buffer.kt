/*
 * Provides extension helpers on h_2 that read one line up to a known newline index and match the
 * leading bytes against a flattened trie of options from s_2, plus a table of lowercase
 * hexadecimal digit bytes. select walks the segment ring from the head segment and stops at the
 * first mismatch, the first final answer, or the end of the data.
 */
package app.io.buffer

import Cc.h_2
import Cc.s_2
import Cc.x_2

/**
 * Indexing by a value from 0 to 15 gives that digit's ASCII byte; for example, 10 gives 'a'.
 */
@JvmField
val HEX_DIGITS = "0123456789abcdef".toByteArray(Charsets.UTF_8)

fun h_2.readUtf8Line(newline: Long): String {
    // Example: for "ab\r\n" newline is 3 and the byte at 2 is '\r', so two bytes are decoded and
    // two are skipped; for "ab\n" newline is 2, so two are decoded and one is skipped. The newline
    // > 0 test keeps the check from reading index -1.
    return if (newline > 0 && this.j(newline - 1) == '\r'.code.toByte()) {
        // Read everything until '\r\n', then skip the '\r\n'.
        val result = E(newline - 1, Charsets.UTF_8)
        G(2L)
        result
    } else {
        // Read everything until '\n', then skip the '\n'.
        val result = E(newline, Charsets.UTF_8)
        G(1L)
        result
    }
}

/**
 * options.b is read as nodes that each start with a count and a choice, where a choice other than
 * -1 records a match found so far. A count of -n starts a scan node of n bytes followed by one
 * next value; a positive n starts a select node of n candidate bytes followed by n next values. A
 * next >= 0 is the answer, and a negative next is the negated offset of the following node.
 */
fun h_2.select(options: s_2, selectTruncated: Boolean): Int {
    // Search for the options in the head segment.
    val s = this.a ?: return if (selectTruncated) -2 else -1
    var seg: x_2? = s
    var pos = s.b
    var limit = s.c
    var data = s.a
    var result = -1

    var i = 0

    outer@ while (true) {
        val terminalBytes = options.b[i++]
        val selectChoice = options.b[i++]
        if (selectChoice != -1) {
            result = selectChoice
        }

        // A null segment means every byte was consumed; the loop ends after recording this node's
        // choice.
        if (seg == null) {
            break
        }

        var next = 0
        if (terminalBytes < 0) {
            // Compare a run of bytes that must all match.
            val trieLimit = i + (terminalBytes * -1)
            while (true) {
                val byte = data[pos++].toInt() and 0xff
                if (byte != options.b[i++]) {
                    return result
                }
                val scanComplete = i == trieLimit

                if (pos == limit) {
                    seg = seg!!.f_4!!
                    pos = seg.b
                    limit = seg.c
                    data = seg.a

                    // Reaching the head segment again means the data is exhausted; a scan that has
                    // not yet finished exits as truncated.
                    if (seg === s) {
                        if (!scanComplete) {
                            break@outer
                        }
                        seg = null
                    }
                }

                if (scanComplete) {
                    next = options.b[i]
                    break
                }
            }
        } else {
            // Match one byte against several choices.
            val byte = data[pos++].toInt() and 0xff
            val selectLimit = i + terminalBytes
            while (true) {
                // No candidate byte matched, so the last recorded choice is returned, or -1 if
                // there is none.
                if (i == selectLimit) {
                    return result
                }
                if (byte == options.b[i]) {
                    next = options.b[i + terminalBytes]
                    if (pos == limit) {
                        seg = seg.f_4!!
                        pos = seg.b
                        limit = seg.c
                        data = seg.a

                        if (seg === s) {
                            seg = null
                        }
                    }
                    break
                }
                i++
            }
        }

        if (next >= 0) {
            return next
        }
        // The negated next value is the index in options.b of the node to continue from.
        i = -next
    }

    // On running out of data, -2 replaces any recorded choice only when selectTruncated is set;
    // otherwise the last recorded choice is returned.
    if (selectTruncated) {
        return -2
    }
    return result
}
