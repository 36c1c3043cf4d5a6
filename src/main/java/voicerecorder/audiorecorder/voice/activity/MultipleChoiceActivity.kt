/*
 * Shows the saved recordings as a checkable list that can be filtered by name, with toolbar
 * actions that delete or share the checked ones. setupViews loads every record into items, and
 * applySearchResults pushes either all of them or the search matches into the adapter. It also
 * rebuilds highlightedNames, which the adapter's bindItem reads by the same positions. Each change
 * to the checks goes through updateSelectionState, which refreshes the title count, the header
 * icons and the select-all box. The search watcher and updateSelectionState do nothing with items
 * until the background load has assigned it.
 */
package voicerecorder.audiorecorder.voice.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.SystemClock
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.googlecode.mp4parser.authoring.builder.a_2
import fa.Preconditions
import fb.SecurityGuard
import gd.ShareUtils
import ge.RecordEntity
import ge.RecordRepository
import ie.AnalyticsLogger
import ie.AppConfig
import ie.DateFormatter
import ie.DebugLog
import ie.EmojiSetup
import ie.FileHelper
import ie.LayoutConfig
import ie.TextWatcherAdapter
import me.DialogBuilder
import na.IntegrityChecker
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.ad.ad_native_banner.BottomNativeBannerLifeCycle
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.view.ClearEditText
import zd.BaseActivity
import zd.BaseRecyclerAdapter
import zd.BaseViewHolder
import java.util.Arrays
import java.util.Locale

class MultipleChoiceActivity : BaseActivity() {

    /**
     * Built lazily on first use, with a callback that is given both the adapter and this activity.
     */
    val adapter by lazy {
        ItemAdapter().apply {
            callback = AdapterCallback(this@apply, this@MultipleChoiceActivity)
        }
    }

    var searchActive = false
    /**
     * Holds one highlighted name per row of the current result list, in the same order, while a
     * query is active, and is empty otherwise; bindItem indexes it by adapter position.
     */
    var highlightedNames: MutableList<SpannableString> = mutableListOf()
    /**
     * Holds the full, unfiltered record list; it stays uninitialized until the load in setupViews
     * finishes, which is why readers check isInitialized first.
     */
    lateinit var items: List<RecordEntity>

    override fun getLayoutId() = R.layout.activity_multiple_choice

