/*
 * Shows a non-cancelable dialog that lists numbered steps for granting permissions, picking the
 * step text and permission rows from AppSettings checks. onViewCreated calls
 * updatePermissionViews, which rebuilds the step list through populateSteps. Views are reached
 * through findView, and its cache is emptied when the view hierarchy is destroyed. The class-wide
 * shown flag is raised in show and lowered in onDestroy. On a 480-high screen with a Japanese
 * locale, three views get a 12dp top margin.
 */
package voicerecorder.audiorecorder.voice.view

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.text.Html
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import java.util.Locale
import listeners.DialogClickListener
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.base.BaseDialog
import utils.AppSettings
import utils.DebugFlags
import utils.FormatUtils
import utils.LocaleOptions

class PermissionDenyDialog : BaseDialog() {

    /**
     * The shown flag belongs to the class, not to one instance, so any code can read it without
     * holding a dialog reference.
     */
    companion object {
        @JvmField
        var shown: Boolean = false
    }

    /**
     * Maps view ids to views of the current hierarchy so repeated findView calls skip
     * findViewById.
     */
    @JvmField
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    @JvmField
    var onDismiss: () -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before the content view is set, which requestWindowFeature requires; calling it
        // later would throw.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Passes attachToRoot false because the fragment framework attaches the returned view
        // itself.
        return inflater.inflate(R.layout.dialog_permission_deny, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before updatePermissionViews, whose phone-only branch switches cancelability back
        // on.
        isCancelable = false
        updatePermissionViews()

        context?.let { ctx ->
            // Japanese text needs tighter spacing on this screen size
            if (DebugFlags.screenHeight(ctx) == 480) {
                // Index 0 follows the system locale: the first LocaleList entry on API 24 and up,
                // otherwise the default Locale. Any other index selects that entry of
                // LocaleOptions.getLocales().
                val locale = if (AppSettings.languageIndex() == 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        LocaleList.getDefault()[0]
                    else
                        Locale.getDefault()
                } else LocaleOptions.getLocales()[AppSettings.languageIndex()].locale!!
                // Only the language part is compared, so Japanese with any region matches.
                if (locale.language == Locale.JAPAN.language) {
                    listOf(
                        findView(R.id.tv_message) as AppCompatTextView,
                        findView(R.id.layout_step) as LinearLayout,
                        findView(R.id.layout_permission) as LinearLayoutCompat
                    ).forEach { v ->
                        (v.layoutParams as ConstraintLayout.LayoutParams).apply {
                            // If the context is gone at this point, the margin falls back to 0.
                            topMargin = context?.let { FormatUtils.dimenPx(it, R.dimen.dp_12) } ?: 0
                        }.let { v.layoutParams = it }
                    }
                }
            }
        }

        (findView(R.id.btn_open) as AppCompatButton).setOnClickListener(
            DialogClickListener(this, 1)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops views of the destroyed hierarchy so a later inflation doesn't reuse them.
        viewCache.clear()
    }

    override fun clearFindViewByIdCache() {
        viewCache.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lowers the flag when this instance is destroyed, whether or not it was dismissed by the
        // user.
        shown = false
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // Raised only after super.show returns, so a show that throws leaves the flag false.
        shown = true
    }

    // Looks up a view of the dialog, caching only views that were found
    fun findView(viewId: Int): View? {
        var cached = viewCache[viewId]
        if (cached == null) {
            // A missing view or id returns null without storing anything, so the next call tries
            // the lookup again.
            cached = view?.findViewById(viewId) ?: return null
            viewCache[viewId] = cached
        }
        return cached
    }

    /**
     * Replaces all rows with one per string. Each row has a 1-based number badge and the string's
     * text. For example, three strings give rows 1, 2 and 3, each 24dp tall, with 8dp above rows 2
     * and 3. An empty list leaves the container empty.
     */
    fun populateSteps(steps: List<String>) {
        (findView(R.id.layout_step) as LinearLayout).removeAllViews()
        steps.forEachIndexed { index, value ->
            val number = index + 1
            (findView(R.id.layout_step) as LinearLayout).addView(
                LinearLayout(context).apply {
                    gravity = Gravity.CENTER_VERTICAL
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        context.let { FormatUtils.dimenPx(it, R.dimen.dp_24) }
                    ).apply {
                        if (index > 0)
                            topMargin = context.let { FormatUtils.dimenPx(it, R.dimen.dp_8) }
                    }

                    addView(
                        TextView(context).apply {
                            setBackgroundResource(R.drawable.shape_bg_eb4e2b_corner10)
                            gravity = Gravity.CENTER
                            text = number.toString()
                            includeFontPadding = false
                            typeface = ResourcesCompat.getFont(App.appContext(), R.font.lato_black)
                            // The badge size comes from the sp_12 dimension in pixels, while the
                            // label below uses a fixed 14sp.
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_12))
                            setTextColor(Color.WHITE)
                            val size = context.let { FormatUtils.dimenPx(it, R.dimen.dp_20) }
                            layoutParams = LinearLayout.LayoutParams(size, size)
                        }
                    )
                    addView(
                        TextView(context).apply {
                            // Markup in each string resource is rendered as styled text rather
                            // than shown literally.
                            text = Html.fromHtml(value)
                            typeface = ResourcesCompat.getFont(App.appContext(), R.font.lato_bold)
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                            setTextColor(ContextCompat.getColor(context, R.color.font_gray))
                            includeFontPadding = false
                            layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                // DebugFlags.dp converts 8 to pixels here, unlike the other sizes,
                                // which come from dimension resources.
                                marginStart = DebugFlags.dp(8)
                            }
                        }
                    )
                }
            )
        }
    }

    /**
     * Checks the three cases in order: needsMicAndStorage, then needsPhone, then a storage-only
     * fallback. The microphone row is made visible first and is hidden again in the later two
     * cases.
     */
    fun updatePermissionViews() {
        (findView(R.id.tv_microphone) as AppCompatTextView).visibility = View.VISIBLE
        if (AppSettings.needsMicAndStorage()) {
            populateSteps(
                mutableListOf(
                    getString(R.string.open_settings_1),
                    getString(R.string.tap_permission),
                    getString(R.string.urecorder_turn_on_microphone_storage),
                    getString(R.string.choose_allow)
                )
            )
        } else if (AppSettings.needsPhone()) {
            (findView(R.id.tv_message) as AppCompatTextView).text =
                getString(R.string.urecorder_pause_recording_needs)
            populateSteps(
                mutableListOf(
                    getString(R.string.open_settings_1),
                    getString(R.string.tap_permission),
                    getString(R.string.urecorder_turn_on_phone),
                    getString(R.string.choose_allow)
                )
            )
            (findView(R.id.tv_microphone) as AppCompatTextView).visibility = View.GONE
            (findView(R.id.tv_storage) as AppCompatTextView).visibility = View.GONE
            (findView(R.id.tv_phone) as AppCompatTextView).text =
                getString(R.string.urecorder_allow_access_phone)
            // Only the phone case lets the user cancel the dialog. Its early return skips the
            // final line, so the phone row stays visible with its replaced text, while the other
            // two cases hide it.
            isCancelable = true
            return
        } else {
            populateSteps(
                mutableListOf(
                    getString(R.string.open_settings_1),
                    getString(R.string.tap_permission),
                    getString(R.string.urecorder_turn_storage),
                    getString(R.string.choose_allow)
                )
            )
            (findView(R.id.tv_microphone) as AppCompatTextView).visibility = View.GONE
        }
        (findView(R.id.tv_phone) as AppCompatTextView).visibility = View.GONE
    }
}
