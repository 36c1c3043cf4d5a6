package app.hint.callback

object StringUtils {
    @JvmStatic fun startsWith(text: String, prefix: String, ignoreCase: Boolean) = text.startsWith(prefix, ignoreCase)
    @JvmStatic fun substringAfter(text: String, delimiter: String, missing: String) = text.substringAfter(delimiter, missing)
    @JvmStatic fun replace(text: String, old: String, new: String) = text.replace(old, new)
}
