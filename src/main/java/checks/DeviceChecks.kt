package checks

import android.os.Build

object DeviceChecks {
    /** From Android 12 custom notification views get the system template, so no custom heads-up view. */
    @JvmStatic
    fun isHeadsUpViewDisabled(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
}
