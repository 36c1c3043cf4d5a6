/*
 * Declares the app's event-tracker singletons: each TrackedEvent is a StringKey built with the
 * same key, exposes itself as tracker and instance, and logs through onEvent, while nested
 * constants give event names whose values equal their identifiers. FloatEvents alone is a plain
 * holder of two names, and the two preference objects add putReady, which forwards an event and a
 * value to the inherited log.
 */
package voicerecorder.audiorecorder.voice.util

/**
 * All subclasses pass the same key, so the objects below differ only by identity and by the
 * constants they declare.
 */
abstract class TrackedEvent : StringKey("") {
    /**
     * tracker and instance both refer to the object itself, giving Java callers a static field to
     * reach it.
     */
    @JvmField val tracker = this
    @JvmField val instance = this
    /**
     * Works like the single-argument aliases inherited from StringKey: a plain forward to track.
     */
    fun onEvent(event: String) = track(event)
}

/**
 * The objects from here down to DrawerEvents declare nothing of their own.
 */
object WDownloadTask : TrackedEvent()
object VoiceChangeEvents : TrackedEvent()
object Tracking : TrackedEvent()
object TrackerProvider : TrackedEvent()
object TrackerHolder : TrackedEvent()
object TagEvents : TrackedEvent()
object SubscribeEvents : TrackedEvent()
/**
 * Twelve retain-style objects, One through Twelve, each a separate tracker with no constants.
 */
object RetainStyleOneEvent : TrackedEvent()
object RetainStyleTwoEvent : TrackedEvent()
object RetainStyleThreeEvent : TrackedEvent()
object RetainStyleFourEvent : TrackedEvent()
object RetainStyleFiveEvent : TrackedEvent()
object RetainStyleSixEvent : TrackedEvent()
object RetainStyleSevenEvent : TrackedEvent()
object RetainStyleEightEvent : TrackedEvent()
object RetainStyleNineEvent : TrackedEvent()
object RetainStyleTenEvent : TrackedEvent()
object RetainStyleElevenEvent : TrackedEvent()
object RetainStyleTwelveEvent : TrackedEvent()
object RetainShowEvent : TrackedEvent()
object HomeEvents : TrackedEvent()
object DrawerEvents : TrackedEvent()
object TaskEvents : TrackedEvent() {
    const val PAGE_ACTION = "PAGE_ACTION"
}
object ShareEvents : TrackedEvent() {
    const val optionClicked = "optionClicked"
}
object PickerEvents : TrackedEvent() {
    const val optionClick = "optionClick"
}
object MergeTracker : TrackedEvent() {
    const val DRAG_START = "DRAG_START"
    const val ORDER_CHANGED = "ORDER_CHANGED"
}
object MergeEvents : TrackedEvent() {
    const val SAVE_CLICK = "SAVE_CLICK"
}
object PageEventLog : TrackedEvent() {
    const val compressGuideDismiss = "compressGuideDismiss"
    const val compressGuideSecondOption = "compressGuideSecondOption"
    const val compressGuideShare = "compressGuideShare"
}
object MoreEvents : TrackedEvent()
object TranscribeEvents : TrackedEvent()
/**
 * HttpClient here is only a tracker with one event name; it makes no requests.
 */
