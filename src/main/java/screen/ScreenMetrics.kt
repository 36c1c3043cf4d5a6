package screen

import android.content.res.Resources

object ScreenMetrics {
    fun width() = Resources.getSystem().displayMetrics.widthPixels

    fun height() = Resources.getSystem().displayMetrics.heightPixels

    @JvmStatic fun getOffset() = app.update.WindowUtils.getBarHeight()

    /** The space kept above and below the play screen's waveform (24 dp). */
    fun waveMargin() = 24 * Resources.getSystem().displayMetrics.density
}
