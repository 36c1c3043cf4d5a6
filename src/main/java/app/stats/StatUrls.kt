package app.stats

import java.net.URLDecoder

object StatUrls {
    @JvmStatic
    fun prepare(entry: StatEntry) {}

    /** The stat URL to request (decoded when asked), or null when it is no http(s) URL. */
    @JvmStatic
    fun getValidUrl(url: String?, needDecode: Boolean): String? {
        val value = (if (needDecode && url != null) URLDecoder.decode(url, "UTF-8") else url) ?: return null
        return if (value.startsWith("http://") || value.startsWith("https://")) value else null
    }
}
