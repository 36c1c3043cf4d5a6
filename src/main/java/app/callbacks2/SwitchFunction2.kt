/*
 * Dispatches a two-argument callback on caseIndex, casting target and both arguments to the types
 * each case needs, so a wrong type throws ClassCastException. The cases cover the
 * recording-quality picker, forwarding to Wa.a and X5_2.a, tag renaming, a delimiter search,
 * stamping NoiseReductionViewModel's lastTickTime and tag long clicks. Cases that only act return
 * Unit, while the search returns a position and length pair, or null.
 */
package app.callbacks2

import android.os.SystemClock
import kotlin.jvm.functions.Function2
import app.hint.callback.StringIndexUtil
import app.hint.callback.StringUtils
import app.settings.DualSourceKey
import app.tag.management.TagRenameAction
import app.util.AdSupportUtil
import com.inmobi.media.Wa
import com.inmobi.media.X5_2
import denoise.NoiseReductionViewModel
import voicerecorder.audiorecorder.voice.activity.SettingsActivity
import voicerecorder.audiorecorder.voice.tag.Tag
import voicerecorder.audiorecorder.voice.tag.header.MainTagHeaderFragment
import voicerecorder.audiorecorder.voice.tag.management.TagManageActivity
import voicerecorder.audiorecorder.voice.util.OptionLists

class SwitchFunction2(private val target: Any?, private val caseIndex: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(firstArg: Any?, secondArg: Any?): Any? {
        return when (caseIndex) {
            0 -> {
        val value = firstArg as Int
        val value2 = secondArg as Int
        val activity = target as SettingsActivity
        // A (0, 0) pair opens the quality picker by clicking its title; any other pair is looked
        // up by itemId in the secondary and tertiary lists, and first throws
        // NoSuchElementException if either id is absent.
        if (value == 0 && value2 == 0) {
            activity.binding?.tvTitleQuality?.performClick()
        } else {
            val secondary = OptionLists.getSecondaryList().first { it.itemId == value }
            val tertiary = OptionLists.getTertiaryList().first { it.itemId == value2 }
            val viewModel = activity.getViewModel()
            viewModel.dispatch(DualSourceKey(secondary, tertiary))
        }
        Unit
    }
            1 -> {
        Wa.a(target as Wa, firstArg as String, secondArg as Map<String, Any>)
    }
            2 -> {
        X5_2.a(target as X5_2, firstArg as String, secondArg as Map<String, Any>)
    }
            3 -> {
        val input = firstArg as String
        val merged = secondArg as String
        val context = (target as TagManageActivity).viewModel
        context.dispatch(TagRenameAction((target as TagManageActivity), AdSupportUtil.parseTag(input), merged))
        Unit
    }
            4 -> {
        val input = firstArg as CharSequence
        val merged = secondArg as Int
        // Finds the first of the delimiters at or after the start index, as (index, delimiter)
        val found = if ((target as List<String>).size == 1) {
            val singleMatch = this.target.single()
            val index = StringIndexUtil.indexOf(
                input,
                singleMatch,
                merged,
                false,
                4
            )
            if (index >= 0) Pair(index, singleMatch) else null
        } else {
            // A negative start is raised to 0, and every index up to and including the input
            // length is tried; at each index the list is checked in order, so the earliest index
            // wins and ties go to the earlier delimiter. For input "a,b;c" with [";", ","] and
            // start 0, index 1 matches "," first.
            val rangeStart = merged.coerceAtLeast(0)
            val endExclusive = input.length
            var i0 = rangeStart
            // String input goes through StringUtils.regionMatches and any other CharSequence
            // through StringIndexUtil.regionMatchesImpl; the two loops are otherwise the same.
            if ((input is String)) {
                var match: Pair<Int, String>? = null
                while (i0 <= endExclusive) {
                    val matchedWord =
                        target.firstOrNull { candidate ->
                            StringUtils.regionMatches(
                                false,
                                0,
                                candidate,
                                i0,
                                input,
                                candidate.length
                            )
                        }
                    if (matchedWord != null) {
                        match = Pair(i0, matchedWord)
                        break
                    }
                    i0++
                }
                match
            } else {
                var match: Pair<Int, String>? = null
                while (i0 <= endExclusive) {
                    val matchedWord = target.firstOrNull { candidate ->
                        StringIndexUtil.regionMatchesImpl(
                            candidate,
                            0,
                            input,
                            i0,
                            candidate.length,
                            false
                        )
                    }
                    if (matchedWord != null) {
                        match = Pair(i0, matchedWord)
                        break
                    }
                    i0++
                }
                match
            }
        }
        // The matched delimiter is reduced to its length, so the example above returns (1, 1).
        found?.let { (foundAt, word) -> Pair(foundAt, word.length) }
    }
            5 -> {
        val helper = target as NoiseReductionViewModel
        val progress = SystemClock.elapsedRealtime()
        // Elapsed time since boot keeps counting during sleep and is not affected by wall-clock
        // changes.
        helper.lastTickTime.value = progress
        Unit
    }
            else -> {
        val value = firstArg as Int
        val title = secondArg as Tag
        (target as MainTagHeaderFragment).onTagLongClicked(
            value,
            title
        )
    }
        }
    }
}
