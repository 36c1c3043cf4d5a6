package app.drive.task

import app.audio.chunk.AudioEntity

// Each set bit of defaultsMask replaces the matching field with its default value.
class DriveLinkWrapper(
    @JvmField
    val audio: AudioEntity,
    link: String?,
    linkRequested: Boolean,
    failed: Boolean,
    defaultsMask: Int
) {
    constructor(audio: AudioEntity, link: String?, linkRequested: Boolean, failed: Boolean) :
        this(audio, link, linkRequested, failed, if (link == null) 4 else 0)

    @Volatile
    var copied: Boolean = false

    @Volatile
    var link: String = if ((defaultsMask and 4) != 0) "" else link ?: ""

    @Volatile
    var progress: Int = if ((defaultsMask and 8) != 0) -1 else 50

    @Volatile
    var shared: Boolean = (defaultsMask and 0x10) == 0

    @Volatile
    var pending: Boolean = (defaultsMask and 0x20) == 0

    @Volatile
    var linkRequested: Boolean = if ((defaultsMask and 0x40) != 0) false else linkRequested

    @Volatile
    var failed: Boolean = if ((defaultsMask and 0x80) != 0) false else failed

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DriveLinkWrapper) return false
        if (audio != other.audio) return false
        if (copied != other.copied) return false
        if (link != other.link) return false
        if (progress != other.progress) return false
        if (shared != other.shared) return false
        if (pending != other.pending) return false
        if (linkRequested != other.linkRequested) return false
        return failed == other.failed
    }

    override fun hashCode(): Int {
        var result = audio.hashCode()
        result = 31 * result + copied.hashCode()
        result = 31 * result + link.hashCode()
        result = 31 * result + progress
        result = 31 * result + shared.hashCode()
        result = 31 * result + pending.hashCode()
        result = 31 * result + linkRequested.hashCode()
        result = 31 * result + failed.hashCode()
        return result
    }

    override fun toString() = "DriveLinkWrapper(audioId=${audio.id}, audioName=${audio.getFileName()}, copied=$copied, link='$link')"
}
