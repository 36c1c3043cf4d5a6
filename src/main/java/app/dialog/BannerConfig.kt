/*
 * Declares only dismissSafely, a no-argument method returning nothing.
 */
package app.dialog

interface BannerConfig {
    fun dismissSafely()
}
