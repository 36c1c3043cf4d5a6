/*
 * Shows a searchable list of transcription languages, lets the user pick one, stores the choice in
 * Settings2 and closes with RESULT_OK. initViews fills the shared languages list and works out the
 * current selection, either from the stored setting or from DefaultLanguageResolver. The adapter
 * reads selectedLanguage to decide which row to highlight. initData wires the search box, whose
 * text watcher switches the adapter between filtered results and the full list, and a cancel
 * control that clears the search. initExtras runs two signature comparisons before setting the
 * back handler, and onResume may hand off to RecordActivity when a recording was requested.
 */
package voicerecorder.audiorecorder.voice.activity

import android.content.Context
import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import config.AppConfig
import integrity.SignatureVerifier
import security.SignatureChecker
import strings.StringDecoder
import text.StringFormatter
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.ActivityTranscriptionLanguageBinding
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.LocaleUtils
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.KeyboardHideScrollListener
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.SimpleTextWatcher

class TranscriptionLanguageActivity : BaseActivity() {
    /**
     * Set in createContentView and read everywhere else through safe calls, so a method that runs
     * before inflation, or after binding is null, skips its view work instead of throwing.
     */
    private var binding: ActivityTranscriptionLanguageBinding? = null
    /**
     * The full, unfiltered catalogue. It is rebuilt from scratch by initViews, and the search
     * watcher restores the adapter to this list whenever the query becomes empty.
     */
    private val languages: MutableList<LanguageData> = ArrayList()
    /**
     * Holds a title, not a code. The adapter compares it with LanguageData.title to pick the
     * highlighted row, and the click handler compares it to ignore taps on the row that is already
     * selected.
     */
    private var selectedLanguage: String = ""
    /**
     * The last trimmed search text. It is written only by the text watcher and is used for
     * matching within the same callback.
     */
    private var searchQuery: String = ""

    companion object {
        const val INITIAL_INDEX = 0
        /**
         * Both companion functions delegate to the same resolver, so they always return the same
         * value for the same stored languageCode.
         */
        fun defaultLanguage() = DefaultLanguageResolver.resolveDefaultLanguageCode()
        fun resolveDefaultLanguageCode() = DefaultLanguageResolver.resolveDefaultLanguageCode()
    }

    override fun createContentView(): View {
        // The binding is stored before root is read, so the non-null assertion on the next line
        // cannot fail.
        ActivityTranscriptionLanguageBinding.inflate(layoutInflater, null, false).also { binding = it }
        return binding!!.root
    }

