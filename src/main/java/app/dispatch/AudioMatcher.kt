package app.dispatch

import app.drive.task.DriveLinkWrapper

/** Predicate form of [DispatchFunction13]'s link match (kind 17: an unshared link of the recording). */
class AudioMatcher(target: Any, kind: Int) {
    private val function = DispatchFunction13(target, kind)

    fun invoke(link: DriveLinkWrapper): Boolean = function.invoke(link) as Boolean
}
