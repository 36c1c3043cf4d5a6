/*
 * Runs the search screen for audio entities. Each edit of the search field goes with the host
 * activity to SearchViewModel.doSearch. The fragment collects the view model's state flow while at
 * least started and gives the adapter both the matching entities and their highlighted names.
 * Whenever the matching list is empty, an empty-results layout is shown. The window's soft input
 * mode is set to always visible in onResume and reset in onDestroy.
 */
package playlist.search

import app.tasks.PlaylistAdapter
import app.audio.chunk.AudioEntity
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import viewbinding.viewBinding
import com.blankj.utilcode.util.BarUtils
import com.solnedex.x2c.X2CFactory
import kotlinx.coroutines.launch
import playlist.ItemMenuClickListener
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.databinding.FragmentSearchAudioEntityBinding
import voicerecorder.audiorecorder.voice.util.KeyboardHideScrollListener
import voicerecorder.audiorecorder.voice.util.SimpleTextWatcher
import voicerecorder.audiorecorder.voice.util.RecorderUtils.hideKeyboard

class SearchAudioEntityFragment : Fragment()  {
    /**
     * Renames the generated getter so it does not clash on the JVM with the public getBinding()
     * declared below.
     */
    @get:JvmName("bindingDelegate")
    private val binding by viewBinding(FragmentSearchAudioEntityBinding::bind)
    fun getBinding() = binding
    /**
     * Scoped to this fragment through ViewModelProvider, and created lazily on first access.
     */
    private val viewModel by lazy { ViewModelProvider(this)[SearchViewModel::class.java] }
    val vmSearch get() = viewModel
    private val searchWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            // A detached fragment has no activity, so that text change is dropped and no search
            // runs.
            val host = activity ?: return
            viewModel.doSearch(host, s.toString())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The viewBinding delegate binds to the view returned here, so binding is only usable from
        // onViewCreated on.
        return X2CFactory.inflate(R.layout.fragment_search_audio_entity, requireContext(), container)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the always-visible mode set in onResume; does nothing if the activity is already
        // gone.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        )
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BarUtils.addMarginTopEqualStatusBarHeight(binding.layoutSearch)
        // Starts from the highlight list already in state; the three lambdas are no-ops.
        val adapter =
            PlaylistAdapter(viewModel.state.highLightList.items, { false }, { _, _ -> }, { false })

        // Only set when the host is MainActivity with a non-null recordingPresenter; otherwise the
        // listener is null.
        adapter.childClickListener =
            (activity as? MainActivity)?.recordingPresenter?.let { ItemMenuClickListener(LambdaDispatcher(this, 0) as (Int) -> AudioEntity?, it) }
        binding.recycler.layoutManager =  LinearLayoutManager(view.context)
        binding.recycler.adapter = adapter

        binding.recycler.addOnScrollListener(
            KeyboardHideScrollListener(binding.edtSearchSearch)
        )

        binding.ivHeaderBack.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        binding.edtSearchSearch.addTextChangedListener(searchWatcher)
        binding.edtSearchSearch.hideKeyboard()


        // flowWithLifecycle pauses collection below STARTED and restarts it after, so the UI is
        // not touched while stopped.
        lifecycleScope.launch {
            viewModel.stateFlow.flowWithLifecycle(lifecycle).collect { state ->
                if (state.entities.items.isNotEmpty()) {
                    adapter.items = state.highLightList.items
                    adapter.setData(state.entities.items.toList())
                }
                binding.layoutSearchEmpty.visibility =
                    if (state.entities.items.isEmpty()) View.VISIBLE else View.GONE
                // An empty listener makes the layout clickable, so taps on it are consumed; it is
                // set again on every emission.
                binding.layoutSearchEmpty.setOnClickListener {}
                // The import button's view goes to MainActivity.onClick, which handles it by its
                // id.
                binding.btnSearchImport.setOnClickListener {
                    (activity as? MainActivity)?.onClick(it)
                }
            }
        }
    }
}