    override fun initViews() {
        // Clearing first keeps a repeated initViews call from appending a second copy of all 66
        // entries.
        languages.clear()
        // Each entry is built the same way: the title is a decoded string, the content is the
        // localized resource text, and the language code is combined from that same resource text.
        // Only the title and code are written to Settings2 on selection, while search matches both
        // title and content.
        val t1 = getString(2131886126); languages.add(LanguageData(StringDecoder.decode("", ""), t1, StringFormatter.combine("", "", t1, "", "")))
        val t2 = getString(2131886132); languages.add(LanguageData(StringDecoder.decode("", ""), t2, StringFormatter.combine("", "", t2, "", "")))
        val t3 = getString(2131886143); languages.add(LanguageData(StringDecoder.decode("", ""), t3, StringFormatter.combine("", "", t3, "", "")))
        val t4 = getString(2131886148); languages.add(LanguageData(StringDecoder.decode("", ""), t4, StringFormatter.combine("", "", t4, "", "")))
        val t5 = getString(2131886187); languages.add(LanguageData(StringDecoder.decode("", ""), t5, StringFormatter.combine("", "", t5, "", "")))
        val t6 = getString(2131886224); languages.add(LanguageData(StringDecoder.decode("", ""), t6, StringFormatter.combine("", "", t6, "", "")))
        val t7 = getString(2131886236); languages.add(LanguageData(StringDecoder.decode("", ""), t7, StringFormatter.combine("", "", t7, "", "")))
        val t8 = getString(2131886237); languages.add(LanguageData(StringDecoder.decode("", ""), t8, StringFormatter.combine("", "", t8, "", "")))
        val t9 = getString(2131886252); languages.add(LanguageData(StringDecoder.decode("", ""), t9, StringFormatter.combine("", "", t9, "", "")))
        val t10 = getString(2131886265); languages.add(LanguageData(StringDecoder.decode("", ""), t10, StringFormatter.combine("", "", t10, "", "")))
        val t11 = getString(2131886316); languages.add(LanguageData(StringDecoder.decode("", ""), t11, StringFormatter.combine("", "", t11, "", "")))
        val t12 = getString(2131886319); languages.add(LanguageData(StringDecoder.decode("", ""), t12, StringFormatter.combine("", "", t12, "", "")))
        val t13 = getString(2131886320); languages.add(LanguageData(StringDecoder.decode("", ""), t13, StringFormatter.combine("", "", t13, "", "")))
        val t14 = getString(2131886360); languages.add(LanguageData(StringDecoder.decode("", ""), t14, StringFormatter.combine("", "", t14, "", "")))
        val t15 = getString(2131886375); languages.add(LanguageData(StringDecoder.decode("", ""), t15, StringFormatter.combine("", "", t15, "", "")))
        val t16 = getString(2131886383); languages.add(LanguageData(StringDecoder.decode("", ""), t16, StringFormatter.combine("", "", t16, "", "")))
        val t17 = getString(2131886469); languages.add(LanguageData(StringDecoder.decode("", ""), t17, StringFormatter.combine("", "", t17, "", "")))
        val t18 = getString(2131886472); languages.add(LanguageData(StringDecoder.decode("", ""), t18, StringFormatter.combine("", "", t18, "", "")))
        val t19 = getString(2131886487); languages.add(LanguageData(StringDecoder.decode("", ""), t19, StringFormatter.combine("", "", t19, "", "")))
        val t20 = getString(2131886491); languages.add(LanguageData(StringDecoder.decode("", ""), t20, StringFormatter.combine("", "", t20, "", "")))
        val t21 = getString(2131886495); languages.add(LanguageData(StringDecoder.decode("", ""), t21, StringFormatter.combine("", "", t21, "", "")))
        val t22 = getString(2131886496); languages.add(LanguageData(StringDecoder.decode("", ""), t22, StringFormatter.combine("", "", t22, "", "")))
        val t23 = getString(2131886508); languages.add(LanguageData(StringDecoder.decode("", ""), t23, StringFormatter.combine("", "", t23, "", "")))
        val t24 = getString(2131886510); languages.add(LanguageData(StringDecoder.decode("", ""), t24, StringFormatter.combine("", "", t24, "", "")))
        val t25 = getString(2131886516); languages.add(LanguageData(StringDecoder.decode("", ""), t25, StringFormatter.combine("", "", t25, "", "")))
        val t26 = getString(2131886522); languages.add(LanguageData(StringDecoder.decode("", ""), t26, StringFormatter.combine("", "", t26, "", "")))
        val t27 = getString(2131886531); languages.add(LanguageData(StringDecoder.decode("", ""), t27, StringFormatter.combine("", "", t27, "", "")))
        val t28 = getString(2131886534); languages.add(LanguageData(StringDecoder.decode("", ""), t28, StringFormatter.combine("", "", t28, "", "")))
        val t29 = getString(2131886561); languages.add(LanguageData(StringDecoder.decode("", ""), t29, StringFormatter.combine("", "", t29, "", "")))
        val t30 = getString(2131886577); languages.add(LanguageData(StringDecoder.decode("", ""), t30, StringFormatter.combine("", "", t30, "", "")))
        val t31 = getString(2131886579); languages.add(LanguageData(StringDecoder.decode("", ""), t31, StringFormatter.combine("", "", t31, "", "")))
        val t32 = getString(2131886580); languages.add(LanguageData(StringDecoder.decode("", ""), t32, StringFormatter.combine("", "", t32, "", "")))
        val t33 = getString(2131886581); languages.add(LanguageData(StringDecoder.decode("", ""), t33, StringFormatter.combine("", "", t33, "", "")))
        val t34 = getString(2131886582); languages.add(LanguageData(StringDecoder.decode("", ""), t34, StringFormatter.combine("", "", t34, "", "")))
        val t35 = getString(2131886585); languages.add(LanguageData(StringDecoder.decode("", ""), t35, StringFormatter.combine("", "", t35, "", "")))
        val t36 = getString(2131886586); languages.add(LanguageData(StringDecoder.decode("", ""), t36, StringFormatter.combine("", "", t36, "", "")))
        val t37 = getString(2131886588); languages.add(LanguageData(StringDecoder.decode("", ""), t37, StringFormatter.combine("", "", t37, "", "")))
        val t38 = getString(2131886596); languages.add(LanguageData(StringDecoder.decode("", ""), t38, StringFormatter.combine("", "", t38, "", "")))
        val t39 = getString(2131886615); languages.add(LanguageData(StringDecoder.decode("", ""), t39, StringFormatter.combine("", "", t39, "", "")))
        val t40 = getString(2131886646); languages.add(LanguageData(StringDecoder.decode("", ""), t40, StringFormatter.combine("", "", t40, "", "")))
        val t41 = getString(2131886648); languages.add(LanguageData(StringDecoder.decode("", ""), t41, StringFormatter.combine("", "", t41, "", "")))
        val t42 = getString(2131886649); languages.add(LanguageData(StringDecoder.decode("", ""), t42, StringFormatter.combine("", "", t42, "", "")))
        val t43 = getString(2131886653); languages.add(LanguageData(StringDecoder.decode("", ""), t43, StringFormatter.combine("", "", t43, "", "")))
        val t44 = getString(2131886691); languages.add(LanguageData(StringDecoder.decode("", ""), t44, StringFormatter.combine("", "", t44, "", "")))
        val t45 = getString(2131886769); languages.add(LanguageData(StringDecoder.decode("", ""), t45, StringFormatter.combine("", "", t45, "", "")))
        val t46 = getString(2131886802); languages.add(LanguageData(StringDecoder.decode("", ""), t46, StringFormatter.combine("", "", t46, "", "")))
        val t47 = getString(2131886851); languages.add(LanguageData(StringDecoder.decode("", ""), t47, StringFormatter.combine("", "", t47, "", "")))
        val t48 = getString(2131886857); languages.add(LanguageData(StringDecoder.decode("", ""), t48, StringFormatter.combine("", "", t48, "", "")))
        val t49 = getString(2131886858); languages.add(LanguageData(StringDecoder.decode("", ""), t49, StringFormatter.combine("", "", t49, "", "")))
        val t50 = getString(2131886863); languages.add(LanguageData(StringDecoder.decode("", ""), t50, StringFormatter.combine("", "", t50, "", "")))
        val t51 = getString(2131886923); languages.add(LanguageData(StringDecoder.decode("", ""), t51, StringFormatter.combine("", "", t51, "", "")))
        val t52 = getString(2131886925); languages.add(LanguageData(StringDecoder.decode("", ""), t52, StringFormatter.combine("", "", t52, "", "")))
        val t53 = getString(2131886968); languages.add(LanguageData(StringDecoder.decode("", ""), t53, StringFormatter.combine("", "", t53, "", "")))
        val t54 = getString(2131886991); languages.add(LanguageData(StringDecoder.decode("", ""), t54, StringFormatter.combine("", "", t54, "", "")))
        val t55 = getString(2131886996); languages.add(LanguageData(StringDecoder.decode("", ""), t55, StringFormatter.combine("", "", t55, "", "")))
        val t56 = getString(2131886997); languages.add(LanguageData(StringDecoder.decode("", ""), t56, StringFormatter.combine("", "", t56, "", "")))
        val t57 = getString(2131887007); languages.add(LanguageData(StringDecoder.decode("", ""), t57, StringFormatter.combine("", "", t57, "", "")))
        val t58 = getString(2131887033); languages.add(LanguageData(StringDecoder.decode("", ""), t58, StringFormatter.combine("", "", t58, "", "")))
        val t59 = getString(2131887037); languages.add(LanguageData(StringDecoder.decode("", ""), t59, StringFormatter.combine("", "", t59, "", "")))
        val t60 = getString(2131887050); languages.add(LanguageData(StringDecoder.decode("", ""), t60, StringFormatter.combine("", "", t60, "", "")))
        val t61 = getString(2131887214); languages.add(LanguageData(StringDecoder.decode("", ""), t61, StringFormatter.combine("", "", t61, "", "")))
        val t62 = getString(2131887216); languages.add(LanguageData(StringDecoder.decode("", ""), t62, StringFormatter.combine("", "", t62, "", "")))
        val t63 = getString(2131887229); languages.add(LanguageData(StringDecoder.decode("", ""), t63, StringFormatter.combine("", "", t63, "", "")))
        val t64 = getString(2131887423); languages.add(LanguageData(StringDecoder.decode("", ""), t64, StringFormatter.combine("", "", t64, "", "")))
        val t65 = getString(2131887425); languages.add(LanguageData(StringDecoder.decode("", ""), t65, StringFormatter.combine("", "", t65, "", "")))
        val t66 = getString(2131887453); languages.add(LanguageData(StringDecoder.decode("", ""), t66, StringFormatter.combine("", "", t66, "", "")))

        // The stored value is written by the click handler below as title, then "|", then
        // languageCode. Only the part before the delimiter is kept here.
        val lastLang = Settings2.transcriptionLanguage
        // If nothing is stored, or the stored text lacks the decoded delimiter, the selection
        // falls back to the locale-based default. This means a first launch still shows a
        // highlighted row whenever the default equals some entry's title.
        selectedLanguage = if (lastLang.isEmpty() || !lastLang.contains(StringDecoder.decode("", ""))) {
            val fallback = DefaultLanguageResolver.resolveDefaultLanguageCode()
            fallback
        } else {
            // The stored value holds the title followed by the language code
            val langTitle = lastLang.split(StringDecoder.decode("", ""))[0]
            langTitle
        }

        binding?.recyclerView?.layoutManager = LinearLayoutManager(getHostContext())
        binding?.recyclerView?.adapter = LanguageAdapter(getHostContext()).apply {
            // The position is relative to whatever list the adapter currently holds, which may be
            // filtered search results, so getItem resolves the tapped row correctly even while a
            // search is active.
            setOnItemClickListener { position, _ ->
                val selected = getItem(position)
                // Tapping the row that is already selected does nothing, so the screen stays open
                // and no result is set.
                if (selected != null && selectedLanguage != selected.title) {
                    selectedLanguage = selected.title
                    // This is the format that initViews parses on the next visit, where the title
                    // is recovered as the text before the delimiter.
                    Settings2.transcriptionLanguage = selected.title + "|" + selected.languageCode
                    // This redraws every row so the highlight moves to the new title before the
                    // activity finishes.
                    notifyDataSetChanged()
                    setResult(RESULT_OK)
                    finish()
                }
            }
            // The adapter is handed the shared languages list itself, so later setData calls with
            // filtered lists replace what it shows without changing the catalogue.
            setData(languages)
        }

        binding?.let { b ->
            RecorderUtils.runOnNextLayout(b.recyclerView) {
                b.recyclerView.scrollToPosition(0)
            }
        }
    }

