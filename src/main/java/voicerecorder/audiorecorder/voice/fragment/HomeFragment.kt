/*
 * Shows the recording presets as pages in a ViewPager2 with neighbouring pages peeking in,
 * composed page transformers and a page indicator. The selected page is kept in step with the
 * stored page style in AppSettings. preInit chooses three or four presets from isFourPageMode,
 * records the count in pageCount and opens at startPage. onPageSelected then writes the style for
 * each newly selected page. With 3 pages, positions 0, 1 and 2 pair with styles 2, 3 and 4; with 4
 * pages, positions 0 to 3 pair with styles 1 to 4.
 */
package voicerecorder.audiorecorder.voice.fragment

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import s7.PageItems
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.adapter.HomeAdapter
import voicerecorder.audiorecorder.voice.base.BaseFragment
import voicerecorder.audiorecorder.voice.view.indicator.PageIndicatorView
import voicerecorder.audiorecorder.voice.view.transformer.AlphaTransformer
import voicerecorder.audiorecorder.voice.view.transformer.ScaleInTransformer
import x7.AppSettings
import x7.DebugFlags
import x7.FormatUtils

class HomeFragment : BaseFragment() {

    companion object {
        /**
         * A companion var, so it is shared by every HomeFragment instance. preInit sets it, and
         * onPageSelected and startPage read it to choose the position-to-style mapping.
         */
        var pageCount = 3
    }

    /**
     * The adapter is created on the first adapter() call and the same instance is reused after
     * that. Clicks on iv_record in a row go to HomeAdapterListener.
     */
    private val adapterLazy = lazy {
        HomeAdapter().apply {
            addClickViewId(R.id.iv_record)
            childClickListener = HomeAdapterListener(this@HomeFragment)
        }
    }

    override fun getLayoutId() = R.layout.fragment_home

    override fun onViewsReady() {
        with(requireView().findViewById<ViewPager2>(R.id.viewPager)) {
            (layoutParams as ConstraintLayout.LayoutParams)
                .apply {
                    // Each params object is mutated, then reassigned so the view lays out again
                    // with the new margins.
                    topMargin = FormatUtils.dimenToPx(activityContext, R.dimen.dp_2)
                }.apply {
                    this@with.layoutParams = this
                }
        }
        requireView().findViewById<PageIndicatorView>(R.id.indicator).apply {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = FormatUtils.dimenToPx(activityContext, R.dimen.dp_10)
                bottomMargin = FormatUtils.dimenToPx(activityContext, R.dimen.dp_10)
            }.apply {
                layoutParams = this
            }
        }
    }

    override fun initViews() {
    }

    override fun initListener() {
        requireView().findViewById<ViewPager2>(R.id.viewPager).apply {
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Stores the page style that matches the selected page
                override fun onPageSelected(position: Int) {
                    // In three-page mode, for example, selecting position 1 stores style 3 and
                    // position 0 stores style 2; style 1 is never written.
                    if (pageCount == 3) {
                        AppSettings.setPageStyle(
                            when (position % 3) {
                                1 -> 3
                                2 -> 4
                                else -> 2
                            }
                        )
                    } else {
                        // In four-page mode the stored style is always the position plus one.
                        AppSettings.setPageStyle(
                            when (position % 4) {
                                1 -> 2
                                2 -> 3
                                3 -> 4
                                else -> 1
                            }
                        )
                    }
                }
            })
        }
    }

    override fun preInit() {
        with(requireView().findViewById<ViewPager2>(R.id.viewPager)) {
            // The ViewPager2's first child is its internal RecyclerView. Side padding from
            // R.dimen.dp_42 with clipToPadding off lets the neighbouring pages show at the edges.
            val childAt = getChildAt(0) as RecyclerView
            FormatUtils.dimenToPx(childAt.context, R.dimen.dp_42).let {
                childAt.setPadding(it, 0, it, 0)
            }
            childAt.clipToPadding = false
            adapter = adapter()
            // pageCount must be set before setCurrentItem, because startPage reads it to map the
            // stored style to a position.
            if (AppSettings.isFourPageMode()) {
                pageCount = 4
                adapter().setData(
                    listOf(
                        PageItems.firstPreset,
                        PageItems.secondPreset,
                        PageItems.thirdPreset,
                        PageItems.fourthPreset
                    )
                )
            } else {
                pageCount = 3
                adapter().setData(
                    listOf(
                        PageItems.secondPreset,
                        PageItems.thirdPreset,
                        PageItems.fourthPreset
                    )
                )
            }
            requireView().findViewById<ViewPager2>(R.id.viewPager)
                .setCurrentItem(startPage(), false)
        }
        // The transformers run in the order they are added: scale, then a 10dp margin, then alpha.
        CompositePageTransformer().apply {
            addTransformer(ScaleInTransformer())
            addTransformer(
                MarginPageTransformer(DebugFlags.dpToPx(10))
            )
            addTransformer(AlphaTransformer())
        }.apply {
            requireView().findViewById<ViewPager2>(R.id.viewPager).setPageTransformer(this)
        }
        // The indicator is bound last, after the adapter, data and current page are in place.
        requireView().findViewById<PageIndicatorView>(R.id.indicator).setViewPager(
                requireView().findViewById<ViewPager2>(R.id.viewPager)
        )
    }

    fun adapter() = adapterLazy.value

    /**
     * Reverses the mapping in onPageSelected. With 3 pages, style 3 gives position 1, style 4
     * gives 2 and any other style gives 0. With 4 pages, style 2 gives 1, 3 gives 2, 4 gives 3,
     * and any other style gives 0. Any other pageCount gives 0. For example, stored style 4 opens
     * the fourth preset in both modes: position 3 of four pages or position 2 of three.
     */
    fun startPage() = if (pageCount == 3) {
        when (AppSettings.pageStyle()) {
            3 -> 1
            4 -> 2
            else -> 0
        }
    } else 0.let {
        if (pageCount == 4) {
            when (AppSettings.pageStyle()) {
                2 -> 1
                3 -> 2
                4 -> 3
                else -> 0
            }
        } else {
            it
        }
    }

    override fun initListeners() {
    }

    override fun clearViews() {
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
