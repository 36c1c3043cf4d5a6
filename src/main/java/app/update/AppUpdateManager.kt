package app.update

import E5.o_2
import android.content.Context

class AppUpdateManager {
  var listener: androidx.activity.result.ActivityResultLauncher<androidx.activity.result.IntentSenderRequest>? = null

  var upgrading = false

  // 0: no update, 1: immediate, 2: flexible
  var updateType = 0

  var host: K5.k_2? = null

  fun startUpgrade(context: Context, flexible: Boolean, info: E5.a_2) {
    var started = false
    try {
      UpdateHelper.log("startUpgrade :" + if (!flexible) "immediate" else "flexible")
      if (listener == null) {
        UpdateHelper.log("please register first !")
        return
      }
      val available = info.b == 2
      val flexibleAllowed = info.a(0)
      val immediateAllowed = info.a(1)
      val type = if (available && (flexibleAllowed || immediateAllowed)) {
        if (if (flexible) !flexibleAllowed else immediateAllowed) {
          1
        } else {
          2
        }
      } else {
        0
      }
      updateType = type
      if (type == 0) {
        UpdateHelper.log("no update !")
        return
      }
      val launcher = listener!!
      val appUpdateType = (if (type == 2) 1 else 0) xor 1
      if (info.a(appUpdateType)) {
        val updateManager = UpdateHelper.getUpdateManager(context)
        if (updateManager != null) {
          // required-property check of the update options
          val setFlags = (0 or 1 or 2).toByte()
          if (setFlags.toInt() != 3) {
            val builder = StringBuilder()
            if ((setFlags.toInt() and 1) == 0) {
              builder.append(" appUpdateType")
            }
            if ((setFlags.toInt() and 2) == 0) {
              builder.append(" allowAssetPackDeletion")
            }
            throw IllegalStateException("Missing required properties:" + builder.toString())
          }
          started = updateManager.d(info, launcher, o_2(appUpdateType))
        }
      } else {
        UpdateHelper.log("upgrade not allowed !")
      }
      upgrading = started
    } catch (e: Throwable) {
      UpdateHelper.logError("umsu", e)
    }
  }

}
