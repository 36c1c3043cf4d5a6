/*
 * A coroutine block that, when run, builds the fragment's RestoredListUpdater for the given
 * recordings and calls its update.
 */
package playlist

import app.audio.chunk.AudioEntity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Shows the listed recordings in the restored page. */
class RestoredListBlock(
    private val fragment: RestoredFragment,
    private val audios: ArrayList<AudioEntity>,
    c: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.RestoredListUpdater(audios).update()
}
