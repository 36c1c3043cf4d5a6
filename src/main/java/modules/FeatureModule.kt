package modules

import android.content.Context
import app.support2.ServiceLocator

/** An on-demand feature module: [doInit] registers its implementations, getImpl hands them out. */
interface FeatureModule : ServiceLocator {
    fun doInit(context: Context)
}
