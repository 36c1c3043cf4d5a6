/*
 * Shows a frequently-asked-questions screen as an expandable list in which each group title
 * expands to one or two numbered answer rows. The two lazy lists are built on first access and
 * handed to FaqAdapter in initViews. The adapter indexes children by group position, so both lists
 * must keep the same length and order. initViews does nothing while binding is null, so it relies
 * on createContentView having run first. initExtras runs the signature check and sets up the
 * header, and onResume sends the user to the recording screen whenever a recording has been
 * requested.
 */
package voicerecorder.audiorecorder.voice.activity

import StringLookup.Base64Helper
import app.base.BaseActivity
import app.callbacks2.QaGroupClickListener
import integrity.IntegrityChecker
import verify.ActivityVerifier
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import java.util.Arrays
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.ActivityDriveFaqBinding
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils.runOnNextLayout

class DriveFaqActivity : BaseActivity() {
    private var binding: ActivityDriveFaqBinding? = null
    /**
     * Group titles, 26 entries, matched by position to the 26 rows of children.
     * LazyThreadSafetyMode.NONE means the initializer is not synchronized, so first reads from
     * several threads at once could each run it.
     */
    private val groups: ArrayList<String> by lazy(LazyThreadSafetyMode.NONE) { ArrayList<String>().apply {
        add(Base64Helper.decrypt("", "")) ; add(Base64Helper.decrypt("", "")) ; add(Base64Helper.decrypt("", ""))
        add(Base64Helper.decrypt("", "")) ; add(Base64Helper.decrypt("", "")) ; add(Base64Helper.decrypt("", ""))
        add(Base64Helper.decrypt("", "")) ; add(Base64Helper.decrypt("", "")) ; add(Base64Helper.decrypt("", ""))
        add(Base64Helper.decrypt("", "")) ; add(Base64Helper.decrypt("", "")) ; add(Base64Helper.decrypt("", ""))
        add(Base64Helper.decrypt("", "")) ; add(Base64Helper.decrypt("", "")) ; add(Base64Helper.decrypt("", ""))
        add(Base64Helper.decrypt("", "")) ; add(Base64Helper.decrypt("", "")) ; add(Base64Helper.decrypt("", ""))
        add(Base64Helper.decrypt("", "")) ; add(Base64Helper.decrypt("", "")) ; add(Base64Helper.decrypt("", ""))
        add(Base64Helper.decrypt("", "")) ; add(Base64Helper.decrypt("", "")) ; add(Base64Helper.decrypt("", ""))
        add(Base64Helper.decrypt("", "")) ; add(Base64Helper.decrypt("", ""))
    } }
    /**
     * Answer rows per group, built from 34 decoded strings. Some strings are shared between
     * groups: index 1 in groups 0 to 3, index 10 in groups 6 and 8, and index 17 in groups 11 and
     * 12. Each group holds one or two rows.
     */
    private val children: ArrayList<ArrayList<String>> by lazy(LazyThreadSafetyMode.NONE) { ArrayList<ArrayList<String>>().apply {
        val decoded = List(34) { Base64Helper.decrypt("", "") }
        add(arrayListOf(decoded[0], decoded[1]), )
        add(arrayListOf(decoded[2], decoded[1]), )
        add(arrayListOf(decoded[3], decoded[1]), )
        add(arrayListOf(decoded[4], decoded[1]), )
        add(arrayListOf(decoded[5], decoded[6]), )
        add(arrayListOf(decoded[7], decoded[8]), )
        add(arrayListOf(decoded[9], decoded[10]), )
        add(arrayListOf(decoded[11], decoded[12]), )
        add(arrayListOf(decoded[13], decoded[10]), )
        add(arrayListOf(decoded[14], decoded[15]), )
        add(arrayListOf(decoded[16]), )
        add(arrayListOf(decoded[17],decoded[18]), )
        add(arrayListOf(decoded[17],decoded[19]), )
        add(arrayListOf(decoded[20]), )
        add(arrayListOf(decoded[21], decoded[22]), )
        add(arrayListOf(decoded[23]), )
        add(arrayListOf(decoded[24]), )
        add(arrayListOf(decoded[25]), )
        add(arrayListOf(decoded[26]), )
        add(arrayListOf(decoded[27]), )
        add(arrayListOf(decoded[28]), )
        add(arrayListOf(decoded[29]), )
        add(arrayListOf(decoded[30]), )
        add(arrayListOf(decoded[31]), )
        add(arrayListOf(decoded[32]), )
        add(arrayListOf(decoded[33]), )
    } }

