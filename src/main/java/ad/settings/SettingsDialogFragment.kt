package ad.settings

import app.base.BaseLayoutFragment
import app.compress.FeatureGate
import kotlin.reflect.KProperty
import voicerecorder.audiorecorder.voice.R

/** Developer page listing the app's dialogs (fragment_dialog); [mode] is the share option its compress-guide entry cycles. */
class SettingsDialogFragment : BaseLayoutFragment() {
    var mode = FeatureGate.ShareOption.SHARE

    override fun getLayoutResId() = R.layout.fragment_dialog

    override fun initData() {}

    override fun initViews() {}

    override fun initListeners() {}

    companion object {
        @JvmField
        val delegatedProperties = arrayOfNulls<KProperty<Any?>>(0)
    }
}
