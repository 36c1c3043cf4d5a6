/*
 * Shows a help screen of questions and answers as two expandable lists inside one scroll view,
 * where each group is a question and its children are answer rows. createContentView reads the
 * entry type and inflates the binding, and onCreate copies the one-shot scroll requests from the
 * intent before calling super. initViews inserts one extra keep-alive group into either list and
 * installs a QAListAdapter on each. QAListAdapter picks a layout for each answer row by its type,
 * stores the helpful vote on the row data, and scrolls a newly expanded group into view. onResume
 * checks the keep-alive, notification and restriction state again and redraws the list that holds
 * the keep-alive group.
 */
package voicerecorder.audiorecorder.voice.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import bars.BarHelper
import app.base.BaseActivity
import app.callbacks.CallbackDispatcher
import app.callbacks2.ActionCallback2
import app.callbacks2.ExpandOrScrollRunnable
import app.callbacks2.QaClickAction
import app.callbacks2.QaGroupExpandListener
import app.callbacks2.WebsiteClickListener
import app.dispatch.DispatchFunction0
import app.callbacks2.QaGroupExpandListener2
import app.callbacks2.QaItemsSupplier
import app.callbacks2.QaStateSupplier
import app.dispatch.ClickDispatcher
import app.dispatch.DispatchRunnable
import app.dispatch.IndexedAction
import app.lambda.LambdaDispatcher
import com.solnedex.x2c.X2CFactory
import config.AppConfig
import app.dialog.KeepLiveDialog
import drive.GDriveOpenUtils
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import screen.ScreenHelper
import state.AppState
import strings.StringDecoder
import text.SpanFormatter
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.ActivityQaBinding
import voicerecorder.audiorecorder.voice.databinding.ItemFeedbackDriveBinding
import voicerecorder.audiorecorder.voice.databinding.ItemFeedbackFileLostBinding
import voicerecorder.audiorecorder.voice.databinding.ItemFeedbackGainBinding
import voicerecorder.audiorecorder.voice.databinding.ItemFeedbackKeepLiveBinding
import voicerecorder.audiorecorder.voice.databinding.ItemFeedbackPhoneSoundBinding
import voicerecorder.audiorecorder.voice.databinding.ItemFeedbackShareByLinkBinding
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.BitrateHelper
import voicerecorder.audiorecorder.voice.util.CenteredImageSpan
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.DriveSyncUtils
import voicerecorder.audiorecorder.voice.util.EventLogger2 as EventLogger
import voicerecorder.audiorecorder.voice.util.ExternalStorage
import voicerecorder.audiorecorder.voice.util.KeepAliveChecker
import voicerecorder.audiorecorder.voice.util.KeepAliveSettings
import voicerecorder.audiorecorder.voice.util.KeepAliveTextPreference
import voicerecorder.audiorecorder.voice.util.LogUtils
import voicerecorder.audiorecorder.voice.util.OpenDocumentContract
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.WhiteListTimePreference

class QAActivity : BaseActivity() {
    /**
     * Snapshot of KeepAliveSettings.isRestricted(), taken in initViews and renewed in onResume.
     * onResume compares it with the current value to decide whether the keep-alive list must be
     * redrawn.
     */
    private var keepAliveRestricted = false
    /**
     * Stays null until createContentView inflates the layout. Every use goes through a safe call,
     * so anything that runs before inflation does nothing.
     */
    var binding: ActivityQaBinding? = null
    /**
     * Assigned in createContentView from an int intent extra that defaults to 0. The value 1
     * selects the close-button header and contact text in initExtras, and a separate event branch
     * in onResume.
     */
    private var fromType = 0
    val entryMode get() = fromType
    /**
     * One-shot scroll requests, read from the intent only when savedInstanceState is null. After a
     * recreation they stay false, so a restored screen does not jump to a group again.
     */
    private var pendingScrollQa = false
    private var pendingScrollAudio = false
    private var pendingScrollTop = false
    private var notificationsEnabled = false

    /**
     * Read from the intent on first access only; LazyThreadSafetyMode.NONE assumes that access
     * happens on the main thread.
     */
    private val entrySource by lazy(LazyThreadSafetyMode.NONE) { intent.getStringExtra(StringDecoder.decode("", "")) }
    /**
     * Read from the intent on first access; defaults to 0 when the extra is absent.
     */
    private val entryIndex by lazy(LazyThreadSafetyMode.NONE) { intent.getIntExtra(StringDecoder.decode("", ""), 0) }
    // The questions and answers of the two lists (LambdaDispatcher 9 / CallbackDispatcher 6, QaItemsSupplier 1 / IndexedAction 8)
    @Suppress("UNCHECKED_CAST")
    private val qaGroups by lazy(LazyThreadSafetyMode.NONE, LambdaDispatcher(this, 9) as () -> ArrayList<GroupBean>)
    /**
     * Exposed as the Lazy object itself, while qaChildren delegates to it, so both refer to one
     * list. Entry i of this list holds the children of group i in qaGroups, and initViews keeps
     * the two aligned by inserting into both at index 0.
     */
    @JvmField val topChildrenLazy = lazy(LazyThreadSafetyMode.NONE, CallbackDispatcher(this, 6) as () -> ArrayList<ArrayList<ChildBean>>)
    private val qaChildren by topChildrenLazy
    @Suppress("UNCHECKED_CAST")
    private val extraGroups by lazy(LazyThreadSafetyMode.NONE, QaItemsSupplier(this, 1) as () -> ArrayList<GroupBean>)
    /**
     * Children of the second list, exposed as the Lazy object in the same way as topChildrenLazy.
     * initViews appends to this list together with extraGroups, so indices keep matching.
     */
    @JvmField val bottomChildrenLazy = lazy(LazyThreadSafetyMode.NONE, IndexedAction(8) as () -> ArrayList<ArrayList<ChildBean>>)
    private val extraChildren by bottomChildrenLazy
    /**
     * Returns the same mutable list the first adapter renders, so changes made through it show up
     * after the adapter is notified.
     */
    fun getTopGroups() = qaGroups
    /**
     * Returns the same mutable list the second adapter renders.
     */
    fun getBottomGroups() = extraGroups
    // The list-item icons of the answers, mirrored for right-to-left layouts
    @Suppress("UNCHECKED_CAST")
    val sectionOneLazy = lazy(LazyThreadSafetyMode.NONE, QaStateSupplier(this, 1) as () -> Int)
    @Suppress("UNCHECKED_CAST")
    val sectionTwoLazy = lazy(LazyThreadSafetyMode.NONE, DispatchRunnable(this, 9) as () -> Int)

