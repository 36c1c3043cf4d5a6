/*
 * Adapter name string for the native cover banner format.
 */
package ads.nativebanner

object NativeBannerType {
    const val COVER = "native_cover"
}
