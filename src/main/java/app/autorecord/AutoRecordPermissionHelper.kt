/*
 * Holds app-wide flags for auto-record and suspends a caller until the recording permissions are
 * settled. The request returns at once when the mode is None or both permissions are already held.
 * Otherwise it runs an AuthorizeChain with a request step and a result step on the Activity, and
 * resumes with the result step's boolean.
 */
package app.autorecord

import app.base.BaseActivity
import authorize.AuthorizeChain
import authorize.ResultInterceptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderConfig
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.Settings2.RecordingMode
import kotlin.coroutines.resume

object AutoRecordPermissionHelper {

  init {
    StringDecoder.decode("", "")
  }

  /**
   * This scope uses the Main dispatcher and belongs to this object, so work launched in it is not
   * tied to any screen's lifecycle.
   */
  val scope = CoroutineScope(Dispatchers.Main)

  /**
   * 是否已选择过录制模式
   */
  var modeSelected: Boolean = false

  // Set once the launch path has settled the permissions (shortcut or normal start).
  @JvmField
  var initialized: Boolean = false

  /**
   * 当前的权限请求 chain
   */
  private var permissionDialog: AuthorizeChain? = null

  var enabled: Boolean = true

  /**
   * 当前录制模式不为 None 时标记为已选择
   */
  fun markModeSelected() {
    if (Settings2.getRecordingMode() != RecordingMode.None) modeSelected = true
  }

  /**
   * 请求录音所需的权限
   *
   * @return 权限是否就绪
   */
  suspend fun requestRecordPermission(
    targetActivity: BaseActivity,
    mode: RecordingMode?
  ): Boolean {
    // Only logs here; the request still runs when the Activity does not implement the host
    // interface.
    if (targetActivity !is AuthorizeChain.PermissionHost) {
      LogUtils2.log("targetActivity is not implement PermissionResultHandle. process may not right")
    }
    // 1️⃣ 无需录制
    if (mode == RecordingMode.None) return true
    // True when either of the two permissions is missing.
    val needRecord = !RecorderUtils.hasPermission(
      targetActivity, android.Manifest.permission.RECORD_AUDIO
    ) || !RecorderUtils.hasPermission(
      targetActivity, RecorderConfig.getLazyStringQ()
    )

    if (!needRecord) return true  // 2️⃣ 已有所需权限，直接返回
    return suspendCancellableCoroutine { continuation ->
      var hasReturned = false

      val chain = AuthorizeChain(false)
      chain.interceptors.add(
        AuthorizeChain.PermissionRequestInterceptor(true)
      )
      chain.interceptors.add(
        ResultInterceptor { granted: Boolean ->
          // 只恢复一次协程
          if (!hasReturned) {
            // Resuming a continuation twice throws, so this flag stops later result callbacks from
            // reaching it. If no result ever arrives, the caller stays suspended until its
            // coroutine is cancelled.
            hasReturned = true
            continuation.resume(granted)
          }
        }
      )
      // Keeps a reference to the chain that is currently running.
      permissionDialog = chain
      chain.proceedActivity(targetActivity)
    }
  }

}
