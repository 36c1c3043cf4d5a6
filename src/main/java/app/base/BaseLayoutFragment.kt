/*
 * Base fragment that inflates the layout from getLayoutResId and drives setup from onViewCreated
 * in a fixed order: onPreInit, initData, initListeners, initViews, then
 * DeviceInfo.observeViewModel with the host activity.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import voicerecorder.audiorecorder.voice.util.DeviceInfo

abstract class BaseLayoutFragment : BaseFragment() {
    protected var rootView: View? = null
    private val viewModelHolder: CoroutineScope by lazy { MainScope() }
    abstract fun getLayoutResId(): Int

    /**
     * Holds the host activity, resolved on first access; it is what viewModel returns.
     */
    private val contentViewModel by lazy {
        requireActivity()
    }

    val viewModel get() = contentViewModel

    fun hostActivity() = requireActivity()
    fun hostContext() = requireContext()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(getLayoutResId(), container, false)

    open fun onPreInit() {}

    abstract fun initData()

    abstract fun initListeners()

    abstract fun initViews()


    /**
     * Final so subclasses cannot change the order; rootView is set first, so every hook can read
     * it.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        rootView = view
        onPreInit()
        initData()
        initListeners()
        initViews()
        DeviceInfo.observeViewModel(viewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModelHolder.cancel()
    }
}
