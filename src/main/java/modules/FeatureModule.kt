package modules

import android.content.Context

/** An on-demand feature module: [doInit] registers its implementations, [getImpl] hands them out. */
interface FeatureModule {
    fun doInit(context: Context)

    fun <T> getImpl(type: Class<T>): T?

    companion object {
        var app: Context? = null

        var transcribeModule: FeatureModule? = null
    }
}
