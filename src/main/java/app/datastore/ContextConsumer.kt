/*
 * Provides one shared function that ignores its Context and always returns an empty list.
 */
package app.datastore

import android.content.Context

class ContextConsumer : Function1<Context, Any> {
    override fun invoke(it: Context): Any {
        return emptyList<Any?>()
    }
    companion object {
        val instance = ContextConsumer()
    }
}