    /**
     * Prepares the audio at uri and then opens it, in the same order the file-picker callback
     * uses.
     */
    suspend fun importAudio(uri: Uri) {
        BitrateHelper.prepareAudio(this, uri)
        BitrateHelper.openAudio(this, uri)
    }

    // Decides whether the extra group goes on top of the first list or at the end of the second one
    private val useTopList by lazy(LazyThreadSafetyMode.NONE) { intent.getBooleanExtra(EXTRA_SCROLL_TOP, false) }

    /**
     * Registered while the activity is being constructed, as the activity-result API requires
     * registration before the activity starts. A null uri means the picker was cancelled and
     * nothing happens. Otherwise the work hops to IO, posts back to the main handler, and runs
     * prepareAudio and openAudio in a lifecycleScope coroutine, so it is cancelled when the
     * activity is destroyed.
     */
    val getAudioFileLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(OpenDocumentContract()) { uri: Uri? ->
            if (uri != null) {
                lifecycleScope.launch(Dispatchers.IO) {
                    App.mainHandler.post {
                        lifecycleScope.launch {
                            BitrateHelper.prepareAudio(this@QAActivity, uri)
                            BitrateHelper.openAudio(this@QAActivity, uri)
                        }
                    }
                }
            }
        }

    /**
     * Builds the keep-alive group: icon ic_qa04 and one child of type 3 with no images. It goes to
     * index 0 of the first list when the scroll-top extra is set, otherwise to the end of the
     * second list. getGroupView recognises it by that same icon id when handling
     * scrollToKeepAliveGroup.
     */
    override fun initViews() {
        val title = getString(2131886426)
        val group = GroupBean(R.drawable.ic_qa04, title, StringDecoder.decode("", ""))
        val groupChildren = arrayListOf(ChildBean(2131887277, StringDecoder.decode("", ""), intArrayOf(), 3))
        if (useTopList) {
            qaGroups.add(0, group)
            qaChildren.add(0, groupChildren)
        } else {
            extraGroups.add(group)
            extraChildren.add(groupChildren)
        }
        // Baseline snapshots; onResume compares against them to detect changes made in system
        // settings.
        notificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
        keepAliveRestricted = KeepAliveSettings.isRestricted()

        binding?.let { b ->
            b.listView1.setGroupIndicator(null)
            // First list: scrollToShareGroup keeps its default false, the keep-alive request comes
            // from pendingScrollAudio, and the top-group request comes from pendingScrollTop.
            b.listView1.setAdapter(
                QAListAdapter(
                    this,
                    b.listView1,
                    b.scroller,
                    qaGroups,
                    qaChildren,
                    scrollToKeepAliveGroup = pendingScrollAudio,
                    scrollToTopGroup = pendingScrollTop
                )
            )
            // Expanding a group collapses every other group of both lists
            b.listView1.setOnGroupExpandListener(QaGroupExpandListener(this, b))

            b.listView2.setGroupIndicator(null)
            // Second list, positional arguments: pendingScrollQa fills scrollToShareGroup and
            // pendingScrollAudio fills scrollToKeepAliveGroup, while scrollToTopGroup keeps its
            // default false. Each adapter clears its own flags, so both lists can act on the same
            // audio request.
            b.listView2.setAdapter(
                QAListAdapter(
                    this,
                    b.listView2,
                    b.scroller,
                    extraGroups,
                    extraChildren,
                    pendingScrollQa,
                    pendingScrollAudio
                )
            )
            // The second list gets its own expand listener, built from this activity and the
            // binding.
            b.listView2.setOnGroupExpandListener(QaGroupExpandListener2(this, b))
        }
    }

    override fun initData() {
        binding?.btnSend?.setOnClickListener(ClickDispatcher(this, 10))
    }

    override fun initListeners() {
    }