    override fun initExtras() {
        ActivityVerifier.verify(this)
        // Verifies the app signature, comparing either a random prefix or the whole value
        try {
            // Takes the 31 characters at indices 62 to 92 of the signature; a shorter signature
            // throws, and the catch below treats that as failure.
            val signature = IntegrityChecker.getSignature(this).substring(62, 93)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            // The parity of the current millisecond picks the mode, so the same build can take
            // either path on different launches.
            if (System.currentTimeMillis() % 2 == 0L) {
                // nextInt(size / 2) returns 0 up to half the length minus one, and the loop
                // includes limit, so for 31 bytes (size / 2 = 15) between 1 and 15 leading bytes
                // are compared.
                val limit = IntegrityChecker.random.nextInt(actual.size / 2)
                var i = 0
                var result = 134217728
                while (i <= limit) {
                    if (actual[i] != expected[i]) {
                        result = 16
                        break
                    }
                    i++
                }
                // result changes only on a mismatch, and the xor is zero only while result keeps
                // its starting value, so any mismatched byte leads to fail.
                if ((result xor 0x8000000) != 0) {
                    IntegrityChecker.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                IntegrityChecker.fail()
            }
        } catch (e: Exception) {
            // Any exception in the check, such as an index out of range, also counts as failure.
            e.printStackTrace()
            IntegrityChecker.fail()
        }
        setBackClickListener { finish() }
        setHeaderTitle(getString(R.string.privacy_policy))
        findViewById<TextView>(R.id.tv_header_title)!!.apply {
            // After the first layout the title's current width becomes its maximum, so later
            // titles cannot widen the header beyond it.
            runOnNextLayout(this) { maxWidth = width }
        }
    }

    override fun initViews() {
        binding?.listView?.apply {
            // A null indicator removes the built-in expand arrow; getGroupView rotates its own
            // image instead.
            setGroupIndicator(null)
            setAdapter(FaqAdapter(getHostContext(), groups, children))
            setOnGroupClickListener(QaGroupClickListener())
            // Inflated with a null parent, so the inflater does not apply layout params from the
            // header layout's root.
            addHeaderView(LayoutInflater.from(getHostContext()).inflate(R.layout.view_header_faq, null))
        }
    }

    override fun initData() {}

    override fun initListeners() {}

    /**
     * Adapter over parallel lists: group i shows groups[i] and its rows are children[i]. It keeps
     * references to the lists passed in rather than copies.
     */
    class FaqAdapter (
        private val context: Context,
        private val groups: ArrayList<String>,
        private val children: ArrayList<ArrayList<String>>,
    ) : BaseExpandableListAdapter() {
        /**
         * Holds the title and arrow views of a row so a recycled row does not look them up again.
         */
        class GroupViewHolder {
            internal var title: TextView? = null
            internal var image: ImageView? = null
        }

        class ChildViewHolder {
            internal var index: TextView? = null
            internal var content: TextView? = null
        }

        override fun getGroupCount(): Int {
            return groups.size
        }

        override fun getChildrenCount(groupPosition: Int): Int {
            // Throws if children has fewer entries than groups, which is why the two lists must
            // stay the same length.
            return children[groupPosition].size
        }

        override fun getGroup(groupPosition: Int): Any {
            return groups[groupPosition]
        }

        override fun getChild(groupPosition: Int, childPosition: Int): String {
            return children[groupPosition][childPosition]
        }

        override fun getGroupId(groupPosition: Int): Long {
            return groupPosition.toLong()
        }

        /**
         * Child ids are positions within their own group, so child 1 of group 0 and child 1 of
         * group 5 both get id 1.
         */
        override fun getChildId(groupPosition: Int, childPosition: Int): Long {
            return childPosition.toLong()
        }

        /**
         * Ids are positions, so reporting them as stable holds only while the lists keep their
         * order.
         */
        override fun hasStableIds(): Boolean {
            return true
        }

        override fun getGroupView(
            groupPosition: Int,
            isExpanded: Boolean,
            convertView: View?,
            parent: ViewGroup?,
        ): View {
            val holder: GroupViewHolder?
            var convertView = convertView
            // With no row to recycle, a new row is inflated and its holder stored as the tag. A
            // recycled row brings its holder back through the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.listitem_drive_faq_group, null)
                holder = GroupViewHolder()
                holder.title = convertView?.findViewById<TextView>(R.id.tv_title)
                holder.image = convertView?.findViewById<ImageView>(R.id.image)
                convertView?.setTag(holder)
            } else {
                holder = convertView.tag as GroupViewHolder?
            }
            // Both branches set the rotation, because a recycled row may still carry the other
            // state: 180 degrees when expanded, 0 when collapsed.
            if (isExpanded) {
                holder?.image?.rotation = 180f
            } else {
                holder?.image?.rotation = 0f
            }
            holder?.title?.text = groups[groupPosition]
            return convertView!!
        }

        override fun getChildView(
            groupPosition: Int,
            childPosition: Int,
            isLastChild: Boolean,
            convertView: View?,
            parent: ViewGroup?,
        ): View {
            var convertView = convertView
            val holder: ChildViewHolder?
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.listitem_drive_faq_child, null)
                holder = ChildViewHolder()
                holder.index = convertView?.findViewById<TextView>(R.id.tv_index)
                holder.content = convertView?.findViewById<TextView>(R.id.tv_content)
                convertView?.setTag(holder)
            } else {
                holder = convertView.tag as ChildViewHolder?
            }
            // Rows are numbered from 1, so childPosition 0 shows "1".
            holder?.index?.text = (childPosition + 1).toString()

