/*
 * Lists the supported apps from SelectionViewModel's state flow, each shown with its name and
 * icon. initData sets the header, the list layout and the row spacing, then collects the flow in
 * the lifecycle scope. A Loading state shows the loading panel. A SupportedAppListLoaded state
 * hides the panel and installs a new AppListAdapter over a mutable copy of the list. Every time
 * the activity resumes while RecorderService reports a requested recording, it sends the user to
 * RecordActivity.
 */
package voicerecorder.audiorecorder.voice.activity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import decoder.StringDecoder
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import viewbinding.BindingMode
import viewbinding.bindingOf
import app.recorder.viewmodel.SelectionViewModel
import app.recorder.viewmodel.SupportedAppListState
import app.recorder.viewmodel.SupportedAppListState.SupportedApp
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.ActivityInternalSupportedAppListBinding
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils.getDimensionPixels

class SupportedAppListActivity : BaseActivity() {

    private val binding by bindingOf(ActivityInternalSupportedAppListBinding::class.java, BindingMode.INFLATE)

    /**
     * Built on first access through ViewModelProvider, so the activity reuses the same view model
     * across configuration changes.
     */
    private val viewModel: SelectionViewModel by lazy { ViewModelProvider(this)[SelectionViewModel::class.java] }

    override fun createContentView(): View = binding.root

    override fun initData() {
        setHeaderTitle(getString(R.string.select_internal_playback_app))
        setBackClickListener { onBackPressed() }
        // The dp_8 dimension is converted to pixels and used as the gap between rows.
        val margin = getDimensionPixels(R.dimen.dp_8, this)
        binding.appList.layoutManager = LinearLayoutManager(this)
        binding.appList.addItemDecoration(SpacingItemDecoration(margin))

        lifecycleScope.launch {
            viewModel.supportedAppsState().collect {
                when (it) {
                    is SupportedAppListState.Loading -> {
                        // The loading panel is looked up by id and may be missing, so the
                        // visibility change is skipped when it is null.
                        findViewById<LinearLayout>(R.id.llyt_loading)?.visibility = View.VISIBLE
                    }
                    is SupportedAppListState.SupportedAppListLoaded -> {
                        findViewById<LinearLayout>(R.id.llyt_loading)?.visibility = View.GONE

                        val list = it.supportedAppList.toMutableList()
                        // Each loaded emission replaces the whole adapter instead of updating the
                        // existing one.
                        binding.appList.adapter = AppListAdapter(R.layout.viewholder_internal_support_app, list)
                    }
                }
            }
        }
    }

    override fun initViews() {

    }

    override fun initListeners() {

    }

    override fun onResume() {
        super.onResume()
        // While a recording is running, go to the recording screen
        if (RecorderService.recordingRequested.get()) {
            LogUtils2.log(StringDecoder.decode("", ""))
            RecordActivity.Launcher.startDefault(this)
        }
    }

    class AppListAdapter(layoutRes: Int, data: MutableList<SupportedApp>) : BaseRecyclerAdapter<SupportedApp>(layoutRes, data) {
        override fun bindItem(holder: BaseViewHolder, position: Int) {
            // A null item at this position leaves the holder's views untouched.
            getItem(position)?.let {
                holder.setTextById(R.id.app_name, it.appName)

                holder.findViewOrThrow<ImageView>(R.id.app_icon).setImageDrawable(it.appIcon)
            }
        }
    }
    companion object { @JvmField val delegatedProperties = arrayOfNulls<kotlin.reflect.KProperty<Any?>>(0) }
}
