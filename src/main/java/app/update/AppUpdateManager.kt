/*
 * Starts an in-app update flow through a registered result launcher and records its state for the
 * result handler. startUpgrade chooses an immediate or flexible type from the update info and
 * stores it in updateType. It then sets upgrading from whether the flow started. The kind-0 branch
 * of MultiCallback.onActivityResult reads and clears these fields and uses host for feedback.
 * launcher must be assigned before startUpgrade, or it only logs and returns.
 */
package app.update

import E5.o_2
import android.content.Context

class AppUpdateManager {
  var launcher: androidx.activity.result.ActivityResultLauncher<androidx.activity.result.IntentSenderRequest>? = null

  var upgrading = false

  // 0: no update, 1: immediate, 2: flexible
  var updateType = 0

  var host: bridge.ActivityBridge? = null

  fun startUpgrade(context: Context, flexible: Boolean, info: E5.a_2) {
    var started = false
    try {
      UpdateManagerHelper.logDebug("startUpgrade :" + if (!flexible) "immediate" else "flexible")
      if (launcher == null) {
        UpdateManagerHelper.logDebug("please register first !")
        return
      }
      val available = info.availability == 2
      val flexibleAllowed = info.isAllowed(0)
      val immediateAllowed = info.isAllowed(1)
      val type = if (available && (flexibleAllowed || immediateAllowed)) {
        // Example: flexible=true with flexible allowed gives 2, and with only immediate allowed
        // gives 1; flexible=false gives 1 when immediate is allowed, else 2.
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
        UpdateManagerHelper.logDebug("no update !")
        return
      }
      val launcher = launcher!!
      // Type 1 maps to option 1 and type 2 to option 0, the same codes isAllowed was queried with
      // above.
      val appUpdateType = (if (type == 2) 1 else 0) xor 1
      if (info.isAllowed(appUpdateType)) {
        val updateManager = UpdateManagerHelper.getAppUpdateManager2(context)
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
          started = updateManager.startUpdateFlowForResult(info, launcher, o_2(appUpdateType))
        }
      } else {
        UpdateManagerHelper.logDebug("upgrade not allowed !")
      }
      // Stays false when no manager is found or the option is not allowed; an exception skips this
      // line and keeps the previous value.
      upgrading = started
    } catch (e: Throwable) {
      UpdateManagerHelper.logError("umsu", e)
    }
  }

}
