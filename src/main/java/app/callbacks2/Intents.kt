/*
 * Read parcelable extras with the class-checked getParcelableExtra overload; each returns null
 * when the key is absent.
 */
package app.callbacks2

import android.content.Intent
import android.os.Parcelable
import app.audio.chunk.AudioEntity
import app.recording.model.ForciblyPauseBean

/** Typed parcelable extras (API 33 form). */
object AudioEntityIntents {
    @JvmStatic
    fun getExtra(intent: Intent, key: String): AudioEntity? = intent.getParcelableExtra(key, AudioEntity::class.java)
}

object PauseBeanIntents {
    @JvmStatic
    fun getExtra(intent: Intent, key: String): ForciblyPauseBean? = intent.getParcelableExtra(key, ForciblyPauseBean::class.java)
}

/**
 * Passing Parcelable accepts any parcelable type.
 */
object IntentExtras {
    @JvmStatic
    fun getParcelable(intent: Intent, key: String): Parcelable? = intent.getParcelableExtra(key, Parcelable::class.java)
}
