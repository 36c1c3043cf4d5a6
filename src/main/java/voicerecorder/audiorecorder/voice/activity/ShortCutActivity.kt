/*
 * Forwards a launcher shortcut to MainActivity and then closes itself. initData sets the shared
 * flags fromShortcut and mainLaunchPending, then starts MainActivity with the shortcut intent's
 * action and extras. The flags are set before the launch, so they already hold when MainActivity
 * is created.
 */
package voicerecorder.audiorecorder.voice.activity

import android.content.Intent
import android.view.View
import app.base.BaseActivity
import voicerecorder.audiorecorder.voice.databinding.ActivityShortcutBinding

/** Launcher-shortcut trampoline: hands the shortcut's intent to MainActivity and closes. */
class ShortCutActivity : BaseActivity() {
    override fun createContentView(): View = ActivityShortcutBinding.inflate(layoutInflater, null, false).root

    override fun initViews() {}

    override fun initData() {
        fromShortcut = true
        mainLaunchPending = true
        // putExtras copies every extra of the incoming intent, and setAction passes on its action
        // unchanged, even if that action is null.
        startActivity(Intent(this, MainActivity::class.java).setAction(intent.action).putExtras(intent))
        finish()
    }

    override fun initListeners() {}

    companion object {
        @JvmField
        var isPickingFile = false
        @JvmField
        var routeSuppressed = false
        @JvmField
        var fromShortcut = false
        @JvmField
        var startPending = false
        @JvmField
        var sessionLocked = false
        @JvmField
        var mainLaunchPending = false
        @JvmField
        var emptyScreenPending = false
    }
}
