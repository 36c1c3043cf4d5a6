/*
 * Builds a sorted list of apps from the activities that match a query intent whose action and
 * category are decoded strings. The results are narrowed in this order: one entry per package,
 * then packages in SelectionViewModel.supportedNames are dropped, then system apps that were never
 * updated are dropped. Apps targeting below API 29 are kept only when a reflected flag bit is set.
 * Each remaining app becomes a SupportedApp with its label and icon. invoke ignores its scope and
 * calls load directly, so the package queries run on the caller's thread.
 */
package app.recorder.viewmodel

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.util.LogUtils2

class SupportedAppListLoader(
    private val app: App,
    private val viewModel: SelectionViewModel,
    completion: Any? = null
) : suspend (kotlinx.coroutines.CoroutineScope) -> List<SupportedAppListState.SupportedApp> {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = load()

    fun load(): List<SupportedAppListState.SupportedApp> {
        val list = ArrayList<SupportedAppListState.SupportedApp>()

        val intent = Intent(StringDecoder.decode("", ""), null)
        intent.addCategory(StringDecoder.decode("", ""))
        // A missing package manager or query result gives an empty list instead of failing.
        val packageManager = app.packageManager ?: return emptyList()
        val validActivityList = packageManager.queryIntentActivities(intent, 0) ?: return emptyList()
        val mutableActivityInfoList = validActivityList.toMutableList()
        val pm: PackageManager = app.packageManager ?: return emptyList()

        val seenPackageName = HashSet<String?>()
        val uniqueActivityInfoList = ArrayList<ResolveInfo>().apply {
            for (resolveInfo in mutableActivityInfoList) {//don't allow two or more activities with same package name
                val packageName = resolveInfo.activityInfo?.applicationInfo?.packageName
                // HashSet.add returns false for a repeat, so only the first activity of each
                // package is kept. A null package name also counts as a single key.
                if (seenPackageName.add(packageName)) this.add(resolveInfo)
            }
        }
        val filteredActivityInfoList = ArrayList<ResolveInfo>().apply {
            for (resolveInfo in uniqueActivityInfoList) {//always remove supported apps
                if (!SelectionViewModel.supportedNames.contains(resolveInfo.activityInfo?.applicationInfo?.packageName))
                    this.add(resolveInfo)
            }
        }
        for (resolveInfo in filteredActivityInfoList) {
            val activityInfo: ApplicationInfo? = resolveInfo.activityInfo?.applicationInfo ?: continue

            val isSystemApp = activityInfo!!.flags and ApplicationInfo.FLAG_SYSTEM
            val isUpdatedSystemApp = activityInfo.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP
            // A preinstalled app is skipped unless it has been updated. For example, FLAG_SYSTEM
            // set with FLAG_UPDATED_SYSTEM_APP clear skips the app, and both set keeps it.
            if (isSystemApp != 0 && isUpdatedSystemApp == 0) continue

            val isCaptureAllowed = when {
                // apps targeting below API 29 are listed only when the flag bit read via reflection is set
                activityInfo.targetSdkVersion < Build.VERSION_CODES.Q -> {
                    try {
                        ApplicationInfo::class.java.getDeclaredField(StringDecoder.decode("", "")).let { field ->
                            if (field == null) return@let false
                            (field.getInt(activityInfo) and (1 shl 27)) != 0
                        }
                    } catch (e: Exception) {
                        // Any reflection failure, such as a missing field, leaves this app out
                        // instead of stopping the whole load.
                        e.printStackTrace()
                        false
                    }
                }

                else -> true
            }
            if (!isCaptureAllowed) continue

            val appName = resolveInfo.loadLabel(pm)
            LogUtils2.i("ActivitySupportedAppListViewModel ==: $activityInfo")
            val appIcon = activityInfo.loadIcon(pm)

            list.add(SupportedAppListState.SupportedApp(appName.toString(), appIcon))
        }

        // compareValues uses case-sensitive String order, so "Zoom" sorts before "alpha".
        list.sortWith { thisApp, anotherApp ->
            compareValues(thisApp.appName, anotherApp.appName)
        }
        return list
    }
}
