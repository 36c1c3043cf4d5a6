/*
 * Locates a delegate's backing file at filesDir/datastore/<name>.preferences_pb, resolving the
 * application context on each call.
 */
package app.datastore

import android.content.Context
import java.io.File

class DataStoreFileProvider(private val context: Context ,private val owner: DataStoreDelegate ) : Function0<File> {

    override fun invoke(): File {
        return File(
            context.applicationContext.filesDir,
            "datastore/${owner.name}.preferences_pb"
        )
    }
}