    override fun initData() {
        // Every listener below captures b, so none of them is registered if the binding was never
        // inflated.
        val b = binding ?: return
        b.ivHeaderLast1.setOnClickListener {
            // Revealing tvCancel is also the state that onBackPressed checks to turn Back into
            // "cancel search".
            b.tvCancel.visibility = View.VISIBLE
        }
        b.tvCancel.setOnClickListener {
            b.tvCancel.visibility = View.GONE
            // Clearing the text fires afterTextChanged with an empty query, which puts the full
            // list back in the adapter. Hiding tvCancel therefore also ends the search.
            b.edtSearch.setText("")
            RecorderUtils.hideKeyboard(b.edtSearch)
        }
        b.edtSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(tv: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
                // Only the Done action is consumed, closing the keyboard. Any other IME action
                // returns false so the system can handle it.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    RecorderUtils.hideKeyboard(b.edtSearch)
                    return true
                }
                return false
            }
        })
        b.edtSearch.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // The empty-state view is hidden first on every keystroke, and then shown again
                // only if the new query finds nothing.
                b.layoutEmpty.visibility = View.GONE
                // Trimming means a query of only spaces counts as empty and restores the full
                // list, and a query such as " ab " matches the same rows as "ab".
                val query = s.toString().trim()
                searchQuery = query
                val results = ArrayList<LanguageData>()

                if (searchQuery.isNotEmpty()) {
                    for (data in languages) {
                        // Matching is a case-insensitive substring test on either the title or the
                        // content. For example, query "an" keeps any entry whose title or content
                        // contains "an", "AN" or "An".
                        if (data.title.contains(searchQuery, ignoreCase = true) || data.content.contains(searchQuery, ignoreCase = true)) {
                            results.add(data)
                        }
                    }
                    // With no matches, the adapter is not updated, so the list keeps whatever rows
                    // it showed before and layoutEmpty is drawn alongside them.
                    if (results.isEmpty()) {
                        b.layoutEmpty.visibility = View.VISIBLE
                        EventLogger2.logAppEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        EventLogger2.logEvent(
                            getHostContext(),
                            StringDecoder.decode("", ""),
                            StringFormatter.format(arrayOf<Any?>(), 1, StringDecoder.decode("", ""), "", "")
                        )
                    } else {
                        b.layoutEmpty.visibility = View.GONE
                        // The cast relies on initViews having installed a LanguageAdapter; it
                        // would throw if the watcher fired before that.
                        val adapter = b.recyclerView.adapter as LanguageAdapter
                        adapter.setData(results)
                        EventLogger2.logAppEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    }
                } else {
                    // An empty query always resets the adapter to the full catalogue, which is
                    // also the path taken when tvCancel clears the field.
                    val adapter = b.recyclerView.adapter as LanguageAdapter
                    adapter.setData(languages)
                }
            }
        })
        // The listener receives the search field so that scrolling the list can dismiss its
        // keyboard.
        b.recyclerView.addOnScrollListener(KeyboardHideScrollListener(b.edtSearch))
    }

    override fun initExtras() {
        // Signature check: compares either a random-length prefix or the whole value
        try {
            // This takes the 31 characters from index 1105 up to 1136. A signature shorter than
            // 1136 characters throws here, and the catch below treats that the same as a mismatch.
            val signature = SignatureChecker.getSignature(this).substring(1105, 1136)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            // The parity of the current millisecond chooses between a partial byte comparison and
            // a full contentEquals comparison, so either check may run on a given launch.
            if (System.currentTimeMillis() % 2 == 0L) {
                // The end index is random in [0, actual.size / 2). For 31 ASCII bytes, size / 2 is
                // 15, so end is 0 to 14 and between 1 and 15 leading bytes are compared.
                val end = SignatureChecker.random.nextInt(actual.size / 2)
                var index = 0
                var result: Int
                while (true) {
                    if (index > end) {
                        // 134217728 equals 0x8000000, so the xor below is zero only when the loop
                        // got past end without finding a differing byte.
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        // A differing byte sets 16, and 16 xor 0x8000000 is non-zero, so
                        // onTampered is called.
                        result = 16
                        break
                    }
                    index++
                }
                // onTampered runs only when some byte in the sampled prefix differed.
                if ((result xor 0x8000000) != 0) {
                    SignatureChecker.onTampered()
                }
            } else if (!expected.contentEquals(actual)) {
                SignatureChecker.onTampered()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureChecker.onTampered()
        }
        try {
            // This second check follows the same scheme using SignatureVerifier, with the 31
            // characters from index 2688 up to 2719 of its signature.
            val signature = SignatureVerifier.getSignature(this).substring(2688, 2719)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                // For 31 ASCII bytes, nextInt(15) again gives an end index from 0 to 14.
                val end = SignatureVerifier.random.nextInt(actual.size / 2)
                var index = 0
                var result: Int
                while (true) {
                    // As above, reaching past end yields 0x8000000, and the xor below cancels it
                    // to zero.
                    if (index > end) {
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureVerifier.onTampered()
                }
            } else if (!expected.contentEquals(actual)) {
                SignatureVerifier.onTampered()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureVerifier.onTampered()
        }
        // The back handler is installed only after both checks have run, and any onTampered calls
        // happen first.
        setBackClickListener { finish() }
    }

    override fun initListeners() {
    }

    override fun onBackPressed() {
        // If the binding is null, Back is consumed and nothing happens, so the activity does not
        // close through this path.
        val binding = binding ?: return
        // While a search is active, Back cancels it through the same click handler (clearing text,
        // restoring the list, hiding the keyboard), and only a second Back leaves the screen.
        if (binding.tvCancel.visibility == View.VISIBLE) {
            binding.tvCancel.performClick()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // The recording flag is read on every resume. When it is set, RecordActivity is launched,
        // and this launch does not depend on AppConfig.skipEventLogging.
        if (RecorderService.recordingRequested.get()) {
            LogUtils2.e(StringDecoder.decode("", ""))
            RecordActivity.Launcher.startDefault(this@TranscriptionLanguageActivity)
        }
        // Only the event logging below is skipped by this flag.
        if (AppConfig.skipEventLogging) return
        EventLogger2.logAppEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }

    /**
     * The title is what is compared with selectedLanguage. The content is the localized text shown
     * as the description. languageCode is stored after the "|" in Settings2.
     */
    data class LanguageData(
        val title: String,
        val content: String,
        val languageCode: String
    )

    /**
     * This is an inner class so that bindItem can read the activity's selectedLanguage directly. A
     * change to the selection needs notifyDataSetChanged to show.
     */
    inner class LanguageAdapter(context: Context) : BaseRecyclerAdapter<LanguageData>(R.layout.listitem_transcription_language) {
        /**
         * Both colours are resolved once, when the adapter is constructed, rather than on each
         * bind.
         */
        private val normalColor = ContextCompat.getColor(context, R.color.color_FFFFFF_23242A)
        private val highlightColor = ContextCompat.getColor(context, R.color.font_red)

        override fun bindItem(holder: BaseViewHolder, position: Int) {
            // A position with no item leaves the recycled row as it was.
            val data = getItem(position) ?: return
            holder.setTextById(R.id.tv_content, data.title)
            holder.setTextById(R.id.tv_desc, data.content)
            // Both branches set the colour and the image visibility, so a recycled view never
            // keeps the highlight of a row it showed earlier.
            if (data.title == selectedLanguage) {
                holder.setTextColorById(R.id.tv_content, highlightColor)
                holder.setVisibleById(R.id.image, true)
            } else {
                holder.setTextColorById(R.id.tv_content, normalColor)
                holder.setVisibleById(R.id.image, false)
            }
        }
    }

    object DefaultLanguageResolver {
        /**
         * The locale's language is looked up from Settings2.languageCode and mapped through 28
         * branches to a title-style value that initViews uses as selectedLanguage. The first
         * matching branch wins, and any other language falls to the else value.
         */
        fun resolveDefaultLanguageCode(): String {
            val prefs = Settings2.languageCode
            // A null language returns early with its own decoded value, before the when is
            // evaluated.
            val lang = LocaleUtils.getLocale(prefs).language ?: return StringDecoder.decode("", "")
            return when (lang) {
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                else -> StringDecoder.decode("", "")
            }
        }
    }
}
