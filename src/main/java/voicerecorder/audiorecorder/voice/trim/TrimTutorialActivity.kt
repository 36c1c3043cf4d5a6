/*
 * Runs the trim help screen: two ExpandableListViews of question groups, with an animation for
 * each answer and a help row shown in one of two places. initViews fills both lists through
 * GroupAdapter and gives them expand and collapse listeners. Those listeners share a single
 * TutorialStepAction, which initData also runs once at start. isShowingFirst reports whether every
 * group in both lists is closed. TrimTutorialSetup runs a step after a short delay if the activity
 * is not finishing. LottieViewPresenter plays an answer's animation from the files in
 * ChunkRecordListStateManagerV2.directory, or shows a failed panel when they are missing or
 * unreadable.
 */
package voicerecorder.audiorecorder.voice.trim

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.TextView
import app.base.BaseActivity
import java.io.File
import java.io.FileInputStream
import voicerecorder.audiorecorder.voice.databinding.LayoutItemLottieViewStatusBinding
import app.clicks.ClickDispatcher
import app.dispatch.ClickHandler
import app.tutorial.trim.ExpandOthersListener
import app.tutorial.trim.ExpandOthersPostListener
import app.tutorial.trim.GroupCollapseListener
import app.tutorial.trim.TrimCollapseListener
import app.tutorial.trim.TutorialStepAction
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.ActivityTrimTutorialBinding

/** Help for trimming: two expandable lists of questions; one group open at a time, help links below. */
class TrimTutorialActivity : BaseActivity() {
    /**
     * Both lists are assigned in initViews; reading them earlier throws, since they are lateinit.
     */
    lateinit var groupListA: ExpandableListView
    lateinit var groupListB: ExpandableListView

    /** The help row under the lists, and its copy inside the scroller; one shows at a time. */
    lateinit var primaryView: View
    lateinit var secondaryView: View
    var isAlt = false
    var job: Job? = null

    /**
     * children may be null, and GroupAdapter then reports zero answers for that group.
     */
    class GroupItem(val title: String, val children: List<String>?)

    /**
     * The root is inflated without a parent, and initViews finds views by id instead of using the
     * binding.
     */
    override fun createContentView(): View = ActivityTrimTutorialBinding.inflate(layoutInflater, null, false).root

    override fun initViews() {
        // The !! makes a missing view fail at setup, not at first use.
        groupListA = findViewById(R.id.listView1)!!
        groupListB = findViewById(R.id.listView2)!!
        primaryView = findViewById(R.id.ll_help_non_scroll)!!
        secondaryView = findViewById(R.id.ll_help_scroll)!!
        // Four groups for the first list and three for the second, each with a single answer line.
        val itemsA = MutableList<GroupItem?>(4) { GroupItem(StringDecoder.decode("", ""), listOf(StringDecoder.decode("", ""))) }
        val itemsB = MutableList<GroupItem?>(3) { GroupItem(StringDecoder.decode("", ""), listOf(StringDecoder.decode("", ""))) }
        groupListA.setAdapter(GroupAdapter(this, itemsA))
        groupListB.setAdapter(GroupAdapter(this, itemsB))
        // One TutorialStepAction is shared by all four listeners, so every expand and collapse
        // drives the same step.
        val onChanged = TutorialStepAction(this, 0)
        // Each expand listener gets its own list's items and the other list's items, so opening a
        // group in one list can act on the other list.
        groupListA.setOnGroupExpandListener(ExpandOthersListener(itemsA, this, itemsB, onChanged))
        groupListB.setOnGroupExpandListener(ExpandOthersPostListener(itemsB, this, itemsA, onChanged))
        // The two lists use different collapse listener types but share the same step.
        groupListA.setOnGroupCollapseListener(GroupCollapseListener(this, onChanged, 0))
        groupListB.setOnGroupCollapseListener(TrimCollapseListener(this, onChanged))
    }

    override fun initData() {
        // Runs the step once at start, while every group is still collapsed.
        TutorialStepAction(this, 0).invoke()
    }

    override fun initListeners() {
        // The button's action is chosen inside ClickHandler from the code passed with it.
        findViewById<View>(R.id.btn_send)!!.setOnClickListener(ClickHandler(this, 20))
    }

    /** True while every group is closed: the short page keeps the fixed help row. */
    fun isShowingFirst(): Boolean =
        (0 until groupListA.count).none { groupListA.isGroupExpanded(it) } &&
            (0 until groupListB.count).none { groupListB.isGroupExpanded(it) }

