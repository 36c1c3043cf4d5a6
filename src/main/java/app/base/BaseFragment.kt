package app.base

import androidx.fragment.app.Fragment
import app.view.AppUtils
import voicerecorder.audiorecorder.voice.R

open class BaseFragment : Fragment {
    protected val presenter = AppUtils.createLifecycleRef(this)
    constructor() : super()
    constructor(layoutResId: Int) : super(R.layout.component_subscribe_type_choose_test_3)
}
