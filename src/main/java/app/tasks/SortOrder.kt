/*
 * Orders recordings by a chosen key, ascending or descending, and checks for header rows before
 * comparing keys. The companion holds one lazily built comparator per sort option, and currentSort
 * picks among them using the stored preference.
 */
package app.tasks

import app.audio.chunk.AudioEntity
import app.dispatch.DispatchInvoker
import app.dispatch.StartupInvoker
import app.dispatch.IndexedAction
import voicerecorder.audiorecorder.voice.util.AppPreferences
import java.util.Comparator

class SortOrder<T : Comparable<T>>(val descending: Boolean, val keySelector: (AudioEntity) -> T) : Comparator<AudioEntity> {
    companion object SortOrderProvider {
        val orderByTitle = lazy(DispatchInvoker(1))

        val orderByDuration = lazy(StartupInvoker(2))

        val orderBySize = lazy(IndexedAction(2))

        val orderByPath = lazy(ConfigSupplier(0))

        val orderByName = lazy(AudioEncoderModule(0))

        val orderModified = lazy(StartupSupplier(0))

        val orderByDate = lazy(DispatchInvoker(2))

        val orderDefault = lazy(StartupInvoker(3))

        /**
         * Options 0 to 7 map to the providers below, and any other value falls back to
         * orderByTitle, the same as option 1. Each result is cast to SortOrder<*>.
         */
        fun currentSort(): SortOrder<*> {
            return when (AppPreferences.sortOption) {
                0 -> orderByDuration.value
                1 -> orderByTitle.value
                2 -> orderBySize.value
                3 -> orderByPath.value
                4 -> orderByName.value
                5 -> orderModified.value
                6 -> orderByDate.value
                7 -> orderDefault.value
                else -> orderByTitle.value
            } as SortOrder<*>
        }
    }

    /**
     * Header checks run first, so a header passed as a returns -1 before any key is read.
     * Descending swaps the arguments, so keys 3 and 5 compare negative when ascending and positive
     * when descending.
     */
    override fun compare(a: AudioEntity, b: AudioEntity): Int {
        return when {
            a.isHeader -> {
                -1
            }
            b.isHeader -> {
                1
            }
            descending -> {
                keySelector.invoke(b).compareTo(keySelector.invoke(a))
            }
            else -> {
                keySelector.invoke(a).compareTo(keySelector.invoke(b))
            }
        }
    }
}