    /** Waits for the lists to lay out after a change, then runs the step that picks the help row. */
    class TrimTutorialSetup(
        private val activity: TrimTutorialActivity,
        private val next: TutorialStepAction,
        private val unused: Any?,
    ) : suspend (CoroutineScope) -> Unit {
        /**
         * The 16 ms delay, about one frame at 60 Hz, lets the lists lay out before the step runs.
         * If the activity is finishing by then, the step is skipped.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            delay(16)
            if (!activity.isFinishing) next.invoke()
        }
    }

    /** Animation progress holders driven by the tutorial's animators. */
    open class LottieProgress(val view: LottieAnimationView?) {
        /**
         * Setting progress also moves the animation to that point; with a null view only the value
         * is stored.
         */
        var progress: Float = 0f
            set(value) {
                field = value
                view?.progress = value
            }
    }

    /**
     * These four subclasses behave the same as LottieProgress under separate names.
     */
    class AnimationState(view: LottieAnimationView?) : LottieProgress(view)
    class GuideView(view: LottieAnimationView?) : LottieProgress(view)
    class GuideAnimator(view: LottieAnimationView?) : LottieProgress(view)
    class Indicator(view: LottieAnimationView?) : LottieProgress(view)

    /**
     * Same pattern as LottieProgress under a different property name, but not one of its
     * subclasses.
     */
    class SliderState(val view: LottieAnimationView?) {
        var sliderValue: Float = 0f
            set(value) {
                field = value
                view?.progress = value
            }
    }

    /**
     * Carries the activity into ClickDispatcher for the failed panel's tap.
     */
    class PageHolder(val activity: TrimTutorialActivity)

    class LottieViewPresenter(val view: LottieAnimationView?) {
        /** Plays the downloaded animation [fileName] in [binding]; without it the item shows its failed state, whose tap checks the downloads again. */
        fun playLottieName(activity: TrimTutorialActivity, binding: LayoutItemLottieViewStatusBinding, fileName: String) {
            // INVISIBLE rather than GONE keeps the animation's space, so the failed panel takes
            // its place without the row changing size.
            fun showFailUI() {
                binding.failedContainer.setOnClickListener(ClickDispatcher(PageHolder(activity), 15))
                binding.contentLottie.visibility = View.INVISIBLE
                binding.failedContainer.visibility = View.VISIBLE
            }
            // Without a finished download no file is opened at all.
            if (!ChunkRecordListStateManagerV2.downloaded.value) return showFailUI()
            // A missing file makes FileInputStream throw, and a bad animation makes setAnimation
            // throw. runCatching turns both into the failed panel instead of a crash. fileName is
            // also passed to Lottie as the cache key.
            runCatching { view?.setAnimation(FileInputStream(File(ChunkRecordListStateManagerV2.directory, fileName)), fileName) }
                .onSuccess { view?.playAnimation() }
                .onFailure { showFailUI() }
        }
    }

    object GroupHelper {
        /** Lets a list that sits in a scroller take the height of its open rows again. */
        fun resetGroupHeight(list: ExpandableListView) {
            // WRAP_CONTENT replaces any fixed height set earlier, so the next layout measures the
            // rows that are open now.
            list.layoutParams = list.layoutParams?.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
            list.requestLayout()
        }
    }

    class GroupAdapter(private val context: Context, private val items: List<GroupItem?>) : BaseExpandableListAdapter() {
        override fun getGroupCount() = items.size
        /**
         * A null item or null children counts as zero answers.
         */
        override fun getChildrenCount(groupPosition: Int) = items[groupPosition]?.children?.size ?: 0
        override fun getGroup(groupPosition: Int) = items[groupPosition]
        override fun getChild(groupPosition: Int, childPosition: Int) = items[groupPosition]?.children?.get(childPosition)
        /**
         * Ids are the positions themselves.
         */
        override fun getGroupId(groupPosition: Int) = groupPosition.toLong()
        override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()
        override fun hasStableIds() = true
        /**
         * Answers can't be selected, so tapping one does not change the list's selection.
         */
        override fun isChildSelectable(groupPosition: Int, childPosition: Int) = false

        override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
            // Reuses the recycled view when there is one, so only the title and arrow are set
            // again.
            val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_trim_tutorial_group, parent, false)
            view.findViewById<TextView>(R.id.tv_title)?.text = items[groupPosition]?.title
            // The arrow turns 180 degrees while the group is open.
            view.findViewById<View>(R.id.iv_expand)?.rotation = if (isExpanded) 180f else 0f
            return view
        }

        override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
            val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_trim_tutorial_explanation, parent, false)
            view.findViewById<TextView>(R.id.tv_content)?.text = getChild(groupPosition, childPosition)
            // The answer's animation (its file name is hidden)
            val container = view.findViewById<ViewGroup>(R.id.content_lottie_container)
            // Only an empty container gets an animation item, so a recycled answer view keeps its
            // first animation instead of stacking a second one.
            if (container != null && container.childCount == 0) {
                val item = LayoutItemLottieViewStatusBinding.inflate(LayoutInflater.from(context), container, true)
                // The adapter's context is cast to the activity, so GroupAdapter must be built
                // with a TrimTutorialActivity, as initViews does.
                LottieViewPresenter(item.contentLottie).playLottieName(context as TrimTutorialActivity, item, StringDecoder.decode("", ""))
            }
            return view
        }
    }

    companion object {
        @JvmField
        var initMarker = 0

        /**
         * Does nothing if the adapter is not a BaseExpandableListAdapter; otherwise every visible
         * row is bound again.
         */
        fun refreshList(list: ExpandableListView) {
            (list.expandableListAdapter as? BaseExpandableListAdapter)?.notifyDataSetChanged()
        }
    }
}
