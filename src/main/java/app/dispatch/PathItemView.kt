/*
 * Fills the storage-path layout from a lazily obtained `PlayViewModel`. `initData` branches on the
 * view model's `isReady` flag. When it is ready, the empty label is hidden, the open button is
 * labelled and wired, the title and path are filled when a config exists, and row margins are
 * tightened on 720-wide screens that are at most 1280 tall. When it is not ready, the empty label
 * is shown and every sibling view is removed from its parent.
 */
package app.dispatch

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.base.BaseLayoutFragment
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.play.PlayViewModel
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.RecorderConfig
import voicerecorder.audiorecorder.voice.util.RecorderUtils

class PathItemView : BaseLayoutFragment() {
    /**
     * The lazy delegate builds the view model only on the first read of `value`, which happens in
     * `initData`.
     */
    val pathProvider: Lazy<PlayViewModel> = lazy(VoidAction(this, 1) as () -> PlayViewModel)
    override fun initViews() {}
    override fun getLayoutResId(): Int {
        return R.layout.view_txt_path
    }

    override fun initListeners() {
    }

    override fun initData() {
        val provider = pathProvider.value
        if (provider.isReady) {
            rootView?.findViewById<TextView>(R.id.tv_empty).also {
                if (it != null) {
                    it.visibility = View.GONE
                }
            }
            rootView?.findViewById<TextView>(R.id.btn_open).also {
                if (it != null) {
                    // The label is the `change_to` format string filled with the `record` string
                    // as its argument.
                    it.text = getString(R.string.change_to, getString(R.string.record))
                    it.setOnClickListener(ActionClickListener(0, it, this@PathItemView))
                }
            }
            // Title and path are set only when `getConfig` returns non-null; the path text comes
            // from `RecorderConfig`, not from the config.
            provider.getConfig()?.also { config ->
                rootView?.findViewById<TextView>(R.id.tv_title).also {
                    if (it != null) {
                        it.text = config.confirmText
                    }
                }
                rootView?.findViewById<TextView>(R.id.tv_path).also {
                    it?.text = RecorderConfig.getStoragePath()
                }
            }
            // Small 720x1280 screens get a tighter top margin on these rows
            if (DeviceInfo.getScreenWidth(hostContext()) == 720 &&
                DeviceInfo.getScreenHeight(hostContext()) <= 1280
            ) {
                val titleFileName =
                    rootView?.findViewById<TextView>(R.id.tv_filename_title)
                val titleFilePath =
                    rootView?.findViewById<TextView>(R.id.tv_path_title)
                val titleFPath = rootView?.findViewById<TextView>(R.id.btn_open)
                val views = arrayOf(titleFileName, titleFilePath, titleFPath)
                // A row whose view is missing, or whose params are not `LinearLayout` params, is
                // skipped.
                repeat(3) {
                    val params = (views[it]?.layoutParams as? LinearLayout.LayoutParams)
                    if (params != null) {
                        params.topMargin = RecorderUtils.getDimensionPixels(R.dimen.dp_15, hostContext())
                        // The params are assigned back so the view is laid out again with the new
                        // margin.
                        views[it]?.layoutParams = params
                    }
                }
            }
        } else {
            // Only the empty label stays visible, and the other rows are removed from its parent
            // rather than hidden.
            rootView?.findViewById<TextView>(R.id.tv_empty)?.also {
                it.visibility = View.VISIBLE
                val parent = it.parent as ViewGroup
                // Walking backward keeps the indices still to be visited valid. With 4 children,
                // removing index 3 and then 2 leaves 0 and 1 unshifted.
                for (i in parent.childCount - 1 downTo 0) {
                    val child = parent.getChildAt(i)
                    // Identity comparison keeps the empty label itself and removes every other
                    // child.
                    if (child !== it) {
                        parent.removeView(child)
                    }
                }
            }
        }
    }
}
