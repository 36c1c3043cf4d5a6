package quota

import vip.Subscription

/** Live transcription time is counted against the free quota unless the user subscribes. */
object TranscribeQuota {
    @JvmStatic
    fun isExempt() = Subscription.isActive()
}
