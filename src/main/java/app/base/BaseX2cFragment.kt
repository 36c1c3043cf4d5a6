/*
 * Base fragment that inflates its view through X2CFactory and runs initViews then initListeners
 * from onViewCreated, before DeviceInfo.observeViewModel with the host activity; its view
 * lifecycle methods are final.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solnedex.x2c.X2CFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.util.DeviceInfo

abstract class BaseX2cFragment : BaseFragment() {
    protected var rootView: View? = null
    private val viewModelHolder: CoroutineScope by lazy { MainScope() }
    private val contentViewModel by lazy {
        requireActivity()
    }

    val viewModel get() = contentViewModel

    fun hostActivity() = requireActivity()

    /**
     * Every subclass gets the same layout, R.layout.fragment_ad_settings, since the id is fixed
     * here and the method cannot be overridden.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        X2CFactory.inflate(R.layout.fragment_ad_settings, requireContext(), container)

    abstract fun initViews()

    abstract fun initListeners()

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        rootView = view
        initViews()
        initListeners()
        DeviceInfo.observeViewModel(viewModel)
    }

    /**
     * Cancels the main scope, creating it first if it was never used.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
        viewModelHolder.cancel()
    }
}
