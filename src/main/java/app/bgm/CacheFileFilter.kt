/*
 * Accepts only regular files whose names do not end with the cache's temporary suffix, compared
 * case-sensitively; save uses it when evicting.
 */
package app.bgm

import app.hint.callback.StringUtils
import java.io.File
import java.io.FileFilter

/** 仅普通文件，排除 tmp 后缀 */
class CacheFileFilter : FileFilter {
    override fun accept(pathname: File): Boolean {
        if (!pathname.isFile) return false
        return !StringUtils.endsWith(
            pathname.name,
            AmplitudeCache.tmpSuffix, ignoreCase = false)
    }
}
