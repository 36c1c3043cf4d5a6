package app.util

import app.tag.parseTag

object AppUtils {
    // The stored tag text as its tag
    fun awaitTask(tag: String) = tag.parseTag()
}
