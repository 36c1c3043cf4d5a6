/*
 * Shows the background-sound help page: an ExpandableListView of four question groups, each with
 * one answer row. Every answer row carries a lottie animation and a yes/no feedback row. Expand
 * and collapse events both reach the ActionDispatcher 29 callback, and initData also runs that
 * callback once at start. Each answer row reads its downloaded animation off the main thread and
 * switches to a failed state if it cannot. stateHolder collects every lottie item that is created.
 */
package voicerecorder.audiorecorder.voice.bgm

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.TextView
import app.background.TutorialClickListener
import app.feedback.click.ViewClickDispatcher
import app.background.TutorialGroupExpandListener
import app.background.TutorialToggleTask
import app.base.BaseActivity
import app.dispatch.ActionDispatcher
import app.dispatch.BranchedLambda
import androidx.lifecycle.lifecycleScope
import java.io.ByteArrayInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.dispatch.ClickDispatcher
import app.tutorial.trim.GroupCollapseListener
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import org.json.JSONArray
import org.json.JSONObject
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.ActivityBackgroundSoundTutorialBinding
import voicerecorder.audiorecorder.voice.databinding.LayoutItemLottieViewStatusBgmBinding

/** Help for background sound: an expandable list of questions, one open at a time, help links below. */
class BackgroundSoundTutorialActivity : BaseActivity() {
    /**
     * Assigned in initViews together with the two help rows; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var groupList: ExpandableListView

    /** The help row under the list, and its copy inside the list's scroller; one shows at a time. */
    lateinit var primaryView: View
    lateinit var secondaryView: View
    var flipped = false
    var tutorialJob: Job? = null

    /** The lottie items on screen; GroupCollapseListener hands each one its last progress. */
    class State(val itemViews: MutableList<ItemView> = ArrayList())
    class StateHolder(val state: State = State())

    /**
     * One holder per activity. Its itemViews list only grows, because each answer row adds its
     * item the first time it is built.
     */
    val stateHolder = StateHolder()

    /**
     * children may be null, which the adapter counts as zero answers.
     */
    class TutorialGroup(val name: String, val children: List<String>?)

    /**
     * onProgress accepts a null progress; the one built in playLottieName passes 0 instead.
     */
    class ItemView(val lottieView: LottieAnimationView?, val onProgress: ((Float?) -> Unit?)?)

    override fun createContentView(): View = ActivityBackgroundSoundTutorialBinding.inflate(layoutInflater, null, false).root

    override fun initViews() {
        // The !! makes a missing view id fail here rather than later.
        groupList = findViewById(R.id.listView1)!!
        primaryView = findViewById(R.id.ll_help_non_scroll)!!
        secondaryView = findViewById(R.id.ll_help_scroll)!!
        // Four groups, each with exactly one answer string.
        val groups = List(4) { TutorialGroup(StringDecoder.decode("", ""), listOf(StringDecoder.decode("", ""))) }
        groupList.setAdapter(GroupAdapter(this, groups))
        // One dispatcher instance is shared by both listeners, so expanding and collapsing run the
        // same step.
        val onChanged = ActionDispatcher(this, 29)
        groupList.setOnGroupExpandListener(TutorialGroupExpandListener(groups, this, onChanged))
        groupList.setOnGroupCollapseListener(GroupCollapseListener(this, onChanged as () -> Any, 1))
    }

    override fun initData() {
        // Runs the step once at start, before any group has been touched.
        ActionDispatcher(this, 29).invoke()
    }

    override fun initListeners() {
        findViewById<View>(R.id.btn_send)!!.setOnClickListener(ClickDispatcher(this, 27))
    }

    /** True while every group is closed: the short page keeps the fixed help row. */
    fun isTutorialShown(): Boolean = (0 until groupList.count).none { groupList.isGroupExpanded(it) }

