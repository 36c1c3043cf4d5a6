/*
 * Shows the debug fragments in a view pager, one tab per fragment, with each tab titled by its
 * fragment's class name. createContentView inflates the layout and stores the binding. initViews
 * reads that stored binding, so it does nothing if createContentView has not run first. The
 * adapter serves a fixed list of fragment instances built once in initViews, and the tab layout is
 * then tied to the pager.
 */
package voicerecorder.audiorecorder.voice.activity

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import ad.settings.AdSettingsFragment
import ad.settings.DevNotificationFragment
import ad.settings.RestoreDebugFragment
import ad.settings.ToastFragment
import ad.settings.UpgradeFragment
import app.base.BaseActivity
import voicerecorder.audiorecorder.voice.databinding.ActivityDevToolBinding

/** Debug screen: the dev fragments of ad/settings, one tab each. */
class DevToolActivity : BaseActivity() {
    private var binding: ActivityDevToolBinding? = null

    override fun createContentView(): View =
        ActivityDevToolBinding.inflate(layoutInflater, null, false).also { binding = it }.root

    override fun initViews() {
        val binding = binding ?: return
        val pages = listOf<Fragment>(AdSettingsFragment(), DevNotificationFragment(), RestoreDebugFragment(), ToastFragment(), UpgradeFragment())
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches RESUMED; pages
        // kept alongside it stay at STARTED.
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = pages.size
            override fun getItem(position: Int) = pages[position]
            // Example: the first tab reads AdSettingsFragment.
            override fun getPageTitle(position: Int) = pages[position].javaClass.simpleName
        }
        // Called after the adapter is set, so the tabs are filled from its count and titles at
        // once.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    override fun initData() {}

    override fun initListeners() {}
}
