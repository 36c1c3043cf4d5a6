/*
 * Turns text into a hex digest string through AppUtils.toHexDigest.
 */
package hash

import permission.AppUtils

object HashUtil {
    fun digest(text: String?): String = AppUtils.toHexDigest(text)
}