            var text = getChild(groupPosition, childPosition)
            // Text between the start and end markers is highlighted in red, markers removed
            if (text.contains(Base64Helper.decrypt("", ""))) {
                // indexS is where the start marker begins in the raw text. Once the start marker
                // is removed, the highlighted text begins at that same index.
                val indexS: Int = text.indexOf(Base64Helper.decrypt("", ""))
                // indexE is a length: the raw end-marker index minus indexS minus 3. For example,
                // a start at 4 and an end marker at 12 give indexE 5 and a span from 4 to 9 in the
                // stripped text.
                val indexE: Int = text.indexOf(Base64Helper.decrypt("", "")) - indexS - 3
                // Every occurrence of both markers is stripped, but only the span from the first
                // start marker is coloured.
                val spannable = SpannableString(text.replace(Base64Helper.decrypt("", ""), "").replace(Base64Helper.decrypt("", ""), ""))
                spannable.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.font_red)),
                    indexS,
                    indexE + indexS,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder?.content?.text = spannable
            } else {
                // Setting plain text here replaces any spannable a recycled row still held, so
                // earlier colouring does not carry over.
                holder?.content?.text = getChild(groupPosition, childPosition)
            }

            return convertView!!
        }

        /**
         * Answer rows cannot be selected; only group rows respond, through the listener set in
         * initViews.
         */
        override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
            return false
        }
    }

    override fun onResume() {
        // Checked on every return to the foreground: if a recording was requested, the recording
        // screen is opened and this screen is not finished.
        super.onResume()
        if (RecorderService.recordingRequested.get()) {
            LogUtils2.log(Base64Helper.decrypt("", ""))
            RecordActivity.Launcher.startDefault(this)
        }
    }

    override fun createContentView(): View {
        // The return inside apply leaves createContentView directly with the root, after storing
        // the binding for initViews.
        ActivityDriveFaqBinding.inflate(layoutInflater, null, false).apply {
            binding = this
            return root
        }
    }
    companion object { const val DEFAULT_MODE = 0 }
}