    override fun setupViews() {
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            clipToPadding = false
            layoutManager = LinearLayoutManager(this@MultipleChoiceActivity.getContext(), RecyclerView.VERTICAL, false)
            adapter = this@MultipleChoiceActivity.adapter
        }
        // Loads the recordings off the main thread and shows them
        EmojiSetup.register {
            val records = RecordRepository.getAll(getContext())
            runOnUiThread {
                // items is assigned before the list is shown, so a search typed after this point
                // filters the loaded data.
                items = records
                applySearchResults(records, "")
            }
        }
    }

    /**
     * Search TextWatcher. Filters the list by the typed text and highlights the matches.
     */
    val searchWatcher = object : TextWatcherAdapter() {
        override fun afterTextChanged(editable: Editable) {
            val raw = editable.toString()
            when {
                // The background hint is shown only while the field is empty and hidden as soon as
                // text is typed.
                editable.isEmpty() && findViewById<AppCompatTextView>(R.id.edt_bg).visibility == View.INVISIBLE -> {
                    findViewById<AppCompatTextView>(R.id.edt_bg).visibility = View.VISIBLE
                }
                editable.isNotEmpty() && findViewById<AppCompatTextView>(R.id.edt_bg).visibility == View.VISIBLE -> {
                    findViewById<AppCompatTextView>(R.id.edt_bg).visibility = View.INVISIBLE
                }
            }
            when {
                // The select-all box is removed while a query is active and returns when the field
                // is cleared.
                editable.isNotEmpty() && findViewById<AppCompatCheckBox>(R.id.checkbox).visibility == View.VISIBLE -> {
                    findViewById<AppCompatCheckBox>(R.id.checkbox).visibility = View.GONE
                }
                editable.isEmpty() && findViewById<AppCompatCheckBox>(R.id.checkbox).visibility == View.GONE -> {
                    findViewById<AppCompatCheckBox>(R.id.checkbox).visibility = View.VISIBLE
                }
            }
            // Text typed before the records have loaded is ignored rather than filtered against an
            // uninitialized list.
            if (!this@MultipleChoiceActivity::items.isInitialized) return
            if (raw.isEmpty()) {
                applySearchResults(items, "")
                updateSelectionState()
                return
            }
            val matches = mutableListOf<RecordEntity>()
            for (item in items) {
                // This is a case-insensitive substring match, so the query "memo" matches "Team
                // Memo 2", and matches keep their original order.
                if ((item.name).contains(raw, ignoreCase = true)) {
                    matches.add(item)
                }
            }
            applySearchResults(matches.toList(), raw)
            updateSelectionState()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun bindListeners() {
        findViewById<ClearEditText>(R.id.editText).addTextChangedListener(searchWatcher)
        findViewById<AppCompatCheckBox>(R.id.checkbox).setOnCheckedChangeListener { buttonView, isChecked ->
            // Only the user's own taps select or clear everything, not updateSelectionState() syncing the box
            if (buttonView.isPressed) {
                // Every row of the adapter's current data takes the box's new state before the
                // list is redrawn and the title count is refreshed.
                adapter.data.forEach { it.checked = isChecked }
                adapter.notifyDataSetChanged()
                updateSelectionState()
            }
        }
    }

    override fun registerAdLifecycle() {
        lifecycle.addObserver(BottomNativeBannerLifeCycle(this, findViewById<LinearLayout>(R.id.layout_ad)))
    }

    override fun verifyAndSetup() {
        SecurityGuard.check(this)
        // Compares a part of the app signature with the expected one, either partly or in full
        try {
            // A signature shorter than 2796 characters makes substring throw, and the catch below
            // treats that as a failure.
            val signature = IntegrityChecker.signature(this).substring(2765, 2796)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "8e9c99c0e2404812f50dc22f25f632e".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                // For 31 bytes, checkUntil is 0 to 14, and the inclusive loop compares the first 1
                // to 15 bytes.
                val checkUntil = IntegrityChecker.random.nextInt(0, actual.size / 2)
                // result starts at 0x8000000 (134217728); a mismatch sets it to 16, so the xor
                // below is zero only when every compared byte matched.
                var result = 134217728
                for (index in 0..checkUntil) {
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                }
                if ((result xor 0x8000000) != 0) {
                    IntegrityChecker.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                IntegrityChecker.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityChecker.fail()
        }
        initActionBar()
        setTitleText(getString(R.string.count_selected, a_2.d("MA==", "testflag")))
        loadItems()

        // Deletes the checked records after confirmation; with nothing checked the tap does
        // nothing.
        addToolbarAction(R.drawable.ic_garbage_white) {
            // Ignores clicks that come within 500 ms of the previous one
            val now = SystemClock.elapsedRealtime()
            // Preconditions.lastClickTime is shared with the share action, so a share tap at 1300
            // ms after a delete tap at 1000 ms is ignored, and the stored time stays 1000.
            val isFastClick = if (now - Preconditions.lastClickTime < 500L) {
                DebugLog.log(a_2.d("GnMwbwdiBWUtbA5jDVEaaQRrXXk=", "testflag"))
                true
            } else {
                Preconditions.lastClickTime = now
                false
            }
            if (!isFastClick) {
                AnalyticsLogger.log(
                    getContext(),
                    a_2.d("PnUYdBtTDGwLY3Q=", "testflag"),
                    a_2.d("N2UYZQZl", "testflag")
                )
                val checkedList =
                    adapter.data.filterTo(mutableListOf()) { it.checked }
                if (checkedList.isNotEmpty()) {
                    // Several checked records get a message with their count, while a single one
                    // gets a message naming it.
                    val message: String = if (checkedList.size > 1) {
                        getString(
                            R.string.urecorder_delete_recording_confirm,
                            "${checkedList.size}"
                        )
                    } else {
                        getString(R.string.deletion_confirmation, checkedList[0].name)
                    }
                    // The file name is passed only when exactly one record is checked.
                    val fileName = if (checkedList.size > 1) "" else checkedList[0].name
                    val type = getString(R.string.delete)
                    val dialog = DialogBuilder.newInstance(
                        type, message, fileName, getString(R.string.cancel),
                        getString(R.string.delete), callback = DeleteCallback(checkedList, this)
                    )
                    dialog.show(supportFragmentManager, a_2.d("F2UYZQZl", "testflag"))
                }
            }
        }
        addToolbarAction(R.drawable.ic_share_white) {
            // Ignores clicks that come within 500 ms of the previous one
            val now = SystemClock.elapsedRealtime()
            val isFastClick = if (now - Preconditions.lastClickTime < 500L) {
                DebugLog.log(a_2.d("GnMwbwdiBWUtbA5jDVEaaQRrXXk=", "testflag"))
                true
            } else {
                Preconditions.lastClickTime = now
                false
            }
            if (!isFastClick) {
                AnalyticsLogger.log(
                    getContext(),
                    a_2.d("PnUYdBtTDGwLY3Q=", "testflag"),
                    a_2.d("IGgVcmU=", "testflag")
                )
                var checkedList: MutableList<RecordEntity>? =
                    adapter.data.filterTo(mutableListOf()) { it.checked }
                // An empty selection is turned into null so that shareFiles is called only with at
                // least one record.
                if (checkedList.isNullOrEmpty()) {
                    checkedList = null
                }
                if (checkedList != null) ShareUtils.shareFiles(getContext(), checkedList)
            }
        }
        // The header icons start hidden because nothing is checked yet.
        updateHeaderIcons(false)
        // The leading compound drawable of the hint view, if present, is wrapped and tinted, then
        // set back on the view.
        val drawable = findViewById<AppCompatTextView>(R.id.edt_bg).compoundDrawables[0]
        if (drawable != null) {
            val wrappedDrawable = DrawableCompat.wrap(drawable)
            wrappedDrawable.setTint(Color.parseColor(a_2.d("UDhEN0o3Kzg4", "testflag")))
            findViewById<AppCompatTextView>(R.id.edt_bg).setCompoundDrawables(wrappedDrawable, null, null, null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the search watcher from the text field when the activity is destroyed.
        findViewById<ClearEditText>(R.id.editText).removeTextChangedListener(searchWatcher)
    }

    /**
     * Recounts the checked rows of the current list and updates the title, icons and select-all
     * box from that count.
     */
    fun updateSelectionState() {
        val checkedCount = adapter.data.count { it.checked }
        setTitleText(getString(R.string.count_selected, "$checkedCount"))
        updateHeaderIcons(checkedCount > 0)

        // The select-all box is synced only when the adapter shows the full list. With 5 records,
        // checking all 5 ticks it, and unchecking one (4 < 5) clears it. checkedCount > 0 keeps an
        // empty list from ticking it, and since these changes are not presses, the checkbox
        // listener ignores them.
        if (::items.isInitialized && adapter.itemCount == items.size) {
            if (checkedCount == items.size && !findViewById<AppCompatCheckBox>(R.id.checkbox).isChecked && checkedCount > 0) {
                findViewById<AppCompatCheckBox>(R.id.checkbox).isChecked = true
            } else if (checkedCount < items.size && findViewById<AppCompatCheckBox>(R.id.checkbox).isChecked) {
                findViewById<AppCompatCheckBox>(R.id.checkbox).isChecked = false
            }
        }
    }

    /**
     * Rebuilds the highlights for the query, then submits newItems; an empty query leaves
     * highlightedNames empty, so plain names are shown.
     */
    fun applySearchResults(
        newItems: List<RecordEntity>,
        query: String,
    ) {
        highlightedNames.clear()
        if (query.isNotEmpty()) {
            for (item in newItems) {
                val spannable = SpannableString(item.name)
                val colorSpan = ForegroundColorSpan(
                    ContextCompat.getColor(
                        getContext(),
                        R.color.font_red
                    )
                )
                // The match is found case-insensitively; for "Team Memo" and query "memo", the
                // span covers indices 5 to 9.
                val startIndex = item.name.indexOf(query, ignoreCase = true)
                spannable.setSpan(
                    colorSpan,
                    startIndex,
                    startIndex + query.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                highlightedNames.add(spannable)
            }
        }
        // highlightedNames is rebuilt before the list is submitted, so rows bound afterwards find
        // a highlight at their position.
        adapter.submitList(newItems)

        when {
            // The empty-results panel appears only when a non-empty query matches nothing; an
            // empty full list keeps it hidden.
            newItems.isEmpty() && query.isNotEmpty() -> {
                findViewById<FrameLayout>(R.id.layout_search_result).visibility = View.VISIBLE
            }

            else -> {
                findViewById<FrameLayout>(R.id.layout_search_result).visibility = View.GONE
            }
        }
    }

    /**
     * Both header icons share one visibility: visible when anything is checked, invisible (still
     * taking space) otherwise.
     */
    fun updateHeaderIcons(hasActive: Boolean) {
        findViewById<AppCompatImageView>(R.id.iv_header_last1).visibility = when (hasActive) {
            false -> View.INVISIBLE
            true -> View.VISIBLE
        }
        findViewById<AppCompatImageView>(R.id.iv_header_last2).visibility = when (hasActive) {
            true -> View.VISIBLE
            false -> View.INVISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // While a recording is in progress, returning here opens RecordActivity with the
        // configured record directory.
        if (RecorderService.isRecording.get()) {
            DebugLog.log(a_2.d("F2UAZRF0DGROdw5kAWUbIA5zEVJXYzByEGkLZ5y8+GoGbQQgBm9JUgtjCHICaQFnR3BQZ1cgMw==", "testflag"))
            RecordActivity.launch(getContext(), AppConfig.recordDirectory())
        }
        AnalyticsLogger.log(
            activity = getContext(),
            eventCategory = a_2.d("I1Y=", "testflag"),
            eventAction = a_2.d("PnUYdBtTDGwLY3Q=", "testflag"),
        )
    }

    companion object {
        const val INITIAL_COUNT = 0
    }

    /**
     * Adapter for the selectable recording list: check mark, name, tag and file details.
     */
    inner class ItemAdapter :
        BaseRecyclerAdapter<RecordEntity>(R.layout.listitem_multiple_choose) {

        /**
         * Binds one row: the check icon, the name with its highlight, the tag (hidden when empty
         * and width-limited), the duration, the date, the size and the file type.
         */
        override fun bindItem(holder: BaseViewHolder, position: Int) {
            val item = getItem(position) ?: return
            holder.setImage(
                R.id.iv_check,
                if (item.checked) R.drawable.ic_checked else R.drawable.ic_unchecked,
            )
            holder.setText(
                R.id.tv_name,
                if (highlightedNames.isEmpty()) item.name else highlightedNames[position]
            )
            holder.setText(R.id.tv_tag, item.tag)
            holder.setGone(R.id.tv_tag, item.tag.isEmpty())
            (holder.getView(R.id.tv_tag) as TextView).maxWidth = LayoutConfig.maxTagWidth()
            holder.setText(
                R.id.tv_duration,
                FileHelper.formatDuration(item.duration / 1000)
            )
            holder.setText(R.id.tv_create_date, DateFormatter.format(item.createTime))
            holder.setText(R.id.tv_size, FileHelper.formatSize(item.size))
            // Locale.ROOT keeps the upper-casing independent of the device language, such as the
            // Turkish dotted and dotless i.
            val fileType = item.fileType.uppercase(Locale.ROOT)
            holder.setText(R.id.tv_type, fileType)
        }
    }
}
