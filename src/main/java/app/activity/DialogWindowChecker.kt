/*
 * Reads the process-wide window lists through reflection to decide whether an Activity has another
 * app-level window stacked on it. hasDialogAbove finds the Activity's decor view in the views list
 * and takes the entry at the same position in the params list. It then counts the app windows
 * whose token links them to that Activity.
 */
package app.activity

import android.app.Activity
import android.view.WindowManager
import java.lang.reflect.Field
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.util.LogUtils2

/**
 * 全局 Dialog 窗口检测
 *
 * 使用反射读取全局窗口的 views 和 params 列表，
 * 通过 token 匹配判断 Activity 之上是否存在额外的 Dialog/Application 窗口。
 */
object DialogWindowChecker {

  private val windowManagerFields = lazy {
    val global = Class.forName(
      "android.view.WindowManagerGlobal"
    )
    val viewsField = global.getDeclaredField("mViews")
    viewsField.isAccessible = true
    val paramsField = global.getDeclaredField("mParams")
    paramsField.isAccessible = true
    viewsField to paramsField
  }

  /**
   * Returns an empty list when the global instance or the field is unavailable, or when reading
   * throws, so callers see no windows instead of an exception.
   */
  private fun readWindowList(fieldLazy: Lazy<Field?>): ArrayList<Any?> {
    return try {
      val instance = LazyDefaults.globalInstance.value
      if (instance == null) return arrayListOf()
      val field = fieldLazy.value ?: return arrayListOf()
      field.get(instance) as ArrayList<Any?>
    } catch (e: Throwable) {
      LogUtils2.logInfo("${StringDecoder.decode("", "")}:${e.message}")
      arrayListOf()
    }
  }

  /**
   * 判断指定 Activity 上方是否存在 Dialog/Application 窗口
   */
  fun hasDialogAbove(activity: Activity): Boolean {
    val decorView = activity.window.decorView
    val activityToken = decorView.windowToken

    val views = readWindowList(LazyDefaults.viewsField)
    val index = views.indexOf(decorView as Any?)
    // A decor view that has not been added yet is not in the list, so it counts as having no
    // dialog.
    if (index < 0) return false

    val params = readWindowList(LazyDefaults.paramsField)
    // The index found in views is used on params, so the two lists are read as parallel, with one
    // entry per window.
    val panelToken = (params[index]!! as WindowManager.LayoutParams).token

    // 只统计 type 为 1、2 的应用窗口
    val dialogTokens = params.filter {
      val type = (it as WindowManager.LayoutParams).type
      type == 1 || type == 2
    }.map {
      (it as WindowManager.LayoutParams).token
    }.filter { it == activityToken || it == null || it == panelToken }

    // The Activity's own window is one match, so the Activity plus one dialog that shares its
    // token gives 2, and the result is true.
    return dialogTokens.size > 1
  }
}
