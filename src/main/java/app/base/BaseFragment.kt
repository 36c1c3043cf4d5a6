package app.base

import androidx.fragment.app.Fragment as p_2
import app.view.AppUtils
import voicerecorder.audiorecorder.voice.R

open class BaseFragment : p_2 {
    protected val presenter = AppUtils.createLifecycleRef(this)
    constructor() : super()
    constructor(layoutResId: Int) : super(R.layout.component_subscribe_type_choose_test_3)
}
