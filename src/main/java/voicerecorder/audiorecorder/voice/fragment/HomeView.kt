/*
 * Builds the home pager. It inflates the layout into the given container and shows three or four
 * PageItems pages in a ViewPager2. Neighbouring pages peek in at the sides, the pages use combined
 * transforms, and a PageIndicatorView follows the pager. The selected page is saved through
 * AppSettings as an item number from 1 to 4, and getStartIndex turns that number back into an
 * adapter position whenever the pager is built or scrolled. The companion values are shared by
 * every instance, and refresh reads and clears needRecreate and animateNext to rebuild the page
 * list and, if wanted, scroll back to the start page. initView must run before refresh or
 * scrollToStartIndex, because it assigns the lateinit views.
 */
package voicerecorder.audiorecorder.voice.fragment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import analytics.EventLogger
import callback.HomeAdapterFactory
import callback.ScrollToStartRunnable
import pages.PageItems
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.adapter.HomeAdapter
import voicerecorder.audiorecorder.voice.view.indicator.PageIndicatorView
import voicerecorder.audiorecorder.voice.view.transformer.AlphaTransformer
import voicerecorder.audiorecorder.voice.view.transformer.ScaleInTransformer
import util.AppSettings
import util.dpToPx
import util.getDimenPx
import util.needsCompactLayout

class HomeView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, null, defStyle) {

    /**
     * The adapter is created on first access, which happens in initView when it is set as the
     * pager's adapter, and HomeAdapterFactory(context) acts as the lazy initializer.
     */
    private val mAdapter: HomeAdapter by lazy(HomeAdapterFactory(context))

    lateinit var viewPager: ViewPager2
    lateinit var pageIndicator: PageIndicatorView

    companion object {
        /**
         * Companion values are static, so all HomeView instances share this flag; refresh rebuilds
         * pages only while it is true and clears it at once.
         */
        var needRecreate = false   // 是否重建viewpager中的界面

        /**
         * When this is false, the next rebuilding refresh skips resetting the saved page and
         * scrolling, and then sets it back to true.
         */
        var animateNext = true

        /**
         * The page-change callback and getStartIndex both choose their position mapping from this
         * count, so it must change together with the submitted list.
         */
        var pageCount = 3
    }

    fun initView(container: ViewGroup?) {
        // With a non-null container, inflate attaches the layout to it and returns the container,
        // so the lookups below search inside the container.
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_home, container)

        viewPager = view.findViewById(R.id.viewPager)
        pageIndicator = view.findViewById(R.id.indicator)

        // 左右留出边距，露出相邻页面
        val recyclerView = viewPager.getChildAt(0) as RecyclerView
        // ViewPager2's first child is its internal RecyclerView, and the same 42dp padding is
        // applied on both sides.
        val leftPadding = recyclerView.context.getDimenPx(R.dimen.dp_42)
        val rightPadding = leftPadding
        recyclerView.setPadding(leftPadding, 0, rightPadding, 0)
        recyclerView.setClipToPadding(false)

        viewPager.adapter = mAdapter

        // Four-page mode adds ITEM1 in front, so every other item sits one position further right
        // than in three-page mode.
        if (AppSettings.isFourPageMode()) {
            pageCount = 4

            mAdapter.submitList(
                listOf(
                    PageItems.ITEM1,
                    PageItems.ITEM2,
                    PageItems.ITEM3,
                    PageItems.ITEM4
                )
            )
        } else {
            pageCount = 3

            mAdapter.submitList(
                listOf(
                    PageItems.ITEM2,
                    PageItems.ITEM3,
                    PageItems.ITEM4
                )
            )
        }

        // The saved page is restored without animation; for example, a saved page 4 opens at
        // position 2 in three-page mode and at position 3 in four-page mode.
        viewPager.setCurrentItem(getStartIndex(), false)

        // The composite runs its transformers in the order they were added: scaling, a 10dp
        // margin, then alpha.
        val transformers = CompositePageTransformer()
        transformers.addTransformer(ScaleInTransformer())
        transformers.addTransformer(MarginPageTransformer(dpToPx(10)))
        transformers.addTransformer(AlphaTransformer())
        viewPager.setPageTransformer(transformers)

