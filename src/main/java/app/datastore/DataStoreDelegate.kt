/*
 * A read-only property delegate on Context that builds its store once, on first read, and returns
 * the same instance afterwards. The store is built from the application context, the migrations
 * returned by produceMigrations, the given serializer and scope, and a file located through
 * DataStoreFileProvider using this delegate's name.
 */
package app.datastore

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class DataStoreDelegate(
    val name: String,
    private val serializer: Ab.a_2,
    private val produceMigrations: (Context) -> List<h0.d_2<k0.e_2>>,
    private val scope: CoroutineScope
) : ReadOnlyProperty<Context, k0.c_2> {

    @Volatile
    private var cachedStore: k0.c_2? = null
    private val lock = Any()
    override fun getValue(thisRef: Context, property: KProperty<*>): k0.c_2 {
        // Double-checked locking: the volatile field is read without the lock, then checked again
        // inside it, so two threads reading for the first time at once still create only one
        // store.
        return cachedStore ?: synchronized(lock) {
            if (cachedStore == null) {
                val applicationContext = thisRef.applicationContext
                val migrations = produceMigrations(applicationContext)
                cachedStore = k0.c_2(
                    h0.o_2(
                        k0.d_2(DataStoreFileProvider(applicationContext, this@DataStoreDelegate)),
                        k0.g_2.a,
                        listOf(h0.e_2(migrations, null)),
                        serializer,
                        scope
                    )
                )
            }
            cachedStore!!
        }
    }
}