object HttpClient : TrackedEvent() {
    const val confirmEvent = "confirmEvent"
}
object GuideEvents : TrackedEvent() {
    const val OPEN_QA = "OPEN_QA"
}
object BgmEvents : TrackedEvent() {
    const val BGM_DISABLED = "BGM_DISABLED"
    const val BGM_ENABLED = "BGM_ENABLED"
    const val TRIM_HINT_CONFIRM = "TRIM_HINT_CONFIRM"
}
object BgmEventLogger : TrackedEvent() {
    const val changeAudio = "changeAudio"
    const val dialogClose = "dialogClose"
}
object BgmDurationAnalytics : TrackedEvent() {
    /**
     * Duration bucket names run from 5S up to OVER_3H and are declared in alphabetical order, not
     * by length.
     */
    const val DURATION_10M = "DURATION_10M"
    const val DURATION_10S = "DURATION_10S"
    const val DURATION_1H = "DURATION_1H"
    const val DURATION_1M = "DURATION_1M"
    const val DURATION_2H = "DURATION_2H"
    const val DURATION_2M = "DURATION_2M"
    const val DURATION_30M = "DURATION_30M"
    const val DURATION_30S = "DURATION_30S"
    const val DURATION_3H = "DURATION_3H"
    const val DURATION_5M = "DURATION_5M"
    const val DURATION_5S = "DURATION_5S"
    const val DURATION_OVER_3H = "DURATION_OVER_3H"
}
object BgmCountAnalytics : TrackedEvent() {
    /**
     * Count bucket names: single values 1 to 5, then the ranges 6_10, 11_20 and so on up to
     * 91_100, then OVER_100; declaration order is alphabetical.
     */
    const val COUNT_1 = "COUNT_1"
    const val COUNT_11_20 = "COUNT_11_20"
    const val COUNT_2 = "COUNT_2"
    const val COUNT_21_30 = "COUNT_21_30"
    const val COUNT_3 = "COUNT_3"
    const val COUNT_31_40 = "COUNT_31_40"
    const val COUNT_4 = "COUNT_4"
    const val COUNT_41_50 = "COUNT_41_50"
    const val COUNT_5 = "COUNT_5"
    const val COUNT_51_60 = "COUNT_51_60"
    const val COUNT_61_70 = "COUNT_61_70"
    const val COUNT_6_10 = "COUNT_6_10"
    const val COUNT_71_80 = "COUNT_71_80"
    const val COUNT_81_90 = "COUNT_81_90"
    const val COUNT_91_100 = "COUNT_91_100"
    const val COUNT_OVER_100 = "COUNT_OVER_100"
}
object BgmAnalytics : TrackedEvent() {
    const val BGM_TRIMMED = "BGM_TRIMMED"
    const val CLIP_AT_START = "CLIP_AT_START"
    const val CLIP_EDITED = "CLIP_EDITED"
    const val CLIP_TO_END = "CLIP_TO_END"
    const val EXPORT_BITRATE = "EXPORT_BITRATE"
    const val EXPORT_CHANNELS = "EXPORT_CHANNELS"
    const val EXPORT_FORMAT = "EXPORT_FORMAT"
    const val EXPORT_WITH_BGM = "EXPORT_WITH_BGM"
    const val FADE_ENABLED = "FADE_ENABLED"
    const val LOOP_ENABLED = "LOOP_ENABLED"
    /**
     * Volume bucket names cover 0, then steps of twenty up to 80, then ABOVE_80.
     */
    const val VOLUME_0 = "VOLUME_0"
    const val VOLUME_1_20 = "VOLUME_1_20"
    const val VOLUME_21_40 = "VOLUME_21_40"
    const val VOLUME_41_60 = "VOLUME_41_60"
    const val VOLUME_61_80 = "VOLUME_61_80"
    const val VOLUME_ABOVE_80 = "VOLUME_ABOVE_80"
    const val VOLUME_CHANGED = "VOLUME_CHANGED"
}
object PauseStats : TrackedEvent() {
    const val NO_MARKS = "NO_MARKS"
    const val WITH_MARKS = "WITH_MARKS"
}
object UsageTracker : TrackedEvent() {
    const val BGM_SELECTED = "BGM_SELECTED"
    const val DEFAULT = "DEFAULT"
}
object MainPageEvents : TrackedEvent() {
    const val TRACT_ID_FILE_ERROR = "TRACT_ID_FILE_ERROR"
}
object Funnel : TrackedEvent()
object TileLogger : TrackedEvent()
object ScreenTracker : TrackedEvent()
object RateLogger : TrackedEvent()
object HintKeys : TrackedEvent() {
    const val BOOST_VOLUME = "BOOST_VOLUME"
    const val BOOST_VOLUME_CLOSED = "BOOST_VOLUME_CLOSED"
}
/**
 * Not a TrackedEvent: it holds only the two name constants action and category and has no tracking
 * methods.
 */
object FloatEvents {
    const val action = "action"
    const val category = "category"
}
object PageTracker : TrackedEvent()
object GuideTracker : TrackedEvent()
object DriveTracker : TrackedEvent()
object ActionTracker : TrackedEvent()
/**
 * AnalyticsLog extends StringKey directly, so it has instance but no tracker field and no onEvent.
 */
object AnalyticsLog : StringKey("") {
    @JvmField val instance = this
}
object MessageHelper : TrackedEvent()
object KeepAliveTextPreference : TrackedEvent() {
    /**
     * Forwards both strings to the inherited log; unlike onEvent, this goes through log rather
     * than track.
     */
    fun putReady(event: String, value: String) = log(event, value)
}
object WhiteListTimePreference : TrackedEvent() {
    /**
     * Same forwarding as KeepAliveTextPreference.putReady.
     */
    fun putReady(event: String, value: String) = log(event, value)
}
