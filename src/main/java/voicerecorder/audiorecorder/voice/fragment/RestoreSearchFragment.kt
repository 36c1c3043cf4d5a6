/*
 * Shows a searchable list of restorable transfers and lets the user download or pause a single
 * file from it. The full list arrives through an event-bus subscription and is kept in
 * filteredItems. applyFilter combines it with the adapter's searchKeyword, narrows it by a
 * case-insensitive match on each file's base name, and refreshes the empty view and a count
 * header. The header lives in a lazily built FrameLayout container and is attached only while the
 * keyword is empty. The keyboard is shown on entry and kept visible by onResume, and the screen
 * closes through popSearchFragment, with null from the back button or the file id after a download
 * is queued.
 */
package voicerecorder.audiorecorder.voice.fragment

import android.text.Editable
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseLayoutFragment
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import app.drive.task.DriveTransfer
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.GoogleRestoreActivity
import voicerecorder.audiorecorder.voice.databinding.FragmentRestoreSearchBinding
import voicerecorder.audiorecorder.voice.databinding.ViewRestorableHeaderBinding
import voicerecorder.audiorecorder.voice.drive.DriveDownloadWorker
import voicerecorder.audiorecorder.voice.util.LiveEventBus
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.SimpleTextWatcher

class RestoreSearchFragment : BaseLayoutFragment() {
    var binding: FragmentRestoreSearchBinding? = null
    var headerBinding: ViewRestorableHeaderBinding? = null
    private var adapter: BaseViewHolder? = null
    /**
     * holder delegates to the private adapter property, so reading or writing holder reads or
     * writes adapter.
     */
    var holder by ::adapter
    private val containerLazy = lazy {
        FrameLayout(requireContext())
    }
    private val headerViewLazy = lazy {
        // Inflating the header also stores its binding in headerBinding, so tvRecordingsNum can be
        // updated only after this lazy has been read.
        ViewRestorableHeaderBinding.inflate(layoutInflater).also { headerBinding = it }.root
    }
    private val emptyViewLazy = lazy {
        // The lazy caches whatever it finds on first read, including null if binding is not yet
        // set.
        binding?.root?.findViewById<View>(R.id.tv_empty)
    }
    private val adapterLazy = lazy {
        RestorableFragment.RestorableAdapter(
            this,
            ::DriveDownloadListener
        )
    }
    /**
     * Last list received from the event bus; applyFilter keeps it while only the keyword changes.
     */
    var filteredItems: List<DriveTransfer>? = null

    private fun getContainer(): FrameLayout = containerLazy.value
    fun container() = getContainer()
    val searchBar get() = headerViewLazy
    val emptyView get() = emptyViewLazy

    fun getAdapter(): RestorableFragment.RestorableAdapter = adapterLazy.value

    override fun getLayoutResId() =
        R.layout.fragment_restore_search

    private fun popupToMainScreen() = (viewModel as GoogleRestoreActivity).popSearchFragment(null)

    override fun onPreInit() {
        rootView?.let { binding = FragmentRestoreSearchBinding.bind(it) }
        binding?.root?.let { root ->
            ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
                val bars = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()
                )
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                insets
            }
        }

        // The keyboard is shown as soon as the view is bound.
        binding?.let { RecorderUtils.showKeyboard(it.edtSearch) }
    }

    override fun initViews() {
        LiveEventBus.get(StringDecoder.p("", "")).observe(this) {
            // The payload is cast to a list of DriveTransfer; a null payload keeps the previous
            // list, because applyFilter ignores null.
            @Suppress("UNCHECKED_CAST")
            applyFilter(it as List<DriveTransfer>?)
        }

        LiveEventBus.get(StringDecoder.p("", ""))
            .observe(this) {
                // Only rebinds rows; the filtered list and the count stay as they are.
                getAdapter().notifyDataSetChanged()
            }
    }

    override fun initData() {
        binding?.recyclerView?.run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@RestoreSearchFragment.getAdapter()
            RecorderUtils.attachKeyboardHider(this, binding?.edtSearch)
        }
    }

    override fun initListeners() {
        binding?.ivHeaderBack?.setOnClickListener {
            popupToMainScreen()
        }

        binding?.edtSearch?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Trimming means a whitespace-only query counts as empty, so it shows the full
                // list and the header.
                val keyword = s.toString().trim()
                applyFilter(null, keyword)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // ADJUST_NOTHING leaves the window size alone, so the ime padding from onPreInit is what
        // keeps the content above the keyboard; STATE_ALWAYS_VISIBLE brings the keyboard up on
        // each resume.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                    or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        )
    }

    fun applyFilter(filteredItems: List<DriveTransfer>? = null, keyword: String? = null) {
        // A null argument keeps the stored value, so a text change passes only a keyword and a bus
        // event passes only a list.
        filteredItems?.let { this.filteredItems = it }
        keyword?.let { getAdapter().searchKeyword = it }

        val searchKeyword = getAdapter().searchKeyword
        when {
            // The header is attached only while the keyword is empty; the parent checks stop it
            // from being added twice, which would throw because a view can have only one parent.
            searchKeyword.isEmpty() && headerViewLazy.value.parent != getContainer() ->
                getContainer().addView(headerViewLazy.value)

            searchKeyword.isNotEmpty() && headerViewLazy.value.parent == getContainer() ->
                getContainer().removeView(headerViewLazy.value)
        }

        // An empty keyword shows the whole stored list; otherwise, e.g. keyword "meet" matches the
        // base name "Team Meeting" because ignoreCase is true.
        if (searchKeyword.isEmpty()) getAdapter().setData(this.filteredItems)
        else getAdapter().setData(this.filteredItems?.filter {
            RecorderUtils.getFileBaseName(it.file.name).contains(searchKeyword, true)
        })
        binding?.tvEmpty?.visibility = if (getAdapter().data.size == 0) View.VISIBLE else View.GONE

        // The when above always reads headerViewLazy, so headerBinding is set by this point and
        // the count shows the filtered size.
        headerBinding?.tvRecordingsNum?.text =
            getString(2131887336, getAdapter().data.size.toString())
    }

    class DriveDownloadListener(
        private val adapter: RestorableFragment.RestorableAdapter,
        private val fragment: RestoreSearchFragment
    ) : BaseRecyclerAdapter.OnItemChildClickListener {
        override fun onItemChildClick(view: View?, id: Int, position: Int) {
            val transfer = adapter.getItem(position) as DriveTransfer? ?: return
            when {
                id == R.id.iv_download -> {
                    // When the download is not allowed, the tap does nothing; when it is allowed,
                    // the transfer is queued and the search closes with the file's id.
                    if (RestorableFragment.RestorableAdapter.checkDownloadAllowed(fragment.viewModel)) {
                        DriveDownloadWorker.DownloadQueue.enqueue(transfer)
                        (fragment.viewModel as GoogleRestoreActivity).popSearchFragment(
                            transfer.file.id
                        )
                        return
                    }

                }

                // The row is redrawn only when pauseDownload reports true.
                id == R.id.iv_pause -> if (DriveDownloadWorker.DownloadQueue.pauseDownload(
                        transfer
                    )
                )
                    adapter.notifyDataItemChanged(position)
            }

        }
    }
}