    /** Waits for the list to lay out after a change, then runs the step that picks the help row. */
    class RunTutorialTask(
        private val activity: BackgroundSoundTutorialActivity,
        private val next: TutorialToggleTask,
        private val unused: Any?,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // 16 ms is about one 60 Hz frame. The next step is skipped if the activity began
            // finishing during the wait.
            delay(16)
            if (!activity.isFinishing) next.invoke()
        }
    }

    /**
     * Base for animated items: progressListener receives progress updates, and enabled marks
     * whether the animation is live; applyDefault clears it.
     */
    open class TutorialScreen {
        @JvmField var progressListener: @JvmSuppressWildcards ((Float) -> Unit)? = null
        @JvmField var enabled = false

        companion object {
            /** The animation could not be built: the item shows its failed state. */
            @JvmStatic
            fun applyDefault(binding: LayoutItemLottieViewStatusBgmBinding, screen: TutorialScreen) {
                // INVISIBLE rather than GONE keeps the lottie view's space in the layout while the
                // failed container shows.
                binding.contentLottie.visibility = View.INVISIBLE
                binding.failedContainer.visibility = View.VISIBLE
                screen.enabled = false
            }
        }
    }

    class LottieViewPresenter(val view: LottieAnimationView?) : TutorialScreen() {
        /**
         * Setting this also pushes the value to the view, so the two stay equal; with a null view
         * the value is only stored.
         */
        var lottieProgress: Float = 0f
            set(value) {
                field = value
                view?.progress = value
            }

        /** Plays the downloaded animation [fileName] in [binding] (LottieJsonLoader, LottieCompositionCreator), keeping its
         *  progress through BranchedLambda 16; without it the item shows its failed state. */
        @Suppress("UNCHECKED_CAST")
        fun playLottieName(activity: BackgroundSoundTutorialActivity, binding: LayoutItemLottieViewStatusBgmBinding, folderName: String, fileName: String) {
            // The listener, enabled and the ItemView are set up before loading starts, so a failed
            // load still leaves an item registered. applyDefault then turns enabled back off.
            progressListener = BranchedLambda(this, 16) as (Float) -> Unit
            enabled = true
            activity.stateHolder.state.itemViews.add(ItemView(binding.contentLottie) { progressListener?.invoke(it ?: 0f) })
            fun showFailUI() {
                // The failed area also becomes clickable, through a ViewClickDispatcher bound to a
                // new TutorialPage.
                binding.failedContainer.setOnClickListener(ViewClickDispatcher(TutorialPage(activity), 15))
                TutorialScreen.applyDefault(binding, this@LottieViewPresenter)
            }
            // If no file resolves, the failed state shows at once and no coroutine starts.
            val file = DownloadedLottieFileResolver(fileName).resolve() ?: return showFailUI()
            // flowOn moves the file read to Dispatchers.IO, while collect builds the composition
            // on the lifecycle scope's main dispatcher. catch turns an error in the read, though
            // not in the build, into the failed state. The job ends with the activity's lifecycle.
            activity.lifecycleScope.launch {
                flow<ByteArrayInputStream> { LottieJsonLoader(file, this@LottieViewPresenter, "").load(this) }
                    .flowOn(Dispatchers.IO)
                    .catch { showFailUI() }
                    .collect { LottieCompositionCreator(binding.mask, lottieProgress, folderName, fileName, this@LottieViewPresenter, binding, false).create(it) }
            }
        }

        companion object {
            /**
             * Returns the first element that is a JSON object and skips all others. It gives null
             * for an empty array or one with no objects; for example, [1, {"a":2}] gives {"a":2}.
             */
            fun findFirstObject(array: JSONArray): JSONObject? =
                (0 until array.length()).firstNotNullOfOrNull { array.optJSONObject(it) }
        }
    }

    /**
     * text is the reply to show, and offsetY is the start offset for animateIn's slide.
     */
    class TutorialSlide(@JvmField val text: String, @JvmField val offsetY: Float)

    class TutorialStep(@JvmField val screen: TutorialScreen) {
        companion object {
            /** Shows the answer row in place of the question, sliding it in from offsetY. */
            @JvmStatic
            fun animateIn(container: ViewGroup, button: View, text: String, offsetY: Float) {
                container.findViewById<TextView>(R.id.tv_result)?.text = text
                // Disabling the button keeps the answer from being given twice. Alpha 0 and
                // offsetY are set before animate runs, so the row fades and slides into place over
                // 200 ms; with offsetY 0 it only fades.
                button.isEnabled = false
                container.visibility = View.VISIBLE
                container.alpha = 0f
                container.translationY = offsetY
                container.animate().alpha(1f).translationY(0f).setDuration(200L).start()
            }

            @JvmStatic
            fun animateOut(parent: ViewGroup, hint: View) {
                // Fades the hint over 200 ms. It then removes the hint from the layout and asks
                // the parent to relayout so the gap closes.
                hint.animate().alpha(0f).setDuration(200L).withEndAction {
                    hint.visibility = View.GONE
                    parent.requestLayout()
                }.start()
            }
        }
    }

    class TutorialPage(val owner: BackgroundSoundTutorialActivity)

    /** Animation progress holders driven by the tutorial's animators. */
    open class LottieProgress(val view: LottieAnimationView?) {
        var progress: Float = 0f
            set(value) {
                field = value
                view?.progress = value
            }
    }

    /**
     * These three classes add no behaviour; they only give the progress holder separate types.
     */
    class AnimationState(view: LottieAnimationView?) : LottieProgress(view)
    class GuideAnimator(view: LottieAnimationView?) : LottieProgress(view)
    class Indicator(view: LottieAnimationView?) : LottieProgress(view)

    class SliderState(val view: LottieAnimationView?) {
        var sliderValue: Float = 0f
            set(value) {
                field = value
                view?.progress = value
            }
    }

    /**
     * Ids are plain positions. The adapter never changes its items, so the ids it reports stay
     * stable.
     */
    class GroupAdapter(private val context: Context, private val items: List<TutorialGroup>) : BaseExpandableListAdapter() {
        override fun getGroupCount() = items.size
        /**
         * A null children list counts as 0, so such a group expands to nothing.
         */
        override fun getChildrenCount(groupPosition: Int) = items[groupPosition].children?.size ?: 0
        override fun getGroup(groupPosition: Int) = items[groupPosition]
        override fun getChild(groupPosition: Int, childPosition: Int) = items[groupPosition].children?.get(childPosition)
        override fun getGroupId(groupPosition: Int) = groupPosition.toLong()
        override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()
        override fun hasStableIds() = true
        override fun isChildSelectable(groupPosition: Int, childPosition: Int) = false

        override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
            // convertView is reused when given. The title and the arrow are set on every bind,
            // with the arrow turned 180° while the group is open.
            val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_trim_tutorial_group, parent, false)
            view.findViewById<TextView>(R.id.tv_title)?.text = items[groupPosition].name
            view.findViewById<View>(R.id.iv_expand)?.rotation = if (isExpanded) 180f else 0f
            return view
        }

        override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
            val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_bgm_tutorial_explanation, parent, false)
            view.findViewById<TextView>(R.id.tv_content)?.text = getChild(groupPosition, childPosition)
            // The answer's animation (its folder and file names are hidden)
            val container = view.findViewById<ViewGroup>(R.id.content_lottie_container)
            // Only a container that is still empty gets an animation item and answer handlers, so
            // a reused view keeps the ones it already holds.
            if (container != null && container.childCount == 0) {
                val item = LayoutItemLottieViewStatusBgmBinding.inflate(LayoutInflater.from(context), container, true)
                val presenter = LottieViewPresenter(item.contentLottie)
                // This cast requires the adapter to be built with this activity as its context, as
                // initViews does.
                presenter.playLottieName(context as BackgroundSoundTutorialActivity, item, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                // The "helpful?" row: either answer hides the question and shows its reply
                val ask = view.findViewById<ViewGroup>(R.id.layout_ask)
                val yes = view.findViewById<View>(R.id.tv_yes)
                val no = view.findViewById<View>(R.id.tv_no)
                // Both answers share one step that holds the presenter.
                val step = TutorialStep(presenter)
                // The listener gets the clicked button, the ask row, and the item view as both
                // container and parent, plus the reply text with no slide offset.
                yes.setOnClickListener(TutorialClickListener(yes, ask, view as ViewGroup, view, TutorialSlide(context.getString(2131887399, StringDecoder.decode("", "")), 0f), step))
                no.setOnClickListener(TutorialClickListener(no, ask, view, view, TutorialSlide(context.getString(2131886515), 0f), step))
            }
            return view
        }
    }

    companion object {
        @JvmField
        var tutorialStep = 0
    }
}