        pageIndicator.setViewPager(viewPager)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                var index: Int
                // The adapter position is turned back into an item number; in three-page mode
                // position 0 holds ITEM2, so positions 0, 1 and 2 save 2, 3 and 4.
                if (pageCount == 3) {
                    index = when (position % 3) {
                        1 -> 3
                        2 -> 4
                        else -> 2
                    }
                } else {
                    index = when (position % 4) {
                        1 -> 2
                        2 -> 3
                        3 -> 4
                        else -> 1
                    }
                }
                // 记录当前水位
                AppSettings.setHomePage(index)
            }
        })

        // Compact screens get a 2dp top margin on the pager and 10dp top and bottom margins on the
        // indicator.
        if (needsCompactLayout()){
            var params = viewPager.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = context.getDimenPx(R.dimen.dp_2)
            viewPager.layoutParams = params

            params = pageIndicator.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = context.getDimenPx(R.dimen.dp_10)
            params.bottomMargin = context.getDimenPx(R.dimen.dp_10)
            pageIndicator.layoutParams = params
        }
    }

    // 根据水位线获取起始位置
    private fun getStartIndex(): Int {
        // This is the inverse of the page-change mapping; any other saved value, including 1 in
        // three-page mode, falls back to position 0.
        var startPosition = 0
        if (pageCount == 3) {
            val point = AppSettings.getHomePage()
            when (point) {
                3 -> startPosition = 1
                4 -> startPosition = 2
                else -> startPosition = 0
            }
        }

        if (pageCount == 4) {
            val point = AppSettings.getHomePage()

            when (point) {
                2 -> startPosition = 1
                3 -> startPosition = 2
                4 -> startPosition = 3
                else -> startPosition = 0
            }
        }

        return startPosition
    }

    /**
     * fromUserChanged only gates the analytics event; whether pages are rebuilt depends only on
     * needRecreate.
     */
    fun refresh(fromUserChanged: Boolean) {
        if (needRecreate) {
            // 重置标志
            needRecreate = false

            // Going from three to four pages puts ITEM1 in front, so currentItem + 1 keeps the
            // same item on screen; for example, ITEM3 moves from position 1 to position 2.
            if (pageCount == 3 && AppSettings.isFourPageMode()) {
                pageCount = 4
                    val index = viewPager.currentItem + 1
                    // Detaching the adapter before submitting and reattaching it afterwards makes
                    // the pager drop its existing page views and build them again.
                    viewPager.adapter = null
                    mAdapter.submitList(
                        listOf(
                            PageItems.ITEM1,
                            PageItems.ITEM2,
                            PageItems.ITEM3,
                            PageItems.ITEM4
                        )
                    )
                    viewPager.adapter = mAdapter
                    viewPager.setCurrentItem(index, false)
                    // The indicator is bound again after the list grew, and a new layout is
                    // requested.
                    pageIndicator.setViewPager(viewPager)
                    pageIndicator.requestLayout()
            } else {
                // In the other cases, the list matching the current pageCount is submitted again
                // and the pager returns to the same position.
                val currentItem = viewPager.currentItem

                viewPager.adapter = null    // 初始化为空

                if (pageCount == 3) {
                    mAdapter.submitList(
                        listOf(
                            PageItems.ITEM2,
                            PageItems.ITEM3,
                            PageItems.ITEM4
                        )
                    )
                } else {
                    mAdapter.submitList(
                        listOf(
                            PageItems.ITEM1,
                            PageItems.ITEM2,
                            PageItems.ITEM3,
                            PageItems.ITEM4
                        )
                    )
                }
                viewPager.adapter = mAdapter

                viewPager.setCurrentItem(currentItem, false)
            }

            // Saving page 1 makes getStartIndex return 0, so the scroll targets ITEM2 in
            // three-page mode or ITEM1 in four-page mode.
            if (!animateNext) {
                animateNext = true
            } else {
                AppSettings.setHomePage(1)
                scrollToStartIndex()
            }
        }

        // Track recorder mode
        if (AppSettings.isRecorderMode() && fromUserChanged) {
            EventLogger.logEvent(context, "PV", "RecorderMode")
        }
    }

    fun scrollToStartIndex() {
        // The view's context must be a MainActivity, or this cast throws; scrolling only happens
        // while its pageIndex is 0.
        val mainActivity = context as MainActivity
        if (mainActivity.pageIndex == 0) {
            val index = getStartIndex()

            // 滚动前判断当前是否在该index，不在就执行滚动
            if (viewPager.currentItem != index) {
                // The scroll runs 200ms later through ScrollToStartRunnable, which receives this
                // view and the target position.
                viewPager.postDelayed(ScrollToStartRunnable(this@HomeView, index), 200)
            }
        }
    }

}
