package app.security

import android.content.pm.PackageManager
import app.base.BaseActivity
import java.lang.reflect.Proxy
import kotlin.random.Random

object SignatureVerifier {

    /** Seeded with the time at which this object is initialised. */
    val seededRandom: Random = Random(System.currentTimeMillis())

    //  Utility
    fun haltJvm(): Nothing {
        throw com.bytedance.sdk.openadsdk.component.reward.a_2.e(0,
            "System.exit returned normally, while it was supposed to halt JVM.")
    }

    //  Public API
    /**
     *  Returns the first package signature for this app, or an empty string
     *  if any integrity check fails.
     */
    fun getSignature(activity: BaseActivity): String {
        // ── (a) mPM proxy check ──────────────────────────────────────────
        // If PackageManager has been replaced by a dynamic proxy, stop here.
        // A failure while inspecting the field is only logged.
        try {
            val mpmField = activity.packageManager.javaClass.getDeclaredField("mPM")
            mpmField.isAccessible = true
            if (Proxy.isProxyClass(mpmField.get(activity.packageManager).javaClass)) {
                return ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return try {
            val entryPoint = activity.applicationContext
            val isApp = entryPoint.javaClass.simpleName == "App"
            // ── (b) Framework class-hierarchy check ──────────────────────────
            // Walk the superclasses between App and android.app.Application;
            // bail out if any of their names matches "Killer".

            if (isApp) {
                var baseClass: Class<*>? = entryPoint.javaClass.superclass
                while (baseClass != null && baseClass.name != "android.app.Application") {
                    val isDangerous = baseClass.name.contains("Killer", false)
                    if (isDangerous) return ""

                    baseClass = baseClass.superclass
                }

                // ── (c) Read package signature ────────────────────────────────────
                val pm = activity.packageManager
                val packageInfo = try {
                    pm.getPackageInfo(activity.packageName, PackageManager.GET_SIGNATURES)
                } catch (e: PackageManager.NameNotFoundException) {
                    return ""
                }

                return packageInfo.signatures!![0].toCharsString()
            }
            ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Verifies the app's integrity by comparing a sub-string of the package
     * signature against an expected value.  Throws on any failure.
     */
    fun verifySignature(activity: BaseActivity) {
        try {
            // Extract characters [946..976] — 31 chars matching the expected hash.
            val actualHash = getSignature(activity).substring(946, 977)
            val actualBytes = actualHash.toByteArray(Charsets.UTF_8)

            val expectedBytes = "e2e910a675df96720651739de8b1073".toByteArray(Charsets.UTF_8)

            // Even milliseconds → compare only a prefix of random length.
            // Odd  milliseconds → compare the whole arrays.
            val useTimingCheck = System.currentTimeMillis() % 2L == 0L

            if (useTimingCheck) {
                // Stops at the first mismatching byte.
                val iterations = seededRandom.nextInt(actualBytes.size / 2)
                var result = 0x8000000
                for (i in 0..iterations) {
                    if (actualBytes[i] != expectedBytes[i]) {
                        result = 16
                        break
                    }
                }
                val exitCode = result xor 0x8000000
                if (exitCode != 0) haltJvm()
            } else {
                if (!expectedBytes.contentEquals(actualBytes)) haltJvm()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            haltJvm()
        }
    }
}