    /**
     * Entry type 1 gets a close icon that finishes the activity, and a contact text built from one
     * formatted string. Every other type gets a back listener and a header title, and hides
     * llMore.
     */
    override fun initExtras() {
        ScreenHelper.apply(this)
        BarHelper.apply(this)
        if (fromType == 1) {
            setupHeaderIcon(R.drawable.ic_close_full, R.color.color_FFFFFF_23242A) {
                finish()
            }
            binding?.tvContact?.text = getString(2131886806, getString(2131886967))
        } else {
            setBackClickListener(QaItemsSupplier(this, 0))
            setHeaderTitle(getString(2131887312))
            binding?.llMore?.visibility = View.GONE
        }
    }

    /**
     * The pending flags are set before super.onCreate, so they already hold their values when the
     * adapters are built during creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            pendingScrollQa = intent.getBooleanExtra(EXTRA_SCROLL_QA, false)
            pendingScrollAudio = intent.getBooleanExtra(EXTRA_SCROLL_AUDIO, false)
            pendingScrollTop = intent.getBooleanExtra(EXTRA_SCROLL_TOP, false)
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * When KeepAliveChecker reports a grant, an existing KeepLiveDialog found by its tag is asked
     * to report its state. With no such dialog, two preference values are written instead; the
     * first value depends on whether AppState is active. Then a relayout is posted and the list
     * that holds the keep-alive group is redrawn, which updates its ticks.
     */
    override fun onResume() {
        super.onResume()
        if (KeepAliveChecker.isGranted(this)) {
            val keepLiveDialog = supportFragmentManager.findFragmentByTag(StringDecoder.decode("", "")) as? KeepLiveDialog
            if (keepLiveDialog != null) {
                keepLiveDialog.reportState()
            } else {
                val state = if (AppState.getInstance().isActive()) {
                    StringDecoder.decode("", "")
                } else {
                    StringDecoder.decode("", "")
                }
                KeepAliveTextPreference.putReady(StringDecoder.decode("", ""), state)
                WhiteListTimePreference.putReady(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            App.mainHandler.post {
                // The posted task can run after finish() was called, so it skips the relayout in
                // that case.
                if (!isFinishing) {
                    binding?.root?.requestLayout()
                }
            }
            // Chooses the same list that initViews put the keep-alive group into.
            val listView = if (useTopList) binding?.listView1 else binding?.listView2
            (listView?.expandableListAdapter as? QAListAdapter)?.notifyDataSetChanged()
        } else if (KeepAliveChecker.requested) {
            // The flag is cleared before the dialog is shown, so later resumes do not show it
            // again.
            KeepAliveChecker.requested = false
            val dialog = KeepLiveDialog()
            // The dialog gets an int argument of 5, and its callback opens the battery
            // optimization settings.
            dialog.arguments = bundleOf(StringDecoder.decode("", "") to 5)
            dialog.callback = {
                startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
            }
            dialog.show(supportFragmentManager, StringDecoder.decode("", ""))
        }

        // Settings may have changed while the user was away, so the keep-alive steps are redrawn
        if (notificationsEnabled != NotificationManagerCompat.from(this).areNotificationsEnabled() ||
            keepAliveRestricted != KeepAliveSettings.isRestricted()
        ) {
            // The snapshots are renewed before the redraw, so the next resume compares against the
            // current values. The type 3 row reads the live values itself on every bind.
            notificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
            keepAliveRestricted = KeepAliveSettings.isRestricted()
            val listView = if (useTopList) binding?.listView1 else binding?.listView2
            (listView?.expandableListAdapter as? QAListAdapter)?.notifyDataSetChanged()
        }

        // A pending recording request sends the user back to RecordActivity right away.
        if (RecorderService.recordingRequested.get()) {
            LogUtils.log(StringDecoder.decode("", ""))
            RecordActivity.Launcher.startDefault(this)
        }

        // The early return skips only the event logging below; any work placed after this line
        // would also be skipped when skipEvents is set.
        if (AppConfig.skipEvents) {
            return
        }
        if (fromType == 1) {
            EventLogger.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } else {
            EventLogger.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
    }

    /**
     * Assigns fromType from the intent before inflating. Until this runs, fromType reads as 0.
     */
    override fun createContentView(): View {
        fromType = intent.getIntExtra(StringDecoder.decode("", ""), 0)
        return ActivityQaBinding.inflate(layoutInflater, null, false).also { binding = it }.root
    }

    /**
     * One answer row. resId is a string resource used as a format. title is its single argument,
     * used only when imageResIds is empty. Each entry of imageResIds fills one format argument
     * with an icon. type picks the row layout in getChildView. answer is null until the user votes
     * and then keeps the vote for every later bind. highlight colors regex matches only when
     * imageResIds is not empty.
     */
    class ChildBean(
        val resId: Int,
        val title: String? = null,
        val imageResIds: IntArray,
        val type: Int,
        var answer: Boolean? = null,
        val highlight: Boolean = false
    )

    companion object {
        @JvmField
        val EXTRA_SCROLL_QA: String = StringDecoder.decode("", "")

        @JvmField
        val EXTRA_SCROLL_AUDIO: String = StringDecoder.decode("", "")

        @JvmField
        val EXTRA_SCROLL_TOP: String = StringDecoder.decode("", "")

        /**
         * Starts this activity with one boolean extra set to true and one int extra set to 0.
         */
        fun start(context: Context) {
            val intent = Intent(context, QAActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), true)
            intent.putExtra(StringDecoder.decode("", ""), 0)
            context.startActivity(intent)
        }
    }

    /**
     * resId is the group icon, and getGroupView also matches it to tell which group a scroll
     * request targets. gaName is the event name logged when the user votes an answer helpful.
     */
    data class GroupBean(val resId: Int, val title: String, val gaName: String)

    /**
     * groups and children are matched by position, so children[i] must exist for every group i.
     * The three scroll flags are one-shot: getGroupView clears each flag the first time its group
     * binds.
     */
    class QAListAdapter(
        val activity: QAActivity,
        val listView: ExpandableListView,
        val scrollView: ScrollView,
        val groups: ArrayList<GroupBean>,
        val children: ArrayList<ArrayList<ChildBean>>,
        var scrollToShareGroup: Boolean = false,
        var scrollToKeepAliveGroup: Boolean,
        var scrollToTopGroup: Boolean = false
    ) : BaseExpandableListAdapter() {

        // Icons that are drawn at full content width instead of inline size
        private val richIconIds = setOf(
            R.drawable.ic_qa_listitem,
            R.drawable.ic_qa_listitem2,
            R.drawable.ic_qa_listitem_rtl,
            R.drawable.ic_qa_listitem_rtl_2
        )

        /**
         * Without images, the string is formatted with the title or with no arguments. With
         * images, every argument becomes a random UUID; each UUID is found again by indexOf and
         * covered by an image span. For example, two icons give two UUIDs filling %1$s and %2$s,
         * then two spans over those ranges. The highlight regex runs on the formatted text before
         * the image spans are set.
         */
        private fun setContentText(child: ChildBean, view: AppCompatTextView?) {
            val imageResIds = child.imageResIds
            val context: Context = activity
            if (imageResIds.isEmpty()) {
                val title = child.title
                if (title != null) {
                    view?.text = context.getString(child.resId, title)
                } else {
                    view?.text = context.getString(child.resId)
                }
            } else {
                // Each image is first formatted in as a unique placeholder, then replaced by an image span
                val placeholders = Array(imageResIds.size) { UUID.randomUUID().toString() }
                val text = context.getString(child.resId, *placeholders)
                val spannable = SpannableString(text)
                if (child.highlight) {
                    Regex(StringDecoder.decode("", "")).findAll(spannable).forEach { match ->
                        val range = match.range
                        spannable.setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(context, R.color.font_red)),
                            range.first,
                            range.last + 1,
                            18
                        )
                    }
                }
                for (i in imageResIds.indices) {
                    val placeholder = placeholders[i]
                    val start = text.indexOf(placeholder)
                    // The span covers exactly the placeholder: from its index to index plus
                    // length, with the end exclusive.
                    val end = placeholder.length + start
                    val span: CenteredImageSpan?
                    if (richIconIds.contains(imageResIds[i])) {
                        // Wide icons fill the screen width minus dp_64, and their height keeps the
                        // drawable's own aspect ratio. For example, a 626x350 drawable at width
                        // 1016 gets height 350*1016/626 = 568. With no intrinsic height, the
                        // 175:313 ratio gives 1016*175/313 = 568. Multiplying before dividing
                        // keeps the integer result from truncating to zero.
                        val width = DeviceInfo.screenWidth(context) - RecorderUtils.dimenPx(R.dimen.dp_64, context)
                        val fallbackHeight = width * 175 / 313
                        val drawable = ContextCompat.getDrawable(context, imageResIds[i])
                        if (drawable != null) {
                            val intrinsicWidth = drawable.intrinsicWidth
                            val intrinsicHeight = drawable.intrinsicHeight
                            if (intrinsicHeight != 0) {
                                drawable.setBounds(0, 0, width, intrinsicHeight * width / intrinsicWidth)
                            } else {
                                drawable.setBounds(0, 0, width, fallbackHeight)
                            }
                            // isAutoMirrored lets the drawable flip in right-to-left layouts.
                            drawable.isAutoMirrored = true
                            span = CenteredImageSpan(drawable!!)
                            RecorderUtils.dimenPx(R.dimen.dp_2, App.instance)
                        } else {
                            span = null
                        }
                    } else {
                        // Every other icon is drawn inline as an 18dp square.
                        val size = RecorderUtils.dimenPx(R.dimen.dp_18, context)
                        val drawable = ContextCompat.getDrawable(context, imageResIds[i])
                        drawable?.setBounds(0, 0, size, size)
                        drawable?.isAutoMirrored = true
                        span = CenteredImageSpan(drawable!!)
                    }
                    spannable.setSpan(span, start, end, 33)
                }
                view?.text = spannable
            }
        }

        override fun getGroup(groupPosition: Int): GroupBean {
            return groups[groupPosition]
        }

        /**
         * Delegates directly to pickAudioFile.
         */
        fun handleClick() = pickAudioFile()

        /**
         * With read permission, opens the picker through the activity's launcher, whose result
         * goes to getAudioFileLauncher's callback. Without it, only a toast is shown; its text
         * depends on DeviceInfo.usesMediaPermission, and no permission is requested here.
         */
        fun pickAudioFile() {
            val permission = ExternalStorage.readPermission()
            if (RecorderUtils.hasPermission(activity, permission)) {
                BitrateHelper.pickAudio(activity.getAudioFileLauncher)
            } else if (DeviceInfo.usesMediaPermission()) {
                RecorderUtils.showToast(activity.getString(2131886775), R.drawable.ic_notice_white, 0, 22, false, false)
            } else {
                RecorderUtils.showToast(activity.getString(2131886789), R.drawable.ic_notice_white, 0, 22, false, false)
            }
        }

        /**
         * Logs an event first, whatever the outcome. When not signed in, shows a toast and logs
         * out. Otherwise opens GoogleManageActivity with an int extra of 5. hasMyBackup adds a
         * second int extra of 3; if it is false and Drive sync is on, that extra is 2, and with
         * both false it is left out.
         */
        fun openDriveManage(context: Context, hasMyBackup: Boolean) {
            EventLogger.logEvent(
                App.instance,
                StringDecoder.decode("", ""),
                String.format(StringDecoder.decode("", ""), *arrayOfNulls<Any>(1))
            )
            if (!GDriveOpenUtils.isSignedIn()) {
                RecorderUtils.showToast(context.getString(2131886777), R.drawable.ic_notice_white, 0, 22, false, false)
                GDriveOpenUtils.logout()
            } else {
                val intent = Intent(context, GoogleManageActivity::class.java)
                intent.putExtra(StringDecoder.decode("", ""), 5)
                if (hasMyBackup) {
                    intent.putExtra(StringDecoder.decode("", ""), 3)
                } else if (DriveSyncUtils.isEnabled()) {
                    intent.putExtra(StringDecoder.decode("", ""), 2)
                }
                activity.startActivity(intent)
            }
        }

        /**
         * An unanswered row shows the yes/no prompt. Yes stores true on the ChildBean, logs with
         * group.gaName, and rebinds the same holder, so the prompt becomes the result text at
         * once. No is delegated to WebsiteClickListener. Because the vote lives on the ChildBean,
         * a recycled view still shows the right state.
         */
        fun bindHelpfulVote(group: GroupBean, child: ChildBean, holder: ChildViewHolder?) {
            if (child.answer != null) {
                holder?.tvResult?.visibility = View.VISIBLE
                if (child.answer == true) {
                    holder?.tvResult?.let {
                        it.text = it.context?.getString(2131887399, StringDecoder.decode("", ""))
                    }
                } else {
                    holder?.tvResult?.let {
                        it.text = it.context?.getString(2131886515)
                    }
                }
                holder?.llAsk?.visibility = View.GONE
            } else {
                holder?.tvResult?.visibility = View.GONE
                holder?.llAsk?.visibility = View.VISIBLE
                holder?.tvYes?.setOnClickListener {
                    child.answer = true
                    EventLogger.logEvent(activity, group.gaName, StringDecoder.decode("", ""))
                    bindHelpfulVote(group, child, holder)
                }
                holder?.tvNo?.setOnClickListener(WebsiteClickListener(this, group, child, holder, 0))
            }
        }

        override fun getChild(groupPosition: Int, childPosition: Int): Any {
            return children[groupPosition][childPosition]
        }

        /**
         * Ids are plain positions, which hasStableIds relies on.
         */
        override fun getChildId(groupPosition: Int, childPosition: Int): Long {
            return childPosition.toLong()
        }

        /**
         * Reuses the holder kept in the view tag. Before the type switch it hides customHeader and
         * shows content, so a recycled view does not keep the layout of a different row type.
         * Every type that uses customHeader clears it and inflates fresh views on each bind.
         */
        override fun getChildView(
            groupPosition: Int,
            childPosition: Int,
            isLastChild: Boolean,
            convertView: View?,
            parent: ViewGroup?
        ): View {
            val holder: ChildViewHolder?
            val view: View?
            if (convertView == null) {
                // Inflated with no parent, so the list view attaches it itself.
                view = LayoutInflater.from(activity).inflate(R.layout.listitem_qa_child, null)
                val newHolder = ChildViewHolder()
                newHolder.content = view?.findViewById(R.id.tv_content)
                newHolder.llAsk = view?.findViewById(R.id.layout_ask)
                view?.findViewById<TextView>(R.id.tv_helpful)
                newHolder.button = view?.findViewById(R.id.button)
                newHolder.tvYes = view?.findViewById(R.id.tv_yes)
                newHolder.tvNo = view?.findViewById(R.id.tv_no)
                newHolder.tvResult = view?.findViewById(R.id.tv_result)
                newHolder.customHeader = view?.findViewById(R.id.custom_header)
                view?.tag = newHolder
                holder = newHolder
            } else {
                holder = convertView.tag as ChildViewHolder?
                view = convertView
            }

            val group = getGroup(groupPosition)
            val child = children[groupPosition][childPosition]
            // Runs for every type, including the types that then hide content and draw a custom
            // header.
            setContentText(child, holder?.content)
            holder?.customHeader?.visibility = View.GONE
            holder?.content?.visibility = View.VISIBLE

            when (child.type) {
                0 -> {
                    holder?.button?.visibility = View.GONE
                }
                // recording file lost
                1 -> {
                    holder?.button?.visibility = View.GONE
                    holder?.content?.visibility = View.GONE
                    holder?.customHeader?.let { header ->
                        val onPickFile = LambdaDispatcher(this, 10)
                        val onCheckDrive = DispatchFunction0(1, this, header)
                        header.removeAllViews()
                        // Inflated with attachToRoot false and added explicitly after its buttons
                        // are wired.
                        val binding = ItemFeedbackFileLostBinding.inflate(LayoutInflater.from(header.context), header, false)
                        binding.buttonImport.setOnClickListener { onPickFile() }
                        binding.buttonRestore.setOnClickListener { onCheckDrive() }
                        header.addView(binding.root)
                        header.visibility = View.VISIBLE
                    }
                }
                2 -> {
                    holder?.button?.let { button ->
                        button.visibility = View.VISIBLE
                        button.text = button.context.getString(2131886763)
                        // Opens this app's system details page through a package: uri built from
                        // the current package name.
                        button.setOnClickListener {
                            button.context.startActivity(
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", button.context.packageName, null)
                                )
                            )
                        }
                    }
                }
                // keep the app alive in the background
                3 -> {
                    holder?.button?.visibility = View.GONE
                    holder?.content?.visibility = View.GONE
                    holder?.customHeader?.let { header ->
                        val onBattery: () -> Unit = {
                            activity.startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
                        }
                        val onNotification: () -> Unit = {
                            activity.startActivity(
                                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                            )
                        }
                        val onAppDetails: () -> Unit = {
                            activity.startActivity(
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", activity.packageName, null)
                                )
                            )
                        }
                        header.removeAllViews()
                        val binding = ItemFeedbackKeepLiveBinding.inflate(LayoutInflater.from(header.context), header, false)
                        binding.tvMessage1.text = header.context.getString(2131886429, StringDecoder.decode("", ""))
                        binding.tvMessage2.text = header.context.getString(2131886434, StringDecoder.decode("", ""))
                        // The three ticks read the live state on every bind; that is why the
                        // notifyDataSetChanged in onResume updates them. ivGranted3 shows when
                        // keep-alive is not restricted.
                        binding.ivGranted.visibility =
                            if (KeepAliveChecker.isAvailable(header.context)) View.VISIBLE else View.GONE
                        binding.ivGranted2.visibility =
                            if (NotificationManagerCompat.from(header.context).areNotificationsEnabled()) View.VISIBLE else View.GONE
                        binding.ivGranted3.visibility =
                            if (KeepAliveSettings.isRestricted()) View.GONE else View.VISIBLE
                        binding.buttonBatteryOptimization.setOnClickListener { onBattery() }
                        binding.buttonNotification.setOnClickListener { onNotification() }
                        binding.buttonScreenOn.setOnClickListener { onAppDetails() }
                        header.addView(binding.root)
                        header.visibility = View.VISIBLE
                    }
                }
                // recordings backed up to Drive
                5 -> {
                    holder?.button?.visibility = View.GONE
                    holder?.content?.visibility = View.GONE
                    holder?.customHeader?.let { header ->
                        val onKeepDrive = QaClickAction(this, header)
                        val onOpenDrive = QaClickAction(header, this)
                        header.removeAllViews()
                        val binding = ItemFeedbackDriveBinding.inflate(LayoutInflater.from(header.context), header, false)
                        binding.buttonBackup.setOnClickListener { onKeepDrive() }
                        binding.buttonRestore.setOnClickListener { onOpenDrive() }
                        header.addView(binding.root)
                        header.visibility = View.VISIBLE
                    }
                }
                // open the file manager
                6 -> {
                    holder?.button?.visibility = View.GONE
                    val header = holder?.customHeader
                    if (header != null) {
                        val onOpen = ActionCallback2(this, 0)
                        header.removeAllViews()
                        val headerView = LayoutInflater.from(header.context)
                            .inflate(R.layout.qa_open_file_manager_custom_header, header, false)
                        val button = headerView.findViewById<AppCompatTextView>(R.id.button)
                        button.text = header.context.getString(2131886823, header.context.getString(2131886464))
                        button.setOnClickListener { onOpen() }
                        header.addView(headerView)
                        header.visibility = View.VISIBLE
                    }
                }
                // improve recording quality
                7 -> {
                    holder?.button?.visibility = View.GONE
                    holder?.content?.visibility = View.GONE
                    val header = holder?.customHeader
                    if (header != null) {
                        header.removeAllViews()
                        val itemView = LayoutInflater.from(header.context)
                            .inflate(R.layout.item_improve_recording_quality, header, false)
                        itemView.findViewById<View>(R.id.goto_recording_format).setOnClickListener {
                            header.context.startActivity(Intent(header.context, SettingsActivity::class.java))
                        }
                        itemView.findViewById<View>(R.id.goto_sample_rate).setOnClickListener {
                            header.context.startActivity(Intent(header.context, SettingsActivity::class.java))
                        }
                        itemView.findViewById<View>(R.id.goto_bitrate).setOnClickListener {
                            header.context.startActivity(Intent(header.context, SettingsActivity::class.java))
                        }
                        itemView.findViewById<View>(R.id.goto_audio_gain_control).setOnClickListener {
                            header.context.startActivity(Intent(header.context, SettingsActivity::class.java))
                        }
                        itemView.findViewById<View>(R.id.goto_voice_suppression).setOnClickListener {
                            header.context.startActivity(Intent(header.context, SettingsActivity::class.java))
                        }
                        itemView.findViewById<View>(R.id.goto_echo_cancellation).setOnClickListener {
                            header.context.startActivity(Intent(header.context, SettingsActivity::class.java))
                        }
                        header.addView(itemView)
                        header.visibility = View.VISIBLE
                    }
                }
                // trim and cut audio
                8 -> {
                    holder?.button?.visibility = View.GONE
                    holder?.content?.visibility = View.GONE
                    holder?.customHeader?.let { header ->
                        val onTutorial = ActionCallback2(this, 1)
                        header.removeAllViews()
                        val itemView = LayoutInflater.from(header.context)
                            .inflate(R.layout.item_feedback_trim_cut, header, false)
                        val contentView = itemView.findViewById<AppCompatTextView>(R.id.feedback_trim_content)
                        // Type 8 puts the row text into the header's own text view; content stays
                        // hidden.
                        setContentText(child, contentView!!)
                        itemView.findViewById<View>(R.id.goto_tutorial).setOnClickListener { onTutorial() }
                        header.addView(itemView)
                        header.visibility = View.VISIBLE
                    }
                }
                // share by link
                9 -> {
                    holder?.button?.visibility = View.GONE
                    holder?.content?.visibility = View.GONE
                    holder?.customHeader?.let { header ->
                        val formatter = SpanFormatter(3)
                        header.removeAllViews()
                        val binding = ItemFeedbackShareByLinkBinding.inflate(LayoutInflater.from(header.context), header, false)
                        binding.title.text = formatter.formatTitle(header.context, 2131886415)
                        binding.step1.text = formatter.format(2131886417, header.context)
                        binding.step2.text = formatter.format(2131886418, header.context)
                        binding.step3.text = formatter.format(2131886419, header.context)
                        header.addView(binding.root)
                        header.visibility = View.VISIBLE
                    }
                }
                // phone sound
                10 -> {
                    holder?.button?.visibility = View.GONE
                    holder?.content?.visibility = View.GONE
                    holder?.customHeader?.let { header ->
                        header.removeAllViews()
                        val binding = ItemFeedbackPhoneSoundBinding.inflate(LayoutInflater.from(header.context), header, false)
                        // Right-to-left layouts get the mirrored image as the background.
                        if (RecorderUtils.isRtl(header.context)) {
                            binding.image.setBackgroundResource(R.drawable.ic_qa_listitem_rtl_3)
                        } else {
                            binding.image.setBackgroundResource(R.drawable.ic_qa_listitem3)
                        }
                        header.addView(binding.root)
                        header.visibility = View.VISIBLE
                    }
                }
                // gain control
                11 -> {
                    holder?.button?.visibility = View.GONE
                    holder?.content?.visibility = View.GONE
                    holder?.customHeader?.let { header ->
                        val onGain = ActionCallback2(this, 2)
                        header.removeAllViews()
                        val binding = ItemFeedbackGainBinding.inflate(LayoutInflater.from(header.context), header, false)
                        // The same placeholder technique as setContentText, but with one 16dp icon
                        // tinted gray and String.format in place of getString.
                        val placeholder = UUID.randomUUID().toString()
                        val format = header.context.getString(2131887275)
                        val text = String.format(format, placeholder)
                        val spannable = SpannableString(text)
                        val drawable = ContextCompat.getDrawable(header.context, R.drawable.ic_voice)?.apply {
                            val size = header.context.resources.getDimensionPixelSize(R.dimen.dp_16)
                            setTint(ContextCompat.getColor(header.context, R.color.bg_gray_808495))
                            setBounds(0, 0, size, size)
                            isAutoMirrored = true
                        }
                        val imageSpan = CenteredImageSpan(drawable!!)
                        val start = text.indexOf(placeholder)
                        spannable.setSpan(imageSpan, start, placeholder.length + start, 33)
                        binding.tvMessage.text = spannable
                        binding.button.setOnClickListener { onGain() }
                        header.addView(binding.root)
                        header.visibility = View.VISIBLE
                    }
                }
                // Shows the row button, with text from two formatted strings and a click callback
                // built from this adapter.
                12 -> {
                    holder?.button?.let { button ->
                        button.visibility = View.VISIBLE
                        button.text = button.context.getString(2131886371, button.context.getString(2131887344))
                        val onSettings = CallbackDispatcher(this, 7)
                        button.setOnClickListener { onSettings() }
                    }
                }
                else -> {
                }
            }
            // Runs for every row type, so each row ends with the vote prompt or its result.
            bindHelpfulVote(group, child, holder)
            return view!!
        }

        override fun getChildrenCount(groupPosition: Int): Int {
            return children[groupPosition].size
        }

        override fun getGroupCount(): Int {
            return groups.size
        }

        override fun getGroupId(groupPosition: Int): Long {
            return groupPosition.toLong()
        }

        /**
         * Group views are inflated through X2CFactory and reuse the holder stored in the tag. A
         * matching pending scroll request is handled once, and the corner background is chosen by
         * position. For example, with three groups, position 0 gets the top-corner ripple,
         * position 2 the bottom-corner one, and position 1 plain corners. A single group counts as
         * first, so it gets only the top corners.
         */
        override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
            val view: View
            val holder: GroupViewHolder?
            if (convertView == null) {
                view = X2CFactory.inflate(R.layout.listitem_qa_group, activity)
                val newHolder = GroupViewHolder()
                newHolder.groupContainer = view.findViewById(R.id.container_group)
                newHolder.image = view.findViewById(R.id.image)
                newHolder.tvTitle = view.findViewById(R.id.tv_title)
                newHolder.ivExpand = view.findViewById(R.id.iv_expand)
                view.tag = newHolder
                holder = newHolder
            } else {
                view = convertView
                holder = view.tag as GroupViewHolder?
            }

            val group = getGroup(groupPosition)
            val resId = group.resId
            // A pending scroll request opens its group once
            if (resId == R.drawable.qa_share_by_link && scrollToShareGroup) {
                // Cleared before posting, so later rebinds of this group do not expand or scroll
                // it again. Posting waits until after the current layout pass.
                scrollToShareGroup = false
                view.post(ExpandOrScrollRunnable(this, groupPosition))
            }
            if (resId == R.drawable.ic_qa04 && scrollToKeepAliveGroup) {
                scrollToKeepAliveGroup = false
                view.post(ExpandOrScrollRunnable(this, groupPosition))
            }
            if (resId == R.drawable.ic_qa00 && scrollToTopGroup) {
                scrollToTopGroup = false
                view.post(ExpandOrScrollRunnable(this, groupPosition))
            }

            holder?.image?.setImageResource(resId)
            holder?.tvTitle?.text = group.title

            if (groupPosition == 0) {
                holder?.groupContainer?.setBackgroundResource(R.drawable.ripple_qa_top_corner20)
            } else if (groupPosition == groups.size - 1) {
                holder?.groupContainer?.setBackgroundResource(R.drawable.ripple_qa_bottom_corner20)
            } else {
                holder?.groupContainer?.let { RecorderUtils.setCornerRadius(it, false) }
            }

            if (isExpanded) {
                // The expand arrow is rotated 180 degrees while the group is open and reset to 0
                // when it is closed.
                holder?.ivExpand?.rotation = 180f
            } else {
                holder?.ivExpand?.rotation = 0f
            }
            return view
        }

        /**
         * True is consistent with the position-based ids, as long as groups and children are not
         * reordered while the list is shown.
         */
        override fun hasStableIds(): Boolean {
            return true
        }

        /**
         * Child rows are not selectable as list items; their clicks come from their own buttons.
         */
        override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
            return false
        }

        /**
         * Waits for the next layout of the list, which includes the new children, then scrolls the
         * group into view.
         */
        override fun onGroupExpanded(groupPosition: Int) {
            super.onGroupExpanded(groupPosition)
            val callback = ExpandStateCallback(this, groupPosition)
            listView.addOnLayoutChangeListener(callback)
        }

        class ExpandStateCallback(
            private val adapter: QAListAdapter,
            private val groupPosition: Int,
        ) : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                // The listener removes itself first, so only the first layout after expanding
                // causes a scroll, and the 100 ms delay lets that layout settle.
                v.removeOnLayoutChangeListener(this)
                adapter.listView.postDelayed(ScrollToGroupRunnable(adapter, groupPosition), 100L)
            }
        }

        class ScrollToGroupRunnable(
            private val adapter: QAListAdapter,
            private val groupPosition: Int,
        ) : Runnable {
            /**
             * Compares the on-screen top of the group view with the top of the scroll view. If the
             * group sits above it, for example group at 300 and scroll view at 400, scrollBy(0,
             * -100) aligns them. If it sits below the visible area, for example scroll view at 200
             * with height 1000 and group at 1500, it scrolls smoothly by 1300.
             */
            override fun run() {
                val groupView = adapter.listView.getChildAt(groupPosition)
                val groupLoc = IntArray(2)
                groupView.getLocationOnScreen(groupLoc)
                val svLoc = IntArray(2)
                adapter.scrollView.getLocationOnScreen(svLoc)
                val groupTop = groupLoc[1]
                val scrollViewTop = svLoc[1]
                if (groupTop < scrollViewTop) {
                    // Group is above the visible area of the ScrollView
                    adapter.scrollView.scrollBy(0, groupTop - scrollViewTop)
                } else if (groupTop > adapter.scrollView.height + scrollViewTop) {
                    // Group is below the visible area of the ScrollView
                    adapter.listView.getFlatListPosition(ExpandableListView.getPackedPositionForChild(groupPosition, 0))
                    val scrollDistance = groupLoc[1] - svLoc[1]
                    if (scrollDistance < 100) {
                        adapter.scrollView.scrollBy(0, scrollDistance)
                    } else {
                        adapter.scrollView.smoothScrollBy(0, scrollDistance)
                    }
                }
            }
        }

        /**
         * Fields stay null when the inflated layout lacks an id, and every use in the adapter goes
         * through a safe call.
         */
        class ChildViewHolder {
            var content: AppCompatTextView? = null
            var llAsk: ConstraintLayout? = null
            var button: TextView? = null
            var tvYes: TextView? = null
            var tvNo: TextView? = null
            var customHeader: ViewGroup? = null
            var tvResult: TextView? = null
        }

        /**
         * Filled once when a group view is inflated and kept in the view tag for reuse.
         */
        class GroupViewHolder {
            var groupContainer: RelativeLayout? = null
            var image: ImageView? = null
            var tvTitle: TextView? = null
            var ivExpand: ImageView? = null
        }
    }
}
